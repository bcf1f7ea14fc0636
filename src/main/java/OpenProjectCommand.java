import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFrame;

/** opens an existing project file and sets the project name & directory.
	 */


public class OpenProjectCommand implements Command
{
	JFrame frame;
	private static boolean isRegistered = false;

	public OpenProjectCommand(JFrame frame)
	{
		this.frame = frame;
	}

	public void execute()
	{
		FileDialog openFile = new FileDialog(frame, "Open file", FileDialog.LOAD);
		openFile.setDirectory(System.getProperty("user.dir")); 
		// The file name is only a starting suggestion in the dialog; other files can still be
		// chosen.
		openFile.setFile("*.mhp"); 
		openFile.show(); //open dialog to select file
			String fileDir = openFile.getDirectory(); //get file directory name
			String fileName = openFile.getFile(); //get file name

		if (fileName == null)	//dialog cancelled
			return;

		File fi = new File(fileDir, fileName);
		Project p = new Project();
		p = ProjUtil.readFromFile(fi);
		// A file that holds no project leaves the current project as it is.
		if (p.getProjectName() == null)
		{
			Err7 errF = new Err7("Problem reading project file.");
			errF.pack();
			errF.show();
			return;
		}
		
		// Directory and name come from the saved project file, not from where the file was opened.
		MHFrame7.setProjDir(p.getDirectory());
		MHFrame7.setProjName(p.getProjectName());

		// Annotation and log are read from the folder holding the .mhp file, and the results are
		// not kept.
		File anno = new File(fileDir, "annotation");	//annotation file of the project
		Annotation p2 = new Annotation();
		p2 = AnnotationUtil.readAnnoFromFile(anno);

		File l = new File (fileDir, "log");
		LogUtil.readFromFile(l);
		
		// "proj.mhp" gives "proj"; a name without the extension is used whole.
		String p3 = fileName.endsWith(".mhp") ? fileName.substring(0, fileName.length() - 4) : fileName; //strip the ".mhp" extension

			frame.setTitle("MicroHelper--" + p3);
	}
}
