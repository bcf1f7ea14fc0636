/*
 * Shows a small window that takes a file name and writes the frame's Data7 into the ProcessedData
 * folder under the project directory, adding ".xls" when the name lacks it. The first time a click
 * finds an existing file under a name, the Save handler only shows the Overwrite? label and
 * records that name in overWriteName. A second click with that same name writes the file. After a
 * write it puts a hint on SelectSubsetFrame, records the path in the shared log, hands the log to
 * LogUtil and closes the window.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public class SaveMergedData7 extends MHFrame7{
	private String saveAsFileName;
	private JTextField fileName;
	private JLabel overWrite;
	private String overWriteName; // the name "Overwrite?" was shown for

	public SaveMergedData7(){
		final Toolkit toolKit = Toolkit.getDefaultToolkit();
		Dimension d = toolKit.getScreenSize();
		// The offsets are half of the 400x80 size, so the window is centred: on a 1920x1080 screen
		// it lands at (760, 500).
		setLocation(d.width/2-200, d.height/2-40);
		setSize(400, 80);
		setIconImage(toolKit.getImage("icon.gif"));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we){
				SaveMergedData7.this.dispose();
			}
		});
		JLabel saveToLabel = new JLabel("Save as");
		fileName = new JTextField(10);
		fileName.setText("untitled");
		overWrite = new JLabel("Overwrite?");
		overWrite.setVisible(false);
		JButton save = new JButton("Save");
		save.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				// The field is read again on each click, so editing it between clicks changes the
				// name checked below.
				saveAsFileName = fileName.getText();
				Data7 df = getData();
				String projDir = getProjDir();
				String projName = MHFrame7.getProjName();
				File proj = new File(projDir, projName);
				File dir = new File(proj, "ProcessedData");
				File wd = dir;
				// The check is case-sensitive: "run1" becomes "run1.xls", while "run1.XLS" becomes
				// "run1.XLS.xls".
				if(!saveAsFileName.endsWith(".xls")) saveAsFileName += ".xls";
				
				// an existing file is only overwritten on the second click on the same name
				if(new File(dir, saveAsFileName).exists() && !saveAsFileName.equals(overWriteName)){
					overWriteName = saveAsFileName;
					overWrite.setVisible(true);
				}else{
					// Reached either for a new name or on the second click on a name after
					// "Overwrite?" was shown for it.
					DataUtil.writeToTextFile0(df, new File(dir, saveAsFileName));
					SelectSubsetFrame ssf = SelectSubsetFrame.getSelectSubsetFrame();
					ssf.setHint("Processed files saved in the ProcessedData fold:" + "\n   "
							+ wd + ".\n   File name: " + saveAsFileName + ".");
					ssf.getFCtr().setVisibleLast(2);
					MHFrame7.addLog("Processed files saved in the ProcessedData fold:" +
					"\n   " + wd + ".\n   File name: " + saveAsFileName + ".\n");
					LogUtil.addToLog(MHFrame7.getLog());
					dispose();
				}
			}
		});
		JPanel jp = (JPanel)getContentPane();
		jp.setLayout(new FlowLayout());
		jp.add(saveToLabel);
		jp.add(fileName);
		jp.add(overWrite);
		jp.add(save);
	}

	/**
	 * Null until Save is first clicked; after that it holds the name with its .xls suffix, even
	 * when the click only showed the prompt.
	 */
	public String getSaveAsFileName() {

		return saveAsFileName;
	}

}
