/*
 * Command that disposes the commands view frame, then shows the delete-control frame.
 */
import javax.swing.JFrame;

public class DeleteCtrlCommand implements Command {
    JFrame frame;

	public DeleteCtrlCommand(JFrame frame){
		this.frame = frame;
	}
	public void execute(){
		CommandsViewFrame.getCommandsViewFrame().dispose();
		DeleteControlFrame.getDeleteControlFrame().show();
	}
}
