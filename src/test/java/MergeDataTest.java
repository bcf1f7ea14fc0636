/*
 * GUI tests of Merge Data over a new project's raw files. merge() drives the whole form: it adds
 * every RawData file, makes ID, Name and Desc info fields and Signal the data field, waits for the
 * godlist check to report matches, then presses Merge Data three times. One test compares the
 * saved merged table and the log. The other puts a word where a number belongs and expects an
 * Error window, after which the progress bar must close.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import javax.swing.JTextArea;

import org.junit.Test;

public class MergeDataTest {
	/** Merges every raw file: ID, Name and Desc as info fields, Signal as the data field. */
	static Window merge() throws Exception {
		Gui.menu("Merge Data...");
		Window w = Gui.window("Merge Data");
		Gui.choose(w, "RawData");
		Gui.click(w, "Select Data");
		// Finish before a file is added passes nothing on and keeps the picker open
		Gui.click(Gui.window("Select Data"), "Finish");
		Gui.click(Gui.window("Select Data"), "Add all");
		Gui.click(Gui.window("Select Data"), "Finish");
		Gui.choose(w, "Tab delimited");
		Gui.click(w, "Read Column Names");
		Window names = Gui.window("Read Column Names");
		for (String info : new String[] {"ID", "Name", "Desc"})
			Gui.pick(names, info, "Add To Info");
		Gui.pick(names, "Signal", "Add To Data");
		Gui.click(names, "Finish");

		Gui.click(w, "Check Godlists");
		JTextArea hint = Gui.find(w, JTextArea.class, null);
		Gui.waitFor("godlist check", () -> hint.getText().split("OK: Godlists match").length == 3);

		for (int i = 0; i < 3; i++) Gui.click(w, "Merge Data");
		return w;
	}

	@Test
	public void mergesOneDataFieldOfTheRawFilesWithMoreInfoFieldsThanFiles() throws Exception {
		File proj = Gui.newProject("merge");
		// g2 has no Signal in a.txt, so one cell of the merged row must be empty.
		Gui.write(new File(proj, "RawData/a.txt"), "ID\tName\tDesc\tSignal\ng1\tAlpha\tfirst\t10\ng2\tBeta\tsecond\t\ng3\tGamma\tthird\t30\n");
		Gui.write(new File(proj, "RawData/b.txt"), "ID\tName\tDesc\tSignal\ng1\tAlpha\tfirst\t11\ng2\tBeta\tsecond\t21\ng3\tGamma\tthird\t31\n");
		Window w = merge();
		// The merge counts as done once a log exists and no progress bar window is showing.
		Gui.waitFor("merge", () -> MHFrame7.getLog() != null && Gui.showing(x -> x instanceof MyProgressBar) == null);
		Gui.save(w, "Save Merged Data", "merged");

		String[] lines = Gui.read(new File(proj, "ProcessedData/merged.xls")).split("\n");
		// the files come in the order the lister hands them on
		boolean aFirst = lines[0].equals("ID\tName\tDesc\ta.txt\tb.txt");
		assertTrue(lines[0], aFirst || lines[0].equals("ID\tName\tDesc\tb.txt\ta.txt"));
		// a.txt's empty Signal stays an empty cell in its column, while b.txt's 21 is written as
		// 21.0.
		assertEquals(aFirst ? "g2\tBeta\tsecond\t\t21.0" : "g2\tBeta\tsecond\t21.0\t", lines[2]);
		// One header line and one line for each of the three genes.
		assertEquals(4, lines.length);
		String log = LogUtil.readFromFile(new File(proj, "log")).getContent();
		assertTrue(log, log.contains("Merge files: 2 files.") && log.contains("File name: merged.xls."));
	}

	@Test
	public void aCellThatIsNoNumberStopsTheMergeWithAnError() throws Exception {
		File proj = Gui.newProject("bad");
		Gui.write(new File(proj, "RawData/a.txt"), "ID\tName\tDesc\tSignal\ng1\tAlpha\tfirst\tten\n");
		Gui.write(new File(proj, "RawData/b.txt"), "ID\tName\tDesc\tSignal\ng1\tAlpha\tfirst\t11\n");
		merge();
		// window() waits for the Error window and fails the test if it does not appear in time.
		Gui.window("Error");
		Gui.waitFor("progress bar closed", () -> Gui.showing(x -> x instanceof MyProgressBar) == null);
	}
}
