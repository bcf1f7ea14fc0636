/*
 * Builds a window that leads through filling in missing values of a data file in the project's
 * ProcessedData folder. The user picks the file, its delimiter, the row holding column names, the
 * first data row and the fill-in value, and each choice is kept in a field. A FlowControl holding
 * the fourteen components shows or hides the later steps as choices are made. A run loads the file
 * through Data7, fills it in, hands the data and a log entry to MHFrame7, and reveals the save
 * button.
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

/** frame for filling in missing values of a processed data file.
	*/

public class MissingDataFrame extends CommandFrame7
{
	/**
	 * Single shared instance, created on first request and reused after that, so earlier choices
	 * stay in its fields when the window is opened again.
	 */
	private static MissingDataFrame _instance = null;
	private FlowControl fCtr;
	/**
	 * Static, so it is one value for the class rather than one per window; it is set through
	 * setSelectedFile and read when the fill-in runs.
	 */
	private static String selectedFile;
	/**
	 * Stays null until a format other than "Choose here" is picked.
	 */
	private String delimiter;
	private int rawDataColNameRowNo;
	private int firstDataRowNo;
	private JComboBox firstDataRow;
	private JLabel jl1;
	/**
	 * Matches the fill-in combo box's first entry, which is the one selected when the window
	 * opens.
	 */
	private String fillinValue = "0";
	private Data7 cData;
	private JTextArea hint;
	/**
	 * Filled through setInfoColNames and passed to Data7 with the other choices when the fill-in
	 * runs.
	 */
	private String[] infoColNames;
	private String logText;

	public static MissingDataFrame getMissingDataFrame()
	{
		// Only one command frame is kept open, so a frame of any other kind is disposed before
		// this one is handed out.
		CommandFrame7 cf = CommandFrame7.getCommandFrame();

			if (!(cf instanceof MissingDataFrame))
				cf.dispose();

		if (_instance == null)
			_instance = new MissingDataFrame();

		return _instance;
	}

	private MissingDataFrame()
	{
		super();
		setTitle("Missing Data Fill-in");

		JPanel cp = (JPanel)getContentPane();
		cp.setLayout(new FlowLayout());

		/* select a file */
		jl1 = new JLabel("Select a file.");
			jl1.setVisible(false);
		JButton selectB = new JButton("Select Data");
			selectB.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							// Without a project directory and name there is no ProcessedData
							// folder to list, so the label reports the problem instead.
							if (MHFrame7.getProjDir() != null && MHFrame7.getProjName() != null)
							{
								DataFileListerM.getDataFileListerM("ProcessedData");
								DataFileListerM selectF = new DataFileListerM("ProcessedData");	//list datafiles in directory ProcessedData
								selectF.setTitle("Select Data");
								selectF.pack();
								selectF.show();
								fCtr.setInVisible(3);
							}
							else
							{
								jl1.setText("No project specified!");
								jl1.setVisible(true);
							}
						}
					}
				);

		/* select delimiter */
		JLabel delimLabel = new JLabel("Select Data Format: ");
		String[] delimOption = {"Choose here", "Tab delimited", "Comma delimited", "Space delimited", "SemiColon delimited"};
		JComboBox delimDataB = new JComboBox(delimOption);
			delimDataB.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						JComboBox cb = (JComboBox)e.getSource();
						String delim = (String)cb.getSelectedItem();

						// Picking "Choose here" matches no branch and leaves the delimiter as it
						// was.
						if (delim.equals("Tab delimited"))
							delimiter = "\t";
						else if (delim.equals("Comma delimited"))
							delimiter = ",";
						else if (delim.equals("Space delimited"))
							delimiter = " ";
						else if (delim.equals("SemiColon delimited"))
							delimiter = ";";

						fCtr.setVisible(4,6);
						fCtr.setInVisible(6);
					}
				}
			);

		/* read in column names */
		JLabel colNL = new JLabel("Data Column Names In Row No.");
		// Offers rows 1 to 100, and both row boxes share this array; the defaults are column names
		// in row 1 and data from row 2.
		Integer[] rowNoOption = new Integer[100];
			rawDataColNameRowNo = 1;
		for (int i=0; i<rowNoOption.length; i++)
			rowNoOption[i] = new Integer(i+1);
		JComboBox selectColNameB = new JComboBox(rowNoOption);
		selectColNameB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					JComboBox cb = (JComboBox)e.getSource();
					rawDataColNameRowNo = ((Integer)cb.getSelectedItem()).intValue();
					// Moves the first data row to the row after the names. For example, names in
					// row 3 select row 4, and that selection fires the first-data-row listener,
					// which stores 4 in firstDataRowNo.
					firstDataRow.setSelectedItem(new Integer(rawDataColNameRowNo+1));
					fCtr.setInVisible(6);
				}
			}
		);

		JButton readColNameB = new JButton("Read Column Names");
		readColNameB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (MHFrame7.getProjDir() != null && MHFrame7.getProjName() != null)
					{
						fCtr.setInVisible(6);
						ReadColumnNameFrame4.getReadColumnNameFrame4();
						ReadColumnNameFrame4 columnNameF = new ReadColumnNameFrame4();
						columnNameF.pack();
						columnNameF.show();
					}
				}
			}
		);

		/* select row pos for data start */
		JLabel ndR = new JLabel("        Data Start From Row No.");
		firstDataRow = new JComboBox(rowNoOption);
			firstDataRow.setSelectedItem(new Integer(2));
			firstDataRowNo = 2;
		firstDataRow.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fCtr.setInVisible(11,11);
					JComboBox cb = (JComboBox)e.getSource();
					firstDataRowNo = ((Integer)cb.getSelectedItem()).intValue();
				}
			}
		);

		/* select fill-in missing data type */
		JLabel fillinL = new JLabel("Replacing Missing Data By");
		String[] fillinOption = {"0", "1", "Row Mean", "Column Mean"};
		JComboBox comboB = new JComboBox(fillinOption);
			comboB.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						JComboBox cb = (JComboBox)e.getSource();
						fillinValue = (String)cb.getSelectedItem();
					}
				}
			);

		/* fill-in missing data */
		JButton normalizeB = new JButton("Fill-in Missing Data");
			normalizeB.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// In add order, index 9 is the fill-in label. While it is hidden, a press
						// only reveals indexes 9 and 10, the label and its options, so the fill-in
						// runs on a later press.
						if (((JLabel)fCtr.get(9)).isVisible())
							excuteMissingData();
						else
							fCtr.setVisible(9,10);
					}
				}
			);

		/* save fill_ined data to file */
		JButton fillinedDataB = new JButton("Save Fill-ined Data");
			fillinedDataB.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						new SaveMergedData5().show();
					}
				}
			);

		hint = new JTextArea(8, 30);

		/* set flow layout */
		int[] vis2 = new int[14];
			vis2[0] = 1;
			for (int i=1; i<vis2.length; i++)
				vis2[i] = vis2.length -1;
		fCtr = new FlowControl(vis2);
		fCtr.add(selectB);
		fCtr.add(jl1);
		fCtr.add(delimLabel);
		fCtr.add(delimDataB);
		fCtr.add(colNL);
		fCtr.add(selectColNameB);
		fCtr.add(readColNameB);
		fCtr.add(ndR);
		fCtr.add(firstDataRow);
		fCtr.add(fillinL);
		fCtr.add(comboB);
		fCtr.add(normalizeB);
		fCtr.add(fillinedDataB);
		fCtr.add(hint);

		fCtr.addToPane(cp);
		fCtr.setInVisible(1);
	}

	public FlowControl getFCtr()
	{
		return fCtr;
	}

	public void setSelectedFile(String s)
	{
		selectedFile = s;
	}

	public String getSelectedFile()
	{
		return selectedFile;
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

	public void setJL1(String s)
	{
		jl1.setText(s);
	}

	public void setHint(String s)
	{
		hint.setText(s);
		hint.setVisible(true);
	}

	public void setInfoColNames(VectorStr cv)
	{
		// Builds a fresh array sized to the vector, so each call replaces the earlier names
		// instead of adding to them.
		infoColNames = new String[cv.size()];
		for (int i=0; i<cv.size(); i++)
			infoColNames[i] = cv.elementAt(i);
	}

	public void excuteMissingData()
	{
		String dir = MHFrame7.getProjDir();
		String proj = MHFrame7.getProjName();

		//read in data file
		File d = new File(dir, proj);
		d = new File(d, "ProcessedData");
		// The path is project directory, project name, ProcessedData, then the selected file; for
		// example, project "p1" and file "a.txt" give p1/ProcessedData/a.txt under the project
		// directory.
		d = new File(d, getSelectedFile());	//get selected data file

		//create data
		try
		{
			// A file that cannot be read or holds a cell that is no number fails as the fill-in does.
			cData = Data7.getData(d, infoColNames, delimiter, rawDataColNameRowNo, firstDataRowNo);
			// fillinValue holds the text chosen in the combo box: "0", "1", "Row Mean" or "Column
			// Mean".
			cData.fillin(fillinValue);	//missing data fill-in
			// Reveals the save button (index 12) only after both the load and the fill-in have
			// succeeded.
			fCtr.setVisible(12,12);
		}
		catch(RuntimeException re)
		{
			Err7 errF = new Err7("Runtime error: check data.");	//data file contain some kind of error
			errF.pack();
			errF.show();
			// A failed fill-in passes on neither data nor log.
			return;
		}

		// Runs only on success, so MHFrame7 keeps its earlier data when the run fails.
		MHFrame7.setData(cData);

		//update log
		logText = "Processing " + d.toString();
		// For a Row Mean run on a.txt, the log reads "Processing" with the file path, then
		// "Missing Data Fill-ined With Row Mean.".
		logText += "\nMissing Data Fill-ined With " + fillinValue + ".\n";
		MHFrame7.setLog(logText);
	}
}
