/*
 * A single-instance window that leads the user step by step through loading a delimited
 * processed-data file and filtering its rows, then hands the result and a log entry to MHFrame7.
 * Every control is registered in fCtr in a fixed order, so the integer indices used throughout (11
 * Ceiling box, 17 Overall box, 33 Save, 34 hint, and so on) depend on that order. Changing an
 * earlier setting hides the later controls and calls deSelect, so the user must walk forward
 * again, and each Filtrate press reveals one more group. Once the filter boxes are showing,
 * Filtrate runs filtrateExecute, which reads the thresholds, filters through Data7 and only then
 * shows Save and the hint.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class FiltrationFrame extends CommandFrame7{
	/**
	 * Built on the first call to getFiltrationFrame and returned on every later call.
	 */
	private static FiltrationFrame _instance = null;
	private FlowControl fCtr;
	private static String selectedFile;
	/**
	 * Tab by default, and it stays in effect if the format list is left on "Choose here".
	 */
	private String delimiter="\t";
	private int rawDataColNameRowNo;
	private int firstDataRowNo;
	private JComboBox firstDataRow;
	private JLabel jl1;
	private JTextArea hint;
	
	/**
	 * Matches index 0 of the scale list, so filtering uses Unlog until another scale is chosen.
	 */
	private String scale="Unlog";
	private Data7 cData;
	private String[] infoColNames;
	/**
	 * One flag per filter, by position: 0 Ceiling, 1 Flooring, 2 Overall Variation, 3 Row
	 * Variation, 4 Missing Data. The check boxes set these flags and deSelect clears them.
	 */
	private boolean[] isChecked = new boolean[5];
	/**
	 * Thresholds per filter, in the same order as isChecked. Column 0 holds the first value and
	 * column 1 the second, which only the two variation filters use; "-1" marks a slot with no
	 * value.
	 */
	private String[][] checkData = new String[5][2];
	private String logText;
	
	/**
	 * Disposes the current command frame unless it is already this window, then builds the window
	 * on first use and returns the same one every time.
	 */
	public static FiltrationFrame getFiltrationFrame() {
		CommandFrame7 f = CommandFrame7.getCommandFrame();
		if (!(f instanceof FiltrationFrame)) f.dispose();
		if (_instance == null){
			_instance = new FiltrationFrame();
		}
		return _instance;
	}
	private FiltrationFrame(){
		super();
		setTitle("Filtrate");
		final JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new FlowLayout());

		jl1 = new JLabel("Select a file."); jl1.setVisible(false);
		
		JButton jbSelectData = new JButton("Select Data");
		jbSelectData.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				if (MHFrame7.getProjDir()!=null && MHFrame7.getProjName()!=null){
					DataFileListerS.getDataFileListerS("ProcessedData");
					DataFileListerS _dfl = new DataFileListerS("ProcessedData");
					_dfl.setTitle("Select Data");
					_dfl.pack();
					_dfl.show();
					
					// The one-argument form hides indices 4 through 34, everything after the
					// format list, because nextVisible[3] is 34; deSelect then unchecks the
					// filters.
					fCtr.setInVisible(3);
					deSelect();
				}else{
					// Without a project the file lister is not opened, and jl1, hidden until now,
					// shows the reason.
					jl1.setText("No project specified!");
					jl1.setVisible(true);
				}
				
			}
		});  
		
		JLabel jlSelectFormat = new JLabel("Select Data Format: ");
		String[] choices = {"Choose here", "Tab delimited", "Comma delimited", "Space delimited", "SemiColon delimited"};
		JComboBox formatList = new JComboBox(choices);
		formatList.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JComboBox cb = (JComboBox)e.getSource();
				String s = (String)cb.getSelectedItem();
				// Choosing "Choose here" matches no branch and keeps the previous delimiter, yet
				// still reveals the next step.
				if (s.equals("Tab delimited")) delimiter = "\t";
				else if (s.equals("Comma delimited")) delimiter = ",";
				else if (s.equals("Space delimited")) delimiter = " ";
				else if (s.equals("SemiColon delimited")) delimiter = ";";
				
				// Shows the column-name row controls and the Read Column Names button (4 to 6),
				// then hides 7 to 34, so the later steps must be taken again.
				fCtr.setVisible(4, 6);
				fCtr.setInVisible(6);
				deSelect();				
			}
		});
		
		JLabel jlColNameRow = new JLabel ("Data Column Names In Row No.");
		// The list offers 1 to 100, and the column names default to row 1 so that the data default
		// of row 2 follows it.
		Integer[] integerChoices = new Integer[100];
		rawDataColNameRowNo=1;
		for (int i=0;i<integerChoices.length;i++)	integerChoices[i] = new Integer(i+1);
		JComboBox colNameRow = new JComboBox(integerChoices);
		colNameRow.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JComboBox cb = (JComboBox)e.getSource();
				rawDataColNameRowNo = ((Integer)cb.getSelectedItem()).intValue();
							
				// Keeps the data row one below the names row, so names in row 3 select data from
				// row 4. setSelectedItem notifies firstDataRow's listener, which stores
				// firstDataRowNo and hides the later steps. For row 100 the value 101 is not in
				// the list, so the data row stays unchanged.
				firstDataRow.setSelectedItem(new Integer(rawDataColNameRowNo+1));
				fCtr.setInVisible(6);
				deSelect();				
			}			
		});
		
		JButton jbColName = new JButton ("Read Column Names");
		jbColName.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Without a project this button does nothing and shows no message, unlike Select
				// Data.
				if (MHFrame7.getProjDir()!=null && MHFrame7.getProjName()!=null){
					fCtr.setInVisible(6);
					deSelect();					
					ReadColumnNameFrame2.getReadColumnNameFrame2();
					ReadColumnNameFrame2 _rcn = new ReadColumnNameFrame2();
					_rcn.pack();
					_rcn.show();						
				}
			}
		});
		

		
		JLabel jlFirstDataRow = new JLabel("        Data Start From Row No.");
		firstDataRow = new JComboBox(integerChoices);
		// Selected before the listener is attached, so no event fires and firstDataRowNo has to be
		// set by hand on the next line.
		firstDataRow.setSelectedItem(new Integer(2));
		firstDataRowNo=2;
		firstDataRow.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Hides Save and the hint (33 to 34), which reappear only after a successful
				// filtering run, and everything from the scale step to the missing-data list (9 to
				// 31).
				fCtr.setInVisible(33, 34);
				fCtr.setInVisible(9, 31);
				deSelect();				
				JComboBox cb = (JComboBox)e.getSource();
				firstDataRowNo = ((Integer)cb.getSelectedItem()).intValue();				
			}			
		});
		
		JLabel jlSelectScale = new JLabel("Data Scale");
		String[] _s = {"Unlog", "Log2", "Log10"};
		JComboBox selectScale = new JComboBox(_s);
		selectScale.setSelectedIndex(0);
		selectScale.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
				JComboBox cb = (JComboBox)e.getSource();
				scale = (String)cb.getSelectedItem();
				
				// Keeps the scale controls but hides every filter control after them (11 to 31).
				fCtr.setInVisible(11, 31);
				deSelect();
			}
		});
		
		
		
		JCheckBox reduceSpikeCheckBox = new JCheckBox ("Ceiling");
		reduceSpikeCheckBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				fCtr.setInVisible(33, 34);
				// Checking or unchecking Ceiling shows or hides only its own label and field (12
				// to 13). Either way it also hides the Overall, Row and Missing groups (17 to 31),
				// so they must be revealed again.
				if (e.getStateChange() == ItemEvent.DESELECTED){
					fCtr.setInVisible(12, 13);
					fCtr.setInVisible(17, 31);
					isChecked[0] = false;				
				}else{
					fCtr.setVisible(12, 13);
					fCtr.setInVisible(17, 31);
					isChecked[0] = true;
				}
			}
		});
		JLabel jlSpike = new JLabel ("Data > threshold reduced to the threshold:");
		final JTextField spike = new JTextField(5);
		
		JCheckBox raiseFloorCheckBox = new JCheckBox ("Flooring");
		raiseFloorCheckBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				fCtr.setInVisible(33, 34);
				if (e.getStateChange() == ItemEvent.DESELECTED){
					// Flooring toggles only its own label and field (15 to 16) and leaves the
					// later groups as they are.
					fCtr.setInVisible(15, 16);
					isChecked[1] = false;				
				}else{
					fCtr.setVisible(15, 16);
					isChecked[1] = true;
				}
			}
		});
		JLabel jlFloor = new JLabel ("Data < threshold raised to the threshold:");
		final JTextField floor = new JTextField(5);
		
		JButton jbfiltration = new JButton ("Filtrate");
		jbfiltration.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
				// Filtering runs only once the Overall box (17) is showing. Starting with the
				// scale hidden, the first press shows the scale, the second Ceiling and Flooring,
				// and the third Overall, Row and Missing Data. The fourth press and every later
				// one run the filtering.
				if (((JCheckBox)fCtr.get(17)).isVisible()){ 
					filtrateExecute();
				}
				if (! ((JLabel)fCtr.get(9)).isVisible()) {
					fCtr.setVisible(9, 10);
				}else{
					if (! ((JCheckBox)fCtr.get(11)).isVisible()) {
						fCtr.setVisible(11, 11);
						fCtr.setVisible(14, 14);
					}else if (((JCheckBox)fCtr.get(11)).isVisible()){
						fCtr.setVisible(17, 17);
						fCtr.setVisible(23, 23);
						fCtr.setVisible(29, 29);
					}
				}				
			}
		});		
				
		JCheckBox overallCheckBox = new JCheckBox ("Overall Variation Filtering: ");
		overallCheckBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				fCtr.setInVisible(33, 34);
				if (e.getStateChange() == ItemEvent.DESELECTED){
					fCtr.setInVisible(18, 22);
					isChecked[2] = false;
				}else{
					fCtr.setVisible(18, 22);					
					isChecked[2] = true;
				}											
			}
		});
		
		JLabel jlAtLeast = new JLabel("At least ");
		JComboBox filterCriteria1 = new JComboBox (integerChoices);
		// Default choices by index, while the shared list holds 1 to 100: 1 array here, 3 folds
		// for Overall below, and 2 arrays and 3 folds for Row.
		filterCriteria1.setSelectedIndex(0);
		filterCriteria1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
			}
		});
		
		JLabel jlUnloggedArray1 = new JLabel (" of arrays must have at least (unlogged) ");
		JComboBox filterCriteria2 = new JComboBox (integerChoices);
		// Editable, so a typed value such as 2.5 may be the selection; filtrateExecute reads it
		// with toString either way.
		filterCriteria2.setEditable(true);
		filterCriteria2.setSelectedIndex(2);
		filterCriteria2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
			}
		});
		
		JLabel jlUnloggedArray2 = new JLabel (" folds of up/down changes compared to mean.");
		
		
		JCheckBox rowCheckBox = new JCheckBox ("Row Variation Filtering: ");
		rowCheckBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				fCtr.setInVisible(33, 34);
				if (e.getStateChange() == ItemEvent.DESELECTED){
					fCtr.setInVisible(24, 28);
					isChecked[3] = false;
				}else{
					fCtr.setVisible(24, 28);
					isChecked[3] = true;
				}											
			}
		});
		JLabel jlAtLeast2 = new JLabel("At least ");
		JComboBox filterCriteria3 = new JComboBox (integerChoices);
		filterCriteria3.setSelectedIndex(1);
		filterCriteria3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
			}
		});
		
		JLabel jlUnloggedArray3 = new JLabel (" of arrays must have at least (unlogged) ");
		JComboBox filterCriteria4 = new JComboBox (integerChoices);
		filterCriteria4.setEditable(true);
		filterCriteria4.setSelectedIndex(2);
		filterCriteria4.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
			}
		});
		
		JLabel jlUnloggedArray4 = new JLabel (" folds of up/down changes compared to ROW mean.");
		
		JCheckBox missingCheckBox = new JCheckBox("Missing Data Filtering:");
		missingCheckBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				fCtr.setInVisible(33, 34);
				if (e.getStateChange() == ItemEvent.DESELECTED){
					fCtr.setInVisible(30, 31);
					isChecked[4] = false;
				}else{
					fCtr.setVisible(30, 31);
					isChecked[4] = true;
				}
			}
		});
		JLabel jlMissing = new JLabel ("Percentage of missing data <= ");
		// Refills the shared array with 0 to 99 before the missing-data list is built, so its
		// index 5 means 5 percent.
		for (int i=0;i<integerChoices.length;i++)	integerChoices[i] = new Integer(i);
		JComboBox percentMissing = new JComboBox (integerChoices);
		percentMissing.setSelectedIndex(5);
		percentMissing.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fCtr.setInVisible(33, 34);
			}
		});
		
		JButton jbSave = new JButton ("Save Filtered Data");
		jbSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){

				SaveMergedData2 smd = new SaveMergedData2();
				smd.show();

			}
		});		
		
		hint = new JTextArea(8,30);
		
		// nextVisible[i] is the last index the one-argument setVisible and setInVisible reach from
		// i. Index 0 covers only jl1 at 1, and every other index reaches 34, the hint.
		int[] nextVisible = new int[35];
		nextVisible[0] = 1;
		for (int i=1;i<nextVisible.length;i++) {
			nextVisible[i] = nextVisible.length - 1; 
		}
		
		fCtr = new FlowControl(nextVisible);
		// The order of these adds fixes every index used in this class; inserting a control shifts
		// all the indices after it.
		fCtr.add(jbSelectData);
		fCtr.add(jl1);
		fCtr.add(jlSelectFormat);
		fCtr.add(formatList);	
		fCtr.add(jlColNameRow);		
		fCtr.add(colNameRow);
		fCtr.add(jbColName);
		fCtr.add(jlFirstDataRow);
		fCtr.add(firstDataRow);
		fCtr.add(jlSelectScale);
		fCtr.add(selectScale);
		fCtr.add(reduceSpikeCheckBox);
		fCtr.add(jlSpike);
		fCtr.add(spike);
		fCtr.add(raiseFloorCheckBox);
		fCtr.add(jlFloor);
		fCtr.add(floor);
		fCtr.add(overallCheckBox);
		fCtr.add(jlAtLeast);
		fCtr.add(filterCriteria1);
		fCtr.add(jlUnloggedArray1);
		fCtr.add(filterCriteria2);
		fCtr.add(jlUnloggedArray2);
		fCtr.add(rowCheckBox);
		fCtr.add(jlAtLeast2);
		fCtr.add(filterCriteria3);
		fCtr.add(jlUnloggedArray3);
		fCtr.add(filterCriteria4);
		fCtr.add(jlUnloggedArray4);
		fCtr.add(missingCheckBox);
		fCtr.add(jlMissing);
		fCtr.add(percentMissing);
		fCtr.add(jbfiltration);
		fCtr.add(jbSave);
		fCtr.add(hint);
		
		fCtr.setInVisible(1, nextVisible.length - 1);		//hide everything except the Select Data button;
		fCtr.addToPane(contentPane);
		
		// Fills checkData with "-1" before any run, and filtrateExecute's log relies on that for
		// the second values it never sets.
		deSelect();
	}
	
	public FlowControl getFCtr(){
		return fCtr;
	}
	public void setSelectedFile(String s){
		selectedFile = s;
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
	public void setJL1 (String s){
		jl1.setText(s);
	}
	/**
	 * The hint area is hidden at start, so each message also makes it visible.
	 */
	public void setHint(String s){
		hint.setText(s);
		hint.setVisible(true);
	}
	/**
	 * Unchecking a selected box fires its ItemListener, which hides that box's threshold controls
	 * and clears its flag. The loop then clears every flag and resets every threshold to "-1",
	 * whether or not an event fired.
	 */
	public void deSelect(){
		((JCheckBox)fCtr.get(11)).setSelected(false);
		((JCheckBox)fCtr.get(14)).setSelected(false);
		((JCheckBox)fCtr.get(17)).setSelected(false);
		((JCheckBox)fCtr.get(23)).setSelected(false);
		((JCheckBox)fCtr.get(29)).setSelected(false);
		for (int i=0;i<isChecked.length;i++){
			isChecked[i] = false;
			for (int j=0;j<checkData[i].length;j++)
				checkData[i][j] = "-1";
		}
	}
	/**
	 * Copies the names into a fresh array, replacing any earlier list; these names go to
	 * Data7.getData on each run.
	 */
	public void setInfoColNames (VectorStr v){
		
		infoColNames=new String[v.size()];
		
		for (int i=0;i<v.size();i++){
			infoColNames[i] = v.elementAt(i);
		}
		
	}
	
	/**
	 * Reads the file from ProcessedData inside the current project folder. getSelectedFile
	 * supplies the last part of the path, so a file must have been selected.
	 */
	public void filtrateExecute(){
		String curProjDir = MHFrame7.getProjDir();
		String curProjName = MHFrame7.getProjName();
		
		File curProjF = new File(curProjDir, curProjName);
		File processedF = new File(curProjF, "ProcessedData");
		File f = new File(processedF, getSelectedFile());
		
		// A RuntimeException from loading or filtering, such as a threshold that is no number, only
		// shows an error dialog: nothing is published or logged, and Save stays hidden.
		try{
			cData = Data7.getData(f, infoColNames, getDelimiter(), getRawDataColNameRowNo(), getFirstDataRowNo());
		
			// All thresholds are read whichever boxes are checked, and filtrate receives isChecked
			// to decide which ones apply. Ceiling and Flooring are free text and are not checked
			// here.
			checkData[0][0] = ((JTextField)fCtr.get(13)).getText();
			checkData[1][0] = ((JTextField)fCtr.get(16)).getText();
			checkData[2][0] = ((JComboBox)fCtr.get(19)).getSelectedItem().toString();
			checkData[2][1] = ((JComboBox)fCtr.get(21)).getSelectedItem().toString();
			checkData[3][0] = ((JComboBox)fCtr.get(25)).getSelectedItem().toString();
			checkData[3][1] = ((JComboBox)fCtr.get(27)).getSelectedItem().toString();
			checkData[4][0] = ((JComboBox)fCtr.get(31)).getSelectedItem().toString();
		
			cData.filtrate(isChecked, checkData, scale);
		}catch(RuntimeException ee){
			Err7 e = new Err7 ("Runtime error: check data.");
			e.pack();
			e.show();
			return;
		}
		// Reached only after loading and filtering succeed: the data go to MHFrame7, and Save and
		// the hint appear.
		MHFrame7.setData(cData);
		fCtr.setVisible(33, 34);
		setHint("Filtering completed:\n "+cData.getDataRowNo()+" features remain.");
		
		// For example, with Ceiling 1000 and Overall 1 and 3 checked, the log reads "Processing"
		// and the file path, then "Ceiling 1000 ", then "Overall Variation Filtering 1 3", then
		// the remaining count. Unchecked filters are left out, and a second value appears only
		// when it is not "-1".
		logText = "Processing "+ f.toString();
		String[] names = new String[]{"Ceiling", "Flooring", "Overall Variation Filtering", 
		"Row Variation Filtering", "Missing Data Filtering"};
		for (int i=0;i<names.length;i++){
			if (isChecked[i]) {
				logText += "\n"+names[i]+" "+checkData[i][0]+" ";
				if (!(checkData[i][1].equals("-1")))
					logText += checkData[i][1];

			}
		}
		logText = logText+"\n"+cData.getDataRowNo()+" features remain.\n";
		
		MHFrame7.setLog(logText);
	}
	
}
