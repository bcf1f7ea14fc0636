import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class Browser7 extends JFrame implements ActionListener, HyperlinkListener {
  private JEditorPane view;           //The main panel to let you read
  private JEditorPane note;           //The right-hand side panel to put notes
  private JButton home, back;         //Navigation buttons
  private JTextField pNumber;         //Text field to type paragraph number
  private JButton forward, calculator, play, close;
  private LinkedList history = new LinkedList();
  private int currentHistory;         //Current location for history
  private ARecipe7 currentRecipe;
  private ANote7 currentNote;
  private int screenHeight, screenWidth;     //Screen specifics
  private int readerHeight, readerWidth;     //Reader specifics
  private static Browser7 _instance;
  private JScrollPane scrollPane, scrollPane2;
  private JPanel notePane;            //The panel for the right-hand side note
  private Vector htmlOrder;            //Order of html pages to be read
  private HashMap wavOrder;            //Order of wav files to be played
  private AudioClip audioClip;        //For playing the wav files

  public static Browser7 getBrowser(String title, URL url) {
    if(_instance == null) {
      _instance = new Browser7(title, url);
    }
    return _instance;
  }//End of getBrowser
  
  public static Browser7 getBrowser() {
    return _instance;
  }//End of getBrowser
  
  /**
    Builds the reader window with its reading, note and navigation panels
    and opens the given page.
  */
  private Browser7(String title, URL url) {
    //Setting up the title bar, etc
    super(title);
    File file = new File("lib", "wav/start.wav");
    try {
      audioClip = Applet.newAudioClip(file.toURL());
      audioClip.play();
    } catch(MalformedURLException murle) {
    } catch (IOException ioe) {
    }
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension dim = toolkit.getScreenSize();
    screenHeight = dim.height;
    screenWidth = dim.width;
    readerHeight = Math.min(460, screenHeight - 80);
    // Reader width follows an 11 by 8.5 page ratio. With a 460 high window that is 460*11/8.5 =
    // 595, then capped to leave an 80 pixel margin on narrow screens.
    readerWidth = (int)(readerHeight * 11 / 8.5);
    readerWidth = Math.min(readerWidth, screenWidth - 80);
    setSize(readerWidth, readerHeight);
    // Centres the window, then lifts it 20 pixels above true centre.
    setLocation((screenWidth - readerWidth)/2, (screenHeight - readerHeight)/2 - 20);
    setIconImage(toolkit.getImage("icon.gif"));
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
    
    //Setting up the main reading panel
    view = new JEditorPane();
    view.setEditable(false);
    scrollPane = new JScrollPane(view);
    scrollPane.setPreferredSize(new Dimension(readerWidth, (int)(readerHeight * 0.7)));
    getContentPane().add(scrollPane, BorderLayout.NORTH);
    view.addHyperlinkListener(this);
    
    //Setting up the right-hand side note panel
    close = new JButton("<html><font face=chiller color=maroon>x</font></html>");
    note = new JEditorPane();
    note.setEditable(false);
    scrollPane2 = new JScrollPane(note);
    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(new JLabel("<html><font face=chiller color=maroon>Notes</font></html>"), BorderLayout.CENTER);
    panel2.add(close, BorderLayout.SOUTH);
    notePane = new JPanel();
    notePane.setLayout(new BorderLayout());
    notePane.add(scrollPane2, BorderLayout.CENTER);
    notePane.add(panel2, BorderLayout.EAST);
    getContentPane().add(notePane, BorderLayout.CENTER);
    HTMLEditorKit kit = new HTMLEditorKit();
    note.setEditorKit(kit);
    close.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        closeNote();
       }
    });

    //Setting up the navigation panel below the main reading panel
    JPanel buttonPanel = new JPanel();
    home = new JButton("<html><font face=chiller color=maroon>library</font></html>");
    back = new JButton("<html><font face=chiller color=maroon>back</font></html>");
    pNumber = new JTextField(4);
    forward = new JButton("<html><font face=chiller color=maroon>forward</font></html>");
    calculator = new JButton("<html><font face=chiller color=maroon>calculator</font></html>");
    play = new JButton("<html><font face=chiller color=maroon>play</font></html>");
    home.addActionListener(this);
    back.addActionListener(this);
    forward.addActionListener(this);
    calculator.addActionListener(this);
    play.addActionListener(this);
    pNumber.addActionListener(this);
    buttonPanel.add(home);
    buttonPanel.add(back);
    buttonPanel.add(pNumber);
    buttonPanel.add(forward);
    buttonPanel.add(calculator);
    buttonPanel.add(play);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    
    try { 
      view.setPage(url);
    }catch(MalformedURLException murle) {
    }catch(IOException ioe) {
      pageError(url);
    }
    
    //Sets the keyboard Forward and Backward keys to propelling you forward and backward
    String forward = "forward";
    view.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), forward);
    view.getActionMap().put(forward, new PlayForward(this));
    String backward = "backward";
    view.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), backward);
    view.getActionMap().put(backward, new PlayBackward(this));
    
    closeNote();
    show();
  }
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if(e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
      return;
    }
    try {
      URL recipeURL = e.getURL();
      // Note and recipe links open in the side panel, wav links play, and any other link is loaded
      // as a page and recorded in history.
      if( recipeURL.toString().indexOf("!note", 0) > -1 || 
          recipeURL.toString().indexOf("!recipe", 0) > -1 ) {
        setNote(recipeURL);
        showNote();
      } else if(recipeURL.toString().indexOf(".wav", 0) > -1) {
        play(recipeURL);
      } else {
        view.setPage(e.getURL());
        // A link to an index page resets history to that book's reading order; any other page is
        // inserted just after the current position.
        if( e.getURL().toString().indexOf("index.htm", 0) > 0 ) {
          changeHistory(recipeURL);
        } else {
          currentHistory++;
          updateHistory(currentHistory, e.getURL());
        }
      }//End of   if( recipeURL.toString...
    } catch(IOException ioe) {
      pageError(e.getURL());
    }
  }//End of hyperlinkUpdate

  //Tells the reader that a page could not be loaded
  private void pageError(URL url) {
    Err7 errF = new Err7("Cannot load " + url);
    errF.pack();
    errF.show();
  }//End of pageError

  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == home) {
      home();
    } else if(e.getSource() == back) {
      back();
    } else if(e.getSource() == forward) {
      forward();
    } else if(e.getSource() == calculator) {
      calculator();
    } else if(e.getSource() == play) {
      play();
    } else if(e.getSource() == pNumber) {
      // The field text is parsed as a double and truncated, so "3.7" goes to 3; text that is not a
      // number is ignored.
      try {
        goToPage(new Double(pNumber.getText()).intValue());
      } catch(NumberFormatException nfe) { }
    }
  }//End of actionPerformed

  //Goes back to the starting page, i.e. the library
  public void home() {
    // Home inserts a copy of the first history entry after the current one instead of truncating,
    // so Back still returns to the page just left.
    currentHistory++;
    history.add(currentHistory, history.get(0));
    try { 
      view.setPage((URL)history.get(currentHistory));
    }catch(IOException ioe) { }
    closeNote();
  }//End of Home

  public void back() {
    if(currentHistory > 0) {
      currentHistory--;
      try { 
        view.setPage((URL)history.get(currentHistory));
      } catch(IOException ioe) { }
    }
    if(wavOrder != null) {
      // Plays the sound mapped to the page now shown; a page missing from wavOrder maps to null,
      // which play(URL) ignores.
      play((URL)wavOrder.get(history.get(currentHistory)));
    }
    closeNote();
  }//End of back

  public void forward() {
    // Forward stops at the last history entry, but the sound for the current page still plays
    // again.
    if(currentHistory < history.size() - 1) {
      currentHistory++;
      try { 
        view.setPage((URL)history.get(currentHistory));
      } catch(IOException ioe) { }
    }
    if(wavOrder != null) {
      play((URL)wavOrder.get(history.get(currentHistory)));
    }
    closeNote();
  }//End of forward

  /*
    Closes the right-hand side note panel,
  */
  public void closeNote() {
    //Removes the note panel and reduces the size of scrollPane displaying the HTML page
    getContentPane().remove(notePane);
    // With the note panel gone the reading pane takes the full height less 70 pixels for the
    // buttons; showNote shrinks it back to 70 percent.
    scrollPane.setPreferredSize(new Dimension(readerWidth, readerHeight - 70));
    validate();
    repaint();
  }//End of closeNote

  /*
    Opens the right-hand side note panel,
  */
  public void showNote() {
    // Adding notePane while it is already in the content pane just moves it, so repeated showNote
    // calls do not duplicate it.
    getContentPane().add(notePane, BorderLayout.CENTER);
    scrollPane.setPreferredSize(new Dimension(readerWidth, (int)(readerHeight * 0.7)));
    validate();
    repaint();
  }//End of showNote

  //Calculates the final volume and concentration following the user's
  //indication of what work volume should be used.
  public void calculator() {
    if(currentRecipe != null) {
      String[] units = {"microlitre (ul)", "millilitre (ml)", "litre (l)"};
      // Scale factors convert each unit in units to millilitres, by index: 250 ul becomes 0.25, 2
      // l becomes 2000.
      final double[] uScale = {.001, 1, 1000};
      final JFrame calFrame = new JFrame();
      calFrame.setSize(300, 80);
      calFrame.setLocation(screenWidth/2 - 150, screenHeight/2 - 40);
      JLabel uLabel = new JLabel("<html><font face=chiller color=maroon>Total volume</font></html>");
      final JTextField tTextF = new JTextField(5);
      final JComboBox tVolUnit = new JComboBox(units);
      JButton calculate = new JButton("<html><font face=chiller color=maroon>Cook</font></html>");
      
      JPanel panel = (JPanel)calFrame.getContentPane();
      panel.setLayout(new FlowLayout());
      panel.add(uLabel); panel.add(tTextF); panel.add(tVolUnit);
      panel.add(calculate);
      calFrame.show();
      
      calculate.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          String tF = tTextF.getText();
          String tU = (String)tVolUnit.getSelectedItem();
          // An empty volume, or one that is no number, skips the update, but the note is still
          // refreshed with the unchanged recipe.
          if(tF != null && tF.trim().length() > 0) {
            for(int i = 0; i < units.length; i++) {
              if(tU.equals(units[i])) {
                try {
                  currentRecipe.update(uScale[i] * (new Double(tF)).doubleValue());
                } catch(NumberFormatException nfe) { }
              }
            }
          }
          note.setText(currentRecipe.toString());
          calFrame.dispose();
        }//End of actionPerformed
      });//End of ActionListener
    }//End of   if(currentRecipe != null)
  }//End of calculator

  //Plays the wav file for reading, in order of paragraphs
  public void play() {
    // Without a book's reading order there is nothing to read.
    if(htmlOrder == null) {
      return;
    }
    // Each page is shown and its clip played to its end before the next, on a thread of its own so
    // the window keeps answering; the order is kept even if another book is opened meanwhile.
    final Vector order = htmlOrder;
    final HashMap wavs = wavOrder;
    new Thread() {
      public void run() {
        for(int i = 0; i < order.size(); i++) {
          try {
            view.setPage((URL)order.get(i));
          } catch(MalformedURLException murle) {
          } catch(IOException ioe) { }
          URL wavURL = (URL)wavs.get((URL)order.get(i));
          audioClip = Applet.newAudioClip(wavURL);
          audioClip.play();
          try {
            Thread.sleep(clipLength(wavURL));
          } catch(InterruptedException ie) { }
        }//End of   for(int i = 0;...
      }
    }.start();
  }//End of play

  //The length of a wav file in milliseconds, 0 when it cannot be read
  private static long clipLength(URL url) {
    try {
      AudioInputStream stream = AudioSystem.getAudioInputStream(url);
      long length = (long)(stream.getFrameLength() * 1000 / stream.getFormat().getFrameRate());
      stream.close();
      return length;
    } catch(Exception e) {
      return 0;
    }
  }//End of clipLength

  /*
    Plays the wav file at a given URL
  */
  public void play(URL url) {
    if(url != null) {
      audioClip = Applet.newAudioClip(url);
      audioClip.play();
    }
  }//End of play
  /*
    Plays the wav file represented by a given File
  */
  public void play(File file) {
    if(file != null && file.exists()) {
      try {
        audioClip = Applet.newAudioClip(file.toURL());
      } catch(java.net.MalformedURLException murle) { }
      audioClip.play();
    }
  }//End of play
  
  //Goes to paragraph number index of the book's reading order, counting from 1
  public void goToPage(int index) {
    if(htmlOrder != null && index > 0 && index <= htmlOrder.size()) {
      URL url = (URL)htmlOrder.get(index - 1);
      try {
        view.setPage(url);
      } catch(IOException ioe) { }
      updateHistory(currentHistory + 1, url);
      play((URL)wavOrder.get(url));
      closeNote();
    }
  }//End of goToPage
  
  //Shows the note or recipe referenced by the given URL in the note panel
  public void setNote(URL url) {
    String content = null;
    if( url.toString().indexOf("!note", 0) > -1 ) {
      // Skips the marker and one following character; "!note" is 5 characters, so the 6 drops one
      // separator after it.
      String name = url.toString().substring(url.toString().indexOf("!note", 0) + 6);
      currentNote = new ANote7(name);
      note.setText(currentNote.toString());
    } else if( url.toString().indexOf("!recipe", 0) > -1 ) {
      // "!recipe" is 7 characters; adding 8 also drops the separator after it.
      String name = url.toString().substring(url.toString().indexOf("!recipe", 0) + 8);
      currentRecipe = new ARecipe7(name);
      note.setText(currentRecipe.toString());
    } else {
      note.setText("<html>" + content + "</html>");
    }//End of   if( url.toString().indexOf(
  }//End of setNote

  /* 
   * This is for updating the history, i.e. does Back and Forward go back/forward
   * one page from the current page, or jump to where the reader was reading or
   * listening?
  */
  public void updateHistory(int newLocation, URL url) {
    // Inserts rather than replaces, so entries after newLocation shift right and stay reachable by
    // Forward.
    history.add(newLocation, url);
    this.currentHistory = newLocation;
  }//End of updateHistory

  public void changeHistory(URL url) {
    // Drops every entry after the current position before the new reading order is loaded.
    for(int i = history.size() - 1; i > currentHistory; i--) {
      history.remove(i);
    }
    String urlStr = url.toString();
    if(urlStr.indexOf("index.htm", 0) > -1) {
      // The previous book's reading order goes; a book without order.txt has none.
      htmlOrder = null;
      wavOrder = null;
      // order.txt is looked up in the same directory as the index page.
      String orderFileName = urlStr.substring(0, urlStr.indexOf("index.htm", 0)) + "order.txt";
      String webRoot = orderFileName.substring(0, orderFileName.indexOf("order.txt", 0));
      String html, wav;
      String content = fetchURL(orderFileName);
      String token1 = null;
      if(content != null) {
        // Each line of order.txt holds tab separated pairs of page name and wav file name; the wav
        // is read from the sound subdirectory. An odd token count throws NoSuchElementException on
        // the missing wav.
        StringTokenizer topLevel = new StringTokenizer(content, "\n");
        StringTokenizer secondLevel = null;
        htmlOrder = new Vector();
        wavOrder = new HashMap();
        URL curURL = null;
        while(topLevel.hasMoreTokens()) {
          token1 = topLevel.nextToken();
          secondLevel = new StringTokenizer(token1, "\t");
          while(secondLevel.hasMoreTokens()) {
            html = secondLevel.nextToken();
            URL htmlURL = null;
            try {
              htmlURL = new URL(webRoot + html);
            } catch(MalformedURLException murle) {
            }
            htmlOrder.add(htmlURL);
            wav = secondLevel.nextToken();
            URL wavURL = null;
            try {
              wavURL = new URL(webRoot + "sound" + "/" + wav);
            } catch(MalformedURLException murle) {
            }
            // Keyed by the page URL, so back, forward and play find the sound for whichever page
            // is shown.
            wavOrder.put(htmlURL, wavURL);
          }//End of   while(secondLevel.hasMoreTokens())
        }//End of   while(topLevel.hasMoreTokens())
      }//End of   if(content != null)
    }//End of   if(urlStr.indexOf("index.htm", 0) > -1)
    // With more than one ordered page history becomes the first entry followed by the whole
    // reading order, with the current position on the first ordered page.
    if(htmlOrder != null && htmlOrder.size() > 1) {
      URL curURL = (URL)history.get(0);
      history = new LinkedList();
      history.add(0, curURL);
      currentHistory = 1;
      for(int i = 0; i < htmlOrder.size(); i++) {
        history.add(currentHistory + i, (URL)htmlOrder.get(i));
      }
    } else {
      currentHistory++;
      updateHistory(currentHistory, url);
    }
  }//End of changeHistory

//Supporting methods for inner classes

  /*
    These classes are for the forward and back keybindings (Right and Left)
  */
  public static class PlayForward extends AbstractAction {
    private final Browser7 browser;
    public PlayForward(Browser7 player) {
      super();
      this.browser = player;
    }//End of PlayForward
    public void actionPerformed(ActionEvent e) {
      browser.forward();
    }//End of actionPerformed
  }//End of PlayForward

  public static class PlayBackward extends AbstractAction {
    private final Browser7 browser;
    public PlayBackward(Browser7 player) {
      super();
      this.browser = player;
    }//End of PlayBackward
    public void actionPerformed(ActionEvent e) {
      browser.back();
    }//End of actionPerformed
  }//End of PlayBackward

  /**
    Fetch the URL address given by a string.
  */
  public static String fetchURL(String address) {
    URL url;
    String content = null, error;
    try {
      url = new URL(address);
      try { //Call the url, and get the content
        Object obj = url.getContent();
        // A file URL usually yields a stream, read line by line with "\n" restored; other content
        // types fall back to toString.
        if (obj instanceof InputStream) { //The object is byte input stream, i.e. we got a file
            InputStream inputStream = (InputStream) obj;
            //Now push the URL information over to a Buffer reader
            StringBuffer buffer = new StringBuffer();
            try {
              BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
              String line;
              while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
              }        
              reader.close();
            } catch(IOException e) {
              System.out.println(e.toString());
            }
            content = buffer.toString();
        } else {
          content = obj.toString();
        }
      }catch (IOException e) {
        error = "Error: Could not connect to " + url.getHost();
      }catch (NullPointerException npe) {
        error = "Error: No content";
      }
    }catch (MalformedURLException e) {
      error = "Error: Not a valid URL";
    }
    // Returns null on every failure; the error text is set but never returned.
    return content;
  }//End of fetchURL


//Below is for testing Browser
  public static void createIndex(File libDir) {
    String[] subdirs = libDir.list();
    File subdir, file, index;
    String[] titles = new String[subdirs.length];
    FileReader reader;
    String title = null, line = null;
    LineNumberReader lineReader;
    for(int i = 0; i < subdirs.length; i++) {
      subdir = new File(libDir, subdirs[i]);
      file = new File(subdir, "index.html");
      if(!file.exists()) {
        file = new File(subdir, "index.htm");
      }
      if(file.exists()) {
        // The entry links to the index page the title is read from.
        subdirs[i] = subdirs[i] + "/" + file.getName();
        line = null;
        try {
          reader = new FileReader(file);
          lineReader = new LineNumberReader(reader);
          line = lineReader.readLine();
          // Lines are joined until the closing title tag, which may stand on a later line.
          String next;
          while(line != null && line.toLowerCase().indexOf("</title>", 0) < 0 &&
                (next = lineReader.readLine()) != null) {
            line = line + " " + next;
          }
          lineReader.close();
        }catch(IOException ioe) {}
        if(line != null) {
          title = line;
          line = line.toLowerCase();
          // The tag is found case-insensitively but cut from the original text; a page without
          // both tags gets no entry.
          int start = line.indexOf("<title>", 0), end = line.indexOf("</title>", 0);
          if(start > -1 && end > start) {
            titles[i] = title.substring(start + 7, end);
          }
        }
      }
    }
    writeIndex(subdirs, titles);
  }//End of   public static void createIndex(File file) {

  public static void writeIndex(String[] subdirs, String[] titles) {
    File file = new File("lib", "index.htm");
    FileWriter writer;
    BufferedWriter bufWriter;
    try { 
      writer = new FileWriter(file);
      bufWriter = new BufferedWriter(writer);
      bufWriter.write("<html><b>Table of contents</b><br><table>");
      for(int i = 0; i < titles.length; i++) {
        if(titles[i] != null) {
          // subdirs[i] names the sub-folder and its index page; each entry links there at anchor p1.
          bufWriter.write("<tr><td><a href=" + subdirs[i] + "#p1>" + titles[i] + "</a></td></tr>\n");
        }
      }
      bufWriter.write("</table></html>");
      bufWriter.close();
    }catch(IOException ioe) {}
  }//End of   public static void writeIndex(String[] subdirs, String[] titles)


  public static void main(String[] args) {
    createIndex(new File("lib"));
    File file = new File("lib", "index.htm");
    URL url = null;
    try {
      url = file.toURL();
    }catch(MalformedURLException murle) {
    }catch(IOException ioe) {
    }
    // Records the library page as history entry 0, the target of home.
    getBrowser("Test", url).updateHistory(0, url);
  }//end of main 
  
}//End of Browser7
