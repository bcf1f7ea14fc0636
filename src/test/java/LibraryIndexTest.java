import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class LibraryIndexTest {
	File book = new File("lib", "testbook");

	@After
	public void removeBook() {
		new File(book, "index.htm").delete();
		book.delete();
		new File("lib", "index.htm").delete();
	}

	@Test
	public void mainWritesTheLibrarysContentsAndOpensThem() throws Exception {
		Gui.write(new File(book, "index.htm"), "<html><head><title>Test Book</title></head><body>p1</body></html>\n");
		SwingUtilities.invokeAndWait(() -> Browser7.main(new String[0]));
		String index = Gui.read(new File("lib", "index.htm"));
		assertTrue(index, index.contains("<a href=testbook/index.htm#p1>Test Book</a>"));
		Gui.window("Test");
	}
}
