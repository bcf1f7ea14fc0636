/**
 * An action that a menu item runs; MenuFrame7.actionPerformed calls execute().
 */
public interface Command
{
	/**
	 * Runs the action; Swing calls actionPerformed on the event thread.
	 */
	public void execute();
}
