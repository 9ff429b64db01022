/*
 * Details form for one station, built entirely in the constructor: it asks the storage to look up
 * the given callsign, then shows each non-null field of the shared stationdetails record as a
 * labelled line. The caller passes the screen it came from and Back returns there, so the same
 * form serves the full list, the region browser and the search results.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * Dialog for displaying station details
 */
public class RelaisDB_listSTN extends Form implements CommandListener {
	/*Private vars*/
	private final RelaisDB midlet;
	/**
	 * Whichever screen created this form; Back hands control to it unchanged.
	 */
	private final Displayable lastscreen;

	private final Command backCommand = new Command("Back", Command.BACK, 1);

	/**
	 * Constructor
	 */
	RelaisDB_listSTN(RelaisDB midlet, RelaisDB_storage reader, Displayable lastscreen, String stationKennung) throws Exception {
		super("Station Details");
		this.midlet = midlet;
		this.lastscreen = lastscreen;

		//Get details of selected station
		reader.listDetails(stationKennung);

		setCommandListener(this);
		addCommand(backCommand);

		// Reads the static stationdetails that listDetails just filled, so no other lookup may run
		// between that call and this check.
		if (reader.stationdetails.callsign != null) {
			StringItem aDetail = null;

			/*Print details of station */
			aDetail = new StringItem("Kennung",reader.stationdetails.callsign);
			// Forces a line break after each item so every detail sits on its own row; the same
			// layout and static-text font are applied to every item below.
			aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
			aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
			this.append(aDetail);

			// Optional fields are skipped when listDetails left them null, e.g. a station without
			// an Info tag shows at most six lines.
			if (reader.stationdetails.ausgabe != null) {
				aDetail = new StringItem("Ausgabe",reader.stationdetails.ausgabe);
				aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
				aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
				this.append(aDetail);
			}

			if (reader.stationdetails.eingabe != null) {
				aDetail = new StringItem("Eingabe",reader.stationdetails.eingabe);
				aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
				aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
				this.append(aDetail);
			}

			if (reader.stationdetails.locator != null) {
				aDetail = new StringItem("Locator",reader.stationdetails.locator);
				aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
				aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
				this.append(aDetail);
			}

			if (reader.stationdetails.location != null) {
				aDetail = new StringItem("Standort",reader.stationdetails.location);
				aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
				aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
				this.append(aDetail);
			}

			if (reader.stationdetails.bundesland != null) {
				aDetail = new StringItem("Bundesland",reader.stationdetails.bundesland);
				aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
				aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
				this.append(aDetail);
			}

			if (reader.stationdetails.info != null) {
				aDetail = new StringItem("Info",reader.stationdetails.info);
				aDetail.setLayout(Item.LAYOUT_NEWLINE_AFTER);
				aDetail.setFont(Font.getFont(Font.FONT_STATIC_TEXT));
				this.append(aDetail);
			}
			aDetail = null;
		} else {
			// Shown when the looked-up record carries no callsign.
			this.append(new StringItem("No info", null));
		}
	}

	/**
	 * Handle user events
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == backCommand) {
			Display.getDisplay(midlet).setCurrent(lastscreen);
		}
	}

}
