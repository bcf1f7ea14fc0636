/*
 * Disposes its Err7 when the user closes that window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Err7CloseListener extends WindowAdapter {
    private final Err7 frame;
    Err7CloseListener(Err7 mh) {
        frame = mh;
    }
    public void windowClosing(WindowEvent e) {
        frame.dispose();
    }
}
