/**
 * Stand-in for the plug-in interface of the host program that loads MicroHelper; the host itself
 * is not part of this project. A plug-in is started by one call to execute().
 */
public interface PlugInI
{
	public void execute();
}
