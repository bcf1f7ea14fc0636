import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lets the user pick one entry name from a project subdirectory and hands it to MissingDataFrame.
 * The constructor joins the project directory, project name and dirName into a folder path, builds
 * a left list of names and a right list that takes one pick, and loads the left list through
 * listDirectory. A settled left selection is cached in selectedColumn. add copies it across only
 * when the right list is empty, and remove clears that list. done sends the pick and a label to
 * MissingDataFrame, moves its flow control on and closes the window.
 */
public class DataFileListerM extends CommandFrame27
                          implements ActionListener, ListSelectionListener { 
    private JList listFrom;
    private JList listTo;
    private DefaultListModel listFromModel;
    private DefaultListModel listToModel;
    private int[] listFromR = new int[2];
    private int[] listToR = new int[2]; 	
    private JPanel buttons;
    private JButton add;
    private JButton remove;
    private JButton done;
    private File currentDir;
    private String[] files; // selected files and all the files
    private static DataFileListerM _instance;
    private String selectedColumn;  
 
    /**
     * The frame is created once; later calls return it unchanged and ignore the dirName they pass.
     */
    public static DataFileListerM getDataFileListerM(String dirName)
    {
        if (_instance==null)
        {
    		_instance = new DataFileListerM(dirName);
    	}
    	return _instance;
    }

	public DataFileListerM(String dirName)
    {
        setTitle("Directory Lister");
        
        String projDir = MHFrame7.getProjDir();
        String projName = MHFrame7.getProjName();
        File file = new File(projDir, projName);
        // Projects keep their folders under projDir/projName, so dirName raw with projDir /work
        // and projName p1 lists /work/p1/raw.
        String fullDir = new File(file, dirName).toString();
	
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		listFrom = new JList();
        listFromModel = new DefaultListModel();
        listFrom.setModel(listFromModel);
        // At most one row is highlighted in each list, matching the single name add copies across.
        listFrom.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listFrom.addListSelectionListener(this);
        
        listTo = new JList();
        listToModel = new DefaultListModel();
        listTo.setModel(listToModel);
        listTo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listTo.addListSelectionListener(this);        
        
        JScrollPane scrollPaneFrom = new JScrollPane(listFrom);
        scrollPaneFrom.setPreferredSize(new Dimension(
                (getScreenWidth()/2) - 10, getScreenHeight()/2));      
        JScrollPane scrollPaneTo = new JScrollPane(listTo);
        scrollPaneTo.setPreferredSize(new Dimension(
               (getScreenWidth()/2) - 10, getScreenHeight()/2));     
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                          scrollPaneFrom, scrollPaneTo);        
      
        buttons = new JPanel();
        add = new JButton("Add");
        remove = new JButton("Remove");
        done = new JButton("Finish");
        add.addActionListener(this);
        remove.addActionListener(this);
        done.addActionListener(this);
	    buttons.add(add);
        buttons.add(remove);
        buttons.add(done);
	    contentPane.add(splitPane, BorderLayout.NORTH);
		contentPane.add(buttons, BorderLayout.SOUTH);
		listDirectory(fullDir);
    }

    public void listDirectory(String dirPath)
    {
        File file = new File(dirPath);
		// File.list returns null for a missing path or a non-directory, which is listed as empty.
		files = file.list();
		if (files == null) files = new String[0];
		listFromModel.clear();
		// Listing again also clears the right list, removing any earlier pick.
		listToModel.clear();
		for (int i=0;i<files.length;i++)
		{
			listFromModel.addElement(files[i]);
		}
		currentDir = file;
    }   
	
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == add) {
           	add(); }
        else if (event.getSource() == remove) {
           	remove(); }
           else if (event.getSource() == done) {
         	done(); }
           else if (event.getSource() == listTo) {
           }	
    }

    public void valueChanged(ListSelectionEvent event)
    {
        // selectedColumn follows the left list only once a change settles; a cleared selection
        // keeps the last name, and selection changes on the right are ignored.
        if (event.getValueIsAdjusting()==false) {
          if (event.getSource() == listFrom) {
              if (listFrom.getSelectedIndex() == -1) {
         
              } else {
                    selectedColumn = (String) listFrom.getSelectedValue();
              }	
          }

	    }
    }
 
    public void add() 
	{
	    if (listFrom.isSelectionEmpty()) {
        } 
        else {
            // A second Add while a name is already on the right is silently ignored.
            if(listToModel.size()<1) 
            {
                listToModel.addElement(selectedColumn);
                 // Some listed name must exist for the selection to be non-empty, so index 0 is
                 // valid; the left list's model is not changed by this write.
                 files[0] = selectedColumn;
            } 
        }
    }
       
     public void remove() 
	 {
	     // Clears the right list so a different name can be added.
	     listToModel.clear();		
    }
    
    public void done()
    {
        MissingDataFrame ctr =
           MissingDataFrame.getMissingDataFrame();   
        Hashtable k =new Hashtable();
        for (int i=0;i<listToModel.getSize();i++) 
        { 
            // The right list has zero or one row, so at most one key is collected.
            k.put(listToModel.get(i),"null");
        }  
        String[] keys = new String[k.size()];
        Set keySet = k.keySet();
        for (int i=0;i<k.size();i++) 
        {
            keys[i]=(String)keySet.toArray()[i];
        }
 	    // Finish before any name was added hands nothing on and leaves the window open.
 	    if (keys.length == 0) return;
 	    ctr.setSelectedFile(keys[0]);
 	    // For the pick survey.csv the label becomes "    1 file :  survey.csv  selected.     ".
 	    ctr.setJL1("    " +keys.length + " file :  "+ keys[0]+ "  selected.     ");
 	    FlowControl flowControl = new FlowControl();
 	    flowControl = ctr.getFCtr();
 	    flowControl.setVisible(1,3);
 	    this.dispose();
    }

    public File getCurrentDir() {
		return currentDir;
    }
}
