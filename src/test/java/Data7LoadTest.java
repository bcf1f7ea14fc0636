/*
 * Checks how Data7.getData reads a delimited text file. The tests cover header and first data rows
 * given counted from one, empty cells, a trailing delimiter, and the missing-value markers offered
 * in the Merge Data window.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class Data7LoadTest {
	/**
	 * Value the loaded vectors are expected to hold wherever a cell is missing.
	 */
	static final float MISSING = 888888.8f;

	static Data7 load(String text, String[] info, String delim, int nameRow, int firstRow) throws Exception {
		File f = new File(Gui.tempDir(), "data.txt");
		Gui.write(f, text);
		return Data7.getData(f, info, delim, nameRow, firstRow);
	}

	@Test
	public void headerRowAndFirstDataRowAreCountedFromOne() throws Exception {
		// Name row 2 and first row 4 skip the comment line and the units row; data vectors exclude
		// the info column, so [1].get(1) is S2 of g2, which is 4.
		Data7 d = load("# exported\nID,S1,S2\nunits,x,y\ng1,1,2\ng2,3,4\n", new String[] {"ID"}, ",", 2, 4);
		assertArrayEquals(new String[] {"ID", "S1", "S2"}, d.getColNames());
		assertEquals(2, d.getDataRowNo());
		assertEquals("g1", d.getInfo()[0].get(0));
		assertEquals(4f, d.getDataVectors()[1].get(1), 0);
	}

	@Test
	public void emptyCellsAndATrailingDelimiterStayColumns() throws Exception {
		Data7 d = load("ID,S1,S2,\ng1,,2,\n", new String[] {"ID"}, ",", 1, 2);
		// The trailing comma adds a fourth, empty column name, and the data columns number three:
		// S1, S2 and the unnamed one, which reads as missing.
		assertArrayEquals(new String[] {"ID", "S1", "S2", ""}, d.getColNames());
		assertEquals(3, d.getDataColNo());
		assertEquals(MISSING, d.getDataVectors()[0].get(0), 0);
		assertEquals(2f, d.getDataVectors()[1].get(0), 0);
		assertEquals(MISSING, d.getDataVectors()[2].get(0), 0);
	}

	@Test
	public void eachMissingValueMarkerChosenInMergeDataIsReadAsMissing() throws Exception {
		CommandsViewFrame merge = Gui.edt(() -> CommandsViewFrame.getCommandsViewFrame());
		// White Space, the default the other tests read with, comes last
		String[][] choices = {{"NA", "NA"}, {"N/A", "N/A"}, {"-999", "-999"}, {"White Space", ""}};
		for (String[] c : choices) {
			// The marker is set in the shared Merge Data window before each load, and the loader
			// is expected to use the current choice.
			Gui.edt(() -> Gui.combo(merge, "N/A").setSelectedItem(c[0]));
			Data7 d = load("ID\tS1\tS2\ng1\t" + c[1] + "\t7\n", new String[] {"ID"}, "\t", 1, 2);
			assertEquals(c[0], MISSING, d.getDataVectors()[0].get(0), 0);
			assertEquals(7f, d.getDataVectors()[1].get(0), 0);
		}
	}
}
