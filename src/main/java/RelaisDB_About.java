/*
 * Read-only about screen: a form holding one uneditable text field with fixed author and credits
 * text, and a single Back command that hands control back to the main menu. RelaisDB.displayAbout
 * builds it once and reuses it on later visits.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * About dialog
 */
public class RelaisDB_About extends Form implements CommandListener {

    private final RelaisDB midlet;
    /**
     * Uneditable, so the user can scroll but not change it; 1000 is the field's maximum character
     * count and must stay at least as large as the text, or the TextField constructor rejects it.
     */
    private final TextField text = new TextField(null, "Author:\nJohn\nDoe\nN0CALL\nContact:\nwebmaster@author.example\nWeb:\nhttp://author.example\n\nCredits:\nhttp://repeaters.example\nf\u00fcr Relaisliste",
                    1000, TextField.UNEDITABLE);
    private final Command backCommand = new Command("Back", Command.BACK, 1);

    /**
     * Constructor
     */
    RelaisDB_About(RelaisDB midlet) {
        super("About");
        this.midlet = midlet;
        append(text);
        setCommandListener(this);
        addCommand(backCommand);
    }

    /**
     * Handle user events
     * @param c
     * @param d
     */
    public void commandAction(Command c, Displayable d) {

        //Return to mainMenu
        if (c == backCommand) {
            midlet.displayMenu();
        }

    }
}
