/*
 * Shows the entries of a folder under the current project beside an initially empty second list.
 * The user moves one entry across with Add, clears it with Remove, and with Finish hands that name
 * to the FiltrationFrame and closes the dialog. The constructor builds both lists and the buttons,
 * then calls listDirectory, which fills the left list and empties the right one. valueChanged
 * stores the name picked on the left in selectedColumn, and add copies it to the right, so a pick
 * must come before Add. One shared instance is kept by the static getter.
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

public class DataFileListerS extends CommandFrame27 implements ActionListener,ListSelectionListener {

    private JList listFrom, listTo;
    private DefaultListModel listFromModel, listToModel;
    private int[] listFromR = new int[2];
    private int[] listToR = new int[2];
    private JPanel buttons;
    private JButton add, remove, done;
    private File currentDir;
    private String[] files;
    /**
     * Only ever assigned in getDataFileListerS.
     */
    private static DataFileListerS _instance;
    /**
     * Name of the entry last picked in the left list, read by add.
     */
    private String selectedColumn;

    /**
     * Only the first call builds the dialog from str; later calls return that same instance and
     * ignore their argument.
     */
    public static DataFileListerS getDataFileListerS(String str) {
	if (_instance == null) _instance = new DataFileListerS(str);
	return _instance;
    }

    //  starting the dialog box
    public DataFileListerS(String str) {
        setTitle("Directory Lister");

	String projDir = MHFrame7.getProjDir();
        String projName = MHFrame7.getProjName();
        File ProjDir = new File(projDir, projName);

        // The listed folder is projDir/projName/str, e.g. projDir /work, project p1 and str data
        // give /work/p1/data.
        String dir = (new File(ProjDir,str)).toString();

	JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout());

        listFromModel = new DefaultListModel();
        listFrom = new JList(listFromModel);
        listFrom.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listFrom.addListSelectionListener(this);

        listToModel = new DefaultListModel();
        listTo = new JList(listToModel);
        listTo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listTo.addListSelectionListener(this);

        JScrollPane listFromPane = new JScrollPane(listFrom);
        // Each pane asks for half the screen width less 10 pixels and half the screen height, so
        // the two sit side by side across about the full width.
        listFromPane.setPreferredSize(new Dimension(getScreenWidth()/2 - 10, getScreenHeight()/2));
        JScrollPane listToPane = new JScrollPane(listTo);
        listToPane.setPreferredSize(new Dimension(getScreenWidth()/2 - 10, getScreenHeight()/2));
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listFromPane, listToPane);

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

        contentPane.add(splitPane,BorderLayout.NORTH);
        contentPane.add(buttons, BorderLayout.SOUTH);
        
        // Runs last, after both list models exist, since listDirectory fills and clears them.
        listDirectory(dir);
    }


    /**
     * Replaces the left list with the names in dir, in the order File.list gives them, and empties
     * the right list, so any pick waiting there is dropped.
     */
    public void listDirectory(String dir) {
        File file = new File(dir);
        // File.list returns null when dir is missing or not a directory, which is listed as empty.
        files = file.list();
        if (files == null) files = new String[0];
        listFromModel.clear();
        listToModel.clear();

        for (int i = 0; i < files.length; i++)
            listFromModel.addElement(files[i]);
      
        // currentDir is updated even when dir could not be read and the list is empty.
        currentDir = file;
    }

    //  getting the choice

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == add)
            add();
        else if (e.getSource() == remove)
            remove();
        else if (e.getSource() == done)
            done();
        else if (e.getSource() == listTo)
            ;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Interim events while the selection is still changing are skipped; only the settled
        // selection is read.
        if (e.getValueIsAdjusting() == true) return;
        // Only picks in the left list are recorded; selecting on the right changes nothing, and
        // clearing a selection keeps the previous name.
        if (e.getSource() == listFrom && listFrom.getSelectedIndex() != -1) {
	    selectedColumn = (String)listFrom.getSelectedValue();
	}
    }

    public void add() {
        // Add acts only with a left selection and an empty right list, so the right list never
        // holds more than one name.
        if (!listFrom.isSelectionEmpty()&&listToModel.size()<1) {
            listToModel.addElement(selectedColumn);

            // The chosen name also overwrites the first slot of files; the left list model keeps
            // its own references, so the shown list does not change.
            files[0] = selectedColumn;
        }
    }

    /**
     * Clears the right list whatever is selected, which opens it to another Add.
     */
    public void remove() {
	listToModel.clear();
    }


    public void done() {

        FiltrationFrame FF = FiltrationFrame.getFiltrationFrame();
	// Names become Hashtable keys, which drops duplicates; with at most one name on the right,
	// onlysel has zero or one element.
	Hashtable selection = new Hashtable();

	for ( int i = 0; i < listToModel.getSize(); i++)
            selection.put(listToModel.get(i),"null");

	String[] onlysel = new String[selection.size()];

	Set set = selection.keySet();
	for ( int i = 0; i < selection.size(); i++ )
            onlysel[i] =(String)set.toArray()[i];
	// With an empty right list nothing is handed on and the dialog stays open, so Finish needs a
	// prior Add.
	if (onlysel.length == 0) return;
	// Only the bare entry name is passed, not its folder; getCurrentDir gives the folder.
	FF.setSelectedFile(onlysel[0]);
        // With data.txt chosen the label reads "    1 file :  data.txt  selected.     ".
        FF.setJL1("    "+onlysel.length+" file :  "+onlysel[0]+"  selected.     ");
	new FlowControl();
	FF.getFCtr().setVisible(1,3);
	// dispose releases the window, while _instance still refers to this object, so a later
	// getDataFileListerS returns it again.
	this.dispose();
    }


    /**
     * Returns the folder last given to listDirectory.
     */
    public File getCurrentDir() {  return currentDir;  }

}
