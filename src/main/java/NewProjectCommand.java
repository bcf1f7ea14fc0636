import javax.swing.JFrame;

/** opens the frame for creating a new project.
	 */


public class NewProjectCommand implements Command
{
	JFrame frame;
	private static boolean isRegistered = false;
	
	public NewProjectCommand(JFrame frame)
	{
		this.frame = frame;	// main frame
	}

	public void execute()
	{
		// Returns the single shared project frame and shows it; the stored main frame is not used
		// here.
		NewProjectFrame.getNewProjectFrame().show();
	}
}
