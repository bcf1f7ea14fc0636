/*
 * Builds a single Swing window that leads the user through picking a processed data file, its
 * delimiter, header row and first data row, then rescales the values from one chosen scale to
 * another. Controls are added in order to a FlowControl, and the listeners show or hide them by
 * position, so the constructor's add sequence defines each index. The listeners fill the shared
 * fields, and excuteTransform reads them to load the file through Data7 and call transform. On
 * success it passes the data to MHFrame7 and logs the step; on a runtime failure it shows an error
 * window instead.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class TransformFrame extends CommandFrame7{
	private static TransformFrame _instance = null;
    private FlowControl fCtr;
	/**
	 * Static, so the file name is held on the class; excuteTransform joins it onto the
	 * ProcessedData path.
	 */
	private static String selectedFile;
	/**
	 * Null until a format other than Choose here is picked; Choose here leaves the previous value.
	 */
	private String delimiter;
	private int rawDataColNameRowNo;
	private int firstDataRowNo;
	private JComboBox firstDataRow;
	private JLabel jl1;
	/**
	 * Both scales start at Unlog, so Transform without touching the boxes passes Unlog to Unlog.
	 */
	private String scaleFrom;
	private String scaleTo;
	private Data7 cData;
	private JTextArea hint;
	/**
	 * Null until setInfoColNames runs, and Data7.getData receives it as it stands.
	 */
	private String[] infoColNames;
	private String logText;
    /**
     * Disposes the current command frame unless it is already a TransformFrame, then creates the
     * single instance on first use and returns it.
     */
    public static TransformFrame getTransformFrame() {
		// Create the frame
    	CommandFrame7 cf = CommandFrame7.getCommandFrame();
		if (cf instanceof TransformFrame);
		else 
			cf.dispose();
    	if (_instance == null)
            _instance = new TransformFrame();
        return _instance;
    }
    private TransformFrame() {
    	setTitle("Transform");
        JPanel jp1 = (JPanel)this.getContentPane();
        jp1.setLayout(new FlowLayout());
        jl1 = new JLabel("Select a file.");
        jl1.setVisible(false);
        JButton selectData = new JButton("Select Data");
        selectData.addActionListener(
             new ActionListener(){
                 public void actionPerformed(ActionEvent ae){
                	if (MHFrame7.getProjDir() != null && 
                	    MHFrame7.getProjName() !=null ) {
                		DataFileListerT.getDataFileListerT("ProcessedData");
                		DataFileListerT dfl = new DataFileListerT("ProcessedData");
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
        for (int i = 0; i < rowNo.length; i++)
        	rowNo[i] = new Integer(i+1);
        JComboBox rowNoCB = new JComboBox(rowNo);
        rowNoCB.addActionListener(
        		new ActionListener(){
        			public void actionPerformed(ActionEvent ae){
        				JComboBox temp = (JComboBox)ae.getSource();
        				int index = ((Integer)temp.getSelectedItem()).intValue();//1-based
        				rawDataColNameRowNo = index ;
        				// Sets the start row to the line after the names, e.g. 5 gives 6, and the
        				// fired listener stores firstDataRowNo. The value 101 is not in the list,
        				// so for row 100 the box keeps its old selection.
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
               			    ReadColumnNameFrame3.getReadColumnNameFrame3();	        		
               			    ReadColumnNameFrame3 rcnf = new ReadColumnNameFrame3();
               			    rcnf.pack();
               			    rcnf.show();
                	    }
        			}
        		});
        JLabel dataStartRowNoLabel = new JLabel("        Data Start From Row No.");
        firstDataRow = new JComboBox(rowNo);
        firstDataRow.setSelectedItem(new Integer(2)); // default 1-based
        // The listener is attached after this default is selected, so the field is set by hand to
        // match.
        firstDataRowNo = 2;
        firstDataRow.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				// A new start row clears positions 9 to 12, so the next Transform click
        				// reveals the scale controls instead of running.
        				fCtr.setInVisible(9, 12);
        				JComboBox temp = (JComboBox)ae.getSource();
        				int index = ((Integer)temp.getSelectedItem()).intValue();//1-based
        				firstDataRowNo = index;
        			}
        		});
        JLabel transFrom = new JLabel("Transform from");
        String[] choices = {"Unlog", "Log2", "Log10"};
        scaleFrom = "Unlog";// default 
        scaleTo = "Unlog";  // default
        JComboBox scaleFromChoice = new JComboBox(choices);
        scaleFromChoice.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				JComboBox temp = (JComboBox)ae.getSource();
        				scaleFrom = (String) temp.getSelectedItem();
        				// Changing either scale clears positions 14 and 15, Save and the hint, so
        				// Transform must run again before Save shows.
        				fCtr.setInVisible(14,15);
        			}
        		});
        JLabel to = new JLabel("to");
        String[] choices2 = {"Unlog", "Log2", "Log10",
        		                "Mean Centering",
        		                "Divide By Mean",
        		                "Divide By Std"};
        JComboBox scaleToChoice = new JComboBox(choices2);
        scaleToChoice.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				JComboBox temp = (JComboBox)ae.getSource();
        				scaleTo = (String) temp.getSelectedItem();
        				fCtr.setInVisible(14,15);
        			}
        		});
        JButton transButton = new JButton("Transform");
        transButton.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				// Counting the adds from 0, position 9 is the transFrom label, matching
        				// this cast. The first click only shows positions 9 to 12.
        				if ( ((JLabel)fCtr.get(9)).isVisible() ) {// everything is ready
        					// Save is shown before the transform runs, and the catch in
        					// excuteTransform hides it again on failure.
        					fCtr.setVisible(14, 14);
        					excuteTransform(); // everything is ready
        				}
        				else {
        					fCtr.setVisible(9, 12);// hint
        				}
        			}
        		});
        JButton saveData = new JButton("Save Transformed Data");
        saveData.addActionListener(
        		new ActionListener() {
        			public void actionPerformed(ActionEvent ae){
        				SaveMergedData3 mergeData = new SaveMergedData3();
        				mergeData.show();
        			}
        		});
        hint = new JTextArea(8, 30);

        
        int[] nArray = { 1, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15,15, 15, 15, 15,15 };
        fCtr = new FlowControl(nArray);
        
       	// Add order fixes the positions: 0 Select Data, 3 format box, 8 start row box, 9 transFrom
       	// label, 10 from box, 12 to box, 13 Transform, 14 Save, 15 hint.
       	fCtr.add(selectData);
       	fCtr.add(jl1);
        fCtr.add(dataFormat);
        fCtr.add(comboDF);
        fCtr.add(rowNoLabel);
        fCtr.add(rowNoCB);
        fCtr.add(readColNameButton);
        fCtr.add(dataStartRowNoLabel);
        fCtr.add(firstDataRow);
        fCtr.add(transFrom);
        fCtr.add(scaleFromChoice);
        fCtr.add(to);
        fCtr.add(scaleToChoice);
        fCtr.add(transButton);
        fCtr.add(saveData);
        fCtr.add(hint);
        // Adds the component to the content pane
        fCtr.addToPane(jp1);
        // Only position 0, Select Data, starts shown.
        fCtr.setInVisible(1, 15);     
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
 * Copies v in order into a new array. No combo box is refreshed here, and an empty v leaves an
 * empty array.
 */
public void setInfoColNames(VectorStr v) {
	infoColNames = new String[v.size()];
	for (int i = 0; i < v.size(); i++) {
		infoColNames[i] = v.elementAt(i);
	}
}
public void excuteTransform() {
	String projDir = MHFrame7.getProjDir();
	String projName = MHFrame7.getProjName();
	File projF = new File(projDir, projName);
	File pDataFolder = new File(projF, "ProcessedData");
	File dataFile = new File(pDataFolder, getSelectedFile());
	// A file that cannot be read or holds a cell that is no number fails as the transform does.
	try {
		cData = Data7.getData(dataFile, infoColNames, 
				              delimiter, 
				              rawDataColNameRowNo,
				              firstDataRowNo );
		// The scale strings go in exactly as shown in the boxes, e.g. Log2 and Unlog.
		cData.transform(scaleFrom, scaleTo);
	}catch(RuntimeException e) {
		Err7 err7 = new Err7("Runtime error: check data.");
	    err7.pack();
	    err7.show();
	    // Nothing is published or logged, and Save stays hidden.
	    fCtr.setInVisible(14, 14);
	    return;
	}
	MHFrame7.setData(cData);
	logText = "Processing " + dataFile.toString();
	// Example: from Log2 to Mean Centering logs "Transform data: from Log2 scale to Mean Centering
	// scale."
	logText += "\nTransform data: from " + scaleFrom + " scale to " + scaleTo +" scale.\n";
	MHFrame7.setLog(logText);
}
    
}
