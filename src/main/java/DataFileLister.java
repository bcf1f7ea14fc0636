/*
 * Shows the entry names of a project subdirectory in a left list and lets the user build a
 * right-hand list of picked names. Once the picks are done, the distinct names go to the commands
 * view. The constructor resolves the folder under the project directory and project name, builds
 * both lists and the buttons, and fills the left list through listDirectory. Button clicks reach
 * actionPerformed, which routes them to add, remove, addAll or done, while valueChanged records
 * the selected index range of each list. done collapses the right list to distinct names, hands
 * them and a count label to CommandsViewFrame, moves its flow control on and closes the window.
 */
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

public class DataFileLister extends CommandFrame27
                          implements ActionListener, ListSelectionListener { 
    private JList listFrom;
    private JList listTo;
    private DefaultListModel listFromModel;
    private DefaultListModel listToModel;
    /**
     * Each array holds the lowest and highest selected row of its list as [min, max], refreshed by
     * valueChanged once a selection settles; picking rows 2 to 4 on the left gives listFromR = {2,
     * 4}.
     */
    private int[] listFromR = new int[2];
    private int[] listToR = new int[2]; 	
    private JPanel buttons;
    private JButton add;
    private JButton remove;
    private JButton addAll;
    private JButton removeAll;
    private JButton done;
    private File currentDir;
    private String[] files; // selected files and all the files
    
    private static DataFileLister _instance;

    /**
     * Builds the lister on the first call and returns that same frame on every later call, so
     * dirName takes effect only the first time.
     */
    public static DataFileLister getDataFileLister(String dirName)
    {
        if (_instance==null)
        {
    		_instance = new DataFileLister(dirName);
    	}
    	return _instance;
    }

	public DataFileLister(String dirName)
    {
        setTitle("Directory Lister");
        
        String projDir = MHFrame7.getProjDir();
        String projName = MHFrame7.getProjName();
        File file = new File(projDir, projName);
        // The listed folder is dirName inside projName inside projDir: for projDir /work, projName
        // p1 and dirName data it is /work/p1/data.
        String fullDir = new File(file, dirName).toString();
	
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		listFrom = new JList();
        listFromModel = new DefaultListModel();
        listFrom.setModel(listFromModel);
        // Only one contiguous run of rows can be picked at a time, so getSelectedValues in add and
        // remove yields a block of adjacent names in list order.
        listFrom.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        listFrom.addListSelectionListener(this);
        
        listTo = new JList();
        listToModel = new DefaultListModel();
        listTo.setModel(listToModel);
        listTo.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        listTo.addListSelectionListener(this);        
        
        JScrollPane scrollPaneFrom = new JScrollPane(listFrom);
        // Each pane prefers half the inherited screen width less 10 pixels and half the screen
        // height, so a 1280 by 800 screen gives 630 by 400 per side.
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
        addAll = new JButton("Add all");
        done = new JButton("Finish");
        add.addActionListener(this);
        remove.addActionListener(this);
        addAll.addActionListener(this);
        done.addActionListener(this);
	    buttons.add(add);
        buttons.add(remove);
	    buttons.add(addAll);
        buttons.add(done);
	 
	
		contentPane.add(splitPane, BorderLayout.NORTH);
		contentPane.add(buttons, BorderLayout.SOUTH);
		listDirectory(fullDir);
    }

    /**
     * File.list returns null when the path is missing or is not a directory, which is listed as
     * empty; an empty directory leaves both lists empty.
     */
    public void listDirectory(String dirPath)
    {
        File file = new File(dirPath);
		files = file.list();
		if (files == null) files = new String[0];
		// Both lists are emptied, so listing again discards any names already picked; the left
		// list shows bare entry names, not paths, in whatever order File.list returns them.
		listFromModel.clear();
		listToModel.clear();
		for (int i=0;i<files.length;i++)
		{
			listFromModel.addElement(files[i]);
		}
		currentDir = file;
    }   
	
	// ActionListener stuff
    public void actionPerformed(ActionEvent event)
    {
           if (event.getSource() == add) {
           	add(); }
           else if (event.getSource() == remove) {
           	remove(); }
	       else if (event.getSource() == addAll) {
           	addAll(); }
           else if (event.getSource() == done) {
         	done(); }
           else if (event.getSource() == listTo) {
           }	
	
    }

    // ListSelectionListener stuff
    public void valueChanged(ListSelectionEvent event)
    {
        // Only settled selections are recorded, so the events fired while the user is still
        // dragging are skipped; a cleared selection leaves the last recorded range in place.
        if (event.getValueIsAdjusting()==false) {
          if (event.getSource() == listFrom) {
              if (listFrom.getSelectedIndex() == -1) {
              } else {
                    listFromR[0]=listFrom.getMinSelectionIndex();
                    listFromR[1]=listFrom.getMaxSelectionIndex();
              }	
          }
          else if (event.getSource() == listTo) {
              if (listTo.getSelectedIndex() == -1) {
              } else {
                    listToR[0]=listTo.getMinSelectionIndex();
                    listToR[1]=listTo.getMaxSelectionIndex();
              }	   	        	
          }
	    }
    }
 
    public void add() 
	{
	    if (listFrom.isSelectionEmpty()) {
        } 
        else {           
			 Object[] selected = new Object[listFromR[1] - listFromR[0] + 1];
             Object[] values = listFrom.getSelectedValues();
             for (int j=0;j<values.length;j++) 
             {
                 String name = (String)values[j];
                 // Names are appended without a check, so adding the same file twice gives two
                 // rows; done later reduces them to one.
                 listToModel.addElement(name);
             }
        }
    }
    
    public void addAll() 
	{
	    // Copies every listed name in list order, also without a check, so pressing Add all twice
	    // doubles the right list.
	    for (int i=0;i<listFromModel.getSize();i++) 
        {
          String name = (String)listFromModel.elementAt(i);
          listToModel.addElement(name);
        }
    }
    
     public void remove() 
	 {
	    if (listTo.isSelectionEmpty()) {
		      //Nothing is selected.  
            } 
        else {
			Object[] selected = new Object[listToR[1] - listToR[0] +1 ];
		    Object[] values = listTo.getSelectedValues();
		    for (int j=0;j<values.length;j++) 
		    {
				String name = (String)values[j];
				// removeElement drops the first row equal to the name, so when a name appears
				// twice it is the earliest copy that goes.
				listToModel.removeElement(name);  		    		
		    }
        }
		
    }
    
    public void done()
    {
        CommandsViewFrame comd =
           CommandsViewFrame.getCommandsViewFrame();   
        // Collect the distinct names as hashtable keys.
        Hashtable k =new Hashtable();
        for (int i=0;i<listToModel.getSize();i++) 
        { 
            // Rows a.csv, b.csv, a.csv give the two keys a.csv and b.csv; the stored value is only
            // a placeholder.
            k.put(listToModel.get(i),"null");
        }  
        String[] keys = new String[k.size()];
        Set keySet = k.keySet();
        // The keys come out in the Hashtable's own order, not the order of the right list, so
        // which name ends up first does not follow the order in which the user picked them.
        for (int i=0;i<k.size();i++) 
        {
            keys[i]=(String)keySet.toArray()[i];
        }    	     	
 	    // With no names picked nothing is passed on and the window stays open: Read Column Names
 	    // and Check Godlists take the first file as their reference.
 	    if (keys.length == 0) return;
 	    comd.setSelectedFiles(keys);
 	    // The count is of distinct names: rows a, b, a give the label 2 files selected.
 	    comd.setJL1(keys.length + " files selected."); 	    
 	    FlowControl flowControl = new FlowControl();
 	    flowControl = comd.getFCtr();
 	    flowControl.setVisible(3,5);

 	    this.dispose();	    
    }

    /**
     * Returns the folder last passed to listDirectory, which the constructor always sets.
     */
    public File getCurrentDir() {
		return currentDir;
    }
    
}
