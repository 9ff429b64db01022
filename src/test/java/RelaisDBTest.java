/*
 * Runs the RelaisDB MIDlet headless and checks each screen by calling its commands directly. Each
 * test boots a fresh emulator in start, then moves through screens with select and press, which
 * call the screen's CommandListener as a key press would. shown waits on callSerially so that
 * screen changes queued by those calls have taken effect before getCurrent is read. rows and
 * details flatten a List, or a Form of StringItems, into comma-joined text so a whole screen
 * compares in one assertEquals.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the RelaisDB MIDlet in MicroEmulator without a screen, on the shipped relais.xml.
 */
public class RelaisDBTest {

	private RelaisDB midlet;

	@Before
	public void start() {
		// The system class loader makes the MIDlet class the same one the test links against, so
		// the cast to RelaisDB below succeeds.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RelaisDB"});
		midlet = (RelaisDB) MIDletBridge.getCurrentMIDlet();
	}

	/** The screen shown once the emulator has handled the pending events. */
	private Displayable shown() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs only after the events already queued, so the latch proves earlier
		// screen changes are done; if nothing runs within 5 seconds the test fails instead of
		// hanging.
		Display.getDisplay(midlet).callSerially(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Moves to row i of the list shown and presses Select. */
	private Displayable select(int i) throws Exception {
		List list = (List) shown();
		// Setting the selection fires no command, so SELECT_COMMAND is sent by hand, as an
		// implicit List does on Select.
		list.setSelectedIndex(i, true);
		((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
		return shown();
	}

	/** Presses the command that the screen holds in the named field, as its soft key does. */
	private static void press(Displayable screen, String command) throws Exception {
		// getDeclaredField sees only fields declared in the screen's own class, so a missing or
		// renamed command field throws NoSuchFieldException.
		Field field = screen.getClass().getDeclaredField(command);
		field.setAccessible(true);
		((CommandListener) screen).commandAction((Command) field.get(screen), screen);
	}

	private Displayable press(String command) throws Exception {
		press(shown(), command);
		return shown();
	}

	private static String rows(Displayable screen) {
		List list = (List) screen;
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			rows.append(i == 0 ? "" : ",").append(list.getString(i));
		}
		return rows.toString();
	}

	private static String details(Displayable screen) {
		Form form = (Form) screen;
		StringBuffer items = new StringBuffer();
		for (int i = 0; i < form.size(); i++) {
			// Every item must be a StringItem, or the cast throws; a screen gives text such as
			// Kennung=DB0NUE,Standort=Nürnberg.
			StringItem item = (StringItem) form.get(i);
			items.append(i == 0 ? "" : ",").append(item.getLabel()).append('=').append(item.getText());
		}
		return items.toString();
	}

	private static String text(Displayable form) {
		return ((TextField) ((Form) form).get(0)).getString();
	}

	@Test
	public void startShowsMainMenuAndExitEndsIt() throws Exception {
		Displayable menu = shown();
		assertEquals("RelaisDB", menu.getTitle());
		assertEquals("Browse,List all,Search,About", rows(menu));

		press(shown(), "exitCommand");
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void startWithoutDataShowsError() throws Exception {
		// The data file is renamed on disk, so the resource must be a plain file, not a jar entry;
		// finally restores it for later tests.
		File data = new File(RelaisDB.class.getResource("/relais.xml").toURI());
		File hidden = new File(data.getPath() + ".hidden");
		assertTrue(data.renameTo(hidden));
		try {
			// A second emulator boots, now without data.
			start();
			assertEquals("Error", shown().getTitle());
		} finally {
			hidden.renameTo(data);
		}
	}

	@Test
	public void browseWalksRegionsLocationsCallsignsAndBack() throws Exception {
		Displayable menu = shown();
		Displayable regions = select(0);
		assertEquals("Browse", regions.getTitle());
		assertEquals("Baden-W\u00fcrttemberg,Bayern,Hessen", rows(regions));
		// Row 1 is Bayern, whose locations are München and Nürnberg; München holds DB0MU and
		// DB0MUE.
		Displayable locations = select(1);
		assertEquals("M\u00fcnchen,N\u00fcrnberg", rows(locations));
		Displayable callsigns = select(0);
		assertEquals("DB0MU,DB0MUE", rows(callsigns));
		assertTrue(details(select(1)).startsWith("Kennung=DB0MUE,"));

		// Back returns the very same screen objects, not rebuilt ones.
		assertSame(callsigns, press("backCommand"));
		assertSame(locations, press("backCommand"));
		select(1);
		press("backCommand");
		assertSame(regions, press("backCommand"));
		// The locations list keeps row 1 selected from the earlier visit, until toFirstCommand
		// moves it to row 0.
		assertEquals(1, ((List) select(1)).getSelectedIndex());
		assertEquals(0, ((List) press("toFirstCommand")).getSelectedIndex());
		press("backCommand");
		assertSame(menu, press("backCommand"));
	}

	@Test
	public void listAllShowsEveryLoadedCallsignInOrder() throws Exception {
		Displayable menu = shown();
		Displayable all = select(1);
		assertEquals("List all", all.getTitle());
		assertEquals("DB0DA,DB0FR,DB0MU,DB0MUE,DB0NUE,DB0STG", rows(all));
		assertEquals(0, ((List) press("toFirstCommand")).getSelectedIndex());

		// DB0NUE shows only three tags, so details list just the tags a station has.
		assertEquals("Kennung=DB0NUE,Standort=N\u00fcrnberg,Bundesland=Bayern", details(select(4)));
		assertSame(all, press("backCommand"));
		assertSame(menu, press("backCommand"));
	}

	@Test
	public void detailsShowEveryTagInOrderAndUnknownCallsignIsError() throws Exception {
		List all = (List) select(1);
		Displayable details = select(2);
		assertEquals("Station Details", details.getTitle());
		assertEquals("Kennung=DB0MU,Ausgabe=439.050,Eingabe=431.450,Locator=JN58SD,"
				+ "Standort=M\u00fcnchen,Bundesland=Bayern,Info=C4FM", details(details));

		press("backCommand");
		// The details lookup goes by the row's text, so a callsign absent from the data ends on
		// the Error screen.
		all.set(0, "N0CALL", null);
		assertEquals("Error", select(0).getTitle());
	}

	@Test
	public void searchListsMatchesInLastTagAndNotFound() throws Exception {
		Displayable menu = shown();
		Displayable search = select(2);
		((TextField) ((Form) search).get(0)).setString("bADEN");
		Displayable results = press("searchCommand");
		assertEquals("DB0FR,DB0STG", rows(results));
		assertTrue(details(select(1)).startsWith("Kennung=DB0STG,"));
		assertSame(results, press("backCommand"));
		assertSame(menu, press("backCommand"));

		select(2);
		((TextField) ((Form) search).get(0)).setString("nowhere");
		Displayable none = press("searchCommand");
		assertEquals("Not found", rows(none));
		// The single Not found row leads nowhere; selecting it keeps the same screen.
		assertSame(none, select(0));

		press("backCommand");
		select(2);
		assertEquals("", text(press("clearCommand")));
	}

	@Test
	public void aboutShowsAuthorAndBackReturnsToMenu() throws Exception {
		Displayable menu = shown();
		Displayable about = select(3);
		assertEquals("About", about.getTitle());
		assertTrue(text(about).startsWith("Author:"));
		assertSame(menu, press("backCommand"));
	}

	@Test
	public void errorScreenKeepsFirstMessageAndExitEndsMidlet() throws Exception {
		RelaisDB_browseDB all = (RelaisDB_browseDB) select(1);
		// Select on an empty list fails with an IndexOutOfBounds exception, whose text the error
		// screen shows.
		all.deleteAll();
		all.commandAction(List.SELECT_COMMAND, all);
		Displayable error = shown();
		assertEquals("Error", error.getTitle());
		String first = text(error);
		assertTrue(first, first.indexOf("IndexOutOfBounds") != -1);

		// A second failure neither replaces the error screen nor its first message.
		all.append("N0CALL", null);
		all.setSelectedIndex(0, true);
		all.commandAction(List.SELECT_COMMAND, all);
		assertSame(error, shown());
		assertEquals(first, text(error));

		press(shown(), "exitCommand");
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
