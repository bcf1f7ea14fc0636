/*
 * Small window holding two label lines; one instance is built on the first request and returned on
 * every later request.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutFrame7 extends JFrame{
    private static AboutFrame7 _instance = null;

    /**
     * aboutInfo is used only when the instance is first built and needs at least two entries.
     * Arguments to later calls are ignored.
     */
    public static AboutFrame7 getAboutFrame(String[] aboutInfo){
        if(_instance == null){
            _instance = new AboutFrame7(aboutInfo);
        }
        
        return _instance;
    }

    private AboutFrame7(String[] aboutInfo){
        setTitle("About MicroHelper");
        setSize(220, 200);
        addWindowListener(new WindowAdapter(){
        	public void windowClosing(WindowEvent e){
        		// Closing disposes the window, but _instance still refers to it and returns it on
        		// the next request.
        		dispose();
        	}
        });

    	Toolkit oToolkit = Toolkit.getDefaultToolkit();
       	Dimension oDimension = oToolkit.getScreenSize();

    	setIconImage(oToolkit.getImage("icon.gif"));
    	int screenHeight=oDimension.height;
    	int screenWidth=oDimension.width;
        // Puts the window's top-left corner at the screen centre, for example (960, 540) on a 1920
        // by 1080 screen.
        setLocation(screenWidth-screenWidth/2,screenHeight-screenHeight/2);
        
        Container content = getContentPane();
        content.setLayout(new BorderLayout());
    	
      	JLabel l = new JLabel();
   		l.setText(aboutInfo[0]);
        content.add(l, BorderLayout.NORTH);
	

      	l = new JLabel();	
    	l.setText(aboutInfo[1]);
        content.add(l, BorderLayout.CENTER);    	 	
    }
}
