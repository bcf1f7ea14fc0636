/*
 * Provides a single help window, built on first use, that holds a wrapped read-only text area.
 * Getting it first closes the current command frame, and the static ta() lets callers fill in the
 * text.
 */
import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HelpFrame7 extends CommandFrame7 {
	private static JTextArea ta;
	private static HelpFrame7 _instance=null;
	
	public static HelpFrame7 getHelpFrame(){
		CommandFrame7.getCommandFrame().closeCommandFrame();
		if (_instance == null){ 
			_instance = new HelpFrame7();
		}
		
		return _instance;
	}	
	private HelpFrame7(){
		super();
		ta = new JTextArea (10, 10);
		ta.setEditable(false);
		JScrollPane jsp = new JScrollPane(ta);
		getContentPane().add (jsp, BorderLayout.CENTER);

		ta.setLineWrap(true);
		setTitle ("Help");
	}
	
	public static JTextArea ta(){
		return ta;
	}
	
	public void setHelpFrameTitle(String s){
		setTitle(s);
	}

}
