/*
 * Serializable holder of one annotation text, set by constructor or setter, read by getter.
 */
import java.io.Serializable;

public class Annotation implements Serializable{
	private String content;

	Annotation(){
		
	}
	Annotation(String content){
		this.content=content;
	}
	
	public String getContent(){
		return content;
	}
		
	public void setContent(String content){
		this.content=content;
	}
}
