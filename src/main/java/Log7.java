import java.io.Serializable;

public class Log7 implements Serializable{
	private String content;

	Log7(){
		
	}
	Log7(String content){
		this.content=content;
	}
	
	public String getContent(){
		return content;
	}
		
	public void setContent(String content){
		this.content=content;
	}
	
	/**
	 * Appends the text as given, with no separator, so callers supply their own newlines. The
	 * first entry of an empty log becomes its whole content.
	 */
	public void addToLog (String toAdd){
		content = (content == null) ? toAdd : content + toAdd;
	}
	
	public String toString(){
		StringBuffer buf = new StringBuffer ("Log: ");
		buf.append(getContent());
		return buf.toString();
	}
}
