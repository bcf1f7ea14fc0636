/*
 * Covers the file helpers: reading a project file that holds the wrong object, appending log
 * entries, and leaving a log that cannot be read untouched.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.Test;

public class StorageTest {
	@Test
	public void aProjectFileHoldingAnotherClassIsRefused() throws Exception {
		File f = new File(Gui.tempDir(), "x.mhp");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
			// The file holds a serialized Date instead of a Project.
			out.writeObject(new Date());
		}
		Project p = ProjUtil.readFromFile(f);
		// Instead of an exception, the read is expected to return a project whose fields are null.
		assertNull(p.getProjectName());
		assertNull(p.getDirectory());
	}

	@Test
	public void addToLogAppendsDatedEntriesToTheCurrentProjectsLog() throws Exception {
		File dir = Gui.tempDir();
		new File(dir, "p").mkdir();
		LogUtil.writeToFile(new Log7("Log file\n"), new File(dir, "p/log"));
		MHFrame7.setProjDir(dir.getPath());
		MHFrame7.setProjName("p");
		LogUtil.addToLog("first");
		LogUtil.addToLog("second");
		String log = LogUtil.readFromFile(new File(dir, "p/log")).getContent();
		// Each entry is expected after a blank line and one line of date text.
		assertTrue(log, log.matches("Log file\n\n.+\nfirst\n\n.+\nsecond\n"));
	}

	@Test
	public void anEntryIsNotWrittenOverALogThatCannotBeRead() throws Exception {
		File dir = Gui.tempDir();
		// Plain text rather than a serialized log.
		Gui.write(new File(dir, "p/log"), "not a log");
		MHFrame7.setProjDir(dir.getPath());
		MHFrame7.setProjName("p");
		LogUtil.addToLog("entry");
		// The unreadable file must come back byte for byte unchanged.
		assertEquals("not a log", Gui.read(new File(dir, "p/log")));
	}
}
