/*
 * Holds application-wide state in static fields, so every frame and command shares it through the
 * class rather than through an instance: the open project's folder and name, the current Data7 set
 * and a log text.
 */
import javax.swing.JFrame;

public class MHFrame7 extends JFrame
{
    private static String projDir;
    private static String projName;
    private static Data7 d;
    private static String log;

    public static String getProjDir() {return projDir;}

    public static String getProjName() { return projName;}

    public static void setProjDir(String pd) {projDir=pd;}

    public static void setProjName(String pn){projName=pn;}

    /**
     * Fetches Data7.getData() only on first use, and shares one lock with both setData methods so
     * that lazy creation and replacement do not interleave.
     */
    public static synchronized Data7 getData() {
        if(d==null)
        {
            d=Data7.getData();
        }
        return d;
     }

    public static synchronized void setData() { d=Data7.getData();}

    public static synchronized void setData(Data7 dd) {d=dd;}

    public static String getLog() {return log;}

    public static void setLog(String l) {log=l;}

    public static void addLog(String l) {log=log+l;}


}
