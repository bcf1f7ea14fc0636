/*
 * Looks up the free-text note for one stock in data/note.txt and renders it as a small HTML label.
 * The constructor scans the file once, and toString reads the stockName and note that the scan
 * leaves behind.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;

public class ANote7 {
	String stockName;
	String note;

	public ANote7(){

	}

	public ANote7(String stkName) {
		stockName=stkName;

		File data=new File("data", "note.txt");
      	String line=null;
      	FileReader in=null;
      	LineNumberReader inr=null;
      	String separator = "	";
      	StringTokenizer st=null;
      	int found=0;
      	try {
        	in=new FileReader(data);
        	inr = new LineNumberReader(in);

        	while ((line = inr.readLine()) != null){
				// A Note line counts only while found is set, that is, after this stock's Stock
				// Name line and before the next Stock Name line. If there are several, the last
				// one wins.
				if(found!=0 && line.indexOf("Note", 0)==0){
					// Drops the four-character "Note" prefix and keeps the rest of the line,
					// including any separator after it.
					note=line.substring(4,line.length());
				}
				if(line.indexOf("Stock Name", 0)==0){
               		st = new StringTokenizer(line, separator);
               		line=st.nextToken();
               		if(stockName.equals(st.nextToken())){
               			found=1;
               		}else{
               			found=0;
               		}
            	}
                    
			}
			inr.close();
            in.close();
         } catch (IOException e1) {
         } finally {
            // A short row or a failed read still releases the file.
            try { if (in != null) in.close(); } catch (IOException e2) {}
         }
	}
	
	public String toString(){
		String [] backGroundColor={"#949cce","#bdc6de"};
		
		String hmtlNote="<html><h4>"+stockName+"</h4>";
		if(note!=null && note.trim().length()>0){
			hmtlNote= hmtlNote+ "<p>Note: "+note+".";
		}				  
		 
		hmtlNote=hmtlNote+"</html>";
		return hmtlNote;
	}
}
