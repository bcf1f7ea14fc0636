import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

public class HelpCommand7 implements Command{
	JFrame frame;
	public HelpCommand7 (JFrame frame) {
		this.frame = frame;
	}
	
	public void execute(){
		// The path is relative to the working directory: lib/mh/help.htm.
		File htmlF = new File(new File("lib","mh"), "help.htm");
		URL htmlLoc = null;
		try{
			htmlLoc = htmlF.toURL();
		}catch (MalformedURLException ee){
		}catch (IOException eee){
		}
		// Opens or reuses the "Help" browser and records the page as history entry 0.
		Browser7 browser = Browser7.getBrowser("Help", htmlLoc);
		browser.updateHistory(0, htmlLoc);
		// The browser shows itself only when it is built, so a closed one is shown again here.
		browser.show();

	}
}
