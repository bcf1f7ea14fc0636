/*
 * A Command whose execute fetches the frame from SelectSubsetFrame.getSelectSubsetFrame() and
 * shows it.
 */
import javax.swing.JFrame;

public class SelectSubsetCommand implements Command{
	JFrame frame;
	public SelectSubsetCommand(JFrame f){
		frame = f;
	}

	public void execute() {

		SelectSubsetFrame ssf = SelectSubsetFrame.getSelectSubsetFrame();
		ssf.show();
	}

}
