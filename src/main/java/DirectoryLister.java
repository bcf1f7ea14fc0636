/*
 * Folder chooser window that starts in the JVM working directory and lists only subdirectories.
 * The user goes down by activating a list row or up with Up a Directory. Select hands the
 * directory currently listed to NewProjectFrame.selectDirectory.
 */
import java.awt.BorderLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DirectoryLister extends CommandFrame7 implements ActionListener {
	private List        list;
	private JPanel      buttons;
	private JButton     up,select;
	private File        currentDir;
	private String[]	files;
	/**
	 * Maps each list row to its position in files, because non-directories are left out of the
	 * list.
	 */
	private int[]		index;
	
	public DirectoryLister( ) {
		this.setTitle("Directory Lister");
		String  startDir = System.getProperty("user.dir");
		
		JPanel  contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout( ));
		
		list = new List(10, false);  //10 lines, no multiple selections
		list.addActionListener(this);
		
		buttons = new JPanel( );
		up = new JButton("Up a Directory");
		select = new JButton("Select");
		
		up.addActionListener(this);
		select.addActionListener(this);
		buttons.add(up);
		buttons.add(select);
		
		contentPane.add(list,"North");
		contentPane.add(buttons,"South");
		
		this.listDirectory(startDir);    
	}
	
	public void listDirectory(String pathname) {
		File    dir = new File(pathname);
		// dir.list() returns null for an unreadable path, which is listed as empty.
		files = dir.list( );
		if(files == null) files = new String[0];

		list.removeAll( );
		index=new int[10000];
		int j=0;
		// For example, files a.txt, src and docs list src and docs, and index[0] and index[1] hold
		// 1 and 2.
		for(int i = 0; i < files.length; i++) {
			File    f = new File(pathname, files[i]);
			if(f.isDirectory( )) {
				list.add(files[i]);
				index[j]=i;
				j++;
			}
		}
		this.setTitle(pathname);
		currentDir = dir;    
	}
	
	public void actionPerformed(ActionEvent e) {
		if(e.getSource( ) == up) up( );
		else if(e.getSource( ) == select) select( );
		else if(e.getSource( ) == list) {
			// java.awt.List fires this on a double-click or Enter; index turns the row number back
			// into its entry in files.
			int     n = list.getSelectedIndex( );
			String  name = files[index[n]];
			File    f = new File(currentDir, name);  //make abs. path
			String  currentPath = f.getAbsolutePath( );
			if(f.isDirectory( )) {
				this.listDirectory(currentPath);
			}    
		}
	}
	
	protected void up( ) {
		String  parent = currentDir.getParent( );
		if(parent != null) {  //don't go above root directory
			this.listDirectory(parent);
		}
	}
	
	public File getCurrentDir( ) {
		return this.currentDir;
	}
	
	public void select( ) {
		// Passes the directory currently listed, not the highlighted row, then closes this window.
		NewProjectFrame.selectDirectory(this.currentDir.toString());
		this.dispose();
	}
	
}
