/*
 * Serializable holder for a project's directory path and name, set through the File constructor or
 * the setters; toString joins them after "Project: " with no separator, printing null for an unset
 * field.
 */
import java.io.File;
import java.io.Serializable;

public class Project implements Serializable{
	private String directory;
	private String projectName;
	
	Project()
	{
		
	}
	
	Project(File dir)
	{
		directory = dir.toString();
	}
	
	public String getDirectory() { return directory; }
	
	public String getProjectName() { return projectName; }
	
	public void setDirectory(String s) { directory = s; }
	
	public void setProjectName(String pn) { projectName = pn; }
	
	public String toString()
	{
		StringBuffer s = new StringBuffer();
		s.append("Project: ");
		s.append(getDirectory());
		s.append(getProjectName());
		return s.toString();
	}
}
