/*
 * Checks the main window opened by MenuFrame7.main: its title and the order of its menus, that
 * About's menu item runs its command and opens the About window, and that Exit disposes of the
 * frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class MainWindowTest {
	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> MenuFrame7.main(new String[0]));
	}

	@Test
	public void mainOpensMicroHelperWithItsFourMenus() throws Exception {
		Window w = Gui.window("MicroHelper");
		JMenuBar bar = MenuFrame7.getMenuFrame().getJMenuBar();
		// getMenuFrame must return the very frame that is showing.
		assertEquals(w, MenuFrame7.getMenuFrame());
		String menus = Gui.edt(() -> {
			String s = "";
			for (int i = 0; i < bar.getMenuCount(); i++) s += bar.getMenu(i).getText() + " ";
			return s;
		});
		assertEquals("File Tools View Help ", menus);
	}

	@Test
	public void aboutRunsItsCommandThroughTheMenuItem() throws Exception {
		Gui.menu("About");
		Window about = Gui.window("About MicroHelper");
		assertNotNull(Gui.find(about, JLabel.class, "  Copyright (c) 2002 SampleLab.example"));
	}

	@Test
	public void exitClosesTheMainWindow() throws Exception {
		Gui.menu("Exit");
		// Disposing the frame makes it undisplayable, which merely hiding it would not.
		assertFalse(Gui.edt(() -> MenuFrame7.getMenuFrame().isDisplayable()));
	}
}
