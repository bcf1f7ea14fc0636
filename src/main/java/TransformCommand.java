/*
 * Executing the command disposes the commands view frame and then shows the shared TransformFrame
 * instance.
 */
import javax.swing.JFrame;

public class TransformCommand implements Command{
	JFrame frame;
	public TransformCommand(JFrame f){
		frame = f;
	}
	public void execute(){
		CommandsViewFrame cvf = CommandsViewFrame.getCommandsViewFrame();
		cvf.dispose();
		TransformFrame geneSelect = TransformFrame.getTransformFrame();
		geneSelect.show();
	}

}
