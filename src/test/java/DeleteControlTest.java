/*
 * GUI tests of the Delete Control tool. One test deletes the rows whose marker field is blank and
 * saves the result. The other checks that both file pickers show an empty list when the project
 * lacks its RawData and ProcessedData folders.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;

import javax.swing.JList;

import org.junit.Test;

public class DeleteControlTest {
	@Test
	public void rowsWithABlankMarkerFieldAreDeletedAndSaved() throws Exception {
		File proj = Gui.newProject("ctrl");
		Gui.write(new File(proj, "ProcessedData/data.xls"), "ID\tType\tS1\ng1\tgene\t1\ng2\t\t2\ng3\tgene\t3\n");
		Window w = Gui.tool("Delete Control...", "Delete Control", "data.xls", "ID", "Type");
		Gui.click(w, "Delete Controls");
		Gui.choose(w, "Type");
		Gui.click(w, "Delete Controls");
		Gui.save(w, "Save Data", "cleaned");
		// g2, whose Type cell is empty, is the row removed; values are written back in float form
		// such as 1.0.
		assertEquals("ID\tType\tS1\ng1\tgene\t1.0\ng3\tgene\t3.0\n", Gui.read(new File(proj, "ProcessedData/cleaned.xls")));
	}

	@Test
	public void theFilePickersListAMissingProjectFolderAsEmpty() throws Exception {
		File proj = Gui.newProject("bare");
		// Deleting the two freshly made, empty folders leaves the pickers to list folders that do
		// not exist.
		new File(proj, "RawData").delete();
		new File(proj, "ProcessedData").delete();
		Gui.menu("Merge Data...");
		Window merge = Gui.window("Merge Data");
		Gui.choose(merge, "RawData");
		Gui.click(merge, "Select Data");
		assertEquals(0, Gui.find(Gui.window("Select Data"), JList.class, null).getModel().getSize());
		Gui.menu("Delete Control...");
		Gui.click(Gui.window("Delete Control"), "Select Data");
		assertEquals(0, Gui.find(Gui.window("Select Data"), JList.class, null).getModel().getSize());
	}
}
