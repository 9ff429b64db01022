import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Main menu
 */
public class RelaisDB_mainMenu extends List  implements CommandListener  {

	private final RelaisDB midlet;
	private final Command exitCommand = new Command("Exit", Command.EXIT, 1);
	private final Command selectCommand = new Command("Select", Command.OK, 2);

	/**
	 * Constructor
	 */
	RelaisDB_mainMenu(RelaisDB midlet) {
		super("RelaisDB", List.IMPLICIT);
		this.midlet = midlet;

		setCommandListener(this);
		addCommand(exitCommand);
		addCommand(selectCommand);

		// Call this only once, because each call inserts four more rows.
		menu();

	}

	/**
	 * Displays main menu and fills it with elements
	 */
	void menu() {
		// Positions must match the case numbers in commandAction: 0 Browse, 1 List all, 2 Search,
		// 3 About.
		this.insert(0,"Browse", null);
		this.insert(1,"List all", null);
		this.insert(2,"Search", null);
		this.insert(3,"About", null);
	}

	/**
	 * Handle user events
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == List.SELECT_COMMAND || c == selectCommand) {
			switch (this.getSelectedIndex())  {
				//Browse relaisDB
				case 0:
					midlet.browseregDB();
					break;

				//List all stations', which ar in database
				case 1:
					midlet.browseDB();
					break;

				//Search for stations in database
				case 2:
					midlet.searchDB();
					break;

				//About
				case 3:
					midlet.displayAbout();
					break;
			}
		} else if (c == exitCommand) {
			// notifyDestroyed ends the MIDlet without the platform calling destroyApp.
			midlet.notifyDestroyed();
		}
	}
}
