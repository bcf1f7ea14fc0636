import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** creates a new project dialog box with directory and project name. They are then used to create 
	directories for the various MicroHelper processes.
	 */

public class NewProjectFrame extends CommandFrame7
{
	public static JTextField dirField;
	private static JTextField fileField;
	
	private static String directoryName; 
	private static String fileName;
	
	private static NewProjectFrame _instance = null;

	public static NewProjectFrame getNewProjectFrame()
	{
		CommandFrame7 cf = CommandFrame7.getCommandFrame();
		// Any open command frame is closed first, including an existing instance of this frame.
		cf.closeCommandFrame();
		if (_instance == null)
			_instance = new NewProjectFrame();
		return _instance;
	}

	private NewProjectFrame()
	{
		super();
		
		// Defaults to the working directory and the project name "untitled".
		directoryName = System.getProperty("user.dir");		// get directory name
		fileName = "untitled";	// create untitled
		
		setTitle("Create New Project");

		JLabel dirLabel = new JLabel("Create in Directory");
		JLabel fileLabel = new JLabel("       Project Name");
		
		dirField = new JTextField(15);
			dirField.setText(directoryName);
		
		fileField = new JTextField(15);
			fileField.setText(fileName);

		JButton browseButton = new JButton("Browse");
			browseButton.addActionListener(new BrowseBCommand(this));	//open directory
		JButton createButton = new JButton("Create");	
			createButton.addActionListener(new CreateBCommand());	//create directories

		JPanel cp = (JPanel)getContentPane();
		
		JPanel pane = new JPanel();
		pane.add(dirLabel);
		pane.add(dirField);
		pane.add(browseButton);
		pane.add(fileLabel);
		pane.add(fileField);
		pane.add(createButton);
		cp.add(pane);
	}
	
	public static JTextField dirField()
	{
		return dirField;
	}
	
	public static JTextField fileField()
	{
		return fileField;
	}

	public static String getDirectory()
	{
		return directoryName;
	}

	public static String getFile()
	{
		return fileName;
	}

	public static void selectDirectory(String directory)
	{
		directoryName = directory;
		dirField.setText(directoryName);
	}
	
	
	public static void createDirectories()	//create directories
	{
		/* Directory structure:
			Specified Dir
				--RawData
				--ProcessedData
				--Figures
				--filename.mhp
				--log
				--annotation	
		*/ 
		File f = new File(directoryName, fileName);
		// mkdir() results are ignored; if a parent is missing or creation fails, the later file
		// writes throw IOException.
		if (!f.isDirectory() || !f.exists())
			f.mkdir();

		File r = new File(f, "RawData");	//file object pointing to directory RawData
		if (!r.isDirectory() || !r.exists())
			r.mkdir();

		File p = new File(f, "ProcessedData");	//file object pointing to directory ProcessedData
		if (!p.isDirectory() || !p.exists())
			p.mkdir();
		
		File fi = new File(f, "Figures"); 	//file object pointing to directory Figures
		if (!fi.isDirectory() || !fi.exists())
			fi.mkdir();
		
		try
		{
			File l = new File(f, "log");
			Log7 cLog = new Log7();
			// An existing log is read and appended to, so recreating a project keeps its earlier
			// history.
			if (!l.exists())
			{
				l.createNewFile();
				cLog = new Log7("Log file\n");
			}
			else
				cLog = LogUtil.readFromFile(l);
			cLog.addToLog (new MyDate7().cDate + " New projects created\nDirectoryName: " + directoryName + " Project Name: " + fileName + "\n");
			
			LogUtil.writeToFile(cLog, l);

			File a = new File(f, "annotation");
				
			Annotation anno = new Annotation();
			// An existing annotation file is reread and written back unchanged, keeping its
			// contents.
			if (!a.exists())
			{
				a.createNewFile();
				anno = new Annotation(fileName + " Annotations:\n");
			}
			else
			{				
				anno = AnnotationUtil.readAnnoFromFile(a);
			}

			AnnotationUtil.writeAnnoToFile(anno, a);
			File proj = new File(f, fileName + ".mhp");
			if (!proj.exists())
				proj.createNewFile();
			Project p2 = new Project();
			p2.setDirectory(directoryName);
			p2.setProjectName(fileName);

			ProjUtil.writeToFile(p2, proj);

			// The project becomes current only if every file write above succeeded; on IOException
			// an error window says so and the current project stays as before.
			MHFrame7.setProjDir(directoryName);
			MHFrame7.setProjName(fileName);
			MenuFrame7.getMenuFrame().setTitle("MicroHelper--" + fileName);
		}
		catch (IOException e)
		{
			System.out.println("Error creating directories.");
			Err7 errF = new Err7("Error creating directories.");
			errF.pack();
			errF.show();
		}
	}

	public class BrowseBCommand implements ActionListener
	{
		JFrame frame;
		
		public BrowseBCommand(JFrame frame)
		{
			this.frame = frame;
		}
		
		public void actionPerformed(ActionEvent event)
		{	
			if (directoryName == null)
				directoryName = System.getProperty("user.dir");
			DirectoryLister dLister = new DirectoryLister();
			dLister.show();
		}
	}
	
	public class CreateBCommand implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// The directory and name are read from their fields at click time; Browse writes its
			// choice into the directory field through selectDirectory().
			directoryName = dirField.getText();
			fileName = fileField.getText();

			createDirectories(); //create directories
			dispose();
		}
	}
}
