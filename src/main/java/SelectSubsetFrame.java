/*
 * Builds a single Swing window that walks the user through picking a processed data file, its
 * delimiter, header row and first data row, and then keeps or drops the records whose value in a
 * chosen field appears in a typed list. Every control is added in order to a FlowControl, and the
 * listeners show or hide controls by their position in that order, so the add sequence in the
 * constructor fixes what each index means. The listeners write shared fields such as delimiter,
 * the two row numbers, selectORemove and markerField, and excuteSelectSubset reads them.
 * excuteSelectSubset loads the data through Data7, applies the selection, hands the result to
 * MHFrame7 and writes a log entry. Public setters let other classes feed in the file name, the
 * column names and the messages.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SelectSubsetFrame extends CommandFrame7{
	private static SelectSubsetFrame _instance = null;
    private FlowControl fCtr;
	/**
	 * Static, so the chosen file name is held on the class rather than on the instance;
	 * excuteSelectSubset joins it onto the ProcessedData path.
	 */
	private static String selectedFile;
	/**
	 * Null until a format other than Choose here is picked; picking Choose here later keeps the
	 * previous delimiter.
	 */
	private String delimiter;
	/**
	 * Both row numbers are 1-based, matching the combo box items 1 to 100.
	 */
	private int rawDataColNameRowNo;
	private int firstDataRowNo;
	private JComboBox firstDataRow;
	private JLabel jl1;
	/**
	 * The exact item text is passed to selectSubset and also written into the log, so it must
	 * match one of the strings in choices.
	 */
	private String selectORemove = "Select Records with Names ";
	/**
	 * Set only by the field combo box listener, so it stays null until that box reports a
	 * selection.
	 */
	private String markerField;
	private Data7 cData;
	private JTextArea hint;
	/**
	 * Starts with two placeholders so the field combo box has items before any column names are
	 * read; setInfoColNames replaces the array.
	 */
	private String[] infoColNames = {"Unknown", "Unknown"};
	private DefaultComboBoxModel dCBM;
	private JTextArea input;//store the user input
	private String logText;
    /**
     * Disposes the current command frame unless it already is this class, then creates the single
     * instance on first use and returns it. The if has an empty body, so only the else acts.
     */
    public static SelectSubsetFrame getSelectSubsetFrame() {
		// Create the frame
    	CommandFrame7 cf = CommandFrame7.getCommandFrame();
		if (cf instanceof SelectSubsetFrame);
		else 
			cf.dispose();
    	if (_instance == null)
            _instance = new SelectSubsetFrame();
        return _instance;
    }
    private SelectSubsetFrame() {
    	setTitle("Select Subset");
        JPanel jp1 = (JPanel)this.getContentPane();
        jp1.setLayout(new FlowLayout());
        jl1 = new JLabel("Select a file.");
        jl1.setVisible(false);
        JButton selectData = new JButton("Select Data");
        selectData.addActionListener(
             new ActionListener(){
                 public void actionPerformed(ActionEvent ae){
                	// Both the project directory and the project name must be set; otherwise the
                	// message appears in jl1 and no lister opens.
                	if (MHFrame7.getProjDir() != null && 
                	    MHFrame7.getProjName() !=null ) {
                		DataFileListerSS.getDataFileListerSS("ProcessedData");
                		DataFileListerSS dfl = new DataFileListerSS("ProcessedData");
                		dfl.setTitle("Select Data");
                		dfl.pack();
                		dfl.show(); 
                		fCtr.setInVisible(3);
                	}else {
                		jl1.setText("No project specified!");
                		jl1.setVisible(true);
                	}
                 }
              }
        );
        JLabel dataFormat = new JLabel("Select Data Format: ");
        String[] dataFormats = {"Choose here", "Tab delimited", "Comma delimited",
        		                  "Space delimited", "SemiColon delimited"};
        JComboBox comboDF = new JComboBox(dataFormats);
        comboDF.addActionListener(
        		new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
                       JComboBox temp = (JComboBox)ae.getSource();
                       String selected = (String) temp.getSelectedItem();
                       // Choose here matches none of the branches and leaves delimiter as it was.
                       if (selected.equals("Tab delimited"))
                    	   delimiter = "\t";
                       else if (selected.equals("Comma delimited"))
                    	   delimiter = ",";
                       else if (selected.equals("Space delimited"))
                    	   delimiter = " ";
                       else if (selected.equals("SemiColon delimited"))
                    	   delimiter = ";";
                           
                       fCtr.setVisible(4, 6);
                       fCtr.setInVisible(6);
                    }
                 }
        		);
        JLabel rowNoLabel = new JLabel("Data Column Names In Row No.");
        Integer[] rowNo = new Integer[100]; // assume the row containing name is in the first 100 rows
        rawDataColNameRowNo = 1; // default value
        // Items run from 1 to 100, so every row number the two boxes report is 1-based.
        for (int i = 0; i < rowNo.length; i++)
        	rowNo[i] = new Integer(i+1);
        JComboBox rowNoCB = new JComboBox(rowNo);
        rowNoCB.addActionListener(
        		new ActionListener(){
        			public void actionPerformed(ActionEvent ae){
        				JComboBox temp = (JComboBox)ae.getSource();
        				int index = ((Integer)temp.getSelectedItem()).intValue();//1-based
        				rawDataColNameRowNo = index ;
        				// Moves the data start to the line after the names, e.g. names in row 3
        				// give data from row 4. setSelectedItem fires firstDataRow's listener,
        				// which stores firstDataRowNo. For row 100 the value 101 is not in the
        				// list, so the uneditable box keeps its old selection.
        				firstDataRow.setSelectedItem(new Integer(rawDataColNameRowNo + 1));// 1-based
        				fCtr.setInVisible(6);
        			}
        		}
        		);
        JButton readColNameButton = new JButton("Read Column Names");
        readColNameButton.addActionListener(
        		new ActionListener(){
        			public void actionPerformed(ActionEvent ae){
        				if (MHFrame7.getProjDir() != null && 
                	        MHFrame7.getProjName() !=null ) {
                		    fCtr.setInVisible(6);
              			    ReadColumnNameFrame8.getReadColumnNameFrame8();	        		
              			    ReadColumnNameFrame8 rcnf = new ReadColumnNameFrame8();
              			    rcnf.pack();
              			    rcnf.show();
                	    }
        			}
        		});
        JLabel dataStartRowNoLabel = new JLabel("        Data Start From Row No.");
        firstDataRow = new JComboBox(rowNo);
        firstDataRow.setSelectedItem(new Integer(2)); // default 1-based
        // The listener is attached only after the default is selected, so firstDataRowNo is set by
        // hand to match it.
        firstDataRowNo = 2;
        firstDataRow.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				// A new start row clears positions 9 to 12, so the next Select Subset
        				// click reveals those controls instead of running.
        				fCtr.setInVisible(9, 12);
        				fCtr.setVisible(13, 13);
        				fCtr.setInVisible(13);
        				JComboBox temp = (JComboBox)ae.getSource();
        				int index = ((Integer)temp.getSelectedItem()).intValue();//1-based
        				firstDataRowNo = index;
        			}
        		});
        String[] choices = {"Select Records with Names ", "Remove Records with Names "};
        selectORemove = choices[0];//default
        JComboBox choice = new JComboBox(choices);
        choice.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				JComboBox temp = (JComboBox)ae.getSource();
        				selectORemove = (String) temp.getSelectedItem();
        			}
        		});
        input = new JTextArea(10, 16);
        JScrollPane sPane1 = new JScrollPane(input);
        JLabel label = new JLabel("In the Field");
        // The model is kept so that setInfoColNames can swap the field names in place without
        // rebuilding the combo box.
        dCBM = new DefaultComboBoxModel(infoColNames);
        JComboBox infoColNameCB = new JComboBox(dCBM);
        infoColNameCB.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				JComboBox temp = (JComboBox)ae.getSource();
        				markerField = (String) temp.getSelectedItem();
        				fCtr.setInVisible(13);//so that show a new message 
        			}
        		});
        JButton markButton = new JButton("Select Subset");
        markButton.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				// Counting the add calls from 0, position 9 is the choice combo box, which
        				// matches the cast. The first click shows positions 9 to 12, and only a
        				// later click with them visible runs the selection.
        				if ( ((JComboBox)fCtr.get(9)).isVisible()
        						) {
        					fCtr.setInVisible(13);
        					excuteSelectSubset(); // everything is ready
        				}
        				else {
        					fCtr.setVisible(9, 12);// hint
        				}
        			}
        		});
        JButton saveData = new JButton("Save Data");
        saveData.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				SaveMergedData7 mergeData = new SaveMergedData7();
        				mergeData.show();
        			}
        		});
        hint = new JTextArea(8, 30);

        
        int[] nArray = { 1, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15,15, 15, 15, 15,15 };
        fCtr = new FlowControl(nArray);
        
       	// Add order sets each control's position: 0 Select Data, 3 format box, 8 start row box, 9
       	// select/remove choice, 12 field box, 13 Select Subset, 14 Save Data, 15 hint. The
       	// listeners refer to these numbers.
       	fCtr.add(selectData);
       	fCtr.add(jl1);
        fCtr.add(dataFormat);
        fCtr.add(comboDF);
        fCtr.add(rowNoLabel);
        fCtr.add(rowNoCB);
        fCtr.add(readColNameButton);
        fCtr.add(dataStartRowNoLabel);
        fCtr.add(firstDataRow);
        fCtr.add(choice);
        fCtr.add(sPane1);
        fCtr.add(label);
        fCtr.add(infoColNameCB);
        fCtr.add(markButton);
        fCtr.add(saveData);
        fCtr.add(hint);
        // Adds the component to the content pane
        fCtr.addToPane(jp1);
        fCtr.setInVisible(1);       
    }
    public FlowControl getFCtr(){
    	return fCtr;
    }
    public void setSelectedFile(String s) {
    	selectedFile = s;
    }
public String getSelectedFile() {
    	
    	return selectedFile;
    }
public String getDelimiter(){
	return delimiter;    	
}
public int getRawDataColNameRowNo() {
	return rawDataColNameRowNo;
}
public int getFirstDataRowNo() {
	return firstDataRowNo;
}
public void setJL1(String s) {
	jl1.setText(s);
}
public void setHint(String s) {
	hint.setText(s);
	hint.setVisible(true);
}
/**
 * Empties the field model and refills it from v in order, then selects the first name. If v is
 * empty the model is left empty and infoColNames[0] throws ArrayIndexOutOfBoundsException.
 */
public void setInfoColNames(VectorStr v) {
	infoColNames = new String[v.size()];
	dCBM.removeAllElements();
	for (int i = 0; i < v.size(); i++) {
		infoColNames[i] = v.elementAt(i);
		dCBM.addElement(infoColNames[i]);
	}
	dCBM.setSelectedItem(infoColNames[0]); // init
}
/**
 * Loads the selected file from projDir/projName/ProcessedData and applies the selection. The file
 * name must already be set through setSelectedFile, since it is joined into the path outside the
 * try block.
 */
public void excuteSelectSubset() {
	String projDir = MHFrame7.getProjDir();
	String projName = MHFrame7.getProjName();
	File projF = new File(projDir, projName);
	File pDataFolder = new File(projF, "ProcessedData");
	File dataFile = new File(pDataFolder, getSelectedFile());
	// A file that cannot be read or holds a cell that is no number fails as the selection does.
	try {
		cData = Data7.getData(dataFile, infoColNames, 
				              delimiter, 
				              rawDataColNameRowNo,
				              firstDataRowNo );
		String list = input.getText();
		// The whole text area content goes in as one string, together with the chosen field and
		// the select/remove text.
		cData.selectSubset(markerField, selectORemove, list);
		// Position 14 is the Save Data button, revealed only when loading and selecting both
		// succeed.
		fCtr.setVisible(14, 14);
	}catch(RuntimeException e) {
		Err7 err7 = new Err7("Runtime error: check data.");
	    err7.pack();
	    err7.show();
	    // Nothing is published or logged.
	    return;
	}
	// Reached only on success, so MHFrame7 gets the reduced data before the log is written.
	MHFrame7.setData(cData);
	logText = "Processing " + dataFile.toString();
	// Example: choosing the field ID with the default choice gives "Select Records with Names  in
	// the field ID.", with two spaces because the choice text ends in a space.
	logText += "\n" + selectORemove + " in the field " + markerField + ".";
	// getDataRowNo is read after selectSubset, so the count is the number of rows left, e.g. "120
	// features remain."
	logText += "\n" + cData.getDataRowNo() + " features remain.\n";
	MHFrame7.setLog(logText);
}
}
