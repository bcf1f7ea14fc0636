/**
 * Stand-in for the host program: it does only the host's part, taking MicroHelper's PlugInMH as
 * a PlugInI and starting it.
 */
public class PlugInHost
{
	public static void main(String[] args)
	{
		PlugInI plugIn = new PlugInMH();
		plugIn.execute();
	}
}
