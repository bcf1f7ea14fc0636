/*
 * Keeps Swing controls in an ordered list so that a screen can show or hide them by position and
 * add them to a panel in that order. The two-argument setVisible and setInVisible act on a range
 * that includes both ends. The one-argument forms act from index+1 up to nextVisible[index],
 * inclusive.
 */
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class FlowControl{
	private LinkedList ctrList;	
	private int[] nextVisible;
	FlowControl(){
		ctrList = new LinkedList();		
	}
	FlowControl(LinkedList list, int[] nextVisible){
		ctrList = list;
		this.nextVisible = nextVisible;
	}
	FlowControl(int[] nextVisible){
		ctrList = new LinkedList();
		this.nextVisible = nextVisible;
	}
	public LinkedList getCtrlList(){
		return ctrList;
	}
	public Object get(int index){
		return ctrList.get(index);
	}
	public int[] getNextVisible(){
		return nextVisible;
	}	
	public void add(JComponent toAdd){
		ctrList.add(toAdd);
	}
	public void add(int index, JComponent toAdd){
		ctrList.add(index, toAdd);
	}
	public void remove(JComponent toRemove){
		ctrList.remove(toRemove);
	}
	public void remove(int index){
		ctrList.remove(index);
	}
	/**
	 * Example: with nextVisible[3] = 34, setVisible(3) shows 4 through 34 and leaves index 3
	 * itself unchanged.
	 */
	public void setVisible(int index){
		for (int i=index+1;i<nextVisible[index]+1;i++)
			((JComponent)ctrList.get(i)).setVisible(true);
	}
	public void setInVisible(int index){
		for (int i=index+1;i<nextVisible[index]+1;i++)
			((JComponent)ctrList.get(i)).setVisible(false);		
	}
	public void setVisible(int start, int end){
		for (int i=start;i<end+1;i++)	((JComponent)ctrList.get(i)).setVisible(true);
	}
	public void setInVisible(int start, int end){
		for (int i=start;i<end+1;i++)	((JComponent)ctrList.get(i)).setVisible(false);
	}
	/**
	 * lastT counts from the end: 1 shows the last control and 2 the one before it.
	 */
	public void setVisibleLast(int lastT){
		((JComponent)ctrList.get(ctrList.size()-lastT)).setVisible(true);
	}
	public void addToPane(JPanel contentPane){
		for (int i=0;i<ctrList.size();i++)
			contentPane.add((JComponent)ctrList.get(i));
	}
}
