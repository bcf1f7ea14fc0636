import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Menu item that keeps the Command its listener runs.
 */
public class CmdMenu extends JMenuItem implements CommandHolder
{
	private Command menuCommand;

	/**
	 * The frame argument is not kept; only the name becomes the label.
	 */
	public CmdMenu(String name, JFrame frm)
	{
		super(name);
	}

	public void setCommand(Command comd)
	{
		menuCommand = comd;
	}

	public Command getCommand()
	{
		return menuCommand;
	}
}
