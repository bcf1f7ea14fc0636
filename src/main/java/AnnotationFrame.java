/*
 * Editor window for a project's annotation text, kept as a single instance. AnnotationViewCommand
 * fills the shared text area through ta(), and the Save button writes the text to the annotation
 * file in the current project folder via AnnotationUtil.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AnnotationFrame extends CommandFrame7{

    /**
     * Static so ta() can reach it. It is set when the single instance is built, so ta() returns
     * null before the first getAnnotationFrame call.
     */
    private static JTextArea ta;
    
    private static AnnotationFrame _instance = null;
    public static AnnotationFrame getAnnotationFrame(){
        if (_instance == null){
            _instance = new AnnotationFrame();
        }
        return _instance;
    }

    private AnnotationFrame(){
        setTitle("Annotation");
	
        JPanel content = (JPanel)getContentPane();
        content.setLayout(new BorderLayout());
        ta = new JTextArea(20, 10);
        ta.setEditable(true);
    	content.add(new JScrollPane(ta), BorderLayout.NORTH);
        ta.setLineWrap(true);

        JButton b1 = new JButton("Save");
        JButton b2 = new JButton("Clear");
        b2.addActionListener(new Clear());
        b1.addActionListener(new Save());
              
        JPanel p = new JPanel();
        p.add(b2);
        p.add(b1);

        content.add(p, BorderLayout.SOUTH);
    }

    public static JTextArea ta(){
        return ta;
    }

    /**
     * The target file is <project dir>/<project name>/annotation, using the two MHFrame7 values,
     * and each save replaces what that file held.
     */
    public void saveAnnotation(){

        String content = ta.getText();
        String projDir = MHFrame7.getProjDir();
        String projName = MHFrame7.getProjName();
         
        // Serialize the text to the "annotation" file in the project directory
        Annotation a = new Annotation();
        a.setContent(content);
        File proj = new File(projDir, projName);
        AnnotationUtil.writeAnnoToFile(a, new File(proj, "annotation"));
    }

    public class Save implements ActionListener{
        public void actionPerformed(ActionEvent e){
            
            saveAnnotation();
        }
    }

    public class Clear implements ActionListener{

        public void actionPerformed(ActionEvent e){
            // Only empties the text area; the saved file stays unchanged until Save is pressed.
            ta.setText("");
        }
    }
}
