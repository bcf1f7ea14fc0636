/*
 * Holds a table read from a delimited text file as identifier columns, which are Vectors of cell
 * strings, beside numeric data columns, which are VectorFloat, all kept at one row count. It fills
 * missing values, changes scale, normalizes, filters and removes rows in that table. A missing
 * numeric cell is stored as 888888.8, and the passes find such cells by testing whether a value
 * lies between 888888.7 and 888888.9. The most recently built table is held in a static instance
 * handed out by the getData factories. The transform, normalize, filtrate, selectSubset and
 * deleteControl entry points wait on the object while the static inUse flag is set, hold the flag
 * for their own run, then clear it and call notifyAll.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Columns are stored as parallel lists indexed by row, so row i is element i of every info and
 * data column; removeDataAt is the one place that drops a row from all of them together.
 */
public class Data7 implements Serializable {
    // a two dimension Vector, first is Col (ID, etc)
    private Vector infoVectors[];
    /**
     * One VectorFloat per numeric column, in header order after the identifier columns; a missing
     * cell holds the 888888.8 marker.
     */
    private VectorFloat dataVectors[];
    /**
     * Names of all columns, identifier columns first, as read from the header line; the two
     * setColNames overloads replace it.
     */
    private String colNames[];
    /**
     * Shared instance: the no-argument getData builds it only when it is still null, while every
     * other getData overload replaces it.
     */
    private static Data7 _instance = null;
    /**
     * Header cells gathered by the file constructor, then copied into colNames once the file has
     * been read.
     */
    private VectorStr tempColNames;
    /**
     * Static busy flag shared by all instances; the synchronized entry points spin on wait() while
     * it is true, so any caller that sets it through setInUse must clear it again or those methods
     * block.
     */
    private static boolean inUse = false;

    // ----------------------------------------------
    // get for single instance only!
    public static Data7 getData() {
        // Lazily creates the instance, and the private constructor it calls opens the data
        // selection frame instead of loading data.
        if (_instance == null) {
            _instance = new Data7();
        }
        return _instance;
    }

    public static Data7 getData(Vector[] v, VectorFloat[] g, String[] cn) {
        // Replaces any earlier instance with a copy of the given columns.
        _instance = new Data7(v, g, cn);
        return _instance;
    }

    public static Data7 getData(int v, int g) {
        // Replaces any earlier instance with empty columns; colNames stays null until one of the
        // setColNames overloads is called.
        _instance = new Data7(v, g);
        return _instance;
    }

    public static Data7 getData(File readfile, String IDColuName[], String splitter, int colInfo, int rowInfo) {
        // Replaces any earlier instance with the table parsed from the file; parse and read
        // failures propagate as unchecked exceptions, and _instance is then left unchanged.
        _instance = new Data7(readfile,IDColuName,splitter,colInfo,rowInfo);
        return _instance;
    }
    // ----------------------------------------------


    // ----------------------------------------------
    private Data7() {
        // Builds no table at all: infoVectors, dataVectors and colNames stay null, so the
        // accessors cannot be used on this instance until columns are supplied through the
        // setters.
        DataSelectFrame dsf = DataSelectFrame.getDataSelectFrame();
        dsf.show();
    }

    private Data7(int v, int g) {
        inUse = true;
        // v: number of info columns, g: number of data columns
        infoVectors = new Vector[v];
        // Each column is given an initial capacity of 10000 elements, which is a starting size and
        // not a limit on rows.
        dataVectors = new VectorFloat[g];
        for (int i = 0; i < v; i++)
            infoVectors[i] = new Vector(10000);
        for (int i = 0; i < g; i++)
            dataVectors[i] = new VectorFloat(10000);
        inUse = false;
    }

    private Data7(Vector[] v, VectorFloat[] g, String[] cn) {
        inUse = true;
        // Copies the contents of every source column into new Vectors, so later changes to the
        // caller's columns do not reach this table.
        infoVectors = new Vector[v.length];
        dataVectors = new VectorFloat[g.length];
        // Row count is taken from the first info column, so v must hold at least one column, and
        // each column of v and g must have at least this many elements.
        int len = v[0].size();
        for (int i = 0; i < v.length; i++) {
            infoVectors[i] = new Vector(10000);
            for (int j = 0; j < len; j++)
                infoVectors[i].addElement(v[i].get(j));  // get(j) Object;
        }
        for (int i = 0; i < g.length; i++) {
            dataVectors[i] = new VectorFloat(10000);
            for (int j = 0; j < len; j++)
                dataVectors[i].addElement(g[i].get(j));
        }
        // The names array is stored as given, not copied.
        colNames = cn;
        inUse = false;
    }

    /**
     * Reads the file line by line: the line whose 1-based number equals colInfo supplies the
     * header, and every line numbered rowInfo or later, apart from the header, supplies one row.
     * The first IDColuName.length cells of each row go to the info columns as strings, and the
     * rest are parsed as numbers into the data columns.
     */
    private Data7(File readfile, String IDColuName[], String splitter, int colInfo, int rowInfo) {
        inUse = true;
        String inputLine=null;
        String tab=" ";
        StringBuffer buf=new StringBuffer();
        int aColu=0;
        FileReader fr = null;
        try {
            fr = new FileReader(readfile);
            LineNumberReader lr = new LineNumberReader(fr);
            while ((inputLine = lr.readLine()) != null) {
                aColu=0;
                // With returnDelims set, each delimiter comes back as its own token. Prefixing
                // every token with a space means an empty field becomes a lone space after
                // re-tokenizing, so it survives as a cell. For example, with splitter "," the line
                // "a,,b" becomes " a , , b", which splits into "a", "" and "b" after trimming.
                StringTokenizer st = new StringTokenizer(inputLine, splitter,true);
                buf=new StringBuffer();
                while (st.hasMoreTokens()) {
                    buf.append(tab);
                    buf.append(st.nextToken());
                }
                // A line ending in the splitter gets one more space, so its last empty field is
                // kept: "a,b," gives the cells "a", "b" and "".
                if (inputLine.endsWith(splitter))
                    buf.append(tab);

                st = new StringTokenizer(buf.toString(), splitter);
                // LineNumberReader counts the lines read so far, so right after readLine the value
                // is the 1-based number of the current line.
                if(lr.getLineNumber()==colInfo){
                    aColu=0;
                    tempColNames=new VectorStr(100);
                    while (st.hasMoreTokens()) {
                        String cell=st.nextToken().trim();
                        tempColNames.addElement(cell);
                        aColu++;
                    }

                    infoVectors=new Vector[IDColuName.length];
                    // Data column count is the number of header cells minus the number of
                    // identifier columns; with 5 header cells and 2 identifiers there are 3 data
                    // columns.
                    dataVectors=new VectorFloat[tempColNames.size()-IDColuName.length];
                    for (int i = 0; i < IDColuName.length; i++)
                            infoVectors[i] = new Vector(10000);
                    for (int i = 0; i < tempColNames.size()-IDColuName.length; i++)
                            dataVectors[i] = new VectorFloat(10000);
                    // The header line is never treated as data, even when its number is not below
                    // rowInfo.
                    continue; // reach to colname dataline;
                }
                // set the value into the corresponding table;
                if(lr.getLineNumber()>(rowInfo-1)){
                    aColu=0;
                    while (st.hasMoreTokens()) {
                        String cell=st.nextToken().trim();
                        if(aColu<IDColuName.length){
                            infoVectors[aColu].addElement(cell);
                        }else{
                            // Cells equal to the marker chosen in the commands frame are stored as
                            // 888888.8; any other cell must parse as a number.
                            if(!missingValue(cell))
                                dataVectors[aColu-IDColuName.length].addElement((float)new Double(cell).doubleValue());
                            else
                                dataVectors[aColu-IDColuName.length].addElement((float)888888.8);
                        }
                        aColu++;
                    }
                }
            }

            lr.close();
            fr.close();
        } catch (IOException ex) {
            // A file that cannot be read is reported to the caller, as a cell that does not parse is.
            throw new RuntimeException(ex);
        } finally {
            // However the load ends, the file is closed and the busy flag cleared.
            inUse = false;
            try { if (fr != null) fr.close(); } catch (IOException ex) { }
        }
        // Column names cover every header cell, identifiers included, so getColNo is the info
        // column count plus the data column count.
        colNames=new String[tempColNames.size()];
        for(int i=0;i<tempColNames.size();i++)
            this.colNames[i]=tempColNames.elementAt(i);
    }

    // ----------------------------------------------

    public void setInfo(Vector v, int idx) {
        // Replaces the column at idx directly; the new Vector must have the same number of rows as
        // the other columns, or row-indexed passes go out of step.
        infoVectors[idx] = v;
    }


    public Vector[] getInfo() {
        // Returns the internal array itself, so changes made by the caller change this table.
        return infoVectors;
    }

    public int getInfoColNo() {
        return infoVectors.length;
    }

    // ----------------------------------------------

    public void setDataVectors(VectorFloat v, int idx) {
        dataVectors[idx] = v;
    }

    public VectorFloat[] getDataVectors() {
        return dataVectors;
    }

    public int getDataColNo() {
        return dataVectors.length;
    }
    public int getDataRowNo() {
        // Row count is read from the first data column, so the table must have at least one data
        // column.
        return dataVectors[0].size();
    }
    // ----------------------------------------------

    public String[] getColNames() {
        // Returns the internal array, not a copy.
        return colNames;
    }

    public void setColNames(String[] colNames) {
        this.colNames = colNames;
    }

    public void setColNames(Vector vectorCN) {
        // Each element is cast to String, so the Vector must hold only strings.
        this.colNames = new String[vectorCN.size()];
        for (int i = 0; i < vectorCN.size(); i++) {
            this.colNames[i] = (String) vectorCN.get(i);
        }
    }

    // ----------------------------------------------

    public int getColNo() {
        // Counts names, not stored columns.
        return colNames.length;
    }

    /**
     * Renders the table as tab-separated text: the name header line, then one line per row with
     * the info cells followed by the data cells. A missing cell prints as an empty field between
     * its tabs.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < getColNo(); i++) {
            sb.append(colNames[i]);
            if (i < getColNo()-1)  sb.append("\t");
            else  sb.append("\n");
        }
        for(int i = 0; i < getDataRowNo(); i++){
            for(int j = 0; j < infoVectors.length; j++){
                sb.append(infoVectors[j].get(i).toString());
                sb.append("\t");
            }
            for(int j = 0; j < getDataColNo(); j++){
                // Only values outside the marker window are printed.
                if( dataVectors[j].get(i) < 888888.7 ||  dataVectors[j].get(i) > 888888.9){
                    sb.append(new Float(dataVectors[j].get(i)).toString());
                }
                if (j < getDataColNo()-1)  sb.append("\t");
                else  sb.append("\n");
            }
        }
        return sb.toString();
    }

    public synchronized void fillin(String m) {
        // Dispatches on the menu text; any other string leaves the table unchanged.
        if (m.equals("0"))
            fillin(0);
        else if (m.equals("1"))
            fillin(1);
        else if (m.equals("Row Mean"))
            fillinRowMean();
        else if (m.equals("Column Mean"))
            fillinColumnMean();
    }

    public synchronized void fillin(int m) {
      // Every marker cell becomes m, and all other cells are untouched.
      for(int j=0;j<dataVectors.length;j++){
          for(int i=0;i<dataVectors[0].size();i++){
                  if( dataVectors[j].get(i) > 888888.7 &&  dataVectors[j].get(i) < 888888.9)
                       dataVectors[j].set(i,new Float(m));
          }
      }

    }

    /**
     * Replaces each missing cell with the mean of the values present in its row. For example, a
     * row of 2, missing and 4 has mean 3, so the missing cell becomes 3. A row with no values
     * present gets 0.
     */
    public synchronized void fillinRowMean() {
         float dataFI=(float)0.;
         // The first pass collects all row means before the second pass writes any, so a filled
         // value never feeds into another mean.
         float[] meanRowVector=new float[dataVectors[0].size()];
         int[] presentCount=new int[dataVectors[0].size()];
         for(int i=0;i<dataVectors[0].size();i++){
          presentCount[i]=0;
          for(int j=0;j<dataVectors.length;j++){
                  dataFI=dataVectors[j].get(i);
                  if( dataVectors[j].get(i) < 888888.7 ||  dataVectors[j].get(i) > 888888.9){
                        presentCount[i]++;
                        meanRowVector[i]+=dataFI;
                      }
                  }
                 if(presentCount[i]>0)
                   meanRowVector[i]=meanRowVector[i]/(float)presentCount[i];
                 else
                   meanRowVector[i]=0.0f;
              }
          for(int j=0;j<dataVectors.length;j++){
            for(int i=0;i<dataVectors[0].size();i++){
                  if( dataVectors[j].get(i) > 888888.7 &&  dataVectors[j].get(i) < 888888.9)
                       dataVectors[j].set(i,meanRowVector[i]);
            }
          }

    }

    /**
     * Same two-pass scheme as fillinRowMean, but each missing cell takes the mean of its own
     * column, and a column with no values present fills with 0.
     */
    public synchronized void fillinColumnMean() {
         float dataFI=(float)0.;
         float[] meanColVector=new float[dataVectors.length];
         int[] presentCount=new int[dataVectors.length];
         for(int j=0;j<dataVectors.length;j++){
          presentCount[j]=0;
          for(int i=0;i<dataVectors[0].size();i++){
                  dataFI=dataVectors[j].get(i);
                  if( dataVectors[j].get(i) < 888888.7 ||  dataVectors[j].get(i) > 888888.9){
                        presentCount[j]++;
                        meanColVector[j]+=dataFI;
                      }
                  }
                 if(presentCount[j]>0)
                   meanColVector[j]=meanColVector[j]/(float)presentCount[j];
                 else
                   meanColVector[j]=0.0f;
              }
          for(int j=0;j<dataVectors.length;j++){
            for(int i=0;i<dataVectors[0].size();i++){
                  if( dataVectors[j].get(i) > 888888.7 &&  dataVectors[j].get(i) < 888888.9)
                       dataVectors[j].set(i,meanColVector[j]);
            }
          }

    }

    /**
     * Two kinds of work. Mean Centering, Divide By Mean and Divide By Std rescale each row by
     * statistics of its own present values. Any other m converts every present value from scale u
     * to scale m through tFunctions. Missing cells are never changed.
     */
    public synchronized void transform(String u, String m) throws RuntimeException {
        // wait() releases this object's monitor, so another synchronized method can finish and
        // call notifyAll, after which the flag is checked again.
        while (inUse) {
            try {
                wait();
            } catch (InterruptedException ie){
            }
        }
        inUse = true;
        float dataVF = (float) 0.;
        // The statistics here are per row, across data columns.
        if (m.equals("Mean Centering") || m.equals("Divide By Mean") || m.equals("Divide By Std")) {
            // per-row mean and standard deviation over non-missing values
            float[] meanRow = new float[dataVectors[0].size()];
            // The array first gathers the sum of squares, then is overwritten in place with the
            // sample standard deviation, sqrt((sumSq - sum*sum/n)/(n-1)). For example, values 1, 2
            // and 3 give sum 6 and sumSq 14, so the result is sqrt((14-12)/2) = 1.
            double[] sumSquare = new double[dataVectors[0].size()];
            int[] presentCount = new int[dataVectors[0].size()];
            for (int i = 0; i < dataVectors[0].size(); i++) {
                for (int j = 0; j < dataVectors.length; j++) {
                    dataVF = dataVectors[j].get(i);
                    if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                        meanRow[i] += dataVF;
                        sumSquare[i] += dataVF * dataVF;
                        presentCount[i]++;
                    }
                }
                // A row with no values present is skipped; its mean and spread are never used,
                // because none of its cells passes the test below.
                if (presentCount[i] == 0) continue;
                // A row with only one present value gets a spread of 1, so dividing by it leaves
                // that value unchanged.
                if (presentCount[i] > 1)
                    sumSquare[i] = Math.sqrt((sumSquare[i] - meanRow[i] * meanRow[i] / presentCount[i]) / (presentCount[i] - 1));
                else sumSquare[i] = 1;

                // The mean is divided only after the spread formula has used the raw sum.
                meanRow[i] = meanRow[i] / (float) presentCount[i];
            }
            for (int j = 0; j < dataVectors.length; j++) {// col
                for (int i = 0; i < dataVectors[0].size(); i++) {
                    dataVF = dataVectors[j].get(i);
                    if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                        if (m.equals("Mean Centering"))
                            dataVectors[j].set(i, dataVF - meanRow[i]);
                        else if (m.equals("Divide By Mean"))
                            dataVectors[j].set(i, dataVF / meanRow[i]);
                        else if (m.equals("Divide By Std"))
                            dataVectors[j].set(i, (float) (dataVF / sumSquare[i]));
                    }
                }
            }
        }
        else {
            // For example, with u = "Log2" and m = "Log10", a stored 3 first becomes 2^3 = 8 and
            // then log10(8), about 0.903.
            for (int j = 0; j < dataVectors.length; j++) {// col
                for (int i = 0; i < dataVectors[0].size(); i++) {
                    dataVF = dataVectors[j].get(i);
                    if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9)
                        dataVectors[j].set(i, tFunctions(u, m, dataVF));
                }
            }
        }
        inUse = false;
        // Wakes the threads waiting in the synchronized entry points so they can re-check inUse.
        notifyAll();
    }


    public float tFunctions( String u, String m, float dataVF) {
        // First takes the value back to linear scale using u through tFR, then applies the scale
        // named by m through tF.
        return tF(m, tFR(u, dataVF));
    }

    /**
     * Applies the named scale to a linear value, so "Log2" turns 8 into 3. The argument named u
     * here is the target scale. A name other than the three shown returns 0.
     */
    public float tF(String u, float dataVF) {
        float fZero = 0.f;
        if (u.equals("Unlog")) fZero = dataVF;
        else if (u.equals("Log2")) fZero = (float) (Math.log(dataVF) / Math.log(2.));
        else if (u.equals("Log10")) fZero = (float) (Math.log(dataVF) / Math.log(10.));
        return fZero;
    }

    /**
     * Inverse of tF: raises 2 or 10 to the value, so "Log2" turns 3 into 8. "Unlog" returns the
     * value as is.
     */
    public float tFR(String u, float dataVF) {
        float fZero = 0.f;
        if (u.equals("Unlog")) fZero = dataVF;
        else if (u.equals("Log2")) fZero = (float) Math.exp(dataVF * Math.log(2.));
        else if (u.equals("Log10")) fZero = (float) Math.exp(dataVF * Math.log(10.));
        return fZero;
    }

    public boolean missingValue(String token) {
        // The marker is read from the commands frame on every call, so during a file load it is
        // looked up once per data cell.
        CommandsViewFrame commandsViewFrame = CommandsViewFrame.getCommandsViewFrame();

        // Handling with MV replacement
        String mvString = commandsViewFrame.getSelectedMV();
        String mvso = " ";
        // "White Space" and "No Missing" both map to a single space, which trims to nothing, so
        // they match a blank cell. Any other selection is used as the marker text itself.
        if (mvString.equals("White Space") || mvString.equals("No Missing"))  mvso = " ";
        else if (mvString.equals("NA")) mvso = "NA";
        else if (mvString.equals("N/A")) mvso = "N/A";
        else mvso = mvString;

        // The comparison is exact and case-sensitive against the trimmed marker; the cell is
        // already trimmed by the caller.
        if (token.equals(mvso.trim()))
            return true;
        else return false;
    }

    /**
     * Removes every row whose cell in the named column equals deleteOption, ignoring case and
     * surrounding spaces. "BLANK" (in any case) selects rows whose cell is empty. The column index
     * is used to index infoVectors, so the name must belong to one of the identifier columns.
     */
    public synchronized void deleteControl(String colOption, String deleteOption) throws RuntimeException {
        while (inUse) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
        inUse = true;

        // last column with a matching name, or 0 if none matches
        int selectedCol = 0;
        for (int i = 0; i < colNames.length; i++) {
            if (colOption.equals(colNames[i])) selectedCol = i;
        }

        String curStr = deleteOption.toUpperCase();
        if(curStr.equals("BLANK")) 	curStr=" ";
        curStr = curStr.trim();

        // Rows are scanned from the last to the first, so removing row i does not shift the rows
        // still to be checked.
        for (int i = dataVectors[0].size() - 1; i > -1; i--) {
            if (curStr.equals(((String) (infoVectors[selectedCol].get(i))).toUpperCase().trim()))
                removeDataAt(i);
        }

        inUse = false;
        notifyAll();
    }


    public static boolean getInUse() {
        return inUse;
    }

    public static void setInUse(boolean inUse1) {
        inUse = inUse1;
    }

    public synchronized void normalize(String m) throws RuntimeException {

        while (inUse) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
        inUse = true;

        float dataVF = (float) 0.;
        // Only the two named options do anything. Unit Column Mean divides each present value by
        // its column mean, and Zero Column Mean subtracts that mean. Both use a mean taken over
        // the present values only.
        if (m.equals("Unit Column Mean (Unlog Scale)") || m.equals("Zero Column Mean (Log Scale)")) {
            double[] meanCol = new double[dataVectors.length];
            int[] presentCount = new int[dataVectors.length];
            for (int j = 0; j < dataVectors.length; j++) { //col
                for (int i = 0; i < dataVectors[0].size(); i++) {
                    dataVF = dataVectors[j].get(i);
                    if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                        presentCount[j]++;
                        meanCol[j] += dataVF;
                    }
                }
                // The mean is computed for all columns before any value is changed, so every value
                // in a column is divided by or offset from the same number.
                meanCol[j] = meanCol[j] / (double) presentCount[j];
            }

            for (int j = 0; j < dataVectors.length; j++) { //col
                for (int i = 0; i < dataVectors[0].size(); i++) {
                    dataVF = dataVectors[j].get(i);
                    if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                        if (m.equals("Unit Column Mean (Unlog Scale)")) {
                            dataVectors[j].set(i, (float) (dataVF / meanCol[j]));
                        } else if (m.equals("Zero Column Mean (Log Scale)")) {
                            dataVectors[j].set(i, (float) (dataVF - meanCol[j]));
                        }
                    }
                }
            }
        }
        inUse = false;
        notifyAll();
    }


    /**
     * Runs up to five filters in a fixed order, each on the output of the one before: ceiling,
     * floor, overall deviation, row deviation, then missing share. selected needs at least five
     * entries. method[k][0] holds the first parameter of filter k, and method[2][1] and
     * method[3][1] hold the deviation bounds.
     */
    public synchronized void filtrate(boolean selected[], String[][] method, String u)
            throws RuntimeException {
        while (inUse) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
        inUse = true;

        if (selected[0]) {
            ceiling(method[0][0]);
        }
        if (selected[1]) {
            flooring(method[1][0]);
        }
        if (selected[2]) {
            overAllFiltering(method[2][0], method[2][1], u);
        }
        if (selected[3]) {
            rowFiltering(method[3][0], method[3][1], u);
        }
        if (selected[4]) {
            missFiltering(method[4][0]);
        }
        inUse = false;
        notifyAll();
    }

    /**
     * Splits deleteorselect into one upper-cased name per line. It then keeps only the rows whose
     * cell in the named identifier column matches one of them, or removes those rows, depending on
     * CheckS.
     */
    public synchronized void selectSubset(String colUNIQUE, String CheckS, String deleteorselect)
            throws RuntimeException {
        while (inUse) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
        inUse = true;

        Vector temSelectName = new Vector(5000);
        StringTokenizer st = new StringTokenizer(deleteorselect, "\n");
        while (st.hasMoreTokens()) {
            temSelectName.addElement(st.nextToken().toUpperCase().trim());
        }

        // last column with a matching name, or 0 if none matches
        int selectedCol = 0;
        for (int i = 0; i < colNames.length; i++) {
            if (colUNIQUE.equals(colNames[i])) selectedCol = i;
        }

        // The variable starts at -1 and is raised once for each matching name, so -1 means the row
        // matched no name at all.
        int test = -1;
        for (int i = dataVectors[0].size() - 1; i > -1; i--) {
            test = -1;
            for (int j = 0; j < temSelectName.size(); j++) {
                if (((String) temSelectName.get(j)).equals(((String) (infoVectors[selectedCol].get(i))).toUpperCase().trim()))
                    test++;
            }
            // The CheckS strings are compared exactly, including their trailing space; any other
            // text removes no rows.
            if (CheckS.equals("Select Records with Names ") && test == -1)
                removeDataAt(i);
            if (CheckS.equals("Remove Records with Names ") && test > -1)
                removeDataAt(i);
        }

        inUse = false;
        notifyAll();
    }

    //Filtrate by individual values
    public void ceiling(String sCeiling) {
        // Caps every present value at the parsed ceiling. Missing markers are skipped, so they are
        // not turned into the ceiling value.
        float dataVF = (float) 0.;

        for (int j = 0; j < dataVectors.length; j++) { //col
            for (int i = 0; i < dataVectors[0].size(); i++) {
                dataVF = dataVectors[j].get(i);
                if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                    if (dataVF > new Float(sCeiling)) {
                        dataVectors[j].set(i, new Float(sCeiling));
                    }
                }
            }
        }
    }

    public void flooring(String sFlooring) {
        // Raises every present value below the parsed floor up to that floor; missing markers are
        // left alone.
        float dataVF = (float) 0.;

        for (int j = 0; j < dataVectors.length; j++) { //col
            for (int i = 0; i < dataVectors[0].size(); i++) {
                dataVF = dataVectors[j].get(i);
                if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                    if (dataVF < new Float(sFlooring)) {
                        dataVectors[j].set(i, new Float(sFlooring));
                    }
                }
            }
        }

    }


    //Filtrate by deviation from the overall mean
    public void overAllFiltering(String presentNo, String overValue, String u) {
        // Removes each row that has too few present values far enough from the mean of all row
        // means. Under "Unlog" that means a ratio either way above the bound, and on a log scale a
        // difference either way above it. For example, with mean 10 and bound 2, the values 25 and
        // 4 count but 15 does not.
        int countAboveOver = 0;
        float dataVF = (float) 0.;
        // The 0.01 makes the test remove a row when its count is at or below presentNo. With
        // presentNo 2, rows with 0, 1 or 2 qualifying values go, and a row with 3 stays.
        double overMinNumber = new Double(presentNo).doubleValue() + 0.01;
        double overBoundNumber = new Double(overValue).doubleValue();
        // The bound is given as a fold change and is moved to the data's log scale, so a fold of 2
        // becomes a difference of 1 under Log2. A fold below 1 gives a negative log, which is then
        // made positive.
        if (u.equals("Log2")) overBoundNumber = (Math.log(overBoundNumber) / Math.log(2.));
        if (u.equals("Log10")) overBoundNumber = (Math.log(overBoundNumber) / Math.log(10.));
        if (overBoundNumber < 0) overBoundNumber = -overBoundNumber;

        // The mean is taken once, before any row is removed, so every row is judged against the
        // full table.
        double overAllMean = allMean();
        for (int i = dataVectors[0].size() - 1; i > -1; i--) {
            countAboveOver = 0;
            for (int j = 0; j < dataVectors.length; j++) { //col
                dataVF = dataVectors[j].get(i);
                if (dataVectors[j].get(i) < 888888.7 || dataVectors[j].get(i) > 888888.9) {
                    if (u.equals("Unlog")) {
                        if (dataVF / overAllMean > overBoundNumber
                                || overAllMean / dataVF > overBoundNumber) {
                            countAboveOver++;
                        }
                    }
                    if (!u.equals("Unlog")) {
                        if (dataVF - overAllMean > overBoundNumber
                                || overAllMean - dataVF > overBoundNumber) {
                            countAboveOver++;
                        }
                    }
                }
            }
            if (countAboveOver < overMinNumber) {
                removeDataAt(i);
            }
        }
    }

    //Filtrate by deviation from the row mean
    public void rowFiltering(String presentNo, String overValue, String u) {
        // Same test as overAllFiltering, but each row is compared with its own mean of present
        // values. That mean is computed before the row is checked, and it is 0 for a row with no
        // values present.
        int countAboveOver = 0;
        float dataVF = (float) 0.;
        double overMinNumber = new Double(presentNo).doubleValue() + 0.01;
        double overBoundNumber = new Double(overValue).doubleValue();
        if (u.equals("Log2")) overBoundNumber = (Math.log(overBoundNumber) / Math.log(2.));
        if (u.equals("Log10")) overBoundNumber = (Math.log(overBoundNumber) / Math.log(10.));
        if (overBoundNumber < 0) overBoundNumber = -overBoundNumber;

        for (int i = dataVectors[0].size() - 1; i > -1; i--) {
            countAboveOver = 0;
            double rowMeanBe = rowMeanAt(i);
            for (int j = 0; j < dataVectors.length; j++) { //col
                dataVF = dataVectors[j].get(i);
                if (dataVectors[j].get(i) < 888888.7
                        || dataVectors[j].get(i) > 888888.9) {
                    if (u.equals("Unlog")) {
                        if (dataVF / rowMeanBe > overBoundNumber
                                || rowMeanBe / dataVF > overBoundNumber) {
                            countAboveOver++;
                        }
                    }
                    if (!u.equals("Unlog")) {
                        if (dataVF - rowMeanBe > overBoundNumber
                                || rowMeanBe - dataVF > overBoundNumber) {
                            countAboveOver++;
                        }
                    }
                }

            }
            if (countAboveOver < overMinNumber) {
                removeDataAt(i);
            }
        }
    }

    /**
     * Removes each row whose count of missing cells exceeds overValue percent of the data columns.
     * For example, with 10 columns and overValue 20 the limit is 2, so a row with 3 missing cells
     * goes and one with 2 stays.
     */
    public void missFiltering(String overValue) {
        int countAboveOver = 0;

        for (int i = dataVectors[0].size() - 1; i > -1; i--) {
            countAboveOver = 0;
            for (int j = 0; j < dataVectors.length; j++) { //col
                if (dataVectors[j].get(i) > 888888.7 && dataVectors[j].get(i) < 888888.9)
                    countAboveOver++;
            }
            if (countAboveOver > new Double(overValue) * (dataVectors.length) / 100) {
                removeDataAt(i);
            }
        }
    }
    // i row number
    public void removeDataAt(int i){
        // Drops row i from every info and data column alike, which keeps all columns the same
        // length.
        for (int k = 0; k < infoVectors.length; k++) {
            infoVectors[k].remove(i);
        }
        for (int k = 0; k < dataVectors.length; k++) {
            dataVectors[k].remove(i);
        }
    }
    /**
     * Mean of the present values in row i, and 0 when the row has none.
     */
    public double rowMeanAt(int i){
        double rowSum = 0;
        int presentCount = 0;
        float dataVF = (float) 0.;
        for (int j = 0; j < dataVectors.length; j++) { //col
            dataVF = dataVectors[j].get(i);
            if (dataVectors[j].get(i) < 888888.7
                    || dataVectors[j].get(i) > 888888.9) {
                presentCount++;
                rowSum += dataVF;
            }
        }

        if(presentCount==0) return 0.;
        else return rowSum/presentCount;
    }
    /**
     * Averages the row means with equal weight, whatever the number of present values in each row.
     * Rows with nothing present add 0 to the total but still count in the divisor, and an empty
     * table gives 0.
     */
    public double allMean(){
        double rowMeanBe=0.;
        double overAllMean=0;
        for(int i=0;i<dataVectors[0].size();i++){
            rowMeanBe=rowMeanAt(i);
            overAllMean+=rowMeanBe;
        }
        if(dataVectors[0].size()==0) return 0.;
        else overAllMean/=(double)dataVectors[0].size();
        return overAllMean;
    }

}
