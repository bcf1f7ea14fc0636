/*
 * Scales a recipe read from a stock file and checks the amounts and the units chosen.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class RecipeTest {
	/**
	 * The path is relative, so the file lands under the working directory.
	 */
	File stock = new File("data", "stock.txt");

	@After
	public void removeStock() {
		stock.delete();
		// The folder is removed after the file, because an empty directory is the only kind that
		// delete removes.
		stock.getParentFile().delete();
	}

	@Test
	public void updateScalesToTheVolumeAndMovesAmountsToFittingUnits() throws Exception {
		// Each recipe starts at a "Stock Name" line, so the PBS block must not leak into TE.
		Gui.write(stock, "Stock Name\tTE\nTris\t10\tmillilitre (ml)\nEDTA\t2\tmicrolitre (ul)\n"
				+ "Total volume\t100\tmillilitre (ml)\nNote\tstore cold\nStock Name\tPBS\nNaCl\t8\tgram (g)\n");
		ARecipe7 r = new ARecipe7("TE");
		// The total is 100 ml, so 2000 scales everything by 20: Tris 10 ml→200 ml, EDTA 2 ul→40
		// ul, and the total of 2000 ml is shown as 2.0 l.
		r.update(2000);
		String up = r.toString();
		assertTrue(up, up.contains("<td>Tris</td><td>200.0</td><td>millilitre (ml)</td>")
				&& up.contains("<td>EDTA</td><td>40.0</td><td>microlitre (ul)</td>")
				&& up.contains("<td>Total volume</td><td>2.0</td><td>litre (l)</td>")
				&& up.contains("Note: \tstore cold.") && !up.contains("NaCl"));
		r = new ARecipe7("TE");
		// A factor of 0.005 takes Tris to 0.05 ml, which is expected as 50.0 ul.
		r.update(0.5);
		String down = r.toString();
		assertTrue(down, down.contains("<td>Tris</td><td>50.0</td><td>microlitre (ul)</td>")
				&& down.contains("<td>Total volume</td><td>0.5</td><td>millilitre (ml)</td>"));
	}
}
