/*
 * Loads station records from the bundled /relais.xml resource, parsed with kXMLElement, and
 * answers the screens' queries. getSectionData must run first, as the RelaisDB constructor does;
 * it fills the static relaisstations and bundeslaender vectors that the list screens read.
 * listDetails and search parse the whole file again on every call and leave their answer in the
 * static stationdetails record or searchresults vector, which callers read right after the call.
 * Both sort helpers sort in place with a bubble sort.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

import nanoxmlj2me.kXMLElement;

/**
 * Storage class
 */
public class RelaisDB_storage {

    /**
     * Static, so every screen sees the same collections; creating another storage object would
     * replace them with new empty vectors.
     */
    public static Vector relaisstations, bundeslaender, searchresults;
    /**
     * Scratch record while parsing and, after listDetails, the found station; search and
     * getSectionData overwrite it.
     */
    public static RelaisDB_relais stationdetails;
    private RelaisDB midlet;

    /**
     * Constructor
     */
    RelaisDB_storage(RelaisDB main) {
        midlet = main;

        //Init everything
        relaisstations = new Vector(615,10);
        bundeslaender = new Vector(16,1);
        searchresults = new Vector(5,3);
    }

    /**
     * Get the transmitter data from the xml file*
     */
    void getSectionData() throws Exception {

        // The path is absolute, so the resource is looked up at the root of the MIDlet's JAR.
        InputStream relaisDB = midlet.getClass().getResourceAsStream("/relais.xml");
        InputStreamReader relaisDBreader = new InputStreamReader(relaisDB,
                        "UTF-8");

        kXMLElement mainKey = new kXMLElement();
        mainKey.parseFromReader(relaisDBreader);


        // Each child of the root element is one station; its own children are fields named by tag,
        // e.g. Kennung for the callsign.
        Enumeration e1 = mainKey.enumerateChildren();

        while (e1.hasMoreElements()) {

            // A new record per station, so each stored element is a distinct object.
            stationdetails = new RelaisDB_relais();

            Enumeration e2 = ((kXMLElement) e1.nextElement()).enumerateChildren();

            while(e2.hasMoreElements()) {

                kXMLElement elem = (kXMLElement) e2.nextElement();
                String key = elem.getTagName();

                if(key.equals("Standort")) {
                    stationdetails.location =  elem.getContents();
                }
                if(key.equals("Kennung")) {
                    stationdetails.callsign =  elem.getContents();
                }
                if(key.equals("Bundesland")) {
                    stationdetails.bundesland =  elem.getContents();
                }

                // A station is kept as soon as region, location and callsign are all known; its
                // remaining tags are then skipped, and stations missing any of the three are
                // dropped. Its other fields stay null here.
                if (stationdetails.bundesland != null && stationdetails.location != null && stationdetails.callsign != null) {
                    // Collects each region name once, e.g. ten stations in one region add a single
                    // entry.
                    if (!bundeslaender.contains(stationdetails.bundesland)) {
                        bundeslaender.addElement(stationdetails.bundesland);
                    }
                    relaisstations.addElement(stationdetails);
                    break;
                }
            }
        }

        // Callsign order gives the full list its alphabetical order; regions are sorted for the
        // stage-0 browse screen.
        this.bubbleSortRelaisVector(relaisstations);
        this.bubbleSortStringVector(bundeslaender);
        // Cleared after loading; stationdetails carries a lookup result only after a later
        // listDetails call.
        stationdetails=null;
        relaisDB.close();
    }

    /**
     * Gives the callsign of all radio transmitter to the parent class
     */
    void getAllData(RelaisDB_browseDB parent) {

        // One list item per loaded station, in the sorted order of relaisstations.
        for (int i = 0; i < relaisstations.size(); i++) {
            parent.append(((RelaisDB_relais) relaisstations.elementAt(i)).callsign,	null);
        }

    }

    /**
     * List the details of the selected station
     *
     * @param stnCallsign Callsign of the station
     */
    void listDetails(String stnCallsign) throws Exception {

        // Parses the whole file again since the loaded records carry only three fields; this pass
        // fills all seven known tags.
        InputStream relaisDB = midlet.getClass().getResourceAsStream("/relais.xml");
        InputStreamReader relaisDBreader = new InputStreamReader(relaisDB,
                "UTF-8");

        kXMLElement mainKey = new kXMLElement();
        mainKey.parseFromReader(relaisDBreader);
	

        Enumeration e1 = mainKey.enumerateChildren();

        while (e1.hasMoreElements()) {
            stationdetails = new RelaisDB_relais();
            kXMLElement elem = (kXMLElement) e1.nextElement();
            Enumeration e2 = elem.enumerateChildren();

            while(e2.hasMoreElements()) {
                String value;
                kXMLElement cur = (kXMLElement) e2.nextElement();
                String key = cur.getTagName();
                value = cur.getContents();
                // Tags without contents leave their field null, which the details form then skips;
                // unknown tags are ignored.
                if (value != null) {
                    if(key.equals("Kennung")) {
                        stationdetails.callsign = value;
                    } else if(key.equals("Ausgabe")) {
                        stationdetails.ausgabe =  value;
                    } else if(key.equals("Eingabe")) {
                        stationdetails.eingabe =  value;
                    } else if(key.equals("Info")) {
                        stationdetails.info =  value;
                    } else if(key.equals("Locator")) {
                        stationdetails.locator =  value;
                    } else if(key.equals("Standort")) {
                        stationdetails.location =  value;
                    } else if(key.equals("Bundesland")) {
                        stationdetails.bundesland =  value;
                    }
                }
            }

            // Stops at the first station whose callsign matches exactly, leaving stationdetails
            // pointing at it; later stations with the same callsign are never reached.
            if(stationdetails.callsign != null)	{
                if (stationdetails.callsign.equals(stnCallsign)) {
                        relaisDB.close();	
                        return;
                }
            }
        }
        relaisDB.close();
        // With no match, stationdetails ends up null.
        stationdetails=null;
    }

    /**
     * Search the transmitter data for the keyword
     *
     * @param requesttext Text to search for
     */
    void search(String requesttext) throws Exception {

        InputStream relaisDB = midlet.getClass().getResourceAsStream("/relais.xml");
        InputStreamReader relaisDBreader = new InputStreamReader(relaisDB,
                "UTF-8");
        // Results of the previous search are discarded before the new one starts.
        searchresults.removeAllElements();
        boolean stationMatches = false;
        boolean entryFound = false;

        kXMLElement mainKey = new kXMLElement();
        mainKey.parseFromReader(relaisDBreader);

		
        Enumeration e1 = mainKey.enumerateChildren();

        while (e1.hasMoreElements()) {
            stationMatches = false;
            stationdetails = new RelaisDB_relais();
            kXMLElement elem = (kXMLElement) e1.nextElement();

            if (elem != null) {
                Enumeration e2 = elem.enumerateChildren();
                while(e2.hasMoreElements()) {
                    String value;
                    kXMLElement cur =  (kXMLElement) e2.nextElement();

                    if (cur != null) {

                        String key = cur.getTagName();
                        value = cur.getContents();

                        if (key != null && value != null) {
                            if(key.equals("Kennung")) {
                                stationdetails.callsign = value;
                            }

                            // Case-insensitive substring test on every field's text, e.g. request
                            // "top" against value "Hill Top" gives index 5, a match. An empty
                            // request matches any field, since indexOf of an empty string returns
                            // 0.
                            if(value.toUpperCase().indexOf(requesttext.toUpperCase()) != -1) {
                                entryFound = true;
                                stationMatches = true;
                            }

                            // Runs after this child's own match test, so a match in the last tag
                            // counts. A station is added at most once, and its remaining children
                            // are then skipped.
                            if(stationdetails.callsign != null && stationMatches)	{
                                searchresults.addElement(stationdetails);
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (entryFound == true) {
            // Results are sorted by callsign for display.
            this.bubbleSortRelaisVector(searchresults);
        } else {
            searchresults.removeAllElements();
        }

        relaisDB.close();
    }

    /**
     * Sorts a vector that contains elements of type RelaisDB_relais
     *
     * @param v
     */
    public void bubbleSortRelaisVector(Vector v) {
        // Set on the first swap and never cleared, so the outer loop breaks early only when the
        // very first pass makes no swap, i.e. the vector was already sorted. Each pass i moves the
        // largest remaining callsign to index size-1-i; e.g. callsigns B, A, C: pass 0 swaps to A,
        // B, C, pass 1 compares A and B only, then the loops end.
        boolean again = false;

        for (int i = 0; i < v.size(); i++) {

            for (int j = 0; j < v.size() - (1 + i); j++) {
                RelaisDB_relais left = (RelaisDB_relais) v.elementAt(j);
                RelaisDB_relais right = (RelaisDB_relais) v.elementAt(j + 1);

                // compareTo orders by character code, so uppercase letters sort before lowercase.
                if (left.callsign.compareTo(right.callsign) > 0) {
                    v.setElementAt(right, j);
                    v.setElementAt(left, j + 1);
                    again = true;
                }
            }

            if (!again) {
                break;
            }
        }
    }

    /**
     * Sorts a vector that contains elements of type String
     *
     * @param v
     */
    public void bubbleSortStringVector(Vector v) {
        // Same algorithm as bubbleSortRelaisVector, comparing the strings themselves; used for
        // region and location names.
        boolean again = false;

        for (int i = 0; i < v.size(); i++) {

            for (int j = 0; j < v.size() - (1 + i); j++) {
                String left = (String) v.elementAt(j);
                String right = (String) v.elementAt(j + 1);

                if (left.compareTo(right) > 0) {
                    v.setElementAt(right, j);
                    v.setElementAt(left, j + 1);
                    again = true;
                }
            }

            if (!again) {
                break;
            }
        }
    }
}
