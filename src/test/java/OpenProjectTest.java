/*
 * Opens an existing .mhp file through the AWT file dialog and checks that it becomes the current
 * project.
 */
import static org.junit.Assert.assertEquals;

import java.awt.FileDialog;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class OpenProjectTest {
	@Test
	public void openingAnMhpMakesItTheCurrentProject() throws Exception {
		File proj = Gui.newProject("opened");
		// A second project is created so that "opened" is no longer current before it is reopened.
		Gui.newProject("other");
		// the file dialog is modal, so the menu item is chosen without waiting for it
		SwingUtilities.invokeLater(() -> Gui.item("Open Project...").doClick());
		Gui.waitFor("file dialog", () -> Gui.showing(w -> w instanceof FileDialog) != null);
		Gui.edt(() -> {
			FileDialog d = (FileDialog) Gui.showing(w -> w instanceof FileDialog);
			d.setDirectory(proj.getPath());
			d.setFile("opened.mhp");
			// Hiding the modal dialog makes its show call return with the directory and file set
			// here.
			d.setVisible(false);
		});
		Gui.waitFor("main title", () -> MenuFrame7.getMenuFrame().getTitle().equals("MicroHelper--opened"));
		assertEquals("opened", MHFrame7.getProjName());
		assertEquals(proj.getParent(), MHFrame7.getProjDir());
	}
}
