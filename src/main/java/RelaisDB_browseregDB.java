/*
 * Three-level drill-down over the loaded stations: stage 0 lists regions, stage 1 the locations in
 * the chosen region, stage 2 the callsigns at the chosen region and location, and selecting a
 * callsign opens its details form. Each selection builds a fresh screen for the next stage with
 * the current one as its Back target, so Back walks up the chain until the stage-0 screen, which
 * has no previous screen, returns to the main menu. Choices travel between screens through static
 * fields that each stage sets just before constructing the next one.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 *  Dialog browse by region
 */
public class RelaisDB_browseregDB extends List  implements CommandListener  {

    private final RelaisDB midlet;
    private final RelaisDB_storage reader;
    /**
     * Static scratch references, cleared right after each new screen is handed to the display.
     */
    private static RelaisDB_browseregDB browsenext;
    private static RelaisDB_listSTN liststn;
    private Displayable lastscreen;
    private final int selectedstage;

    private final 	Command backCommand = new Command("Back", Command.BACK, 1);
    private final 	Command selectCommand = new Command("Select", Command.OK, 2);
    private final 	Command toFirstCommand = new Command("First entry", Command.ITEM, 3);

    /**
     * Shared by every instance: the region and location chosen at earlier stages stay set for the
     * next constructor, and selectedlocation persists across later drill-downs.
     */
    private static String selecteditem, selectedregion, selectedlocation, selectedcallsign;
    /**
     * Per-instance, so each stage-1 screen collects only its own region's location names.
     */
    private Vector	locations;


    /**
     * Constructor
     */
    RelaisDB_browseregDB(RelaisDB midlet, RelaisDB_storage reader, Displayable lastscreen, int stage) {

        super("Browse", List.IMPLICIT);
        this.midlet = midlet;
        this.reader = reader;
        this.lastscreen = lastscreen;
        // Fixed per screen; commandAction uses it to decide what a selection leads to.
        selectedstage = stage;
        locations = new Vector(20,5);

        setCommandListener(this);
        addCommand(backCommand);
        addCommand(selectCommand);
        addCommand(toFirstCommand);

        //If There is data
        if (! reader.relaisstations.isEmpty()) {
            /* Browse the data according to the selected stage */
            switch (stage)    {
                /* Stage 1 - Show list of regions */
                case 0:
                    // Regions were already de-duplicated and sorted by getSectionData, so they are
                    // appended as they stand.
                    for (int i = 0; i < reader.bundeslaender.size(); i++)	{
                        this.append((String) reader.bundeslaender.elementAt(i), null);
                    }
                    break;
                /* Stage 2 - Show list of locations in selected region */
                case 1:
                    for (int i = 0; i < reader.relaisstations.size(); i++)	{
                        RelaisDB_relais data = (RelaisDB_relais) reader.relaisstations.elementAt(i);

                        /* Avoid duplicates*/
                        if (selectedregion.equals(data.bundesland) && ! locations.contains(data.location)) {
                            // selectedregion is set by a stage-0 screen before this stage is
                            // built; the contains check keeps each name once, e.g. three stations
                            // in one town give one entry.
                            locations.addElement(data.location);
                        }
                    }

                    /* Sort list */
                    reader.bubbleSortStringVector(locations);

                    /* Print locations*/
                    for (int i = 0; i < locations.size(); i++) {
                        String elem = (String) locations.elementAt(i);
                        this.append(elem,null);

                        if (selectedlocation != null) {
                            if (elem.equals(selectedlocation)) {
                                // Preselects the location chosen in an earlier drill-down when
                                // this region's list contains it again.
                                this.setSelectedIndex(i,true);
                            }
                        }
                    }
                    break;
                /* Stage 3 - Show all stations in selected location */

                case 2:
                    for (int i = 0; i < reader.relaisstations.size(); i++)	{
                        RelaisDB_relais data = (RelaisDB_relais) reader.relaisstations.elementAt(i);

                        // Matches region and location, so same-named locations in other regions
                        // are left out.
                        if (selectedregion.equals(data.bundesland) && selectedlocation.equals(data.location))	{
                            // Only the callsign is listed; the details form looks the station up
                            // again by it.
                            this.append(data.callsign,null);
                        }
                    }
                    break;
            }
        } else {
            midlet.displayError("Error - No data");
        }

    }

    /**
     * Handle user events
     */
    public void commandAction(Command c, Displayable d) {

        //User selected item
        if (c == List.SELECT_COMMAND || c == selectCommand) {
            // Read before the switch; the stage decides whether it becomes the region, the
            // location or a callsign to look up.
            selecteditem = this.getString(this.getSelectedIndex());
            /* Handle action depending on the current stage */
            switch (selectedstage)    {
                /*Select region */
                case 0:
                    // Must be set before the next constructor runs, since stage 1 filters on it
                    // during construction.
                    selectedregion = 	selecteditem;
                    browsenext = new RelaisDB_browseregDB(midlet, 	reader, this, 1);
                    Display.getDisplay(midlet).setCurrent(browsenext);
                    browsenext = null;
                    break;
                /*Select locations */
                case 1:
                    // Set first for the same reason: the stage-2 constructor matches stations
                    // against it.
                    selectedlocation = selecteditem;
                    browsenext = new RelaisDB_browseregDB(midlet, reader, this, 2);
                    Display.getDisplay(midlet).setCurrent(browsenext);
                    browsenext = null;
                    break;
                /*List details */
                case 2:
                    try {
                        // listDetails re-reads the XML resource for this callsign; any failure
                        // there shows the error form instead.
                        liststn = new RelaisDB_listSTN(midlet,reader, this, selecteditem);
                        Display.getDisplay(midlet).setCurrent(liststn);
                        liststn = null;
                    } catch(Exception e){
                        midlet.displayError(e.toString());
                    }
                    break;

            }
        }

        //Return to mainMenu
        else if (c == backCommand) {
            if (this.lastscreen != null)	{
                // Returns to the previous stage's existing screen, whose list and selection are
                // unchanged.
                Display.getDisplay(midlet).setCurrent(this.lastscreen);
            } else {
                midlet.displayMenu();
            }
        }
        else if (c == toFirstCommand) {
            this.setSelectedIndex(0,true);
        }


    }

}
