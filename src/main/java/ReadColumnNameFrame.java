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

/**
 * 
 * This class gives an interface to select which columns are to be used for the raw input files.
 */
public class ReadColumnNameFrame extends CommandFrame27 implements ActionListener, ListSelectionListener
{
	private JList listColumns, listInfo, listData;
	private DefaultListModel  listColumnsModel, listInfoModel, listDataModel; 
	private String selectedColumn;
	private JPanel buttons;
	private JButton add1, add2, removeAll, done;
	private File currentDir;
	private String[] files; // list of raw data files that should be merged in a data file
	private VectorStr infoFields= new VectorStr(5); // colnames of all selected info fields
	private String dataFields; // col name of the selected data field
    private VectorStr infoFieldsIndex= new VectorStr(5); // colnr of all selected info fields
	private int dataFieldsIndex; // colnr of the selected data field
    private static ReadColumnNameFrame _instance;
    private File dir; // directory of the raw data
	
	/**
	 * The first call builds the frame, and the constructor reads the selected files at that
	 * moment. Later calls return that same instance.
	 */
	public static ReadColumnNameFrame getReadColumnNameFrame(){
		if (_instance==null) {
			_instance = new ReadColumnNameFrame();
		}
		return _instance;
	}
	
	public ReadColumnNameFrame()
	{
		super();
		setTitle("Read Column Names");
		// The raw files are looked up in <projDir>/<projName>/RawData.
		String dirString= MHFrame7.getProjDir();
		String projName= MHFrame7.getProjName();
		dir = new File (dirString, projName);
		dir= new File(dir, "RawData");
		CommandsViewFrame CVFr=CommandsViewFrame.getCommandsViewFrame();
		// Requires at least one selected file, because files[0] is used as the reference file for
		// the column names.
		String[] selectedFiles = CVFr.getSelectedFiles();
		files=new String[selectedFiles.length];
		files= CVFr.getSelectedFiles();
		
		VectorStr columnNameList= new VectorStr(20);
		columnNameList=readColNames(new File(dir, files[0]));
		
		//set the various containers in the GUI
		JPanel pane = (JPanel)getContentPane();
		pane.setLayout(new BorderLayout());
		
		//the list of column names of the first file
		listColumnsModel= new DefaultListModel();	
		listColumns= new JList (listColumnsModel);
		listColumns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listColumns.addListSelectionListener(this);// for selecting the column names
		for (int i=0; i<columnNameList.size(); i++) listColumnsModel.addElement(columnNameList.elementAt(i));// fill the listModel
		listInfoModel= new DefaultListModel();	
		listInfo= new JList(listInfoModel);
		listDataModel= new DefaultListModel();
		listData=new JList(listDataModel);
		JScrollPane scroll1= new JScrollPane(listColumns);
		// Left list: half the screen wide and half high. The info list (1/3) and the data list
		// (1/6 - 10) share the right half.
		scroll1.setPreferredSize(new Dimension(getScreenWidth()/2-10,getScreenHeight()/2));
		JScrollPane scroll2= new JScrollPane(listInfo);
		scroll2.setPreferredSize(new Dimension(getScreenWidth()/2-10,getScreenHeight()/3));
		JScrollPane scroll3= new JScrollPane(listData);
		scroll3.setPreferredSize(new Dimension(getScreenWidth()/2-10,getScreenHeight()/6-10));		
		JSplitPane split2= new JSplitPane(JSplitPane.VERTICAL_SPLIT, scroll2, scroll3);
		JSplitPane split3= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll1, split2);
				
		JLabel info= new JLabel("Please select info fields and ONE data field for merging raw data into a single file.");
		
		buttons= new JPanel();
		add1= new JButton("Add To Info");
		add2= new JButton("Add To Data");
		removeAll= new JButton("Clear");
		done= new JButton("Finish");

		add1.addActionListener(this);
		add2.addActionListener(this);
		removeAll.addActionListener(this);
		done.addActionListener(this);
		
		buttons.add(add1);
		buttons.add(add2);
		buttons.add(removeAll);
		buttons.add(done);
		
		pane.add(split3, BorderLayout.NORTH);
		pane.add(info, BorderLayout.CENTER);
		pane.add(buttons, BorderLayout.SOUTH);

	}
	
	/**
	 * Standard method that must be implemented from ActionListener
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource()==add1) {
			add1();
		} else if (event.getSource()==add2) {
            add2();
		} else if (event.getSource()==removeAll) {
            removeAll();
		} else if (event.getSource()==done) {
            done();
		} 
	}
	
	/**
	 * Standard method that must be implemented from ListSelectionListener.
	 */
	public void valueChanged (ListSelectionEvent event) {
		if (!event.getValueIsAdjusting() && event.getSource()==listColumns) {
			// When the selection is cleared the index is -1. selectedColumn then keeps its last
			// value instead of becoming null.
			if (listColumns.getSelectedIndex()!=-1)   // without -1 selection is lost
			{
				selectedColumn=(String)listColumns.getSelectedValue();
			}
		}
	}

	/**
	 * Add selected field to infoList
	 */
	public void add1(){
		if (!listColumns.isSelectionEmpty()){	
			listInfoModel.addElement(selectedColumn);		
			// The position is stored as a String. indexOf returns the first match, so duplicate
			// column names all map to the lowest index.
			infoFieldsIndex.addElement(new Integer(listColumnsModel.indexOf(selectedColumn)).toString());
			infoFields.addElement(selectedColumn);
		}
	}
	
	/**
	 * Add selected field to dataList
	 */
	public void add2(){
		// Only one data field is allowed. Further clicks are ignored until Clear empties the data
		// list.
		if ((!listColumns.isSelectionEmpty()) && (listDataModel.size()<1)){ // only select one data field
			listDataModel.addElement(selectedColumn);
			dataFields=selectedColumn;
			dataFieldsIndex=listColumnsModel.indexOf(selectedColumn);
		}
	}

	/**
	 * Remove all items from infoList and dataList
	 */
	public void removeAll() {
		listInfoModel.clear();
		listDataModel.clear();
		dataFields=null;
        infoFieldsIndex.clear();
        infoFields.clear();
	}
		 
	/**
	 * Passes the selected fields to the CommandsViewFrame and closes this frame.
	 */
	public void done() {
		//Send selected infoFields and dataField to CommandsViewFrame.
   			CommandsViewFrame CVFr=CommandsViewFrame.getCommandsViewFrame();
   			// The names and their column numbers are passed as parallel lists in the order they
   			// were added.
   			CVFr.setInfoFields(infoFields, infoFieldsIndex);
   			CVFr.setDataFields(dataFields, dataFieldsIndex);
   			
   			String projName= MHFrame7.getProjName();
			//read the column names
			VectorStr columnNameList= new VectorStr(20);
			columnNameList=readColNames(new File(dir, files[0]));
			FlowControl fCtr=CVFr.getFCtr();
    		// Turns on steps 9 to 13 and step 18 of the flow control, now that the fields are
    		// chosen.
    		fCtr.setVisible(9,13);
    		fCtr.setVisible(18,18);
    		
    		// open the logFile corresponding to this project
			File fileDir=new File(dir, projName);
			File logFile=new File(fileDir, "log");
			Log7 log = new Log7();
			if (logFile.exists())
				log=LogUtil.readFromFile(logFile);
			
		// test if all files have same column names
		boolean test=colNamesAgree(columnNameList, files);
		if (!test) {
			String str="Warning: " + dir + " " + projName + " Raw Data Files Column Names don't agree.";
			LogUtil.addToLog(str);
		} 
   				
		dispose();
	}

	/**
	* @return the current directory
	*/
	public File getCurrentDir() {
	  return currentDir;
	}

	/**
	 * Returns the column names found on row colNameLine (1-based) of file, split on the delimiter
	 * set in CommandsViewFrame. If the file is shorter than that or cannot be read, the list is
	 * empty.
	 */
	public VectorStr readColNames(File file) {
		
		//delimiter and row number of the column names
		CommandsViewFrame CVFr=CommandsViewFrame.getCommandsViewFrame();
   		String delimiter=CVFr.getDelimiter(); 
		int colNameLine= CVFr.getRawDataColNameRowNo();
		
		FileReader infile = null;
		String line=null;
		StringTokenizer st2;
		StringBuffer sb= new StringBuffer();
		String sep = " ";
		VectorStr columnNameList= new VectorStr(20);
		
		try {
			infile = new FileReader (file);
			LineNumberReader reader = new LineNumberReader(infile);
			// search the column names
			while (((line=reader.readLine())!=null) && reader.getLineNumber()<colNameLine){
			}
			reader.close();
			infile.close();
		}catch (IOException ioe){
		}
		// fill in the columnNames from the stringTokenizer
		if (line != null){
			// Delimiters are returned as tokens so that empty columns can be seen. Each token gets
			// a leading space, so adjacent delimiters keep a blank entry between them.
			StringTokenizer st = new StringTokenizer (line, delimiter, true);
			// if infile contains consecutive delimiters, add " " to avoid getting too few
			//   columnNames in columnNameList
			sb= new StringBuffer();
			while (st.hasMoreTokens())
			{
				sb.append(sep); sb.append(st.nextToken());
			}
			// Example with "a,,b," and ",": the buffer becomes " a , , b , ". Splitting it gives "
			// a ", " ", " b " and " ", which trim to a, "", b and "", so there are 4 columns.
			if (line.endsWith(delimiter)) sb.append(sep);
			st2 = new StringTokenizer(sb.toString(), delimiter);
			while (st2.hasMoreTokens()){
		    	columnNameList.addElement(st2.nextToken().trim());
			}
		}				
		return (columnNameList);
	}
	
	public boolean colNamesAgree (VectorStr colNamesFirstFile, String[] files) {
		VectorStr columnNameList= new VectorStr(20);
		boolean test=true;
		// Starts at 1 because files[0] is the reference file. With a single file the result is
		// true.
		for (int i=1; i<files.length; i++){
			columnNameList=readColNames(new File(dir, files[i]));
			if (!colNamesFirstFile.compare(columnNameList)) test=false;
		}
		return (test);
	}
}
