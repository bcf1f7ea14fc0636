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
 * This class gives an interface to select which columns are to be used as info fields of a processed data file.
 */
public class ReadColumnNameFrame3 extends CommandFrame27 implements ActionListener, ListSelectionListener
{
	private JList listColumns, listInfo, listData;
	private DefaultListModel  listColumnsModel, listInfoModel, listDataModel; 
	private String selectedColumn;
	private JPanel buttons;
	private JButton add1, add2, removeAll, done;
	private File currentDir;
	private String file; // file selected in the TransformFrame
	private VectorStr infoFields= new VectorStr(5); // colnames of all selected info fields
	private String dataFields; // col name of the selected data field
    private VectorStr infoFieldsIndex= new VectorStr(5); // colnr of all selected info fields
	private int dataFieldsIndex; // colnr of the selected data field
    private static ReadColumnNameFrame3 _instance;
    private File dir; // directory of the processed data
	
	/**
	 * The first call builds the frame, and the constructor reads the TransformFrame selection at
	 * that moment. Later calls return that same instance.
	 */
	public static ReadColumnNameFrame3 getReadColumnNameFrame3(){
		if (_instance==null) {
			_instance = new ReadColumnNameFrame3();
		}
		return _instance;
	}
	
	public ReadColumnNameFrame3()
	{
		super();
		setTitle("Read Column Names");
		String dirString= MHFrame7.getProjDir();
		String projName= MHFrame7.getProjName();
		// The file is looked up in <projDir>/<projName>/ProcessedData.
		dir = new File (dirString, projName);
		dir= new File(dir, "ProcessedData");
		TransformFrame transformFrame=TransformFrame.getTransformFrame();
		file= transformFrame.getSelectedFile();
		
		VectorStr columnNameList= new VectorStr(20);
		columnNameList=readColNames(new File(dir, file));
		
		//set the various containers in the GUI
		JPanel pane = (JPanel)getContentPane();
		pane.setLayout(new BorderLayout());
		
		//the list of column names of the file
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
		scroll1.setPreferredSize(new Dimension(getScreenWidth()/2-10,getScreenHeight()/2));
		JScrollPane scroll2= new JScrollPane(listInfo);
		scroll2.setPreferredSize(new Dimension(getScreenWidth()/2-10,getScreenHeight()/2));
		JSplitPane split3= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll1, scroll2);
				
		JLabel info= new JLabel("Please select info fields.");
		
		buttons= new JPanel();
		add1= new JButton("Add To Info");
		removeAll= new JButton("Clear");
		done= new JButton("Finish");

		add1.addActionListener(this);
		removeAll.addActionListener(this);
		done.addActionListener(this);
		
		buttons.add(add1);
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
			// value.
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
			// names map to the lowest index.
			infoFieldsIndex.addElement(new Integer(listColumnsModel.indexOf(selectedColumn)).toString());
			infoFields.addElement(selectedColumn);
		}
	}
	
	/**
	 * Remove all items from infoList
	 */
	public void removeAll() {
		listInfoModel.clear();
        infoFieldsIndex.clear();
        infoFields.clear();
	}
		 
	/**
	 * Passes the selected info fields to the TransformFrame and closes this frame.
	 */
	public void done() {
		//Send selected infoFields to TransformFrame.
   			TransformFrame transformFrame=TransformFrame.getTransformFrame();
   			// Only the names are passed on. The index list is kept here and is not sent.
   			transformFrame.setInfoColNames(infoFields);

			String projName= MHFrame7.getProjName();
			//read the column names
			VectorStr columnNameList= new VectorStr(20);
			columnNameList=readColNames(new File(dir, file));
			FlowControl fCtr=transformFrame.getFCtr();
    		// Shows steps 7, 8 and 13 and hides steps 9 to 12 of the TransformFrame flow control.
    		fCtr.setVisible(7,8);
    		fCtr.setVisible(13,13);
    		fCtr.setInVisible(9,12);

		dispose();
	}

	/**
	* @return the current directory
	*/
	public File getCurrentDir() {
	  return currentDir;
	}

	/**
	 * Same parsing as ReadColumnNameFrame.readColNames, but the delimiter and row number come from
	 * TransformFrame. Empty columns are kept as "" entries, and an unreadable or short file gives
	 * an empty list.
	 */
	public VectorStr readColNames(File file) {
		
		//delimiter and row number of the column names
		TransformFrame transformFrame=TransformFrame.getTransformFrame();
   		String delimiter=transformFrame.getDelimiter();
		int colNameLine= transformFrame.getRawDataColNameRowNo();
		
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
			StringTokenizer st = new StringTokenizer (line, delimiter, true);
			// if infile contains consecutive delimiters, add " " to avoid getting too few
			//   columnNames in columnNameList
			sb= new StringBuffer();
			while (st.hasMoreTokens())
			{
				sb.append(sep); sb.append(st.nextToken());
			}
			// A trailing delimiter adds a last, empty column. For example, "x,y," gives x, y and
			// "".
			if (line.endsWith(delimiter)) sb.append(sep);
			st2 = new StringTokenizer(sb.toString(), delimiter);
			while (st2.hasMoreTokens()){
		    	columnNameList.addElement(st2.nextToken().trim());
			}
		}				
		return (columnNameList);
	}
}
