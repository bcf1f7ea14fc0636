/*
 * Swing window that loads a delimited data file from the project's ProcessedData folder, removes
 * the rows marked as controls, and hands the result and a log text to MHFrame7. The user first
 * picks a file, a format, the header row and the first data row; the file name and the info column
 * names arrive through setSelectedFile and setInfoColNames. Next the user names a marker value and
 * the info field that holds it. Delete Controls takes two presses, the first of which reveals the
 * marker controls, and a successful deletion reveals Save Data.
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
import javax.swing.JTextArea;

public class DeleteControlFrame extends  CommandFrame7 {
    /**
     * Built once by getDeleteControlFrame and kept after dispose, so settings carry over between
     * openings.
     */
    private  static  DeleteControlFrame _instance=null;
    private FlowControl fCtr;
	/**
	 * Static, so the chosen file name survives dispose.
	 */
	private static String selectedFile;
	private String delimiter;
	private int rawDataColNameRowNo;
	private int firstDataRowNo;
	private JComboBox firstDataRow;
	private JLabel statusLabel;

	/**
	 * Defaults to Blank, the box's first item, so a deletion works without the user touching that
	 * box.
	 */
	private String markerValue="Blank";
	/**
	 * Set only by the field box's listener, so it stays null until that box first fires.
	 */
	private String markerField;
	private Data7 cData;
	private JTextArea hint;
	/**
	 * Placeholder names shown in the field box until setInfoColNames replaces them.
	 */
	private String[] infoColNames={"Unknown","Unknown"};
	/**
	 * Model behind the field box, kept so setInfoColNames can refill the box in place.
	 */
	private DefaultComboBoxModel dCBM;
	private String logText;


    /**
     * Disposes the current command frame unless it is already this class, then builds the single
     * instance on the first call.
     */
    public static DeleteControlFrame getDeleteControlFrame(){
   	CommandFrame7 cf = CommandFrame7.getCommandFrame();
	if (!(cf instanceof DeleteControlFrame))cf.dispose();
   	if (_instance==null){
	   	_instance=new DeleteControlFrame();
   	}
   	return _instance;    	
   }
    private DeleteControlFrame() {
 		this.setTitle("Delete Control");  
 		
 		JPanel contentPane = (JPanel) this.getContentPane();
 		contentPane.setLayout(new FlowLayout());
 		
		statusLabel=new JLabel("Select a file.");
		statusLabel.setVisible(false);
		
		JButton selectDataButton=new JButton("Select Data");
		selectDataButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	// Project directory and name are needed to find ProcessedData; without them the
            	// status label says so and no lister opens.
            	if (MHFrame7.getProjDir()==null || MHFrame7.getProjName()==null)    {
            		statusLabel.setText("No project specified!");
            	    statusLabel.setVisible(true);
                    return;        		
            	}
            	DataFileListerD dfl=DataFileListerD.getDataFileListerD("ProcessedData");   		
                dfl = new DataFileListerD("ProcessedData");
                dfl.setTitle("Select Data");
                dfl.pack();
                dfl.show();
                fCtr.setInVisible(3);
            	}
    	});
    	
    	JLabel formatLabel=new JLabel("Select Data Format: "); 
    	
        String[] dataFormatS = {"Choose here", "Tab delimited", "Comma delimited", "Space delimited", "SemiColon delimited"};
        JComboBox dataFormatJCB = new JComboBox(dataFormatS);
        dataFormatJCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String selection = (String) cb.getSelectedItem();
                if (selection.equals("Tab delimited")) {
				 	delimiter="\t";
                } else if (selection.equals("Comma delimited")) {
				 	delimiter=",";
                } else if (selection.equals("Space delimited")) {
				 	delimiter=" ";
                } else if (selection.equals("SemiColon delimited")) {
				 	delimiter=";";
                }
                fCtr.setVisible(4,6);
                fCtr.setInVisible(6);
            }
        });
        
		JLabel colNameRowLabel=new JLabel("Data Column Names In Row No.");
		Integer[] integers=new Integer[100];
		this.rawDataColNameRowNo=1;
		for (int i=0;i<integers.length;i++){
			integers[i]=new Integer(i+1);
		}
        JComboBox colNameRowBox = new JComboBox(integers);
        colNameRowBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                rawDataColNameRowNo=((Integer)cb.getSelectedItem()).intValue();
                // Fires firstDataRow's listener, which updates firstDataRowNo and resets the
                // marker controls; header row 5 gives start row 6.
                firstDataRow.setSelectedItem(new Integer(rawDataColNameRowNo+1));
                fCtr.setInVisible(6);
            }
        });

		JButton readColNamesButton=new JButton("Read Column Names");
		readColNamesButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	if (MHFrame7.getProjDir()==null || MHFrame7.getProjName()==null)    {
                    return;        		
            	}
            	fCtr.setInVisible(6);
            	ReadColumnNameFrame5.getReadColumnNameFrame5();
            	ReadColumnNameFrame5 x= new ReadColumnNameFrame5();
            	x.pack();
            	x.show();
            }
    	});
    	
    	JLabel firstDataRowLabel=new JLabel("        Data Start From Row No.");
		firstDataRow = new JComboBox(integers);
		// Set before the listener is added, so this start-up selection neither runs the listener
		// nor changes which controls are visible.
		firstDataRow.setSelectedItem(new Integer(2));
		firstDataRowNo=2;
        firstDataRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new start row calls setInVisible(9,12) and setVisible(13,13), which returns
                // the marker controls to their reveal-first state for the next Delete Controls
                // press.
                fCtr.setInVisible(9,12);
                fCtr.setVisible(13,13);
                JComboBox cb = (JComboBox) e.getSource();
                firstDataRowNo=((Integer)cb.getSelectedItem()).intValue();
            }
        });

		JLabel markerValueLabel=new JLabel("Controls Marked With");
        String[] markerValueS = {"Blank", "Control", "Unknown", "Empty"};
        JComboBox markerValueBox = new JComboBox(markerValueS);
        markerValueBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
				markerValue=(String)cb.getSelectedItem();
            }
        });
        
        // Editable, so a typed marker reaches markerValue once the box fires its action, for
        // example on Enter.
        markerValueBox.setEditable(true);
        
		JLabel markerFieldLabel=new JLabel("In the Field");
		dCBM = new DefaultComboBoxModel(infoColNames);
        JComboBox markerFieldBox = new JComboBox(dCBM);
        markerFieldBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
				markerField=(String)cb.getSelectedItem();
            }
        });
        JButton deleteControlsButton=new JButton("Delete Controls"); 
		deleteControlsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Index 9 is markerValueLabel, the tenth control added. While that label is
            	// hidden, a press only calls setVisible(9,12); once it is visible, a press runs
            	// the deletion.
            	if (((JLabel)fCtr.get(9)).isVisible()){
                	excuteDeleteControl();
            	}
            	else{
					fCtr.setVisible(9,12);
            	}
            }
        });
		JButton saveDataButton=new JButton("Save Data"); 
		saveDataButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Opens a new save window on each press.
            	SaveMergedData6 sf= new SaveMergedData6();		
				sf.show();
            }
        });
		// Added last to the FlowControl, at index 15; setHint fills it and makes it visible.
		hint=new JTextArea(8,30);

		// One mask entry for each of the sixteen controls added below; entry 0 is 1 and the others
		// are 15.
		int[] fCtrMask= new int[16];
		fCtrMask[0]= 1;
		fCtrMask[1]=fCtrMask.length - 1;
		fCtrMask[2]=fCtrMask.length - 1;
		fCtrMask[3]=fCtrMask.length - 1;
		fCtrMask[4]=fCtrMask.length - 1;
		fCtrMask[5]=fCtrMask.length - 1;
		fCtrMask[6]=fCtrMask.length - 1;
		fCtrMask[7]=fCtrMask.length - 1;
		fCtrMask[8]=fCtrMask.length - 1;
		fCtrMask[9]=fCtrMask.length - 1;
		fCtrMask[10]=fCtrMask.length - 1;
		fCtrMask[11]=fCtrMask.length - 1;
		fCtrMask[12]=fCtrMask.length - 1;
		fCtrMask[13]=fCtrMask.length - 1;
		fCtrMask[14]=fCtrMask.length - 1;
		fCtrMask[15]=fCtrMask.length - 1;
 	

		fCtr = new FlowControl(fCtrMask);
		fCtr.add(selectDataButton);
		fCtr.add(statusLabel);
		fCtr.add(formatLabel);
		fCtr.add(dataFormatJCB);
		fCtr.add(colNameRowLabel);
		fCtr.add(colNameRowBox);
		fCtr.add(readColNamesButton);
		fCtr.add(firstDataRowLabel);
		fCtr.add(firstDataRow);
		fCtr.add(markerValueLabel);
		fCtr.add(markerValueBox);
		fCtr.add(markerFieldLabel);
		fCtr.add(markerFieldBox);
		fCtr.add(deleteControlsButton);
		fCtr.add(saveDataButton);
		fCtr.add(hint);
		fCtr.addToPane(contentPane);
		fCtr.setInVisible(1);
	}

	public FlowControl getFCtr(){
		return fCtr;
	}
	
    public void setSelectedFile(String file){
		selectedFile=file;
	}
	    
    public String getSelectedFile(){
		return selectedFile;
	}
	
	public String getDelimiter(){
		return delimiter;
	}
	
	public int getRawDataColNameRowNo(){
		return rawDataColNameRowNo;
	}

	public int getFirstDataRowNo(){
		return firstDataRowNo;
	}

	public void setJL1(String s){
		statusLabel.setText(s);
	}	
	
	public void setHint(String s){
		hint.setText(s);
		hint.setVisible(true);
	}

	/**
	 * Rebuilds both the array and the box model in the order of v, then selects the first name. An
	 * empty v leaves the model empty, and infoColNames[0] then throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setInfoColNames(VectorStr v){
		infoColNames=new String[v.size()];
		dCBM.removeAllElements();
		for (int i=0;i<v.size();i++){
			infoColNames[i]=v.elementAt(i);				
			dCBM.addElement(infoColNames[i]);
		}
		dCBM.setSelectedItem(infoColNames[0]);
	}
	
	/**
	 * Reloads the file on every call, so each deletion starts from the data on disk rather than
	 * from an earlier result.
	 */
	public void excuteDeleteControl(){
		String  baseDir, proName;
        File    baseFolder, processedFolder;
        baseDir =    MHFrame7.getProjDir();
        proName =    MHFrame7.getProjName();

        baseFolder = new File(baseDir,proName);
        processedFolder = new File(baseFolder, "ProcessedData");
		File dataFile =new File(processedFolder, this.getSelectedFile());
        try{
	        // A file that cannot be read or holds a cell that is no number fails as the deletion does.
	        cData=Data7.getData(dataFile, this.infoColNames, delimiter, rawDataColNameRowNo, firstDataRowNo);
	        // Uses the current markerField and markerValue; markerField is still null if the field
	        // box has never fired.
	        cData.deleteControl(markerField, markerValue);
        	// Index 14 is saveDataButton in add order, so saving is offered only after a deletion
        	// succeeds.
        	fCtr.setVisible(14,14);
		}
		catch (RuntimeException ex1){
			Err7 e1 = new Err7("Runtime error: check data.");
            e1.pack();
            e1.show();			
            // A failed deletion passes on neither data nor log.
            return;
        }
 		MHFrame7.setData(cData);
		// For example, file /work/p1/ProcessedData/a.txt, marker Blank in field Type and 120 rows
		// left give three lines, the last being "120 features remain."
		logText="Processing "+dataFile.toString();		
		logText=logText+"\n"+"Delete controls: controls denoted by "+markerValue+" in "+markerField;		
		logText=logText+"\n"+cData.getDataRowNo()+" features remain.\n";
		MHFrame7.setLog(logText);		

	}

}
