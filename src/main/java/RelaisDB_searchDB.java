import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Dialog search
 */
public class RelaisDB_searchDB extends Form implements CommandListener {
	/*Private vars*/
	private final RelaisDB midlet;
	private final RelaisDB_storage reader;

	private final Command backCommand = new Command("Back", Command.BACK, 1);
	private final Command searchCommand = new Command("Search", Command.ITEM, 2);
	private final Command clearCommand = new Command("Clear", Command.ITEM, 3);

	/**
	 * Free text of up to 100 characters.
	 */
	private final TextField tbox;

	/**
	 * Constructor
	 */
	RelaisDB_searchDB(RelaisDB midlet, RelaisDB_storage reader) {
		super("Search");
		this.midlet = midlet;
		this.reader = reader;

		//Init textbox
		tbox = new TextField("Search","",100,TextField.ANY);

		setCommandListener(this);
		addCommand(backCommand);
		addCommand(searchCommand);
		addCommand(clearCommand);
		//Add textfield
		append(tbox);
	}

	/**
	 * Handle user events
	 */
	public void commandAction(Command c, Displayable d) {
		// A failed search shows the error screen, and the result list below is still shown
		// afterwards.
		if (c == searchCommand)	{
			try{
				//Search for keyword in textbox
				reader.search(tbox.getString());
			} catch(Exception e) {
				midlet.displayError(e.toString());
			}
			//Display result
			RelaisDB_listResults results = new RelaisDB_listResults(midlet,	reader);
			Display.getDisplay(midlet).setCurrent(results);
			results = null;

		} else if (c == clearCommand)	{
			// Passing an empty string empties the field.
			tbox.setString("");
		}
		else if (c == backCommand){
			midlet.displayMenu();
		}
	}

}
