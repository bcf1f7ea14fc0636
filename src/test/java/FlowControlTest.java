/*
 * Checks FlowControl's visibility steps over six labels, with step bounds passed to the
 * constructor; shown() writes each label's visibility as 1 or 0, so one string states the whole
 * form.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.Test;

public class FlowControlTest {
	static String shown(FlowControl f) {
		String s = "";
		for (int i = 0; i < f.getCtrlList().size(); i++) s += ((JLabel) f.get(i)).isVisible() ? "1" : "0";
		return s;
	}

	@Test
	public void stepsShowAndHideTheirIndexRanges() {
		FlowControl f = new FlowControl(new int[] {1, 5, 5, 5, 5, 5});
		for (int i = 0; i < 6; i++) f.add(new JLabel("" + i));
		f.setInVisible(0);
		assertEquals("101111", shown(f));
		f.setInVisible(2);
		assertEquals("101000", shown(f));
		f.setVisible(2, 3);
		assertEquals("101100", shown(f));
		f.setVisibleLast(1);
		assertEquals("101101", shown(f));
		f.setVisible(0);
		f.setInVisible(4, 5);
		assertEquals("111100", shown(f));
	}
}
