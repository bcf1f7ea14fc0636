import javax.swing.JFrame;

public class AboutCommand7 implements Command{
    JFrame frame;

    public AboutCommand7(JFrame f){
        frame = f;
    }

    public void execute(){
        String[] aboutInfo = new String[2];
        
        aboutInfo[0]="               MciroHelper (R) v1.02";

        aboutInfo[1]="  Copyright (c) 2002 SampleLab.example";
        // The frame is a singleton, so only the first call's text is ever shown.
        AboutFrame7 about = AboutFrame7.getAboutFrame(aboutInfo);
        about.pack();
        about.show();
    }

}
