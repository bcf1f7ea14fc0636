/*
 * Swing window that collects the settings for loading one data file from the project's
 * ProcessedData folder, then opens that file for viewing. Select Data opens a file lister, and the
 * combo boxes set the delimiter, the header row and the first data row. The file name and the info
 * column names arrive through setSelectedFile and setInfoColNames. View passes all of these to
 * Data7.getData, stores the result with MHFrame7.setData, shows the data frame and closes this
 * window.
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

public class DataSelectFrame extends  CommandFrame7 {
    /**
     * Single instance from getDataSelectFrame; dispose keeps it, so later calls return the same
     * frame with its earlier settings.
     */
    private  static  DataSelectFrame _instance=null;
    private FlowControl fCtr;
	/**
	 * Static, so the chosen file name outlives the window.
	 */
	private static String selectedFile;
	/**
	 * Null until a delimited format is picked; picking "Choose here" keeps the previous value.
	 */
	private String delimiter;
	/**
	 * Header row, 1-based as listed in the combo box; it defaults to 1, and the first data row
	 * defaults to 2.
	 */
	private int rawDataColNameRowNo;
	private int firstDataRowNo;
	private JComboBox firstDataRow;
	private JLabel statusLabel;


	private String scaleFrom;
	private String scaleTo;
	private Data7 cData;
	private JTextArea hint;
	/**
	 * Null until setInfoColNames runs; passed as is to Data7.getData.
	 */
	private String[] infoColNames;

   /**
    * Disposes whatever CommandFrame7.getCommandFrame returns unless it is already this class, then
    * builds the frame on the first call only.
    */
   public static DataSelectFrame getDataSelectFrame(){
   	CommandFrame7 cf = CommandFrame7.getCommandFrame();
	if (!(cf instanceof DataSelectFrame))cf.dispose();
   	if (_instance==null){
	   	_instance=new DataSelectFrame();
   	}
   	return _instance;    	
   }
    private DataSelectFrame() {
 		this.setTitle("View Data");  
 		
 		JPanel contentPane = (JPanel) this.getContentPane();
 		contentPane.setLayout(new FlowLayout());
 		
		statusLabel=new JLabel("Select a file.");
		statusLabel.setVisible(false);
		
		JButton selectDataButton=new JButton("Select Data");
		selectDataButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	// Project directory and name are both needed to find ProcessedData; without them
            	// only the status label changes.
            	if (MHFrame7.getProjDir()==null || MHFrame7.getProjName()==null)    {
            	    statusLabel.setText("No project specified!");
            	    statusLabel.setVisible(true);
                    return;        		
            	}
            	DataFileListerDS dfl=DataFileListerDS.getDataFileListerDS("ProcessedData");   		
                dfl = new DataFileListerDS("ProcessedData");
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
                // Matches the exact item strings above, so renaming an item also needs its branch
                // changed.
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
		// Values 1 to 100, shared by the header-row and start-row boxes.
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
                // Selecting the row below the header fires firstDataRow's listener, which updates
                // firstDataRowNo; header row 3 gives start row 4. For header row 100, item 101 is
                // not in the uneditable box, so the start row stays as it was.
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
            	ReadColumnNameFrame7.getReadColumnNameFrame7();
            	ReadColumnNameFrame7 x= new ReadColumnNameFrame7();
            	x.pack();
            	x.show();
            }
    	});
    	
    	JLabel firstDataRowLabel=new JLabel("        Data Start From Row No.");
		firstDataRow = new JComboBox(integers);
		// Selection and field both start at 2. The listener is added only afterwards, so this call
		// does not reach it.
		firstDataRow.setSelectedItem(new Integer(2));
		firstDataRowNo=2;
        firstDataRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                firstDataRowNo=((Integer)cb.getSelectedItem()).intValue();
            }
        });


		JButton viewButton=new JButton("View"); 
		viewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                excuteView();
            }
        });
		

		// One entry for each of the ten controls added below; entry 0 is 1 and the rest are the
		// length less one, here 9.
		int[] fCtrMask= new int[10];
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
		fCtr.add(viewButton);
		fCtr.addToPane(contentPane);
		fCtr.setInVisible(1);
		// Shown by setHint, below the other controls.
		hint = new JTextArea(8, 30);
		hint.setEditable(false);
		hint.setVisible(false);
		contentPane.add(hint);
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
	 * Copies the names in order; an empty vector gives an empty array.
	 */
	public void setInfoColNames(VectorStr v){
		infoColNames=new String[v.size()];
		for (int i=0;i<v.size();i++){
			infoColNames[i]=v.elementAt(i);
		}
	}
	
	/**
	 * Builds projDir/projName/ProcessedData/selectedFile, so /work, p1 and a.txt give
	 * /work/p1/ProcessedData/a.txt, and loads that file with the current format settings.
	 */
	public void excuteView(){
		String  baseDir, proName;
        File    baseFolder, processedFolder;
        baseDir =    MHFrame7.getProjDir();
        proName =    MHFrame7.getProjName();

        baseFolder = new File(baseDir,proName);
        processedFolder = new File(baseFolder, "ProcessedData");
        try {
            // With no file selected, new File(parent, null) throws NullPointerException, and the
            // catch below handles it too.
            cData=Data7.getData(new File(processedFolder, this.getSelectedFile()), this.infoColNames, delimiter, rawDataColNameRowNo, firstDataRowNo);
        } catch (RuntimeException re) {
            // A file that cannot be read or holds a cell that is no number is not shown.
            Err7 errF = new Err7("Runtime error: check data.");
            errF.pack();
            errF.show();
            return;
        }
        // Reached only after a successful load.
        MHFrame7.setData(cData);
        DataFrame7.getDataFrame().show();
        dispose();		
	}

}
