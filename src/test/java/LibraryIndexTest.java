/*
 * Builds two throwaway books under lib, runs Browser7.main and checks that it writes lib/index.htm
 * with a link to each book by its title. It then reads the first book: play steps through its
 * pages in the order listed in order.txt, and a number typed in the paragraph field jumps back to
 * that page. A book without order.txt must keep the history it was opened in. removeBooks deletes
 * the books, their sound folder and the written index after each test.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class LibraryIndexTest {
	File book = new File("lib", "testbook");
	File other = new File("lib", "otherbook");

	@After
	public void removeBooks() {
		// sound is emptied and deleted before book so that book's directory is empty when deleted;
		// listFiles is null for a folder that was never made.
		for (File dir : new File[] {new File(book, "sound"), book, other}) {
			File[] files = dir.listFiles();
			if (files != null) for (File f : files) f.delete();
			dir.delete();
		}
		new File("lib", "index.htm").delete();
	}

	/** Half a second of silence. */
	static void wav(File f) throws Exception {
		f.getParentFile().mkdirs();
		// Zero bytes are silence in signed 8-bit PCM; at 8000 one-byte mono samples a second, 4000
		// bytes last half a second.
		byte[] silence = new byte[4000];
		AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), format, silence.length), AudioFileFormat.Type.WAVE, f);
	}

	static boolean shows(JEditorPane view, String page) {
		// getPage is null before any page is loaded, so it is checked first.
		return view.getPage() != null && view.getPage().getFile().endsWith(page);
	}

	@Test
	public void mainWritesTheLibrarysContentsAndReadsABookInOrder() throws Exception {
		Gui.write(new File(book, "index.htm"), "<html><head>\n<title>Test Book</title></head><body>p1</body></html>\n");
		// Each line of order.txt names a page and its sound file, found under sound/.
		Gui.write(new File(book, "order.txt"), "p1.htm\t1.wav\np2.htm\t2.wav\n");
		Gui.write(new File(book, "p1.htm"), "<html>para one</html>");
		Gui.write(new File(book, "p2.htm"), "<html>para two</html>");
		wav(new File(book, "sound/1.wav"));
		wav(new File(book, "sound/2.wav"));
		// The second book uses index.html, and its index link must keep that name.
		Gui.write(new File(other, "index.html"), "<html><head><title>Other Book</title></head><body>other</body></html>\n");
		SwingUtilities.invokeAndWait(() -> Browser7.main(new String[0]));
		String index = Gui.read(new File("lib", "index.htm"));
		// A link joins the book folder, its index file, #p1 and the text of the page's title
		// element.
		assertTrue(index, index.contains("<a href=testbook/index.htm#p1>Test Book</a>"));
		assertTrue(index, index.contains("<a href=otherbook/index.html#p1>Other Book</a>"));

		Window w = Gui.window("Test");
		JEditorPane view = Gui.find(w, JEditorPane.class, null);
		HelpTest.follow(view, new File(book, "index.htm").toURI().toURL());
		Gui.click(w, "<html><font face=chiller color=maroon>play</font></html>");
		Gui.waitFor("first paragraph", () -> shows(view, "p1.htm"));
		Gui.waitFor("second paragraph", () -> shows(view, "p2.htm"));
		JTextField paragraph = Gui.find(w, JTextField.class, null);
		// postActionEvent fires the field's action as pressing Enter would.
		Gui.edt(() -> { paragraph.setText("1"); paragraph.postActionEvent(); });
		Gui.waitFor("paragraph 1", () -> shows(view, "p1.htm"));

		// a book without a reading order keeps the history it is opened in
		HelpTest.follow(view, new File(other, "index.html").toURI().toURL());
		Gui.waitFor("other book", () -> shows(view, "otherbook/index.html"));
		Gui.click(w, HelpTest.FORWARD);
		// A fixed pause is used because the check is that the page does not change.
		Thread.sleep(500);
		assertTrue(Gui.edt(() -> shows(view, "otherbook/index.html")));
	}
}
