/**
 * A growable list of Strings that grows like VectorFloat, adding a pairwise intersection, an
 * ordered equality test and a reset. Indexed access is checked against the count in use.
 */
public class VectorStr{
    private int initS;
    private int inuse;
    private String[] data;
    
    public VectorStr(int siz ){
        initS = siz;
        data = new String [siz];
    }
    
    public void addElement(String obj){
        if (inuse >= data.length){
            // Grows by the initial size each time; a starting size of 0 makes the first add throw.
            String[] tmp = new String[ inuse + initS];
            // copy data to new array
            System.arraycopy(data, 0, tmp, 0, inuse);
            data = tmp;
        }
        data[inuse++] = obj;
    }
    
    public String elementAt(int ind) throws ArrayIndexOutOfBoundsException{
        if (ind<0 || ind >=inuse) throw new ArrayIndexOutOfBoundsException(ind);
        return data[ind];
    }
    
    public void setElementAt(int ind, String obj) throws ArrayIndexOutOfBoundsException{
        if (ind<0||ind >=inuse) throw new ArrayIndexOutOfBoundsException(ind);
        data[ind] = obj;
    }

    //Return the capacity
    public int capacity(){
        return data.length;
    }
    
    public int size(){
        return inuse;
    }
    /**
     * Tests every pair, so each match is appended, duplicates included: {a, a} with {a} gives {a,
     * a}. s is only the result's starting capacity.
     */
    public static VectorStr intersect(VectorStr v1, VectorStr v2, int s){
        VectorStr v3 = new VectorStr(s);
        for(int i=0; i<v1.size(); i++)
        	for (int j=0; j<v2.size(); j++){
        		// A null element in v1 throws NullPointerException here.
        		if (v1.elementAt(i).equals( v2.elementAt(j)) )
        			v3.addElement(v1.elementAt(i));
           }
        
        return v3;
    }
    /**
     * True only when the sizes match and each position holds equal strings; order matters, so {a,
     * b} and {b, a} differ.
     */
    public boolean compare(VectorStr another){
    	boolean identical = true;
    	if (another.size() != inuse)
    		return false;
    	for (int i=0; i<inuse; i++)
    		if ( ! another.elementAt(i).equals(data[i]))
    			identical = false;
    	return identical;
    }
    
    public void clear(){
    	inuse = 0;
    	// Replaces the array rather than nulling slots, so capacity returns to the starting size.
    	data = new String[initS];//reinitial
    }
    
}
