/**
 * Structure of a station
 */
class RelaisDB_relais {
	/**
	 * Null until filled from a station's child tags in the XML resource.
	 */
	public String callsign;
	public String bundesland;
	public String location;
	public String locator;
	public String ausgabe;
	public String eingabe;
	public String info;
}
