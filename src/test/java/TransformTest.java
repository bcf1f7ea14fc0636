/*
 * Runs the Transform tool on a file with a non-numeric cell, then on a good file with Log2, and
 * compares the saved output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;

import org.junit.Test;

public class TransformTest {
	@Test
	public void transformTurnsUnloggedDataToLog2AndSaves() throws Exception {
		File proj = Gui.newProject("trans");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tS1\tS2\ng1\t2\t8\ng2\t\t1\n");
		// The "x" cell is not a number, which is what makes the first attempt fail.
		Gui.write(new File(proj, "ProcessedData/bad.xls"), "ID\tS1\ng1\tx\n");
		Window w = Gui.tool("Transform...", "Transform", "bad.xls", "ID");
		Gui.click(w, "Transform");
		Gui.click(w, "Transform");
		Gui.window("Error");
		assertFalse(Gui.find(w, JButton.class, "Save Transformed Data").isVisible());
		Gui.load(w, "data.xls", "ID");
		Gui.click(w, "Transform");
		// The combo box is found by its current item, "Mean Centering", and switched to Log2.
		Gui.edt(() -> Gui.combo(w, "Mean Centering").setSelectedItem("Log2"));
		Gui.click(w, "Transform");
		Gui.save(w, "Save Transformed Data", "log2");
		// Worked values: log2 of 2 is 1, of 8 is 3 and of 1 is 0, and the blank cell stays blank.
		assertEquals("ID\tS1\tS2\ng1\t1.0\t3.0\ng2\t\t0.0\n", Gui.read(new File(proj, "ProcessedData/log2.xls")));
	}
}
