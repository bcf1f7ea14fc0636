/*
 * Normalizes a two-column file and checks the saved result against hand-computed values.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;

import org.junit.Test;

public class NormalizeTest {
	@Test
	public void normalizeBringsEachColumnToUnitMeanAndSaves() throws Exception {
		File proj = Gui.newProject("norm");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tS1\tS2\ng1\t1\t2\ng2\t3\t6\n");
		Window w = Gui.tool("Normalize...", "Normalize", "data.xls", "ID");
		Gui.click(w, "Normalize Data");
		Gui.click(w, "Normalize Data");
		Gui.save(w, "Save Normalized Data", "normalized");
		// Each column is divided by its mean: S1 has mean 2, so 1→0.5 and 3→1.5; S2 has mean 4, so
		// 2→0.5 and 6→1.5.
		assertEquals("ID\tS1\tS2\ng1\t0.5\t0.5\ng2\t1.5\t1.5\n", Gui.read(new File(proj, "ProcessedData/normalized.xls")));
	}
}
