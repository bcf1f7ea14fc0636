/*
 * Opens Data with no data loaded, loads a file through the View Data frame, and checks the table's
 * cells. It then opens Data again and expects the table directly.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ViewDataTest {
	@Test
	public void viewDataLoadsAFileWithoutDataInHandAndShowsTheTable() throws Exception {
		File proj = Gui.newProject("view");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tS1\tS2\ng1\t1.5\t\ng2\t3\t4\n");
		// without data the table view cannot be built; the View Data frame is shown instead
		SwingUtilities.invokeLater(() -> Gui.item("Data").doClick());
		Window select = Gui.window("View Data");
		Gui.load(select, "data.xls", "ID");
		Gui.click(select, "View");
		// The table window appears only after View is clicked with a file loaded.
		JTable table = Gui.find(Gui.window("MicroHelper-Data View"), JTable.class, null);
		assertEquals("S2", table.getColumnName(2));
		assertEquals("g2", table.getValueAt(1, 0));
		// Numeric cells are expected as Float objects rather than strings.
		assertEquals(1.5f, table.getValueAt(0, 1));
		// An empty cell is shown as a single space.
		assertEquals(" ", table.getValueAt(0, 2));

		// Data is now loaded, so the menu item is expected to open the table view without the
		// selection frame.
		Gui.menu("Data");
		table = Gui.find(Gui.window("MicroHelper-Data View"), JTable.class, null);
		assertEquals(4f, table.getValueAt(1, 2));
	}
}
