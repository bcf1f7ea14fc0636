import javax.swing.JFrame;

/** closes the commands view and opens the normalize frame.
	 */

public class NormalizeCommand implements Command
{
	JFrame frame;
	
	public NormalizeCommand(JFrame frame)
	{
		this.frame = frame;
	}

	public void execute()
	{
		// The commands view is closed before the normalize frame is shown in its place.
		CommandsViewFrame.getCommandsViewFrame().dispose();
		NormalizeFrame.getNormalizeFrame().show();
	}
}
