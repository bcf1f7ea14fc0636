/*
 * Merges one column from several delimited files in the project's RawData folder into a new Data7
 * set, on a background thread and using the choices made in CommandsViewFrame. run reads those
 * settings and calls readData once per selected file for the data column. It then calls readInfo
 * on the first file for each info column, names the columns and records a summary with
 * MHFrame7.setLog. readData, readInfo and readColName split rows the same way, so a column's
 * position in the header row matches its position in each data row.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

//  Processes merging data from RawData.
public class MergeData implements Runnable
{
    /**
     * Non-null while a merge thread is alive; stop clears it so that start can launch a new one.
     */
    Thread runner;
    /**
     * Read by the worker thread and cleared from stop, hence volatile; run's loop ends after one
     * pass because the pass itself calls stop.
     */
    volatile boolean shouldRun=false;
    int counter;
    /**
     * Created at the start of each pass and disposed in stop, on the error path as well.
     */
    MyProgressBar mpb;
    String logText;


    public MergeData(){}

    /**
     * Synchronized together with the null check, so two concurrent calls start only one thread
     * while a merge is running.
     */
    public synchronized void start()
    {
        if(runner==null)
        {
            shouldRun=true;
            runner=new Thread(this);
            runner.start();
        }
    }

    /**
     * Called from the worker thread at the end of a pass or on error; clearing runner lets the
     * next start begin again.
     */
    public void stop()
    {
		shouldRun=false;
		runner=null;
		if(mpb!=null)
		{	
			mpb.dispose();
		}
	}

    public void run()
    {
      try
      {
		while(shouldRun)
        {
			mpb=new MyProgressBar("Merging data");
			mpb.setVisible(true);
			mpb.show();
            CommandsViewFrame f=CommandsViewFrame.getCommandsViewFrame();
            String[] selectedFiles=new String[f.getSelectedFiles().length];
            selectedFiles=f.getSelectedFiles();
            String projDir=CommandsViewFrame.getProjDir();
            String projName=CommandsViewFrame.getProjName();
            String dataField=f.getDataFields();
            String delim=f.getDelimiter();
			int colNameRowNo=f.getRawDataColNameRowNo();
			int dataRowRowNo=f.getFirstDataRowNo();
            File project1=new File(projDir,projName);
    		File rawData=new File(project1,"RawData");


            Vector infoFields=f.getInfoFields();

            Data7 newData=Data7.getData(infoFields.size(), selectedFiles.length);
            for(int i=0;i<selectedFiles.length;i++)
            {
            	newData.setDataVectors(readData(new File(rawData,selectedFiles[i]),dataField,delim,colNameRowNo,dataRowRowNo),i);
			    // Progress covers 0 to 90 over the files; with three files it reports 0, 30 and 60
			    // after each read, and integer division keeps it whole.
			    mpb.update(i*90/selectedFiles.length);
            }
            
            // The info columns are read from the first file, the reference CheckGodlist7 compares
            // the others with.
            for(int i=0;i<infoFields.size();i++)
            {
            	// With no files selected but at least one info field, selectedFiles[0] throws
            	// ArrayIndexOutOfBoundsException, which the RuntimeException handler below
            	// reports.
            	newData.setInfo(readInfo(new File(rawData,selectedFiles[0]),infoFields.get(i).toString(),delim,colNameRowNo,dataRowRowNo),i);
            }

            //set colNames of the data set, add the file names to colNames
            Vector colNames=new Vector(infoFields);
            for(int i=0;i<selectedFiles.length;i++)
            {
            	colNames.addElement(selectedFiles[i]);
            }
            
            // Column names are the info field names followed by the file names in selection order.
            newData.setColNames(colNames);
            mpb.update(95);
                        
			MHFrame7.setData();
			mpb.update(100);

            // Builds the summary, e.g. files a.txt and b.txt with info field ID and data field
            // Signal give "Merge files: 2 files.\nInfo fields: ID\t\nData field: Signal\nFile
            // Names:\n a.txt\n b.txt\n".
            logText="Merge files: "+selectedFiles.length+" files.\n"+"Info fields: ";
            for(int i=0;i<infoFields.size();i++)
            {
            	logText=logText+infoFields.get(i).toString()+"\t";
            }
            logText=logText+"\nData field: "+dataField+"\n"+"File Names:"+"\n";
            for(int i=0;i<selectedFiles.length;i++)
            {
            	logText=logText+" "+selectedFiles[i]+"\n";
            }
            // setLog replaces MHFrame7's log text rather than appending to it.
            MHFrame7.setLog(logText);
            
			stop();
            
        }
      }
      catch(RuntimeException re)
      {
        // A data cell that is neither a number nor the missing value marker stops the merge.
        Err7 errF = new Err7("Runtime error: check data.");
        errF.pack();
        errF.show();
        // stop disposes the progress bar and clears runner, so the merge can be started again
        // after the error.
        stop();
      }
    }

    /**
     * True from start until the pass finishes or fails.
     */
    public boolean getShouldRun()
    {
        return shouldRun;
    }
            
    /**
     * Returns the named column of file1 as floats, one per data row from row dataRowRowNo onward.
     * The header match is trimmed and case-insensitive, and if the name repeats, the last match
     * wins. An unknown name leaves posture at -1, so nothing is added and the vector comes back
     * empty.
     */
    public VectorFloat readData(File file1,String dField,String delim,int dataColNameRowNo, int dataRowRowNo)
    {
    	VectorFloat dataVector=new VectorFloat(10000);
		Double data;
    	String tempStr=null;
    	StringBuffer buffer=new StringBuffer();
    	String whiteSpace=" ";
    	String tempDataField=dField.trim().toUpperCase();
    	//get colNames from the file
    	Vector colNames=new Vector(100);
    	
        colNames=readColName(file1,dataColNameRowNo,delim);
        
        tempStr=null;
        StringTokenizer st=null;
        StringTokenizer st1=null;
        //find the column number of the field wanted
        int posture=-1;

        for(int i=0;i<colNames.size();i++)
        {
			if(((String)(colNames.elementAt(i))).trim().toUpperCase().equals(tempDataField))
			{ posture=i;}

        }
        tempStr=null;

        int counter=0;
        buffer=new StringBuffer();
        FileReader fr=null;
        try
        {
            // An IOException ends the read silently, and the values gathered so far are returned.
            fr=new FileReader(file1);
            LineNumberReader lr=new LineNumberReader(fr);
            while((tempStr=lr.readLine())!=null)
            {
	    		if(lr.getLineNumber()>dataRowRowNo-1)
	    		{
					// Tokenizing with returned delimiters and prefixing each token with a space
					// keeps empty fields: "a,,b" becomes " a , , b", which splits on "," into "a",
					// "" and "b" after trimming.
					st=new StringTokenizer(tempStr,delim,true);
					
	                counter=0;
	                buffer=new StringBuffer();

        	    	//while the current line has more tokens
        	    	while(st.hasMoreTokens())
        	    	{
            	    	buffer.append(whiteSpace);
            	    	buffer.append(st.nextToken());
        	    	}
        	    	// Without this space a trailing empty field would vanish: "a,b," gives " a , b
        	    	// ," whose last delimiter has nothing after it.
        	    	if(tempStr.endsWith(delim))
        	    	{
		    	    		buffer.append(whiteSpace);
        	    	}

        	    	st1=new StringTokenizer(buffer.toString(),delim);

        	    	while(st1.hasMoreTokens())
        	    	{
						data=null;
            	    	tempStr=st1.nextToken().trim();
            	    	// add the data to vector
            	    	if(counter==posture&&!missingValue(tempStr)) 
							{
								data=new Double(tempStr);
								dataVector.addElement((float)data.doubleValue());
							}
						if(counter==posture&&missingValue(tempStr))
						{
							dataVector.addElement((float)Float.valueOf("888888.8"));
						}
            	    	counter++;
        	    	}
        	    }
            }
            lr.close();
            fr.close();

        }
        catch(java.io.IOException ex){}
        finally
        {
            // A cell that does not parse leaves the loop early; the file is closed all the same.
            try { if(fr!=null) fr.close(); } catch(IOException ex){}
        }
        
    	return dataVector;
    }



    /**
     * Uses the same row and column handling as readData, but keeps the cells of the named column
     * as trimmed strings, with no number parsing or missing value check.
     */
    public Vector readInfo(File file1,String dField,String delim,int dataColNameRowNo, int dataRowRowNo)
    {
    	Vector dataVector=new Vector(10000);
    	String tempStr=null;
    	StringBuffer buffer=new StringBuffer();
    	String whiteSpace=" ";
    	String tempDataField=dField.trim().toUpperCase();
    	//get colNames from the file
    	Vector colNames=new Vector(100);
    	
        colNames=readColName(file1,dataColNameRowNo,delim);
        tempStr=null;
        StringTokenizer st=null;
        StringTokenizer st1=null;
        //find the column number of the field wanted
        int posture=-1;

        for(int i=0;i<colNames.size();i++)
        {
			if(((String)(colNames.elementAt(i))).trim().toUpperCase().equals(tempDataField))
			{ posture=i;}
        }
        tempStr=null;

        int counter=0;
        buffer=new StringBuffer();
        try
        {
            FileReader fr=new FileReader(file1);
            LineNumberReader lr=new LineNumberReader(fr);
            while((tempStr=lr.readLine())!=null)
            {
	    		if(lr.getLineNumber()>dataRowRowNo-1)
	    		{
					st=new StringTokenizer(tempStr,delim,true);
					
	                counter=0;
	                buffer=new StringBuffer();

        	    	//while the current line has more tokens
        	    	while(st.hasMoreTokens())
        	    	{
            	    	buffer.append(whiteSpace);
            	    	buffer.append(st.nextToken());
        	    	}
        	    	if(tempStr.endsWith(delim))
        	    	{
		    	    		buffer.append(whiteSpace);
        	    	}

        	    	st1=new StringTokenizer(buffer.toString(),delim);

        	    	while(st1.hasMoreTokens())
        	    	{
            	    	tempStr=st1.nextToken().trim();
            	    	// add the data to vector
            	    	if(counter==posture)
								dataVector.addElement(tempStr);
						
            	    	counter++;
        	    	}
        	    }
            }
            lr.close();
            fr.close();

        }
        catch(java.io.IOException ex){}
        
    	return dataVector;
    }
    
    
    /**
     * Returns the trimmed fields of row nameRowNo, split as in readData so that empty headers keep
     * their place and their indexes line up with the data rows; an unreadable file gives an empty
     * vector.
     */
    public Vector readColName(File file1,int nameRowNo,String delim)
    {
    	Vector colName=new Vector(100);
        String tempStr=null;
        StringTokenizer st=null;
        StringTokenizer st1=null;
        String whiteSpace=" ";
        StringBuffer buffer;
        
        try
        {
			FileReader fr=new FileReader(file1);
		    LineNumberReader lr=new LineNumberReader(fr);
		    
		    // skip forward to the column name row
		    while((tempStr=lr.readLine())!=null && (lr.getLineNumber()<nameRowNo))
		    {
		    }
		    lr.close();
		    fr.close();
        }
		catch(java.io.IOException ex){}
            
        if(tempStr!=null)
        {
    		st=new StringTokenizer(tempStr,delim,true);
	    		
			buffer=new StringBuffer();
			
			//while the current line has more tokens
			while(st.hasMoreTokens())
			{
    			buffer.append(whiteSpace);
    			buffer.append(st.nextToken());
			}
			if(tempStr.endsWith(delim))
			{
	    			buffer.append(whiteSpace);
			}
			
			st1=new StringTokenizer(buffer.toString(),delim);
			
			while(st1.hasMoreTokens())
			{
    			colName.addElement(st1.nextToken().trim());
			}
		}
		return colName;
	}
	
	/**
	 * Reads the marker chosen in CommandsViewFrame on every call and compares it with the already
	 * trimmed cell. "White Space" and "No Missing" both map to a blank, so an empty cell counts as
	 * missing under either. Any other choice, such as "NA", is trimmed and matched as written.
	 */
	public boolean missingValue(String originalValue)
	{
		boolean result;
		CommandsViewFrame f=CommandsViewFrame.getCommandsViewFrame();
		String mvText=f.getSelectedMV();
		String temp=" ";
		
		if(mvText.equals("White Space")||mvText.equals("No Missing"))
		{
			temp=" ";
		}
		else
		if(mvText.equals("NA"))
		{
			temp="NA";
		}
		else
		if(mvText.equals("N/A"))
		{
			temp="N/A";
		}else temp=mvText;
		
		result=originalValue.equals(temp.trim());
		return result;
	}

}
