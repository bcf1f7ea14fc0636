import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LogUtil {

	/**
	 * Opens a new stream on every call, so the file always ends up holding exactly one serialized
	 * Log7 and any earlier content is overwritten.
	 */
	public static void writeToFile(Log7 log,File file1)
	{
		FileOutputStream fos=null;
		try
		{
			if (!file1.exists()) 
			{
				file1.createNewFile();
			}

			fos=new FileOutputStream(file1);
			ObjectOutputStream out=new ObjectOutputStream(fos);
			out.writeObject(log);
			out.flush();
			out.close();
			fos.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// A failed write still releases the file.
			try { if (fos!=null) fos.close(); } catch(IOException ex) {}
		}
	}
	
	/**
	 * Returns an empty Log7 when the file cannot be read or holds some other type, so callers
	 * never receive null.
	 */
	public static Log7 readFromFile(File file1)
	{
		Log7 log=new Log7();
		FileInputStream fin=null;
		try
		{
			
			fin=new FileInputStream(file1);
			ObjectInputStream in=new ObjectInputStream(fin);
			Object obj=in.readObject();
			if(obj instanceof Log7)
			{
				log=(Log7)obj;
			}
			in.close();
			fin.close();
		}catch(ClassNotFoundException cfnex)
		{
			cfnex.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			System.out.println("Problem reading object stream.");
		}
		finally
		{
			// A failed read still releases the file.
			try { if (fin!=null) fin.close(); } catch(IOException ex) {}
		}
		return log;
	}


	public static void addToLog(String s)
	{
		String projDir=MHFrame7.getProjDir();
		String projName=MHFrame7.getProjName();
		File project1=new File(projDir,projName);
		File file1=new File(project1,"log");
        Log7 log=new Log7();
        // This is a read-modify-write: the whole log is loaded, one entry is added, and the whole
        // log is written back.
        log=readFromFile(file1);
        // A log file that is there but cannot be read is left as it is rather than replaced by
        // this one entry.
        if (file1.exists() && log.getContent()==null) return;
        // Each entry is the current date and the text, each on its own line.
        log.addToLog("\n"+new MyDate7().cDate+"\n"+s+"\n");
        writeToFile(log,file1);
	}
}
