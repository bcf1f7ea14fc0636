/*
 * Loads one stock's recipe from data/stock.txt into three parallel vectors, rescales it to a
 * required volume and renders it as an HTML table. The constructor fills the vectors and reads the
 * Total volume row. update scales every amount, then updateUnits moves amounts into a handier
 * unit, and each re-reads the Total volume row so totalAmount and totalAmoutUnit track the
 * vectors.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class ARecipe7 {
	String stockName;
	
	/**
	 * Name, amount and unit of each component share an index. Amounts are kept as strings and
	 * parsed each time they are used.
	 */
	Vector componentsName= new Vector(20);
	Vector componentsAmout= new Vector(20);	
	Vector componentsUnits= new Vector(20);
	
	double totalAmount;
	String totalAmoutUnit;
	String note=" ";
	
	/**
	 * Paired by index with uScale, where each factor converts one volume unit to millilitres: 250
	 * ul is 0.25 ml and 2 l is 2000 ml.
	 */
	private String units[]={"microlitre (ul)","millilitre (ml)","litre (l)"};
	private double uScale[]={.001,1,1000};
	
	public ARecipe7(){

	}

	public ARecipe7(String stkName) {
		stockName=stkName;

		File data=new File("data", "stock.txt");
      	String line=null;
      	FileReader in=null;
      	LineNumberReader inr=null;
      	String separator = "	";
      	StringTokenizer st=null;
      	int found=0;
      	try {
        	in=new FileReader(data);
        	inr = new LineNumberReader(in);

        	while ((line = inr.readLine()) != null){
				// Inside the matched block, every row other than Note and Stock Name must hold a
				// name, an amount and a unit separated by tabs.
				if(found!=0 && line.indexOf("Note", 0)!=0 && line.indexOf("Stock Name", 0)!=0){
               		st = new StringTokenizer(line, separator);
               		componentsName.add(st.nextToken());
               		componentsAmout.add(st.nextToken());
               		componentsUnits.add(st.nextToken());
            	}else if (found!=0 && line.indexOf("Note", 0)==0){
            		note=line.substring(4,line.length());
            	}

				if(line.indexOf("Stock Name", 0)==0){
               		st = new StringTokenizer(line, separator);
               		line=st.nextToken();
               		if(stockName.equals(st.nextToken())){
               			found=1;
               		}else{
               			found=0;
               		}
            	}
                    
			}
			inr.close();
            in.close();
         } catch (IOException e1) {
         } finally {
            // A short row or a failed read still releases the file.
            try { if (in != null) in.close(); } catch (IOException e2) {}
         }

			// Without a Total volume row, totalAmount stays 0 and totalAmoutUnit stays null.
			for(int i=0;i<componentsName.size();i++){
				String aName=(String)componentsName.get(i);
				if(aName.equals("Total volume")){
					String aTotal=(String)componentsAmout.get(i);	
					totalAmount=new Double(aTotal).doubleValue();
					totalAmoutUnit=(String)componentsUnits.get(i);
					
				}
			
			}
	}
	
	public String toString(){
		int i=0;
		String [] backGroundColor={"#949cce","#bdc6de"};

		String hmtlNote="<html><h4>"+stockName+"</h4><table>";
		
		// i runs 0,1,0,1 so adjacent rows take the two background colours in turn.
		for(int  ii=0;ii<componentsName.size();ii++){
			if(i==2)i=0;
			hmtlNote= hmtlNote+ "<tr bgcolor = "+ backGroundColor[i]+">"
						  +"<td>"+(String)componentsName.get(ii)+"</td>"
						  +"<td>"+(String)componentsAmout.get(ii)+"</td>"	
						  +"<td>"+(String)componentsUnits.get(ii)+"</td></tr>";	 
			i++;
		}
		  
		 
		hmtlNote=hmtlNote+"</table>";
		// The default note is a single space, so a recipe with no Note line shows no Note
		// paragraph.
		if(note!=null && note.trim().length()>0){
			hmtlNote= hmtlNote+ "<p>Note: "+note+".";
		}				  
		 
		hmtlNote=hmtlNote+"</html>";
		return hmtlNote;
	}
	
	/**
	 * requiredAmount is in millilitres. Example: a Total volume of 1 litre (l) is 1000 ml, so a
	 * required 250 gives ratio 0.25. Every amount, the Total volume row included, is multiplied by
	 * that ratio and keeps its own unit. Relies on the Total volume row read by the constructor.
	 */
	public void update(double requiredAmount){
		double amountInDis0=totalAmount;
		for(int i=0;i<units.length;i++){
			if(totalAmoutUnit.equals(units[i])){
				amountInDis0=totalAmount*uScale[i];
			}
		}
		double ratio=requiredAmount/amountInDis0;
		for(int i=0;i<componentsAmout.size();i++){
			double upDatedAmount=ratio*(new Double((String)componentsAmout.get(i))).doubleValue();
			// Rounds to six decimals, so 0.1234567 becomes 0.123457. Inserting at i and then
			// removing the shifted old value at i+1 replaces element i in place.
			componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000000.0).toString(),i);
			componentsAmout.removeElementAt(i+1);
		}
		for(int i=0;i<componentsName.size();i++){
			String aName=(String)componentsName.get(i);
			if(aName.equals("Total volume")){
				String aTotal=(String)componentsAmout.get(i);	
				totalAmount=new Double(aTotal).doubleValue();
				totalAmoutUnit=(String)componentsUnits.get(i);		
			}
		
		}
		updateUnits();
	}
	
	/**
	 * Moves each amount at most one step between units. Above 1000 it goes up one unit and is
	 * divided by 1000, so 2500 millilitre (ml) becomes 2.5 litre (l). Below 0.1 it goes down one
	 * unit and is multiplied by 1000. Units other than the six named are left as they are.
	 */
	public void updateUnits(){
		double upDatedAmount=0.0;
		for(int i=0;i<componentsAmout.size();i++){
				upDatedAmount=(new Double((String)componentsAmout.get(i))).doubleValue();
				String anUnit=(String)componentsUnits.get(i);

				// anUnit and upDatedAmount hold the values read before any change, so a row
				// converted by one branch cannot match a later branch in the same pass.
				if(upDatedAmount>1000){
					if(anUnit.equals("millilitre (ml)")){
						componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000000.0/1000.0).toString(),i);
						componentsAmout.removeElementAt(i+1);
						componentsUnits.insertElementAt("litre (l)",i);
						componentsUnits.removeElementAt(i+1);
					}
					
					if(anUnit.equals("microlitre (ul)")){
						componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000000.0/1000.0).toString(),i);
						componentsAmout.removeElementAt(i+1);
						componentsUnits.insertElementAt("millilitre (ml)",i);
						componentsUnits.removeElementAt(i+1);
					}
					
					if(anUnit.equals("milligram (mg)")){
						componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000000.0/1000.0).toString(),i);
						componentsAmout.removeElementAt(i+1);
						componentsUnits.insertElementAt("gram (g)",i);
						componentsUnits.removeElementAt(i+1);
					}
					
				}
				if(upDatedAmount<0.1){
					if(anUnit.equals("litre (l)")){
						// Multiplies by 1000 and rounds to three decimals, so 0.05 litre (l)
						// becomes 50.0 millilitre (ml).
						componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000.0).toString(),i);
						componentsAmout.removeElementAt(i+1);
						componentsUnits.insertElementAt("millilitre (ml)",i);
						componentsUnits.removeElementAt(i+1);
					}
					
					if(anUnit.equals("millilitre (ml)")){
						componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000.0).toString(),i);
						componentsAmout.removeElementAt(i+1);
						componentsUnits.insertElementAt("microlitre (ul)",i);
						componentsUnits.removeElementAt(i+1);
					}
					
					if(anUnit.equals("gram (g)")){
						componentsAmout.insertElementAt(new Double(Math.round(upDatedAmount*1000000)/1000.0).toString(),i);
						componentsAmout.removeElementAt(i+1);
						componentsUnits.insertElementAt("milligram (mg)",i);
						componentsUnits.removeElementAt(i+1);
					}
				}



		}
		
		for(int i=0;i<componentsName.size();i++){
			String aName=(String)componentsName.get(i);
			if(aName.equals("Total volume")){
				String aTotal=(String)componentsAmout.get(i);	
				totalAmount=new Double(aTotal).doubleValue();
				totalAmoutUnit=(String)componentsUnits.get(i);		
			}
		
		}
	}
}
