/*
 * Walks the Filtrate window through its staged form: presses of Filtrate reveal first the Data
 * Scale part, then Ceiling, then Missing Data Filtering. A threshold that is no number raises an
 * Error window and keeps Save Filtered Data hidden. With valid values the checked filters run, and
 * the test compares the saved file and the project log.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class FiltrateTest {
	@Test
	public void filtrateRevealsItsStepsRunsTheCheckedFiltersAndSaves() throws Exception {
		File proj = Gui.newProject("filt");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tS1\tS2\tS3\ng1\t1\t2\t100\ng2\t10\t10\t10\ng3\t5\t\t5\ng4\t200\t1\t1\n");
		Window w = Gui.tool("Filtrate...", "Filtrate", "data.xls", "ID");
		JCheckBox ceiling = Gui.find(w, JCheckBox.class, "Ceiling");
		JCheckBox missing = Gui.find(w, JCheckBox.class, "Missing Data Filtering:");
		Gui.click(w, "Filtrate");
		assertTrue(Gui.find(w, javax.swing.JLabel.class, "Data Scale").isVisible());
		assertFalse(ceiling.isVisible());
		Gui.click(w, "Filtrate");
		assertTrue(ceiling.isVisible());
		Gui.click(w, "Ceiling");
		// Text fields are looked up by position, and the first one takes the ceiling value 50.
		Gui.type(Gui.all(w, JTextField.class).get(0), "50");
		assertFalse(missing.isVisible());
		Gui.click(w, "Filtrate");
		assertTrue(missing.isVisible());
		Gui.click(w, "Missing Data Filtering:");
		Gui.type(Gui.all(w, JTextField.class).get(0), "fifty");
		Gui.click(w, "Filtrate");
		// window() waits up to its time limit for the Error window and fails the test if it never
		// appears.
		Gui.window("Error");
		assertFalse(Gui.find(w, JButton.class, "Save Filtered Data").isVisible());
		Gui.type(Gui.all(w, JTextField.class).get(0), "50");
		Gui.click(w, "Filtrate");
		assertEquals("Filtering completed:\n 3 features remain.", Gui.find(w, JTextArea.class, null).getText());
		Gui.save(w, "Save Filtered Data", "filtered");
		// Ceiling 50 caps g1's 100 and g4's 200 at 50, and g3, the row with an empty cell, is the
		// one removed.
		assertEquals("ID\tS1\tS2\tS3\ng1\t1.0\t2.0\t50.0\ng2\t10.0\t10.0\t10.0\ng4\t50.0\t1.0\t1.0\n",
				Gui.read(new File(proj, "ProcessedData/filtered.xls")));
		assertTrue(LogUtil.readFromFile(new File(proj, "log")).getContent().contains("Ceiling 50 \nMissing Data Filtering 5 \n3 features remain."));
	}
}
