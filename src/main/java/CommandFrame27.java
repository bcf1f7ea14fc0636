/*
 * Frame of about half the screen, shared through getCommandFrame, that disposes itself on closing.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CommandFrame27 extends MHFrame7 {
  private int screenHeight, screenWidth;
  private static CommandFrame27 _instance = null;
  
  public static CommandFrame27 getCommandFrame() {
    if (_instance == null) {
      _instance = new CommandFrame27();
    }
    return _instance;
  }

  public CommandFrame27() {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension dim = toolkit.getScreenSize();
    // These fields hold the frame's own size, not the screen's: on 1920x1080 the frame is
    // 1000x560, placed at 250, 186.
    screenHeight = dim.height/2+20;
    screenWidth = dim.width/2+40;
    setSize(screenWidth, screenHeight);
    setLocation(screenWidth/4, screenHeight/3);
    setIconImage(toolkit.getImage("icon.gif"));
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
  }
  public int getScreenWidth() {
    return screenWidth;
  }
  public int getScreenHeight() {
    return screenHeight;
  }
  public void closeCommandFrame() {
    dispose();
  }
}
