/*
 * Flat "List all" screen showing every loaded station callsign in the order of
 * reader.relaisstations, which getSectionData has already sorted by callsign. Picking an entry
 * opens a RelaisDB_listSTN details form for that callsign with this list as its Back target, First
 * entry jumps to the top, and Back returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Dialog browse database
 */
public class RelaisDB_browseDB extends List  implements CommandListener  {

	private final RelaisDB midlet;
	private final RelaisDB_storage reader;
	private static  RelaisDB_listSTN liststn;

	private final 	Command backCommand = new Command("Back", Command.BACK, 1);
	private final 	Command selectCommand = new Command("Select", Command.OK, 2);
	private final 	Command toFirstCommand = new Command("First entry", Command.ITEM, 3);

	/**
	 * Constructor
	 */
	RelaisDB_browseDB(RelaisDB midlet, RelaisDB_storage reader) {
		super("List all", List.IMPLICIT);
		this.midlet = midlet;
		this.reader = reader;

		setCommandListener(this);
		addCommand(backCommand);
		addCommand(selectCommand);
		addCommand(toFirstCommand);

		//Get data
		reader.getAllData(this);

	}

	/**
	 * Handle user events
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == List.SELECT_COMMAND || c == selectCommand) {
			int selected = this.getSelectedIndex();
			try {
				liststn = new RelaisDB_listSTN(midlet, 	reader, this, this.getString(selected));
				Display.getDisplay(midlet).setCurrent(liststn);
				liststn = null;
			} catch(Exception e){
				// Failures in listDetails, such as reading or parsing the XML resource, replace
				// the screen with the error form.
				midlet.displayError(e.toString());
			}
		}

		//Select first item
		else if (c == toFirstCommand) {
			this.setSelectedIndex(0,true);
		}


		//Back to menu
		else if (c == backCommand) {
			midlet.displayMenu();
		}
	}

}
