/*
 * Covers project creation: the folders and files the Create button makes, the main window title,
 * and the stored project, annotation and log. It also covers the Browse lister that fills in the
 * directory field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.List;
import java.awt.Window;
import java.io.File;

import org.junit.Test;

public class NewProjectTest {
	@Test
	public void createMakesTheProjectInTheTypedDirectoryAndNamesTheMainWindow() throws Exception {
		File proj = Gui.newProject("demo");
		// The title changes after creation, so the test polls it instead of reading it once.
		Gui.waitFor("main title", () -> MenuFrame7.getMenuFrame().getTitle().equals("MicroHelper--demo"));
		for (String part : new String[] {"RawData", "ProcessedData", "Figures", "demo.mhp", "log", "annotation"})
			assertTrue(part, new File(proj, part).exists());
		// The stored project directory is the parent folder, not the project folder itself.
		assertEquals(proj.getParent(), MHFrame7.getProjDir());
		Project p = ProjUtil.readFromFile(new File(proj, "demo.mhp"));
		assertEquals("demo", p.getProjectName());
		assertEquals(proj.getParent(), p.getDirectory());
		assertEquals("demo Annotations:\n", AnnotationUtil.readAnnoFromFile(new File(proj, "annotation")).getContent());
		assertTrue(LogUtil.readFromFile(new File(proj, "log")).getContent().contains("New projects created"));
	}

	@Test
	public void browseSelectsTheDirectoryTheProjectIsMadeIn() throws Exception {
		File parent = Gui.tempDir();
		new File(parent, "arrays").mkdir();
		Gui.newProject("first");
		Gui.menu("New Project...");
		Window w = Gui.window("Create New Project");
		Gui.click(w, "Browse");
		Window lister = Gui.windowWith("Up a Directory");
		DirectoryLister dl = (DirectoryLister) lister;
		List folders = Gui.find(lister, List.class, null);
		// A folder that does not exist is expected to give an empty list rather than an error.
		Gui.edt(() -> dl.listDirectory(new File(parent, "gone").getPath()));
		assertEquals(0, (int) Gui.edt(() -> folders.getItemCount()));
		Gui.edt(() -> dl.listDirectory(parent.getPath()));
		// After listing the real parent, its only subfolder appears as the first entry.
		assertEquals("arrays", Gui.edt(() -> folders.getItem(0)));
		Gui.click(lister, "Select");
		// Select copies the lister's current directory into the dialog's directory field.
		assertEquals(parent.getPath(), NewProjectFrame.dirField().getText());
		Gui.type(NewProjectFrame.fileField(), "second");
		Gui.click(w, "Create");
		assertTrue(new File(parent, "second/second.mhp").exists());
	}
}
