/*
 * Opens the annotation window, loads the current project's saved annotation if its file exists,
 * puts the text into the editor and shows the project name in the title.
 */
import java.io.File;

import javax.swing.JFrame;

public class AnnotationViewCommand implements Command{
    JFrame frame;
    
    public AnnotationViewCommand(JFrame f){
        frame = f;
    }

    public void execute(){
     
        AnnotationFrame af = AnnotationFrame.getAnnotationFrame();
        af.show();

        String projDir = MHFrame7.getProjDir();
        String projName = MHFrame7.getProjName();
        File proj = new File(projDir, projName);
        File annoFile = new File(proj, "annotation");
        

        // With no saved file, the new Annotation's content goes into the editor, replacing any
        // text left from an earlier project.
        Annotation a = new Annotation();      
        // read the saved annotation, if there is one
        if (annoFile.exists()){
          
            a = AnnotationUtil.readAnnoFromFile(annoFile);
        }
          
        AnnotationFrame.ta().setText(a.getContent());
     
        af.setTitle("Annotation--"+projName);        
    }
}
