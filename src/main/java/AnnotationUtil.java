/*
 * Saves and loads an Annotation as one serialized Java object in a file. Errors are printed rather
 * than thrown, so callers never see an exception from either method.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AnnotationUtil{
    /**
     * Annotation must be Serializable for writeObject to succeed. Opening the output stream
     * truncates the file, so each write replaces the previous annotation.
     */
    public static void writeAnnoToFile(Annotation anno, File annoFile){
        FileOutputStream fos = null;
        try{
            // if the file does not exist, create it
            if (!annoFile.exists())
             annoFile.createNewFile();
            
            fos = new FileOutputStream(annoFile);
                     
            ObjectOutputStream oos = new ObjectOutputStream(fos); 
 
            oos.writeObject(anno);
            oos.flush();
            oos.close();
            fos.close();
        }catch(IOException ioe){
            ioe.printStackTrace();
        }finally{
            // A failed write still releases the file.
            try{ if (fos != null) fos.close(); }catch(IOException ioe){}
        }
    }

    /**
     * Returns a new Annotation when the file cannot be read or holds some other type, so the
     * result is never null.
     */
    public static Annotation readAnnoFromFile(File annoFile){       
        Annotation anno = new Annotation();
        FileInputStream fis = null;
        try{           
            fis = new FileInputStream(annoFile);

            ObjectInputStream ois = new ObjectInputStream(fis);
            
            Object obj = ois.readObject();
            
            if (obj instanceof Annotation)
              anno = (Annotation)obj;
              
            ois.close();
            fis.close();
        } catch (ClassNotFoundException fe ){        
            // serialized object class not found
            fe.printStackTrace();
        } catch (IOException fe ){        
            fe.printStackTrace();

            System.out.println("Problem reading object stream.");
        }finally{
            // A failed read still releases the file.
            try{ if (fis != null) fis.close(); }catch(IOException ioe){}
        }
        return anno;
    }
}
