/*
 * Opens the Project Log window for a new project and checks the history it shows.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JTextArea;

import org.junit.Test;

public class ProjectLogTest {
	@Test
	public void projectLogShowsTheProjectsHistory() throws Exception {
		Gui.newProject("logged");
		Gui.menu("Project Log");
		Window w = Gui.window("Log--logged");
		String log = Gui.find(w, JTextArea.class, null).getText();
		// The log must open with its header line and include the creation entry and the project's
		// name.
		assertTrue(log, log.startsWith("Log file\n") && log.contains("New projects created") && log.contains("Project Name: logged"));
	}
}
