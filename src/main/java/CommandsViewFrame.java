/*
 * Builds the Merge Data window, one shared frame where the user picks data files, delimiter,
 * header and data-start rows, godlist column and missing-value marker before starting a MergeData
 * run. Each widget is added to one FlowControl in a fixed order, and the handlers name widgets by
 * that position when calling setVisible and setInVisible, so inserting or reordering a component
 * shifts every index used below. Choices live in fields exposed through getters, while
 * setInfoFields, setJL1 and setHint push results into the window.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CommandsViewFrame
	extends CommandFrame7
{
	private static CommandsViewFrame _instance = null;
	private FlowControl fCtr;
	private String dataTypeName = "RawData";
	private JLabel jl1;
	/**
	 * Static, so the chosen file list belongs to the class rather than to one instance.
	 */
	private static String[] selectedFiles;
	private String delimiter;
	private int rawDataColNameRowNo; //Raw Data Matrix Column Name Row No.
	private int firstDataRowNo; //First Data Row No.
	private JComboBox firstDataRow;
	private VectorStr infoFields = new VectorStr(5);
	private String dataFields;
	private VectorStr infoFieldsIndex = new VectorStr(5);
	private int dataFieldsIndex;
	private JComboBox godListCol;
	private JRadioButton byGodlist;
	private DefaultComboBoxModel dCBM; //Combo box model for Check Godlist
	private MergeData md;//thread
	private String selectedGodlist;//fields selected to be compared
	private boolean mergeByRow = true;//choose to merge data by row or choose Godlist fields
	private JTextArea hint;
	private String selectedMV = "White Space"; //Selected missing value.

	/**
	 * Obtains the shared base frame through getCommandFrame first, then creates this window on the
	 * first call only; later calls return the same window with its selections.
	 */
	public static CommandsViewFrame getCommandsViewFrame()
	{
		CommandFrame7 frm = CommandFrame7.getCommandFrame();
		if (!(frm instanceof CommandFrame7))
			frm.dispose();
		if (_instance == null)
			_instance = new CommandsViewFrame();
		return _instance;
	}

	private CommandsViewFrame() // Singleton
	{
		setTitle("Merge Data");
		JPanel jp = (JPanel) getContentPane();
		jp.setLayout(new FlowLayout());

		JLabel jl = new JLabel("Select Data Type");
		// The label is a fifth of the screen width, e.g. 384 pixels on a 1920-wide screen.
		jl.setPreferredSize(new Dimension(getScreenWidth()/5, 20));
		jl1 = new JLabel("Test");
		String[] choices = {
			"RawData"
		};
		JComboBox jcb = new JComboBox(choices);
		jcb.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JComboBox source = (JComboBox) e.getSource();
				dataTypeName = (String) source.getSelectedItem();
				// Disposes any open file lister for the newly chosen type, but only once a project
				// directory and name are both set.
				if (MHFrame7.getProjDir() != null && MHFrame7.getProjName() != null)
					DataFileLister.getDataFileLister(dataTypeName).dispose();
				// Positions count the fCtr.add calls at the end of the constructor from 0; 2 is
				// the Select Data button and 3 the status label jl1.
				fCtr.setVisible(2, 2);
				fCtr.setInVisible(2);
			}
		});
		JButton jb = new JButton("Select Data");
		jb.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (MHFrame7.getProjDir() != null && MHFrame7.getProjName() != null)
				{
				// A new DataFileLister is built and shown on every click, after getDataFileLister
				// has been called for the same type.
				fCtr.setInVisible(2);
				DataFileLister sfl = DataFileLister.getDataFileLister(dataTypeName);
				sfl = new DataFileLister(dataTypeName);
				sfl.setTitle("Select Data");
				sfl.show();
				}
				else
				{
					jl1.setText("No project specified!");
					fCtr.setVisible(0, 3);
					fCtr.setInVisible(3);
				}
			}
		});

		JLabel jlFormat = new JLabel("Select Data Format: ");
		String[] formats = {
				"Choose here", "Tab delimited", "Comma delimited", "Space delimited",
				"SemiColon delimited"};
		JComboBox chooseFormat = new JComboBox(formats);
		chooseFormat.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String format = (String) ((JComboBox) e.getSource()).getSelectedItem();
				// Choose here matches no branch, so delimiter keeps its previous value, which is
				// null until a real format is picked.
				if (format.equals("Tab delimited"))
					delimiter = "\t";
				else if (format.equals("Comma delimited"))
					delimiter = ",";
				else if (format.equals("Space delimited"))
					delimiter = " ";
				else if (format.equals("SemiColon delimited"))
					delimiter = ";";
				// Positions 6 to 8 are the column-name row label, its combo and the Read Column
				// Names button.
				fCtr.setVisible(6, 8);
				fCtr.setInVisible(8);
			}
		});

		JLabel jl2 = new JLabel("Data Column Names In Row No.");
		// Row numbers 1 to 100; the same array also feeds the data-start combo below.
		Integer[] rowNo = new Integer[100];
		rawDataColNameRowNo = 1;
		for (int i = 0; i < rowNo.length; i++)
			rowNo[i] = new Integer(i + 1);
		JComboBox selectRow = new JComboBox(rowNo);
		selectRow.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fCtr.setInVisible(8);
				JComboBox source = (JComboBox) e.getSource();
				rawDataColNameRowNo = (Integer) source.getSelectedItem();
				// Keeps data one row below the header: picking 3 selects 4 in firstDataRow, whose
				// own listener then sets firstDataRowNo.
				firstDataRow.setSelectedItem(new Integer(rawDataColNameRowNo+1));
			}
		});
		JButton jbt1 = new JButton("Read Column Names");
		jbt1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Does nothing without a project; otherwise a fresh ReadColumnNameFrame is packed
				// and shown.
				if (MHFrame7.getProjDir() != null && MHFrame7.getProjName() != null)
				{
					fCtr.setInVisible(8);
					ReadColumnNameFrame.getReadColumnNameFrame();
					ReadColumnNameFrame rcnf = new ReadColumnNameFrame();
					rcnf.pack();
					rcnf.show();
				}
			}
		});

		JLabel jlCheckGodlistCol = new JLabel("     Check Godlists In Column");
		String colCaption[] = {"1"};
		// Starts with the single placeholder 1 until setInfoFields fills the model with real
		// column captions.
		dCBM = new DefaultComboBoxModel(colCaption);
		godListCol = new JComboBox(dCBM);
		godListCol.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Calls setInVisible on positions 14 to 18: the merge-mode radios, the
				// missing-value label and combo, and the Merge Data button.
				fCtr.setInVisible(14, 17);
				fCtr.setInVisible(18);
				JComboBox source = (JComboBox)e.getSource();
				selectedGodlist = (String)source.getSelectedItem();
			}
		});
		JButton jbCheckGodlist = new JButton("Check Godlists");
		jbCheckGodlist.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new CheckGodlist7().start();
			}
		});

		JButton jbMergeData = new JButton("Merge Data");
		jbMergeData.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The merge or hint branch runs only when both the By Godlist radio (15) and the
				// missing-value label (16) report visible; setVisible for 16–17 runs whenever 15
				// is visible, and for 14–15 on every click.
				if (((JRadioButton)fCtr.get(15)).isVisible())
				{
					if (((JLabel)fCtr.get(16)).isVisible())
					{
						if (mergeByRow)
						{
							// Kept in md so the Stop button can call stop on the run started most
							// recently.
							md = new MergeData();
							md.start();
							fCtr.setVisible(19, 20);
							fCtr.setInVisible(20);
						}
						else
						{
							hint.setText("Please merge data with the same Godlist first. " +
							"Save the processed data, and then merge the processed data. " +
							"This function is not avaiable for MicroHelper 1.0.");
							fCtr.setVisible(21, 21);
						}
					}
					fCtr.setVisible(16, 17);
				}
			fCtr.setVisible(14, 15);
			}
		});
		RadioListener rl= new RadioListener();
		JRadioButton byRow = new JRadioButton("Merge By Row Number");
		byRow.setSelected(true);
		byRow.setActionCommand("ByRow");
		byRow.addActionListener(rl);
		JRadioButton byGodlist = new JRadioButton("Merge By Selected Godlist Field");
		byGodlist.setActionCommand("ByGodlist");
		byGodlist.addActionListener(rl);
		ButtonGroup bg = new ButtonGroup();
		bg.add(byRow);
		bg.add(byGodlist);
		JLabel jlFirstDataRow = new JLabel("        Data Start From Row No.");
		firstDataRow = new JComboBox(rowNo);
		// Data starts at row 2 by default, right below the default column-name row 1.
		firstDataRow.setSelectedItem(new Integer(2));
		firstDataRowNo = 2;
		firstDataRow.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// As with the godlist column, a new start row calls setInVisible on the
				// merge-mode, missing-value and Merge Data positions.
				fCtr.setInVisible(14, 17);
				fCtr.setInVisible(18);
				JComboBox source = (JComboBox)e.getSource();
				firstDataRowNo = (Integer)source.getSelectedItem();
			}
		});
		JButton jbStop = new JButton("Stop");
		jbStop.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Calls stop on the last MergeData run, then setInVisible on position 18, the
				// Merge Data button.
				md.stop();
				fCtr.setInVisible(18);
			}
		});
		JButton jbSaveMergedData = new JButton("Save Merged Data");
		jbSaveMergedData.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new SaveMergedData().show();
			}
		});

		hint = new JTextArea(8, 30);
		hint.setText("Please merge data with the same Godlist first. Save the " +
			"processed data, and then merge the processed data.");
		hint.setEditable(false);
		hint.setLineWrap(true);
		JScrollPane sp = new JScrollPane(hint);

		JLabel jlMV = new JLabel("Missing value denoted by ");
		String[] mvList = {"No Missing", "White Space", "NA", "N/A"};
		DefaultComboBoxModel dCBMMV = new DefaultComboBoxModel(mvList);
		JComboBox jcbMV = new JComboBox(dCBMMV);
		// Editable, so a typed marker other than the four listed becomes selectedMV.
		jcbMV.setEditable(true);
		jcbMV.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Any change calls setInVisible on positions 19 to 21, the Stop, Save and hint
				// controls.
				fCtr.setInVisible(19, 21);
				JComboBox source = (JComboBox)e.getSource();
				selectedMV = (String)source.getSelectedItem();
			}
		});

		// One entry per component added below, 22 in all; entry 0 is 1 and each other entry is 21,
		// the array length minus one.
		int[] visibility = new int[22];
		visibility[0] = 1;
		for (int i = 1; i < visibility.length; i++)
			visibility[i] = visibility.length-1;
		fCtr = new FlowControl(visibility);
		fCtr.add(jl);
		fCtr.add(jcb);
		fCtr.add(jb);
		fCtr.add(jl1);
		fCtr.add(jlFormat);
		fCtr.add(chooseFormat);
		fCtr.add(jl2);
		fCtr.add(selectRow);
		fCtr.add(jbt1);
		fCtr.add(jlCheckGodlistCol);
		fCtr.add(godListCol);
		fCtr.add(jlFirstDataRow);
		fCtr.add(firstDataRow);
		fCtr.add(jbCheckGodlist);
		fCtr.add(byRow);
		fCtr.add(byGodlist);
		fCtr.add(jlMV);
		fCtr.add(jcbMV);
		fCtr.add(jbMergeData);
		fCtr.add(jbStop);
		fCtr.add(jbSaveMergedData);
		fCtr.add(sp);
		fCtr.setInVisible(2);
		fCtr.addToPane(jp);
	}

	public FlowControl getFCtr()
	{
		return fCtr;
	}

	public void setSelectedFiles(String[] files)
	{
		// The caller's own array is kept, so later edits to it show through getSelectedFiles.
		selectedFiles = new String[files.length];
		selectedFiles = files;
	}

	public String[] getSelectedFiles()
	{
		return selectedFiles;
	}

	public String getDelimiter()
	{
		return delimiter;
	}

	public int getRawDataColNameRowNo()
	{
		return rawDataColNameRowNo;
	}

	public int getFirstDataRowNo()
	{
		return firstDataRowNo;
	}

	public void setJL1(String text)
	{
		jl1.setText(text);
	}

	public void setHint(String text)
	{
		// Besides setting the text, makes the hint area visible and calls setVisible for 20–21 and
		// setInVisible for 20.
		hint.setText(text);
		hint.setVisible(true);
		fCtr.setVisible(20, 21);
		fCtr.setInVisible(20, 20);
	}

	public void setInfoFields(VectorStr infoFields, VectorStr infoFieldsIndex)
	{
		this.infoFields = infoFields;
		this.infoFieldsIndex = infoFieldsIndex;
		// Rebuilds the godlist-column choices from infoFields; at least one entry is needed, since
		// caption[0] is read after the loop.
		String[] caption = new String[this.infoFields.size()];
		dCBM.removeAllElements();
		for (int i = 0; i < caption.length; i++)
		{
			caption[i] = this.infoFields.elementAt(i);
			dCBM.addElement(caption[i]);
		}
		dCBM.setSelectedItem(caption[0]);
	}

	public Vector getInfoFields()
	{
		// Reads captions from the combo model, not from the infoFields field, so the placeholder 1
		// comes back before setInfoFields runs.
		Vector vIF = new Vector(3);
		for (int i = 0; i < dCBM.getSize(); i++)
			vIF.addElement(dCBM.getElementAt(i));
		return vIF;
	}

	public void setDataFields(String dataFields, int dataFieldsIndex)
	{
		this.dataFields = dataFields;
		this.dataFieldsIndex= dataFieldsIndex;
	}

	public String getDataFields()
	{
		return dataFields;
	}

	public String getSelectedGodlist()
	{
		return selectedGodlist;
	}

	public String getSelectedMV()
	{
		return selectedMV;
	}

	/**
	 * Records the merge mode that the Merge Data button checks; either choice also calls
	 * setInVisible on position 18.
	 */
	public class RadioListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (e.getActionCommand() == "ByRow")
			{
				mergeByRow = true;
				fCtr.setInVisible(18);
			}
			else if (e.getActionCommand() == "ByGodlist")
			{
				mergeByRow = false;
				fCtr.setInVisible(18);
			}
		}
	}
}
