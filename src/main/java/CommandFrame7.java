/*
 * Base frame that reads the screen size once at construction, sizes and places itself from it, and
 * keeps the size for the getters. getCommandFrame creates one shared instance on its first call
 * and returns it afterwards. Closing the window or calling closeCommandFrame disposes the frame.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CommandFrame7 extends MHFrame7
{
	private int screenHeight;
	private int screenWidth;

	private static CommandFrame7 _instance = null;
	public static CommandFrame7 getCommandFrame()
	{
		if (_instance == null)
			_instance = new CommandFrame7();
		return _instance;
	}

	public CommandFrame7()
	{
		// Get screen size
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		screenHeight = screenSize.height;
		screenWidth = screenSize.width;
		// Set frame properties
		setSize(screenWidth/2+20, screenHeight*2/3+40);
		// Together with the size above, a 1920×1080 screen gives a 980 by 760 frame (720 plus 40)
		// at x 910, y 40.
		setLocation(screenWidth/2-50, 40);
		// Set Icon
		Image img = kit.getImage("icon.gif");
		setIconImage(img);
		// Dispose the frame on close
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
	}

	public int getScreenWidth()
	{
		return screenWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight;
	}

	public void closeCommandFrame()
	{
		dispose();
	}

}
