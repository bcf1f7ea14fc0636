/*
 * Checks how MergeData reads a header row and single columns from a delimited raw file, and how
 * CheckGodlist7 reports whether the selected raw files agree. The second test puts a project on
 * disk, points MHFrame7 at it, and selects two files in the CommandsViewFrame on the Swing thread.
 * It then runs the check and reads its report from the frame's text area.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.JTextArea;

import org.junit.Test;

public class MergeRulesTest {
	@Test
	public void readsTheNamedColumnsFromTheRowsGiven() throws Exception {
		File f = new File(Gui.tempDir(), "raw.txt");
		// The header is on row 2 and data starts on row 3, so the title line is skipped; g2 has an
		// empty Sig cell.
		Gui.write(f, "scan 1\nID\tSig\tOther\t\ng1\t5\tx\t\ng2\t\ty\t\n");
		MergeData md = new MergeData();
		assertEquals(Arrays.asList("ID", "Sig", "Other", ""), md.readColName(f, 2, "\t"));
		// The column is asked for as " sig ", and the test expects it to match the header "Sig"
		// despite the spaces and case.
		VectorFloat sig = md.readData(f, " sig ", "\t", 2, 3);
		assertEquals(2, sig.size());
		assertEquals(5f, sig.get(0), 0);
		// The empty Sig cell of g2 is expected to come back as 888888.8f rather than being
		// dropped.
		assertEquals(888888.8f, sig.get(1), 0);
		assertEquals(Arrays.asList("x", "y"), md.readInfo(f, "OTHER", "\t", 2, 3));
	}

	@Test
	public void checkGodlistsWarnsAboutFilesThatDoNotMatchTheFirst() throws Exception {
		File proj = new File(Gui.tempDir(), "p");
		Gui.write(new File(proj, "RawData/a.txt"), "ID\tSig\ng1\t1\ng2\t2\n");
		Gui.write(new File(proj, "RawData/b.txt"), "ID\tSignal\ng1\t1\ng3\t2\n");
		// The project directory is the parent folder; the project itself is the folder named by
		// the project name.
		MHFrame7.setProjDir(proj.getParent());
		MHFrame7.setProjName("p");
		CommandsViewFrame merge = Gui.edt(() -> CommandsViewFrame.getCommandsViewFrame());
		VectorStr id = new VectorStr(1);
		id.addElement("ID");
		Gui.edt(() -> {
			merge.setSelectedFiles(new String[] {"a.txt", "b.txt"});
			merge.setInfoFields(id, id);
		});
		Gui.choose(merge, "Tab delimited");
		new CheckGodlist7().start();
		JTextArea hint = Gui.find(merge, JTextArea.class, null);
		// Waits for the last warning line, because the check runs on its own thread started just
		// above.
		Gui.waitFor("check", () -> hint.getText().contains("b.txt Warning: Godlists"));
		String text = hint.getText();
		assertTrue(text, text.contains("a.txt and a.txt OK: Godlists match")
				&& text.contains("a.txt and b.txt Warning: Column names do not match.")
				&& text.contains("a.txt and b.txt Warning: Godlists do not match."));
	}
}
