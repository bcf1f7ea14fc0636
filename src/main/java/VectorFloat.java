/**
 * A growable list of primitive floats. addElement appends and grows the backing array by the
 * initial size whenever it is full, while get, set and remove check the index against the count in
 * use and throw ArrayIndexOutOfBoundsException outside 0 to size()-1.
 */
public class VectorFloat{
    private int initS;
    private int inuse;
    private float[] data;
    
    public VectorFloat(int siz ){
        initS = siz;
        data = new float[siz];
    }
    
    public void addElement(float obj){
        if (inuse >= data.length){
            // Growth is linear, e.g. built with 4 the capacity goes 4, 8, 12. Built with 0 it
            // never grows, and the first add throws.
            float[] tmp = new float[ inuse + initS];
            // copy data to new array
            System.arraycopy(data, 0, tmp, 0, inuse);
            data = tmp;
        }
        data[inuse++] = obj;
    }
    
    public float get(int ind) throws ArrayIndexOutOfBoundsException{
        if (ind<0 || ind >=inuse) throw new ArrayIndexOutOfBoundsException(ind);
        return data[ind];
    }
    
    public void set(int ind, float obj) throws ArrayIndexOutOfBoundsException{
        if (ind<0||ind >=inuse) throw new ArrayIndexOutOfBoundsException(ind);
        data[ind] = obj;
    }
    
    public void remove(int ind) throws ArrayIndexOutOfBoundsException{
        if (ind<0 || ind >=inuse) throw new ArrayIndexOutOfBoundsException(ind);
        // Shifts the later elements left one place; the old last slot keeps its value but lies
        // beyond size().
        for (int i = ind; i < inuse -1; i++)
            data[i] = data[i+1];
        inuse--;
    }
    //Return the capacity
    public int capacity(){
        return data.length;
    }
    
    public int size(){
        return inuse;
    }
    
}
