/*
 * Error screen that shows one message in an uneditable text field and offers only an Exit command.
 * Exit calls notifyDestroyed directly, so the MIDlet ends without passing through destroyApp.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Dialog to display error messages
 */
public class RelaisDB_Error extends Form implements CommandListener {

    private final RelaisDB midlet;
    private final TextField text = new TextField(null, "", 1000, TextField.UNEDITABLE);
    private final Command exitCommand = new Command("Exit", Command.EXIT, 1);

    /**
     * Constructor
     *
     * @param msg Message
     */
    RelaisDB_Error(RelaisDB midlet, String msg) {
        super("Error");
        this.midlet = midlet;
        // The message is set only here, at construction; 1000 is the field's maximum length.
        text.setString(msg);
        append(text);
        setCommandListener(this);
        addCommand(exitCommand);
    }

    /**
     * Handle user events
     */
    public void commandAction(Command c, Displayable d) {
        //Exit application
        if (c == exitCommand) {
            midlet.notifyDestroyed();
        }

    }
}
