/*
 * Saves a Project to a file with Java serialization and loads it back, printing any I/O failure
 * rather than throwing it. Reading accepts only the Project and String classes in the stream, and
 * falls back to a new empty Project when the file can't be read or holds something else.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Utility class for writing and reading a serialized Project.
 */
public class ProjUtil {
    
    public static void writeToFile(Project p,File f) 
    {      
        FileOutputStream fileOut = null;
        try {
            if (!f.exists())
            {
                f.createNewFile();
            }           
            
            fileOut = new FileOutputStream(f);
            ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
            objOut.writeObject(p);
            objOut.flush();
            
            objOut.close();
            fileOut.close();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            // A failed write still releases the file.
            try { if (fileOut != null) fileOut.close(); } catch (IOException io) { }
        }
    }
    
    public static Project readFromFile(File f) 
    {
    	// This empty Project is returned unchanged when reading fails or the stream holds no
    	// Project, so this method does not return null.
    	Project projTmp = new Project();
    	FileInputStream fileIn = null;

    	try {
        	fileIn = new FileInputStream(f);
            ObjectInputStream objIn = new ObjectInputStream(fileIn) {
                // Each class descriptor is checked before it is resolved; any name other than
                // Project or String throws InvalidClassException, which the IOException handler
                // catches, leaving the empty Project.
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!name.equals(Project.class.getName())
                            && !name.equals(String.class.getName())) {
                        throw new InvalidClassException(name, "Unexpected class in project file");
                    }
                    return super.resolveClass(desc);
                }
            };

            Object obj = objIn.readObject();

            // A stream whose top object is a String passes the class check but fails this test, so
            // the empty Project is kept.
            if (obj instanceof Project)
            	{
            	    projTmp = (Project) obj;
            	}
            
             objIn.close();
             fileIn.close();
            
        } catch (ClassNotFoundException cl) {
            cl.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
             System.out.println("Problem reading object stream.");
        } finally {
            // A failed read still releases the file.
            try { if (fileIn != null) fileIn.close(); } catch (IOException io) { }
        }

        return projTmp;

    }

}
