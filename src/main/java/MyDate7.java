import java.text.DateFormat;
import java.util.Date;

/** holds the date n time of current system. 
	 */

public class MyDate7

{

	/**
	 * Formatted once, when the object is built; later reads return that same moment.
	 */
	String cDate;
	
	public MyDate7()
	{
		
	DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
            Date now = new Date();
                cDate = fmt.format(now);
    
	}
}
