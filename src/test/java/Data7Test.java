/*
 * Unit tests for Data7's operations on small in-memory tables built by rows(): log transforms, row
 * centring and scaling, column normalization, fill-in of missing cells, the filtering steps,
 * subset selection and control deletion. Tables built by rows() have one ID info column holding
 * g1, g2 and so on, plus data columns S1, S2 and so on. row() and ids() read results back, so the
 * asserts compare whole rows or the list of surviving IDs. M is the missing value that the
 * operations must leave in place or remove.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class Data7Test {
	static final float M = 888888.8f;

	/** A data set with one info column "ID" (g1, g2, ...) and the given rows of values. */
	static Data7 rows(float[]... rows) {
		Vector id = new Vector();
		// Values are stored column by column, one VectorFloat per column; rows[0].length sets the
		// column count, so every row passed must be that long.
		VectorFloat[] cols = new VectorFloat[rows[0].length];
		String[] names = new String[cols.length + 1];
		names[0] = "ID";
		for (int j = 0; j < cols.length; j++) {
			cols[j] = new VectorFloat(10);
			names[j + 1] = "S" + (j + 1);
		}
		for (int i = 0; i < rows.length; i++) {
			id.add("g" + (i + 1));
			for (int j = 0; j < cols.length; j++) cols[j].addElement(rows[i][j]);
		}
		return Data7.getData(new Vector[] {id}, cols, names);
	}

	/**
	 * Gathers row i back out of the column-wise data vectors.
	 */
	static float[] row(Data7 d, int i) {
		float[] r = new float[d.getDataColNo()];
		for (int j = 0; j < r.length; j++) r[j] = d.getDataVectors()[j].get(i);
		return r;
	}

	/**
	 * The first info vector's toString, such as [g1, g3], lists the IDs of the rows that remain.
	 */
	static String ids(Data7 d) {
		return d.getInfo()[0].toString();
	}

	@Test
	public void transformConvertsBetweenLogScalesAndLeavesMissingCells() throws Exception {
		Data7 d = rows(new float[] {3, M});
		// 3 on log2 is 8, and log10 of 8 is 0.90309; the missing cell is left as it is.
		d.transform("Log2", "Log10");
		assertArrayEquals(new float[] {0.90309f, M}, row(d, 0), 1e-5f);
		d = rows(new float[] {2, -1});
		// Unlogging from log10 gives 10^2 = 100 and 10^-1 = 0.1.
		d.transform("Log10", "Unlog");
		assertArrayEquals(new float[] {100, 0.1f}, row(d, 0), 1e-4f);
	}

	@Test
	public void transformCentresAndScalesEachRowOnItsPresentValues() throws Exception {
		Data7 d = rows(new float[] {1, 2, 3, M});
		// The mean of the present values 1, 2 and 3 is 2, so centring gives -1, 0 and 1.
		d.transform("Unlog", "Mean Centering");
		assertArrayEquals(new float[] {-1, 0, 1, M}, row(d, 0), 1e-6f);
		d = rows(new float[] {1, 3});
		d.transform("Unlog", "Divide By Mean");
		assertArrayEquals(new float[] {0.5f, 1.5f}, row(d, 0), 1e-6f);
		d = rows(new float[] {2, 4, 6}, new float[] {5, M, M});
		// Row 2, 4, 6 has squared deviations 4+0+4 over n-1 = 2, a standard deviation of 2, so it
		// halves to 1, 2, 3; a row with one present value is expected unchanged.
		d.transform("Unlog", "Divide By Std");
		assertArrayEquals(new float[] {1, 2, 3}, row(d, 0), 1e-6f);
		assertArrayEquals(new float[] {5, M, M}, row(d, 1), 0);
	}

	@Test
	public void normalizeDividesOrSubtractsEachColumnsMean() throws Exception {
		Data7 d = rows(new float[] {1, 2}, new float[] {3, M}, new float[] {M, 6});
		// Column S1's present mean is 2 and S2's is 4, so g1 becomes 0.5, 0.5, g3's 6 becomes 1.5,
		// and missing cells stay missing.
		d.normalize("Unit Column Mean (Unlog Scale)");
		assertArrayEquals(new float[] {0.5f, 0.5f}, row(d, 0), 1e-6f);
		assertArrayEquals(new float[] {1.5f, M}, row(d, 1), 0);
		d = rows(new float[] {1, 2}, new float[] {3, 6});
		// Subtracting the same column means gives -1, -2 for g1 and 1, 2 for g2.
		d.normalize("Zero Column Mean (Log Scale)");
		assertArrayEquals(new float[] {-1, -2}, row(d, 0), 1e-6f);
		assertArrayEquals(new float[] {1, 2}, row(d, 1), 1e-6f);
	}

	@Test
	public void fillinReplacesOnlyMissingCells() throws Exception {
		Data7 d = rows(new float[] {M, 4});
		d.fillin("1");
		assertArrayEquals(new float[] {1, 4}, row(d, 0), 0);
		d = rows(new float[] {1, M, 3}, new float[] {M, M, M});
		// Row g1's present mean is 2; a row with nothing present is filled with 0.
		d.fillin("Row Mean");
		assertArrayEquals(new float[] {1, 2, 3}, row(d, 0), 0);
		assertArrayEquals(new float[] {0, 0, 0}, row(d, 1), 0);
		d = rows(new float[] {1, 5}, new float[] {M, M}, new float[] {3, M});
		// Column S1's present values 1 and 3 give 2 and S2's only value gives 5, so both empty
		// cells are filled from their columns.
		d.fillin("Column Mean");
		assertArrayEquals(new float[] {2, 5}, row(d, 1), 0);
		assertArrayEquals(new float[] {3, 5}, row(d, 2), 0);
	}

	/**
	 * Turns on just one step with its two parameters; the tests use 0 as ceiling, 1 as flooring, 2
	 * as overall variation, 3 as row variation and 4 as missing data.
	 */
	static void filtrate(Data7 d, int step, String a, String b, String scale) {
		boolean[] on = new boolean[5];
		String[][] method = new String[5][2];
		on[step] = true;
		method[step][0] = a;
		method[step][1] = b;
		d.filtrate(on, method, scale);
	}

	@Test
	public void ceilingAndFlooringClampPresentValues() throws Exception {
		Data7 d = rows(new float[] {1, 5, 20, M});
		// Ceiling 10 cuts 20 to 10 and flooring 2 raises 1 to 2, while the missing cell is
		// untouched.
		d.filtrate(new boolean[] {true, true, false, false, false}, new String[][] {{"10", "-1"}, {"2", "-1"}, {}, {}, {}}, "Unlog");
		assertArrayEquals(new float[] {2, 5, 10, M}, row(d, 0), 0);
	}

	@Test
	public void overallVariationKeepsRowsWithMoreThanTheCountOfArraysBeyondTheFold() throws Exception {
		// overall mean of the row means is 17.5; a fold of 2 marks 40 only
		Data7 d = rows(new float[] {10, 10, 10}, new float[] {10, 40, 40}, new float[] {10, 10, 40}, new float[] {10, 10, 10});
		// Count 1, fold 2 sets a bar of 35: g2 has two values of 40 above it and is kept, while g3
		// has one, which is not more than the count.
		filtrate(d, 2, "1", "2", "Unlog");
		assertEquals("[g2]", ids(d));
		// on log2 a fold of 1/4 is a difference of 2 either way from the overall mean 1.5
		d = rows(new float[] {0, 0}, new float[] {0, 6});
		// Count 0 keeps a row with any value beyond: 6 lies 4.5 above 1.5, while g1's zeros lie
		// 1.5 away.
		filtrate(d, 2, "0", "0.25", "Log2");
		assertEquals("[g2]", ids(d));
	}

	@Test
	public void rowVariationComparesWithEachRowsOwnMean() throws Exception {
		Data7 d = rows(new float[] {10, 10}, new float[] {5, 20}, new float[] {100, M});
		// g2's mean is 12.5 and both 5 and 20 lie over 1.5-fold from it, two values against a
		// count of 1; g3's lone present value equals its own mean.
		filtrate(d, 3, "1", "1.5", "Unlog");
		assertEquals("[g2]", ids(d));
		d = rows(new float[] {0, 0}, new float[] {0, 5}, new float[] {1, 2});
		// On log10 a fold of 100 is a difference of 2: g2's mean 2.5 is 2.5 from both values, and
		// g3's values lie 0.5 from its mean 1.5.
		filtrate(d, 3, "1", "100", "Log10");
		assertEquals("[g2]", ids(d));
	}

	@Test
	public void missingDataFilterRemovesRowsAboveThePercentage() throws Exception {
		Data7 d = rows(new float[] {1, 2, M, M}, new float[] {1, M, M, M}, new float[] {1, 2, 3, 4});
		// g1 misses 2 of 4 cells, exactly 50 percent, and stays; g2 misses 75 percent and goes.
		filtrate(d, 4, "50", "-1", "Unlog");
		assertEquals("[g1, g3]", ids(d));
	}

	@Test
	public void selectSubsetRemovesListedNamesWhateverTheirCase() throws Exception {
		Data7 d = rows(new float[] {1}, new float[] {2}, new float[] {3});
		// Names arrive one per line; " G1 " still removes g1, so names are matched trimmed and
		// regardless of case.
		d.selectSubset("ID", "Remove Records with Names ", " G1 \ng3");
		assertEquals("[g2]", ids(d));
		assertArrayEquals(new float[] {2}, row(d, 0), 0);
	}

	@Test
	public void deleteControlRemovesRowsWithANamedMarkerWhateverTheirCase() throws Exception {
		Vector type = new Vector();
		type.add("control");
		type.add("gene");
		type.add(" CONTROL ");
		VectorFloat v = new VectorFloat(5);
		for (int i = 0; i < 3; i++) v.addElement(i);
		// Type is the only info column, so ids() lists the Type values left; " CONTROL " is
		// removed with "control".
		Data7 d = Data7.getData(new Vector[] {type}, new VectorFloat[] {v}, new String[] {"Type", "S1"});
		d.deleteControl("Type", "Control");
		assertEquals("[gene]", ids(d));
		// The surviving row's value 1 shows the data vector shrank together with the info vector.
		assertEquals(1f, d.getDataVectors()[0].get(0), 0);
	}
}
