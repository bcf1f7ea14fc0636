/*
 * Small error window, 250 by 50, that shows one message line. Its top-left corner sits at the
 * screen centre, so a 1920 by 1080 screen gives 960, 540. The icon comes from icon.gif in the
 * working directory, and closing goes through Err7CloseListener.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class Err7 extends JFrame{
	public Err7(String s){
		this.setTitle("Error");  
		this.setSize(250,50); 
		this.addWindowListener(new Err7CloseListener(this));	
		Toolkit tk = Toolkit.getDefaultToolkit();
	    Dimension d = tk.getScreenSize();
	    Image i = tk.getImage("icon.gif");
	    this.setIconImage(i);
	    int screenHeight = d.height;
	    int screenWidth = d.width;
	    int x=screenWidth-screenWidth/2;
	    int y=screenHeight-screenHeight/2;
	    this.setLocation(x,y);
		Container contentPane = this.getContentPane();
		JLabel jl1=new JLabel();
		jl1.setText(s);
		contentPane.add(jl1);
	}
}
