/*
 * Executing closes the commands view first, then shows the shared filtration window in its place.
 */
import javax.swing.JFrame;

public class FiltrateCommand implements Command{
	JFrame frame;
	public FiltrateCommand (JFrame frame) {
		this.frame = frame;
	}
	public void execute() {
		CommandsViewFrame.getCommandsViewFrame().dispose();
		FiltrationFrame.getFiltrationFrame().show();
	}
}
