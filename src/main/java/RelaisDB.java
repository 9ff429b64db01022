import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Main Class
 */
public  class RelaisDB extends MIDlet {

	//Classes
	private		final RelaisDB_storage	relaisdata = new RelaisDB_storage(this);
	private 	RelaisDB_mainMenu 	mainmenu;
	private 	RelaisDB_browseDB 	dbbrowse;
	private 	RelaisDB_browseregDB 	dbregbrowse;
	private 	RelaisDB_searchDB	dbsearch;
	private 	RelaisDB_About		about;
	private 	RelaisDB_Error		errormsg	;

	/**
	 * Constructor
	 */
	public RelaisDB() {
		//Try to read data
		try {
			// Loads the station list once at construction; every screen that receives relaisdata
			// reads these same vectors.
			relaisdata.getSectionData();
			//Show menu
			displayMenu();
		} catch (Exception e) {
			displayError(e.toString());
		}
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	/**
	 * Display main menu
	 */
	void displayMenu() {
		// Each screen is built on first use and reused afterwards, so it keeps its list contents
		// and selection between visits.
		if (mainmenu == null) {
			mainmenu = new RelaisDB_mainMenu(this);
		}
		Display.getDisplay(this).setCurrent(mainmenu);
	}

	/**
	 * Display dbBrowse
	 */
	void browseDB() {
		if (dbbrowse ==  null)	{
			dbbrowse = new RelaisDB_browseDB(this, relaisdata);
		}
		Display.getDisplay(this).setCurrent(dbbrowse);
	}

	/**
	 * Display info about
	 */
	void displayAbout() {
		if (about ==  null)	{
			about = new RelaisDB_About(this);
		}
		Display.getDisplay(this).setCurrent(about);
	}

	/**
	 * Display dbsearch
	 */
	void searchDB() {
		if (dbsearch ==  null)	{
			dbsearch = new RelaisDB_searchDB(this, relaisdata);
		}
		Display.getDisplay(this).setCurrent(dbsearch);
	}

	/**
	 * Display regionbrowse
	 * */
	void browseregDB() {
		if (dbregbrowse ==  null)	{
			// Stage 0 with no previous screen: the region list, whose Back returns to the main
			// menu.
			dbregbrowse = new RelaisDB_browseregDB(this, relaisdata, null, 0);
		}
		// With no stations loaded, the constructor has shown the error screen instead.
		if (! relaisdata.relaisstations.isEmpty()) {
			Display.getDisplay(this).setCurrent(dbregbrowse);
		}
	}

	/**
	 * Display error message
	 * @param s message
	 */
	void displayError(String s) {
		// Only the first message is kept; later calls show this same screen with its original
		// text.
		if (errormsg ==  null)	{
			errormsg = new RelaisDB_Error(this, s);
		}
		Display.getDisplay(this).setCurrent(errormsg);
	}
}
