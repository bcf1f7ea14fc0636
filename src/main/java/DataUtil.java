/*
 * Saves and loads Data7 objects. writeToFile and readFromFile use Java object serialization,
 * writeToTextFile writes the object's toString, and writeToTextFile0 writes a tab-separated table.
 * Each method catches I/O errors, prints them and closes its stream in finally, so callers get no
 * exception and cannot tell that a call failed.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DataUtil {
	public static void writeToFile(Data7 cData, File f){
		 FileOutputStream fo = null;
		 try   {   
			if (!f.exists()){
				f.createNewFile();
			}
            fo   =   new   FileOutputStream(f);
            ObjectOutputStream   so   =   new   ObjectOutputStream(fo);
            so.writeObject(cData);
            so.flush();
			so.close();
			fo.close();
        }
        catch (IOException  e)   {   
            e.printStackTrace();
        }
        finally {
            // A failed write still releases the file.
            try { if (fo != null) fo.close(); } catch (IOException e) { }
        }
	}	
	
	public static Data7 readFromFile(File f){
		// Returned when the stream fails or holds something other than a Data7.
		Data7 cData=Data7.getData();
        FileInputStream si = null;
        try{
            si   =   new   FileInputStream(f);
            ObjectInputStream   oi   =   new   ObjectInputStream(si);
            Object x=oi.readObject();
            // An object of any other type is ignored, leaving the default.
            if (x instanceof Data7) cData=(Data7)x;
            oi.close();
            si.close();
        }
        catch(ClassNotFoundException cnfe){
            cnfe.printStackTrace();
        }
        catch(IOException ioe){
            ioe.printStackTrace();
            System.out.println("Problem reading object stream.");
        }
        finally {
            // A failed read still releases the file.
            try { if (si != null) si.close(); } catch (IOException e) { }
        };
        return cData;
	}
	public static void writeToTextFile(Data7 cData, File f){
		 FileWriter fw = null;
		 try   {
			if (!f.exists()){
				f.createNewFile();
			}
			fw=new FileWriter(f);
			BufferedWriter bw=new BufferedWriter(fw);
			String dataset=cData.toString();
			bw.write(dataset,0,dataset.length());
            bw.flush();
			bw.close();
			fw.close();
        }
        catch (IOException  e)   {
            e.printStackTrace();
        }
        finally {
            // A failed write still releases the file.
            try { if (fw != null) fw.close(); } catch (IOException e) { }
        }
	}
	public static void writeToTextFile0(Data7 cData, File f){
		 FileWriter fw = null;
		 try   {
			if (!f.exists()){
				f.createNewFile();
			}
			fw=new FileWriter(f);
			BufferedWriter bw=new BufferedWriter(fw);
			StringBuffer title=new StringBuffer();
	        // Header line of column names joined by tabs, with a newline after the last name; a
	        // column count of zero writes no header text.
	        for (int i=0;i<cData.getColNo();i++){
	        	title.append(cData.getColNames()[i]);
				if (i<cData.getColNo()-1){
	    			title.append("\t");
				}
				else {
					title.append("\n");
				}
			}
			bw.write(title.toString(),0,title.toString().length());
			StringBuffer temp;
			// One line per row: every info value followed by a tab, then the data columns. Info g1
			// and s1 with data 1.5, 888888.8 and 2.0 give g1\ts1\t1.5\t\t2.0\n.
			for (int i=0;i<cData.getDataRowNo();i++){
	        	temp=new StringBuffer();
		        for (int j=0;j<cData.getInfo().length;j++){
	    		    temp.append(cData.getInfo()[j].get(i).toString());
	    		    temp.append("\t");
		        }
				for (int j=0;j<cData.getDataColNo();j++){
			        // values around 888888.8 mark missing data and are written as empty cells
			        if (cData.getDataVectors()[j].get(i)<888888.7 || cData.getDataVectors()[j].get(i)>888888.9){
						// Float text form, so whole numbers are written with a trailing .0, such
						// as 2.0.
						temp.append(new Float(cData.getDataVectors()[j].get(i)).toString());
					}
					if (j<cData.getDataColNo()-1){
	    				temp.append("\t");
					}
					else {
						temp.append("\n");
					}
				}
				bw.write(temp.toString(),0,temp.toString().length());
			}
            bw.flush();
			bw.close();
			fw.close();
        }
        catch (IOException  e)   {
            e.printStackTrace();
        }
        finally {
            // A failed write still releases the file.
            try { if (fw != null) fw.close(); } catch (IOException e) { }
        }
	}

}
