/*
 * Small save dialog that writes the data from MHFrame7.getData() into the project's ProcessedData
 * folder under a user-chosen name ending in .xls. The Save handler builds the path anew on each
 * click and holds back once when the target already exists. After writing it sets the hint and
 * FlowControl of CommandsViewFrame, logs the save through addLog and LogUtil, and closes the
 * dialog.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SaveMergedData extends MHFrame7 {
    private String saveAsFileName;
    private JTextField fileName;
    private JLabel overWrite;
    private String overWriteName; // the name "Overwrite?" was shown for

    public SaveMergedData() {
        Toolkit kit = Toolkit.getDefaultToolkit(); // Get the user's screen size
        Dimension screenSize = kit.getScreenSize();
        // Centers the 400 by 80 window: on a 1920 by 1080 screen its corner goes to 760, 500.
        this.setLocation(screenSize.width / 2 - 200, screenSize.height / 2 - 40);
        this.setSize(400, 80);
        Image img = kit.getImage("icon.gif");
        this.setIconImage(img);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        // JLabel
        JLabel label = new JLabel("Save as");

        // JTextField
        fileName = new JTextField(10);
        fileName.setText("untitled");

        //JLabel
        overWrite = new JLabel("Overwrite?");
        overWrite.setVisible(false);

        // JButton
        JButton button = new JButton("Save");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveAsFileName = fileName.getText();
                Data7 d = MHFrame7.getData();
                String projPath = MHFrame7.getProjDir();
                String projName = MHFrame7.getProjName();
                File dir = new File(projPath, projName);
                File processedDir = new File(dir, "ProcessedData");
                // The check is exact and case-sensitive: "data" becomes "data.xls", while
                // "data.XLS" becomes "data.XLS.xls".
                if (!saveAsFileName.endsWith(".xls")) {
                    saveAsFileName += ".xls";
                }

                // The first Save on an existing file only shows "Overwrite?". A second click on the
                // same name writes over the file; another existing name is asked about again.
                if ( (new File(processedDir, saveAsFileName)).exists() &&
                    !saveAsFileName.equals(overWriteName)) {
                    // The stored name already carries the suffix, so typing "data" and then
                    // "data.xls" counts as the same name and the second click writes.
                    overWriteName = saveAsFileName;
                    // Nothing in this dialog hides the label again, so it stays shown after
                    // another name is entered.
                    overWrite.setVisible(true);
                } else {
                    DataUtil.writeToTextFile0(d,
                        new File(processedDir, saveAsFileName));

                    CommandsViewFrame frame1 = CommandsViewFrame.
                        getCommandsViewFrame();
                    frame1.setHint(
                        "Processed files saved in the ProcessedData fold:\n" +
                        "   " + processedDir + ".\n" +
                        "   File name: " + saveAsFileName + ".");
                    // Reached only on the writing path, never on a first click for an existing
                    // name.
                    frame1.getFCtr().setInVisible(19, 20);
                    addLog("Processed files saved in the ProcessedData fold:\n" +
                           "   " + processedDir + ".\n" +
                           "   File name: " + saveAsFileName + ".\n");
                    LogUtil.addToLog(MHFrame7.getLog());
                    dispose();
                }

            }
        });

        // JPanel
        Container p = getContentPane();
        ( (JPanel) p).setLayout(new FlowLayout());
        p.add(label);
        p.add(fileName);
        p.add(overWrite);
        p.add(button);

    }

    public String getSaveAsFileName() {
        // Holds the last name tried, with .xls added, even when that click only showed the
        // overwrite prompt.
        return saveAsFileName;
    }
}
