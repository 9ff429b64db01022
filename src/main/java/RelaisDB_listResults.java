/*
 * Search results screen: lists the callsign of each station that RelaisDB_storage.search left in
 * searchresults, or a single "Not found" line when there are none. Selecting a real result opens
 * its details form with this list as Back target, while Back goes straight to the main menu rather
 * than to the search form.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Dialog to list all search results
 */
public class RelaisDB_listResults extends List  implements CommandListener  {

	private final RelaisDB midlet;
	private final RelaisDB_storage reader;
	/**
	 * Stays false when searchresults is empty, which makes the "Not found" placeholder a dead
	 * entry that selection ignores.
	 */
	private boolean found = false;
	private final Command backCommand = new Command("Back", Command.BACK, 1);
	private final Command selectCommand = new Command("Select", Command.OK, 2);

	/**
	 * Constructor
	 */
	RelaisDB_listResults(RelaisDB midlet, RelaisDB_storage reader) {
		super("RelaisDB", List.IMPLICIT);
		this.midlet = midlet;
		this.reader = reader;

		setCommandListener(this);
		addCommand(backCommand);
		addCommand(selectCommand);

		//Get search results
		for (int i = 0; i < reader.searchresults.size(); i++)	{
			RelaisDB_relais elem = (RelaisDB_relais) reader.searchresults.elementAt(i);
			this.append(elem.callsign, null);	
			if (elem != null ) {
				found = true;
			}
		}
		//No results found
		if (found == false ) {
			this.append("Not found", null);
		}
	}

	/**
	 * Handle user events
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == List.SELECT_COMMAND || c == selectCommand) {
			int selected = this.getSelectedIndex();
				try {
					if (found == true) {
						// The selected text is a callsign, which listDetails looks up again in the
						// XML resource.
						RelaisDB_listSTN stn = new RelaisDB_listSTN(midlet, reader,this, this.getString(selected));
						Display.getDisplay(midlet).setCurrent(stn);	
						stn = null;
					}
				} catch(Exception e){
					midlet.displayError(e.toString());
				}
			}

		//Back to mainMenu
		else if (c == backCommand) {
			midlet.displayMenu();
		}
	}

}
