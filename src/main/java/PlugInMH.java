/**
  * MicroHelper plugin.
  */
public class PlugInMH implements PlugInI {
    /**
     * Executes the command.
     */
    public void execute() {
	// MenuFrame7 receives the program title as its only argument.
	String args[] = new String[1];
	args[0] = "MicroHelper 1.0";
	MenuFrame7.main(args);
    }
}
