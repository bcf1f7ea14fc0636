/*
 * GUI tests of the Help window in the running program. The first test follows a link and goes back
 * and forward. It then opens a !note/ link showing one stock's note from data/note.txt and a
 * !recipe/ link scaled through the calculator, and finally uses library and play. The second test
 * checks that Help shows again after its window was closed. Buttons are found by their HTML label
 * text, kept in the constants.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HelpTest {
	static final String BACK = "<html><font face=chiller color=maroon>back</font></html>";
	static final String FORWARD = "<html><font face=chiller color=maroon>forward</font></html>";
	static final String COOK = "<html><font face=chiller color=maroon>Cook</font></html>";
	/**
	 * These files are written under the working directory; removeNotes deletes them and then their
	 * folder after each test.
	 */
	File notes = new File("data", "note.txt");
	File stock = new File("data", "stock.txt");

	@Before
	public void start() throws Exception {
		// Starts the main window before each test so Help can be chosen from its menu.
		SwingUtilities.invokeAndWait(() -> MenuFrame7.main(new String[0]));
	}

	@After
	public void removeNotes() {
		notes.delete();
		stock.delete();
		notes.getParentFile().delete();
	}

	static void follow(JEditorPane view, URL url) throws Exception {
		// Fires an ACTIVATED hyperlink event on the event thread, as clicking a link in the pane
		// would.
		Gui.edt(() -> view.fireHyperlinkUpdate(new HyperlinkEvent(view, HyperlinkEvent.EventType.ACTIVATED, url)));
	}

	@Test
	public void helpShowsItsPageFollowsLinksBackAndForwardShowsNotesScalesRecipesAndGoesHome() throws Exception {
		Gui.menu("Help");
		Window w = Gui.window("Help");
		JEditorPane view = Gui.find(w, JEditorPane.class, null);
		URL help = new File("lib/mh/help.htm").toURI().toURL();
		Gui.waitFor("help page", () -> view.getText().contains("Merge Data"));
		// Pages are compared by file path, since the expected URL is built from the working
		// directory.
		assertEquals(help.getFile(), view.getPage().getFile());

		File other = new File(Gui.tempDir(), "other.htm");
		Gui.write(other, "<html>other page</html>");
		URL otherUrl = other.toURI().toURL();
		follow(view, otherUrl);
		Gui.waitFor("other page", () -> view.getText().contains("other page"));
		Gui.click(w, BACK);
		Gui.waitFor("back on help", () -> view.getText().contains("Merge Data"));
		Gui.click(w, FORWARD);
		Gui.waitFor("forward to other", () -> view.getText().contains("other page"));

		Gui.write(notes, "Stock Name\tTE\nNote\tkeeps DNA stable\nStock Name\tPBS\nNote\tsaline\n");
		follow(view, new URL(help, "!note/TE"));
		// The note is shown in a second editor pane of the same window, after the page view.
		JEditorPane note = Gui.edt(() -> Gui.all(w, JEditorPane.class).get(1));
		assertTrue(note.getText(), note.getText().contains("keeps DNA stable"));
		assertFalse(note.getText().contains("saline"));

		// The recipe lists Tris and a total volume, both in millilitres.
		Gui.write(stock, "Stock Name\tTE\nTris\t10\tmillilitre (ml)\nTotal volume\t100\tmillilitre (ml)\n");
		follow(view, new URL(help, "!recipe/TE"));
		Gui.click(w, "<html><font face=chiller color=maroon>calculator</font></html>");
		// The calculator window is found by its Cook button; it takes the new total, here 2
		// litres, and the wait looks for scaled amounts in the note pane.
		Window cal = Gui.windowWith(COOK);
		Gui.type(Gui.find(cal, JTextField.class, null), "2");
		Gui.choose(cal, "litre (l)");
		Gui.click(cal, COOK);
		Gui.waitFor("scaled recipe", () -> note.getText().contains("200.0") && note.getText().contains("2.0"));
		Gui.click(w, "<html><font face=chiller color=maroon>library</font></html>");
		Gui.waitFor("library back on help", () -> view.getText().contains("Merge Data"));
		// play reads a book's order; on the help page there is none
		Gui.click(w, "<html><font face=chiller color=maroon>play</font></html>");
		assertEquals(help.getFile(), view.getPage().getFile());
	}

	@Test
	public void helpIsShownAgainAfterItsWindowWasClosed() throws Exception {
		Gui.menu("Help");
		Window w = Gui.window("Help");
		// WINDOW_CLOSING is dispatched as the window's close box would send it.
		Gui.edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		assertFalse(w.isShowing());
		Gui.menu("Help");
		// The old Window reference must show again, so Help reuses its frame.
		Gui.waitFor("help shown again", () -> w.isShowing());
	}
}
