import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * Small window that shows how far a worker thread has come, in percent.
 */
public class MyProgressBar extends JFrame
{
	private JProgressBar bar;

	public MyProgressBar(String title)
	{
		setTitle(title);
		bar = new JProgressBar(0, 100);
		bar.setStringPainted(true);
		getContentPane().add(bar);
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension d = kit.getScreenSize();
		setSize(300, 60);
		// Centres the window: 150 and 30 are half of its 300 by 60 size.
		setLocation(d.width/2-150, d.height/2-30);
		setIconImage(kit.getImage("icon.gif"));
	}

	/**
	 * The default model clamps the value to the 0..100 range.
	 */
	public void update(int percent)
	{
		bar.setValue(percent);
	}
}
