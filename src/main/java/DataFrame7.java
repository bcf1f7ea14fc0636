/*
 * Builds a scrollable table of the project data held by Data7, with the info columns first and the
 * numeric data columns after them, showing a set missing-value marker as a blank. The constructor
 * copies all values into the two-dimensional data array, and MyTableModel reads and writes that
 * same array for the JTable. getDataFrame disposes any open view and builds a new one each call,
 * so the table shows the data as it is at that call. Action and item events are forwarded to the
 * command of their CommandHolder source.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

public class DataFrame7 extends MHFrame7 implements ActionListener,ItemListener {

  /**
   * Field initializers run before the constructor, so these arrays are sized from Data7 first; the
   * constructor then replaces dataVector, infoVector and columnNames with Data7's own arrays.
   */
  Data7 dataObj   = MHFrame7.getData();

  VectorFloat dataVector[] = new VectorFloat[dataObj.getDataColNo()];
  Vector infoVector[]      = new Vector[dataObj.getInfoColNo()];
  String columnNames[]     = new String[dataObj.getColNo()];

  /**
   * One row per data row, info columns first and data columns after; e.g. 2 info and 3 data
   * columns make 5 table columns, with dataVector[0] in column 2.
   */
  Object data[][] = new Object[dataObj.getDataRowNo()][dataObj.getDataColNo()+dataObj.getInfoColNo()]; 
  private static DataFrame7 _instance = null ;


  /**
   * Each call disposes the previous frame, if any, and builds a fresh one.
   */
  public static DataFrame7 getDataFrame() {
      if ( _instance != null ) _instance.dispose(); 
      _instance = new DataFrame7() ;

      return _instance;
  }


  private DataFrame7() {
// Closing the window only disposes this frame.
      this.addWindowListener(
        new WindowAdapter() {
          public void windowClosing( WindowEvent e ) {
            DataFrame7.this.dispose();
          }
        }
      );
      this.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );

      JPanel pane = (JPanel)getContentPane();

      Toolkit tk = Toolkit.getDefaultToolkit(); 
      Dimension ls = tk.getScreenSize();
      int height=ls.height;

      // Four fifths of the screen each way, e.g. 1536 by 864 on a 1920 by 1080 screen.
      this.setSize((ls.width) * 4 / 5, height * 4 /5);
      this.setLocation(80,80);
      this.setIconImage(tk.getImage("icon.gif"));
      this.setTitle("MicroHelper-Data View");


      dataObj   = MHFrame7.getData();
      dataVector = dataObj.getDataVectors();
      infoVector = dataObj.getInfo();
      columnNames = dataObj.getColNames();

      for (int i = 0; i<dataObj.getInfoColNo(); i++)
           for ( int j = 0; j < dataObj.getDataRowNo(); j++)
                 data[j][i] = infoVector[i].elementAt(j);

      // values around 888888.8 mark missing data and are shown blank
      String temp = " ";
      for (int i = dataObj.getInfoColNo(); i<dataObj.getDataColNo()+dataObj.getInfoColNo(); i++)
           for (int j = 0; j<dataObj.getDataRowNo(); j++) {

                 // Table column i reads dataVector[i - infoColNo], boxed as a Float so the table
                 // can hold it as an object.
                 data[j][i] = new Float(dataVector[i-dataObj.getInfoColNo()].get(j));
                 // Cells in the marker range are swapped for the String temp, so a data column can
                 // hold both Float and String cells.
                 if (data[j][i] != null && dataVector[i-dataObj.getInfoColNo()].get(j) > 888888.70
                         && dataVector[i-dataObj.getInfoColNo()].get(j) < 888888.90)  data[j][i] = temp;
                
           }


      JTable table = new JTable(new MyTableModel(this));

      // With auto resize off, columns keep their widths and the horizontal scroll bar handles wide
      // tables.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

//    Create the scroll pane and add the table to it.

      JScrollPane scrollPane = new JScrollPane( table );
      scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );

      // Only the leading info columns get width 80; data columns keep the default width.
      for (int i=0; i<infoVector.length; i++)
         table.getColumnModel().getColumn(i).setPreferredWidth(80);


//    Add the scroll pane to this panel.

      pane.add( scrollPane, BorderLayout.CENTER );
 

  }


  public void actionPerformed(  ActionEvent e )  { 
      // The event source must be a CommandHolder or the cast throws ClassCastException; its
      // command runs once per action.
      CommandHolder cmdHolder = (CommandHolder)e.getSource();
      cmdHolder.getCommand().execute(); }                          


  public void itemStateChanged( ItemEvent e )  {
      CommandHolder cmdHolder = (CommandHolder)e.getSource();
      // Only selection runs the command; the matching DESELECTED event is ignored.
      if ( e.getStateChange() == ItemEvent.SELECTED ) cmdHolder.getCommand().execute();
  }



  /**
   * Serves the frame's data array to the JTable; tdata refers to that array itself, so edits land
   * in the frame's data.
   */
  public static class MyTableModel extends AbstractTableModel {

      String[] colNames ;
      Object[][] tdata  ;
      private final DataFrame7 owner;


      public MyTableModel(DataFrame7 obj) {

               owner = obj;
               colNames = obj.columnNames;
               // This fresh array is discarded at once by the assignment below; data must have
               // at least one row or this throws.
               tdata = new Object[obj. data.length][obj.data[0].length];
               tdata = obj.data;
      }


      public String getColumnName(int col) { 
                     return colNames[col].toString(); 
      }

      public int getRowCount() { return tdata.length; }
      /**
       * The column count is taken from row 0, as every row was allocated with the same width.
       */
      public int getColumnCount() { return tdata[0].length; }

      public Object getValueAt(int row, int col) {
                    return tdata[row][col] ;
      }

      /**
       * Stores the value's string form, so an edited numeric cell becomes a String; nothing is
       * written if the row array or the column's name is null.
       */
      public void setValueAt(Object value, int row, int col) {

         if(tdata[row] == null || owner.columnNames[col]==null )  return;

         tdata[row][col] = value.toString();
         // Notifies the JTable so it repaints the changed cell.
         fireTableCellUpdated(row, col);
      }

      public boolean isCellEditable(int row, int col)
          {
              // Column 0 is read-only; every other column accepts edits.
              if(col < 1) return false;
              return true ;
          }

  }

}
