/*
 * Selects rows by a list of names typed one per line and checks that the saved subset keeps only
 * those rows.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;

import javax.swing.JTextArea;

import org.junit.Test;

public class SelectSubsetTest {
	@Test
	public void namesListedOneALineAreKeptWhateverTheirCase() throws Exception {
		File proj = Gui.newProject("subset");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tName\tS1\ng1\tAlpha\t1\ng2\tBeta\t2\ng3\tGamma\t3\n");
		Window w = Gui.tool("Select Subset...", "Select Subset", "data.xls", "ID", "Name");
		Gui.click(w, "Select Subset");
		Gui.choose(w, "Name");
		// The names differ in case and carry spaces from the column values, yet both rows are
		// expected to match.
		Gui.type(Gui.find(w, JTextArea.class, null), "ALPHA\n gamma \n");
		Gui.click(w, "Select Subset");
		Gui.save(w, "Save Data", "subset");
		// g2 is dropped, and numeric cells are written back as floats.
		assertEquals("ID\tName\tS1\ng1\tAlpha\t1.0\ng3\tGamma\t3.0\n", Gui.read(new File(proj, "ProcessedData/subset.xls")));
	}
}
