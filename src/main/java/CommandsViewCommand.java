/*
 * Command whose execute shows the single shared merge-data frame, creating it on first use.
 */
import javax.swing.JFrame;

public class CommandsViewCommand implements Command
{
	JFrame frame;
	public CommandsViewCommand(JFrame frm)
	{
		frame = frm;
	}

	public void execute()
	{
		CommandsViewFrame.getCommandsViewFrame().show();
	}
}
