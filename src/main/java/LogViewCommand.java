/*
 * Shows the open project's serialized log in the shared help window, titled "Log--" plus the
 * project name.
 */
import java.io.File;

import javax.swing.JFrame;

public class LogViewCommand implements Command
{
	JFrame frame;
	
	public LogViewCommand(JFrame her)
	{
		frame=her;
	}
	public void execute()
	{
		HelpFrame7 helpFrame=HelpFrame7.getHelpFrame();
		String projDir=MHFrame7.getProjDir();
	    String projName=MHFrame7.getProjName();
    	File project1=new File(projDir,projName);
    	File file1=new File(project1,"log");
    	Log7 l=new Log7();
		// Without a log file, the content of a new Log7 is shown instead of reading a missing
		// file.
		if(file1.exists())
		{
    		l=LogUtil.readFromFile(file1);
    	}
		HelpFrame7.ta().setText(l.getContent());
		helpFrame.setTitle("Log--"+projName);
		helpFrame.show();
	}
}
