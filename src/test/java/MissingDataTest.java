/*
 * Drives the Missing Data Fill-in tool on a file with one blank cell, first without data loaded
 * and then with Row Mean, and compares the saved file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;

import org.junit.Test;

public class MissingDataTest {
	@Test
	public void missingCellsAreFilledWithTheRowMeanAndSaved() throws Exception {
		File proj = Gui.newProject("fill");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tS1\tS2\tS3\ng1\t1\t\t3\ng2\t4\t5\t6\n");
		new File(proj, "ProcessedData/folder").mkdir();
		Window w = Gui.tool("Missing Data...", "Missing Data Fill-in", "folder");
		Gui.click(w, "Fill-in Missing Data");
		Gui.click(w, "Fill-in Missing Data");
		// Clicking fill-in before any data is loaded is expected to raise an Error window and
		// leave the save button hidden.
		Gui.window("Error");
		assertFalse(Gui.find(w, JButton.class, "Save Fill-ined Data").isVisible());
		Gui.load(w, "data.xls", "ID");
		Gui.click(w, "Fill-in Missing Data");
		Gui.choose(w, "Row Mean");
		Gui.click(w, "Fill-in Missing Data");
		Gui.save(w, "Save Fill-ined Data", "filled");
		// g1's blank S2 becomes the mean of its other cells, (1 + 3) / 2 = 2.0, and every value is
		// written back as a float.
		assertEquals("ID\tS1\tS2\tS3\ng1\t1.0\t2.0\t3.0\ng2\t4.0\t5.0\t6.0\n", Gui.read(new File(proj, "ProcessedData/filled.xls")));
	}
}
