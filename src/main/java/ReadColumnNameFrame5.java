/*
 * Lists the column names on the header row of a processed data file and lets the user pick some of
 * them as info fields for DeleteControlFrame. The constructor takes the folder from MHFrame7, and
 * it takes the file name, delimiter and header row from DeleteControlFrame. It then fills the left
 * list through readColNames. A selection event records the chosen name, "Add To Info" copies that
 * name into the right list and into two parallel vectors, and "Finish" hands the names back,
 * updates the FlowControl and disposes the frame.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ReadColumnNameFrame5 extends CommandFrame27 implements  ActionListener, ListSelectionListener{

    private JList listColumns;
    private JList listInfo;
    private JList listData;
    private DefaultListModel listColumnsModel;
    private DefaultListModel listInfoModel;
    private DefaultListModel listDataModel;
    private String selectedColumn;

    private JPanel buttons;
    private JButton add1;
    private JButton add2; 
    private JButton removeAll;
    private JButton done;
    
	private File currentDir;
	private String file;
	
	/**
	 * Picked names in the order added; infoFieldsIndex keeps each name's column index as a string
	 * at the matching position, so both must be changed together.
	 */
	private VectorStr infoFields = new VectorStr(5);
    private String dataFields;
	private VectorStr infoFieldsIndex = new VectorStr(5);
    private int dataFieldsIndex;
	private static ReadColumnNameFrame5 _instance;
	private File dir;
	
	/**
	 * Creates the frame on the first call only, so later calls get the same file and columns that
	 * were read then.
	 */
	public static ReadColumnNameFrame5 getReadColumnNameFrame5(){
	    if(_instance == null)
	        _instance = new ReadColumnNameFrame5();
	    return _instance;
	}
	
	public ReadColumnNameFrame5() {
		super();
		
		this.setTitle("Read Column Names");
		
		String projDir = MHFrame7.getProjDir();
		String projName = MHFrame7.getProjName();
        // Data files are looked up under projDir/projName/ProcessedData.
        dir = new File(projDir, projName);
        dir = new File(dir, "ProcessedData");
		file = DeleteControlFrame.getDeleteControlFrame().getSelectedFile();
		VectorStr columnNames = new VectorStr(20);
		columnNames = readColNames(new File( dir, file));
		
        JPanel jp = (JPanel) getContentPane();
        jp.setLayout(new BorderLayout());
		
        listColumnsModel = new DefaultListModel();
        listColumns = new JList(listColumnsModel);
        listColumns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listColumns.addListSelectionListener(this);
		for (int i = 0; i < columnNames.size(); i++) {
		    listColumnsModel.addElement(columnNames.elementAt(i));
		}
		
		listInfoModel = new DefaultListModel();
		listInfo = new JList(listInfoModel);
		
		listDataModel = new DefaultListModel();
		listData = new JList(listDataModel);
		
            JScrollPane col = new JScrollPane(listColumns);
            // Each pane takes half the screen width less 10 pixels and half the screen height.
            col.setPreferredSize(new Dimension(getScreenWidth()/2 - 10, getScreenHeight()/2));
            JScrollPane info = new JScrollPane(listInfo);
            info.setPreferredSize(new Dimension(getScreenWidth()/2 - 10, getScreenHeight()/2));
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                               								col, info);

            JLabel label = new JLabel("Please select info fields.");
            buttons = new JPanel();
            add1 = new JButton("Add To Info");
            removeAll = new JButton("Clear");
            done = new JButton("Finish");
            add1.addActionListener(this);
            removeAll.addActionListener(this);
            done.addActionListener(this);
            buttons.add(add1);
            buttons.add(removeAll);
            buttons.add(done);
            jp.add(split, BorderLayout.NORTH);
            jp.add(label, BorderLayout.CENTER);
            jp.add(buttons, BorderLayout.SOUTH);		
	}
	
    public void actionPerformed(ActionEvent e){
        if (e.getSource() == add1)
            add1();
        else if (e.getSource() == removeAll)
            removeAll();
        else if (e.getSource() == done)
            done();
    }
    
    public void valueChanged(ListSelectionEvent e) {
        // Only the last event of a change on the column list is handled. Clearing the selection
        // leaves the previous name in place, but add1 checks the list itself before using it.
        if (e.getValueIsAdjusting() == false 
            && e.getSource() == listColumns) {
            if (listColumns.getSelectedIndex() == -1) {
                //No selection
            } else {
                selectedColumn = (String)listColumns.getSelectedValue();
            }
        }
    }
    
    /**
     * Writes the name to three places. The same column picked twice is stored twice, and with
     * repeated names indexOf returns the first: picking the third of [id, x, id] records index
     * "0".
     */
    public void add1() {
        if (!listColumns.isSelectionEmpty()) {
            listInfoModel.addElement(selectedColumn);
			infoFieldsIndex.addElement(new Integer(listColumnsModel.indexOf(selectedColumn)).toString());
            infoFields.addElement(selectedColumn);
        }
    }
    
    public void removeAll() {
		listInfoModel.clear();
		infoFieldsIndex.clear();
        infoFields.clear();
    }
    
    /**
     * The info names go to DeleteControlFrame, and its FlowControl shows items 7 to 8 and 13 and
     * hides 9 to 12 before this frame closes.
     */
    public void done() {
        DeleteControlFrame dctlFrame = DeleteControlFrame.getDeleteControlFrame();
        dctlFrame.setInfoColNames(infoFields);
        String projName = MHFrame7.getProjName();
        VectorStr columnNames = new VectorStr(20);
        columnNames = readColNames(new File( dir, file));
        FlowControl fCtr = dctlFrame.getFCtr();
        fCtr.setVisible(7, 8);
        fCtr.setVisible(13, 13);
        fCtr.setInVisible(9,
        								12);
        this.dispose();
                
    }
	
    
    public File getCurrentDir() {
    	return currentDir;
    }
    
	/**
	 * Lines are numbered from 1, so the loop stops on the first line numbered at least
	 * getRawDataColNameRowNo(). A value of 0 or 1 gives the first line, and a file with fewer
	 * lines leaves line null and the result empty.
	 */
	public VectorStr readColNames(File input) {
		
		DeleteControlFrame dctlFrame = DeleteControlFrame.getDeleteControlFrame();
		String delimiter = dctlFrame.getDelimiter();
		int rowNoColName = dctlFrame.getRawDataColNameRowNo();
		
		FileReader reader = null;
		LineNumberReader lineReader = null;
		
		String line = null;
		String space = " ";
		StringBuffer sb;
		VectorStr columnNames = new VectorStr(20);
		
		try{
			reader = new FileReader(input);
			lineReader = new LineNumberReader(reader);
			
			while ((line = lineReader.readLine()) != null){
				if (lineReader.getLineNumber() < rowNoColName)
				    continue;
				else break;
			}
			lineReader.close();
			reader.close();
		}catch (IOException ioex){
			// an unreadable file yields no column names
		}
		
		if (line != null){
			// Returning the delimiters as tokens, each with a leading space, preserves empty
			// fields. With "," the line "a,,b," becomes " a , , b ,", and after trimming it yields
			// a, "", b, "".
			StringTokenizer st = new StringTokenizer(line, delimiter, true);
			sb = new StringBuffer();
			while(st.hasMoreTokens()){
				sb.append(space);
				sb.append(st.nextToken());
			}
			// This space lets the empty field after a trailing delimiter become a token instead of
			// vanishing.
			if (line.endsWith(delimiter))
				sb.append(space);
			st = new StringTokenizer(sb.toString(), delimiter);
			while (st.hasMoreTokens()){
				columnNames.addElement(st.nextToken().trim());
			}
		}
		return columnNames;
	}
}
