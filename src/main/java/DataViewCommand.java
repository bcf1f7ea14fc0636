/*
 * Command whose execute shows the frame from DataFrame7.getDataFrame.
 */
import javax.swing.JFrame;

public class DataViewCommand implements Command {
    JFrame frame;

	public DataViewCommand(JFrame frame){
		this.frame = frame;
	}
	public void execute(){
		DataFrame7.getDataFrame().show();
	}
}
