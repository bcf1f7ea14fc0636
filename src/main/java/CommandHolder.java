/**
 * A component that carries the Command run when it fires.
 */
public interface CommandHolder
{
	/**
	 * CmdMenu returns null here until setCommand has been called.
	 */
	public Command getCommand();
}
