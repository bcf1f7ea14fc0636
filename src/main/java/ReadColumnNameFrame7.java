/*
 * Shows the column names of the chosen processed-data file so the user can pick info fields, then
 * hands the picks back to DataSelectFrame. The constructor builds
 * ProjDir/ProjName/ProcessedData/<selected file>, and readColNames splits one header row of it
 * into the names listed on the left. Clicks keep selectedColumn current, Add To Info appends it,
 * Clear empties the picks, and Finish passes infoFields on, updates the FlowControl and disposes
 * the frame.
 */
import java.awt.BorderLayout;
import java.awt.Container;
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

public class ReadColumnNameFrame7 extends CommandFrame27
    implements ActionListener, ListSelectionListener {

    private JList listColumns, listInfo, listData;
    private DefaultListModel listColumnsModel, listInfoModel, listDataModel;
    private String selectedColumn;
    private JPanel buttons;
    private JButton add1, add2, removeAll, done;
    private File currentDir;
    private String file;

    /**
     * infoFields, infoFieldsIndex and listInfoModel are appended and cleared together, so position
     * k in each refers to the same pick.
     */
    private VectorStr infoFields = new VectorStr(5);
    private String dataFields;
    private VectorStr infoFieldsIndex = new VectorStr(5);
    private int dataFieldsIndex;

    private static ReadColumnNameFrame7 _instance = null;

    /**
     * Creates the frame on the first call and returns that same object on every later call, also
     * after done() has disposed it.
     */
    public static ReadColumnNameFrame7 getReadColumnNameFrame7() {
        if (_instance == null) {
            _instance = new ReadColumnNameFrame7();
        }
        return _instance;
    }

    private File dir;

    public ReadColumnNameFrame7() {
        setTitle("Read Column Names");

        String projPath = MHFrame7.getProjDir();
        String projName = MHFrame7.getProjName();
        dir = new File(projPath, projName);
        dir = new File(dir, "ProcessedData");

        // The file name here, and the delimiter and header row used by readColNames, come from
        // DataSelectFrame, so it must hold them before this frame is built.
        file = DataSelectFrame.getDataSelectFrame().getSelectedFile();

        VectorStr data = new VectorStr(20);

        data = readColNames(new File(dir, file));

        Container pane = getContentPane();
        ((javax.swing.JPanel) pane).setLayout(new BorderLayout());

        listColumnsModel = new DefaultListModel();
        listColumns = new JList(listColumnsModel);
        listColumns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listColumns.addListSelectionListener(this);

        for (int i = 0; i < data.size(); i++) {
            listColumnsModel.addElement(data.elementAt(i));
        }

        listInfoModel = new DefaultListModel();
        listInfo = new JList(listInfoModel);

        listDataModel = new DefaultListModel();
        listData = new JList(listDataModel);

        JScrollPane s1 = new JScrollPane(listColumns);
        // Each pane is half of getScreenWidth() minus 10 wide and half of getScreenHeight() high;
        // 1280 by 1024 gives 630 by 512.
        s1.setPreferredSize(new Dimension(getScreenWidth() / 2 - 10,
                                          getScreenHeight() / 2));
        JScrollPane s2 = new JScrollPane(listInfo);
        s2.setPreferredSize(new Dimension(getScreenWidth() / 2 - 10,
                                          getScreenHeight() / 2));
        JSplitPane sPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, s1, s2);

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

        pane.add(sPane, BorderLayout.NORTH);
        pane.add(label, BorderLayout.CENTER);
        pane.add(buttons, BorderLayout.SOUTH);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == add1) {
            add1();
        } else if (e.getSource() == removeAll) {
            removeAll();
        } else if (e.getSource() == done) {
            done();
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // Only settled selections are recorded; a cleared selection (index -1) keeps the last
        // chosen name in selectedColumn.
        if (!e.getValueIsAdjusting() && e.getSource() == listColumns) {
            if (listColumns.getSelectedIndex() != -1) {
                selectedColumn = (String) listColumns.getSelectedValue();
            }
        }
    }

    public void add1() {
        if (!listColumns.isSelectionEmpty()) {
            listInfoModel.addElement(selectedColumn); //item selected
            // A column may be added repeatedly, and indexOf returns the first match, so two
            // columns with the same name both record the first one's index.
            infoFieldsIndex.addElement(new Integer(listColumnsModel.
                indexOf(selectedColumn)).toString()); //index
            infoFields.addElement(selectedColumn); //item selected
        }

    }

    public void removeAll() {
        listInfoModel.clear();
        infoFieldsIndex.clear();
        infoFields.clear();

    }

    public void done() {
        DataSelectFrame frame = DataSelectFrame.getDataSelectFrame();
        frame.setInfoColNames(infoFields);

        String projName = MHFrame7.getProjName();

        VectorStr data = new VectorStr(20);

        data = readColNames(new File(dir, file));

        FlowControl fCtr = frame.getFCtr();
        fCtr.setVisible(7, 9);
        this.dispose();

    }

    public File getCurrentDir() {
        return currentDir;
    }

    /**
     * Returns the fields of one header row, split on the delimiter from DataSelectFrame, or an
     * empty vector if that row is missing or the file cannot be opened.
     */
    public VectorStr readColNames(File file) {
        DataSelectFrame ff = DataSelectFrame.getDataSelectFrame();
        String delimiter = ff.getDelimiter();
        int rawNamRowNo = ff.getRawDataColNameRowNo();

        String line = null;
        // padding so that empty fields between delimiters still yield a token
        String value = " ";
        VectorStr data = new VectorStr(20);
        try {
            FileReader fr = new FileReader(file);
            LineNumberReader lnr = new LineNumberReader(fr);
            // LineNumberReader counts from 1 after the first readLine, so the loop stops holding
            // row rawNamRowNo (the first row when it is 1 or less), or null if the file is
            // shorter; read errors are ignored.
            while ( (line = lnr.readLine()) != null && lnr.getLineNumber()
                   < rawNamRowNo) {
            }
            ;
            lnr.close();
            fr.close();
        } catch (IOException e) {
        }

        if (line != null) {
            // With returnDelims true each delimiter is its own token, so a space goes before every
            // token: "a,,b" with "," builds " a , , b", and the second split gives "a", "", "b"
            // instead of dropping the empty field.
            StringTokenizer st = new StringTokenizer(line, delimiter, true);

            StringBuffer data1 = new StringBuffer();
            while (st.hasMoreTokens()) {
                data1.append(value);
                data1.append(st.nextToken());
            }

            // A trailing delimiter gets one more space so the last empty field survives: "a,b,"
            // becomes " a , b , " and yields "a", "b", "".
            if (line.endsWith(delimiter)) {
                data1.append(value);
            }

            st = new StringTokenizer(data1.toString(), delimiter);
            while (st.hasMoreTokens()) {
                // trim strips the padding and any spaces around each name.
                data.addElement(st.nextToken().trim());
            }
        }
        return data;
    }
}
