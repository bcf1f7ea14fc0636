/*
 * Builds the single main window: a menu bar whose items each carry a Command object, plus a
 * background image and an icon. Every item except Exit registers the frame itself as its listener,
 * and actionPerformed runs whatever Command the clicked item holds. Adding a menu entry therefore
 * means creating a CmdMenu, giving it a Command and adding this frame as its listener. The frame
 * extends MHFrame7, whose static project and data state the commands share.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class MenuFrame7 extends MHFrame7 implements ActionListener, ItemListener
{
    /**
     * Holds the one window; the constructor is private, so instances come only through
     * getMenuFrame, which creates the window on its first call.
     */
    private static MenuFrame7 _instance=null;
    public static MenuFrame7 getMenuFrame()
    {
		if(_instance==null)
		{
			_instance=new MenuFrame7();
		}
		return _instance;
	}

    /**
     * Unlike getMenuFrame, this never creates the window, so it returns null until getMenuFrame
     * has run.
     */
    public static MenuFrame7 getInstance()
    {
		return _instance;
	}

    private MenuFrame7()
    {
        // With DO_NOTHING_ON_CLOSE set below, closing the window goes only through this listener,
        // which disposes the frame.
        addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        JMenuBar menuBar=new JMenuBar();

        JMenu mFile=new JMenu("File");
        CmdMenu menuItem1=new CmdMenu("New Project...",this);
        menuItem1.setCommand(new NewProjectCommand(this));
        menuItem1.addActionListener(this);
        mFile.add(menuItem1);

        CmdMenu menuItem2=new CmdMenu("Open Project...",this);
        menuItem2.setCommand(new OpenProjectCommand(this));
        menuItem2.addActionListener(this);
        mFile.add(menuItem2);

        mFile.add(new JSeparator());

        // Exit is given no Command, only its own listener that disposes the frame, the same action
        // as closing the window.
        CmdMenu menuItem3=new CmdMenu("Exit",this);
		menuItem3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		mFile.add(menuItem3);

        menuBar.add(mFile);

        JMenu mTools=new JMenu("Tools");
        CmdMenu menuItem4=new CmdMenu("Merge Data...",this);
        // The Merge Data entry is tied to CommandsViewCommand.
        menuItem4.setCommand(new CommandsViewCommand(this));
        menuItem4.addActionListener(this);
        mTools.add(menuItem4);

        CmdMenu menuItem5=new CmdMenu("Filtrate...",this);
        menuItem5.setCommand(new FiltrateCommand(this));
        menuItem5.addActionListener(this);
        mTools.add(menuItem5);

        CmdMenu menuItem6=new CmdMenu("Normalize...",this);
		menuItem6.setCommand(new NormalizeCommand(this));
        menuItem6.addActionListener(this);
        mTools.add(menuItem6);

        CmdMenu menuItem7=new CmdMenu("Transform...",this);
        menuItem7.setCommand(new TransformCommand(this));
        menuItem7.addActionListener(this);
        mTools.add(menuItem7);

		CmdMenu menuItem8=new CmdMenu("Missing Data...",this);
        menuItem8.setCommand(new MissingDataCommand(this));
        menuItem8.addActionListener(this);
        mTools.add(menuItem8);

        CmdMenu menuItem9=new CmdMenu("Select Subset...",this);
        menuItem9.setCommand(new SelectSubsetCommand(this));
        menuItem9.addActionListener(this);
        mTools.add(menuItem9);

		CmdMenu menuItem10=new CmdMenu("Delete Control...",this);
        menuItem10.setCommand(new DeleteCtrlCommand(this));
        menuItem10.addActionListener(this);
        mTools.add(menuItem10);

        mTools.add(new JSeparator());

        CmdMenu menuItem12=new CmdMenu("Annotate...",this);
        // Annotate and View > Annotation each get their own AnnotationViewCommand built with this
        // frame, so both menu entries run the same action.
        menuItem12.setCommand(new AnnotationViewCommand(this));
        menuItem12.addActionListener(this);
        mTools.add(menuItem12);

        menuBar.add(mTools);


        JMenu mView=new JMenu("View");
        CmdMenu menuItem13=new CmdMenu("Data",this);
        menuItem13.setCommand(new DataViewCommand(this));
        menuItem13.addActionListener(this);
        mView.add(menuItem13);
        
        CmdMenu menuItem14=new CmdMenu("Annotation",this);
        menuItem14.setCommand(new AnnotationViewCommand(this));
        menuItem14.addActionListener(this);
        mView.add(menuItem14);
		
		CmdMenu menuItem18=new CmdMenu("Project Log",this);
        menuItem18.setCommand(new LogViewCommand(this));
        menuItem18.addActionListener(this);
        mView.add(menuItem18);

        menuBar.add(mView);


        JMenu mHelp=new JMenu("Help");
        CmdMenu menuItem15=new CmdMenu("Help",this);
        mHelp.add(menuItem15);
        
        menuItem15.setCommand(new HelpCommand7(this));
        menuItem15.addActionListener(this);

        CmdMenu menuItem16=new CmdMenu("About",this);
        mHelp.add(menuItem16);
        
        menuItem16.setCommand(new AboutCommand7(this));
        menuItem16.addActionListener(this);
        
        menuBar.add(mHelp);


        setJMenuBar(menuBar);

        // A JFrame's default content pane is a JPanel with BorderLayout, so the cast holds and the
        // label fills the centre; Bg.jpg and icon.gif are loaded by file path relative to the
        // working directory.
        JPanel content=(JPanel)getContentPane();
		ImageIcon wholeBg=new ImageIcon("Bg.jpg");
		content.add(new JLabel(wholeBg),"Center");

        Toolkit toolkit=Toolkit.getDefaultToolkit();
        Dimension d=toolkit.getScreenSize();
        int height=d.height;
        // The window takes four fifths of the screen each way, e.g. 1536 by 864 on a 1920 by 1080
        // screen, and sits 40 pixels from the top left corner.
        setSize(d.width*4/5, height*4/5);
        setLocation(40,40);
        Image img=toolkit.getImage("icon.gif");
        setIconImage(img);
        setTitle("MicroHelper");

    }


    /**
     * The cast needs the event source to be a CommandHolder; every item that registers this frame
     * as its listener is a CmdMenu with a Command set.
     */
    public void actionPerformed(ActionEvent e)
	{
        CommandHolder ho=(CommandHolder)e.getSource();
        ho.getCommand().execute();
    }

    /**
     * Only a change to SELECTED runs the command, so deselecting an item does nothing.
     */
    public void itemStateChanged(ItemEvent e)
    {
        CommandHolder ho=(CommandHolder)e.getSource();
        if(e.getStateChange()==ItemEvent.SELECTED)
        {
            ho.getCommand().execute();
        }
    }

    public static void main(String [] args)
    {
		// Builds the window through getMenuFrame, so the frame other classes fetch is the shown one.
		MenuFrame7 frame1=getMenuFrame();
		frame1.show();
	}
}
