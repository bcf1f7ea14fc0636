import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PlugInStartTest {
	@Test
	public void theHostStartsThePlugInsMainWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> PlugInHost.main(new String[0]));
		Gui.window("MicroHelper");
		// The menu bar is expected to hold exactly four menus.
		assertEquals(4, (int) Gui.edt(() -> MenuFrame7.getMenuFrame().getJMenuBar().getMenuCount()));
	}
}
