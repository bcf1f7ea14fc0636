/*
 * Closes the CommandsViewFrame and opens the shared MissingDataFrame in its place.
 */
import javax.swing.JFrame;

public class MissingDataCommand implements Command
{
	JFrame frame;
	public MissingDataCommand(JFrame hi)
	{
		frame=hi;
	}
	public void execute()
	{
		CommandsViewFrame.getCommandsViewFrame().dispose();
		MissingDataFrame md=MissingDataFrame.getMissingDataFrame();
		md.show();
	}
}
