/*
 * Checks on a background thread that the selected raw data files agree with the first one, both in
 * the column-name row and in the cells of the chosen godlist column. It writes an OK or warning
 * line for each file into the command view's hint text. run reads its settings from
 * CommandsViewFrame and drives a progress bar. readColName and readGodlist split cells the same
 * way, so both keep empty cells at the same positions.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class CheckGodlist7 implements Runnable {
  Thread runner;
  /**
   * Read by run's loop and by getShouldRun; volatile so a change made on one thread is seen by the
   * others.
   */
  volatile boolean shouldRun = false;
  int counter = 0;
  MyProgressBar mpb;

  /**
   * A second call while runner is set does nothing.
   */
  public synchronized void start() {
    if (runner == null) {
      shouldRun = true;
      runner = new Thread(this);
      runner.start();
    }
  }

  /**
   * Ends run's loop after the current pass; clearing runner lets start launch a new check later.
   */
  public void stop() {
    shouldRun = false;
    runner = null;
    if(mpb != null) {
      mpb.dispose();
    }
  }

  public Vector readGodlist(File currentFile, String goName, String delimiter, 
      int rawDataColNameRowNo, int firstDataRowNo) {
    Vector data = new Vector(10000);
    FileReader fileReader;
    LineNumberReader lineNoReader;
    StringTokenizer rowTokenizer, cellTokenizer;
    StringBuffer tempBuffer;
    String line;
    String delimit = " ";
    String goName1 = goName.trim().toUpperCase();
    Vector colName = new Vector(100);
    colName = readColName(currentFile,  rawDataColNameRowNo, delimiter);
    int goCol = -1;
    StringBuffer temp = new StringBuffer();
    int counter = 0;

    // The column is matched by trimmed, upper-cased name, and the last match wins. With no match
    // goCol stays -1, so no cell is kept and an empty Vector is returned.
    for(int i = 0; i < colName.size(); i++) {
      if(((String)colName.elementAt(i)).trim().toUpperCase().equals(goName1)) {
        goCol = i;
      }
    }//End of      for(int i = 0; ...)
    
    try {
      fileReader = new FileReader(currentFile);
      lineNoReader = new LineNumberReader(fileReader);
      while((line = lineNoReader.readLine()) != null) {
        if(lineNoReader.getLineNumber() > firstDataRowNo - 2) {
          // Delimiters come back as tokens and each token gets a leading space, so empty cells
          // survive the second split: with ',' the line 'a,,b' becomes ' a , , b', which gives
          // 'a', '' and 'b' after trimming.
          rowTokenizer = new StringTokenizer(line, delimiter, true);
          tempBuffer = new StringBuffer();
          while(rowTokenizer.hasMoreTokens()) {
            tempBuffer.append(delimit).append(rowTokenizer.nextToken());
          }
          // Without this space the last, empty cell after a trailing delimiter would be lost.
          if(line.endsWith(delimiter)) {
            tempBuffer.append(delimit);
          }
          cellTokenizer = new StringTokenizer(tempBuffer.toString(), delimiter);
          //Reads the cells of the row and keeps the one in the godlist column
          counter = 0;
          while(cellTokenizer.hasMoreTokens()) {
            String token = (cellTokenizer.nextToken()).trim();
            if(counter == goCol) {
              data.addElement(token);
            }
            counter++;
          }//End of while(cellTokenizer ...)
        }//End of   if(lineNoReader.getLineNumber() > ...)
      }//End of   while((line = lineNoReader.readLine()) != null) {
      lineNoReader.close();
      fileReader.close();
    } catch(IOException ioe) { }
    return data;
  }//End of   public Vector readGodlist(File currentFile, String goName, String delimiter, int rawDataColNameRowNo, int firstDataRowNo) {

  public Vector readColName(File currentFile, int rawDataColNameRowNo, String delimiter) {
    Vector temp = new Vector(100);
    FileReader fileReader;
    LineNumberReader lineNoReader;
    StringTokenizer rowTokenizer, cellTokenizer;
    StringBuffer tempBuffer;
    String line = null;
    String delimit = " ";
    try {
      fileReader = new FileReader(currentFile);
      lineNoReader = new LineNumberReader(fileReader);
      // Stops when the line number reaches rawDataColNameRowNo, so line holds that 1-based line; a
      // shorter file leaves line null and the result empty.
      while(((line = lineNoReader.readLine()) != null) &&
            (lineNoReader.getLineNumber() < rawDataColNameRowNo)) {}
      if(line != null) {
        rowTokenizer = new StringTokenizer(line, delimiter, true);
        tempBuffer = new StringBuffer();
        while(rowTokenizer.hasMoreTokens()) {
          tempBuffer.append(delimit).append(rowTokenizer.nextToken());
        }
        if(line.endsWith(delimiter)) {
          tempBuffer.append(delimit);
        }
        cellTokenizer = new StringTokenizer(tempBuffer.toString(), delimiter);
        //Reads the column names as Strings
        while(cellTokenizer.hasMoreTokens()) {
          temp.addElement(cellTokenizer.nextToken().trim());
        }
      }//End of   if(line != null) {
      lineNoReader.close();
      fileReader.close();
    } catch(IOException ioe) { }
    return temp;
  }//End of   public Vector readColName(File currentFile) {


  public void run() {
    while (shouldRun) {
      mpb = new MyProgressBar("Checking godlist");
      mpb.setVisible(true);
      mpb.show();
      CommandsViewFrame commandsViewFrame = CommandsViewFrame.getCommandsViewFrame();
      String[] dataFiles = commandsViewFrame.getSelectedFiles();
      String dir = CommandsViewFrame.getProjDir();
      String projName = CommandsViewFrame.getProjName();
      String godlistName = commandsViewFrame.getSelectedGodlist();
      String delimiter = commandsViewFrame.getDelimiter();
      int rawDataColNameRowNo = commandsViewFrame.getRawDataColNameRowNo();
      int firstDataRowNo = commandsViewFrame.getFirstDataRowNo();
      
      Vector colName = new Vector(100);
      Vector temp = new Vector(100);
      Vector data = new Vector(10000);
      Vector testGodlist = new Vector(10000);

      File projFile = new File(dir, projName);
      File RawDataFile = new File(projFile, "RawData");
      // dataFiles[0] is the reference file, so at least one file must be selected.
      File currentFile = new File(RawDataFile, dataFiles[0]);
      colName = readColName(currentFile, rawDataColNameRowNo, delimiter);
      Vector godlist = readGodlist(currentFile, godlistName, delimiter, rawDataColNameRowNo, firstDataRowNo);
      mpb.update(1);
      String info = "Checking Godlists...\n";
      commandsViewFrame.setHint(info);
      // Vector.equals compares in order, so the same names in another order count as a mismatch;
      // the reference file is also compared with itself.
      for(int i = 0; i < dataFiles.length; i++) {
        currentFile = new File(RawDataFile, dataFiles[i]);
        temp = readColName(currentFile, rawDataColNameRowNo, delimiter);
        if(colName.equals(temp)) {
          info = info + dataFiles[0] + " and " + dataFiles[i] + " OK: Column Names match.\n";
          commandsViewFrame.setHint(info);
        } else {
          info = info + dataFiles[0] + " and " + dataFiles[i] + " Warning: Column names do not match.\n";
          commandsViewFrame.setHint(info);
        }//End of   if(colName.equals(temp))
      }//End of    for(int i = 0; ...)
      for(int i = 0; i < dataFiles.length; i++) {
        currentFile = new File(RawDataFile, dataFiles[i]);
        testGodlist = readGodlist(currentFile, godlistName, delimiter, rawDataColNameRowNo, firstDataRowNo);
        if(godlist.equals(testGodlist)) {
          info = info + dataFiles[0] + " and " + dataFiles[i] + " OK: Godlists match\n";
          commandsViewFrame.setHint(info);
        } else {
          info = info + dataFiles[0] + " and " + dataFiles[i] + " Warning: Godlists do not match.\n";
          commandsViewFrame.setHint(info);
        }//End of   if(godlist.equals(testGodlist))
        // With 3 files the bar shows 25, 50 and 75, and stop then closes it.
        mpb.update((i + 1) * 100 / (dataFiles.length + 1));
      }//End of    for(int i = 0; ...)
      // stop clears shouldRun, so the while loop ends after this single pass.
      stop();
    }//End of while(shouldRun)
  }//End of public void run() {

  public boolean getShouldRun() {
    return shouldRun;
  }

}//End of CheckGodlist7
