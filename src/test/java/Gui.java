import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Works the program's real windows on the event thread, the way a user does: by the text of a
 * control or the title of a window.
 */
public class Gui {
	/**
	 * Like Runnable but may throw, so test steps can make checked calls on the event thread.
	 */
	public interface Step { void run() throws Exception; }

	@SuppressWarnings("unchecked")
	public static <T> T edt(Callable<T> c) throws Exception {
		// Arrays let the lambda pass its result and exception out of invokeAndWait.
		Object[] result = new Object[1];
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { result[0] = c.call(); } catch (Exception e) { thrown[0] = e; }
		});
		// Only Exceptions are caught here; an AssertionError from fail reaches invokeAndWait and
		// comes out wrapped in InvocationTargetException.
		if (thrown[0] != null) throw thrown[0];
		return (T) result[0];
	}

	public static void edt(Step s) throws Exception {
		edt(() -> { s.run(); return null; });
	}

	public static void waitFor(String what, BooleanSupplier done) throws Exception {
		// Polls up to 200 times 50 ms, about ten seconds, checking on the event thread each time.
		for (int i = 0; i < 200; i++) {
			if (edt(() -> done.getAsBoolean())) return;
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	static Window showing(Predicate<Window> p) {
		Window found = null;
		// Later matches overwrite earlier ones, so the last match in getWindows order wins.
		for (Window w : Window.getWindows())
			if (w.isShowing() && p.test(w)) found = w;
		return found;
	}

	/** The newest showing window with this title. */
	public static Window window(String title) throws Exception {
		// Polls until one shows, then fetches it on the event thread; null only if it closed in
		// between.
		waitFor("window " + title, () -> showing(w -> w instanceof Frame && title.equals(((Frame) w).getTitle())) != null);
		return edt(() -> showing(w -> w instanceof Frame && title.equals(((Frame) w).getTitle())));
	}

	/** The newest showing window holding a label or button with this text. */
	public static Window windowWith(String text) throws Exception {
		waitFor("window with " + text, () -> showing(w -> find(w, Component.class, text) != null) != null);
		return edt(() -> showing(w -> find(w, Component.class, text) != null));
	}

	/**
	 * Only buttons and labels have text to match; with a text given, other components never match.
	 */
	static String text(Component c) {
		if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
		if (c instanceof JLabel) return ((JLabel) c).getText();
		return null;
	}

	/**
	 * Depth-first; the first match wins, and a null text matches any component of the type.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(text(c)))) return type.cast(c);
			// A JMenu's items live in its popup menu, not among its children, so the search goes
			// there.
			if (c instanceof JMenu) c = ((JMenu) c).getPopupMenu();
			if (c instanceof Container) {
				T t = find((Container) c, type, text);
				if (t != null) return t;
			}
		}
		return null;
	}

	/**
	 * Unlike find, this does not descend into menu popups; parents come before their children.
	 */
	public static <T extends Component> java.util.List<T> all(Container root, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	public static void click(Container root, String text) throws Exception {
		edt(() -> {
			AbstractButton b = find(root, AbstractButton.class, text);
			if (b == null) fail("no button " + text);
			// doClick fires the listeners before it returns.
			b.doClick();
		});
	}

	/** The main window's menu item with this label, e.g. "About". */
	public static CmdMenu item(String label) {
		CmdMenu b = find(MenuFrame7.getMenuFrame().getJMenuBar(), CmdMenu.class, label);
		if (b == null) fail("no menu item " + label);
		return b;
	}

	/** Chooses a menu item of the main window and waits until its command has run. */
	public static void menu(String label) throws Exception {
		// doClick runs the command's listener before edt returns.
		edt(() -> item(label).doClick());
	}

	/** Selects an item in the combo box that offers it. */
	public static void choose(Container root, Object item) throws Exception {
		edt(() -> {
			JComboBox box = combo(root, item);
			if (box == null) fail("no combo box with " + item);
			box.setSelectedItem(item);
		});
	}

	/**
	 * Finds the box by an item it offers, not by its selection; the first match depth-first wins.
	 */
	static JComboBox combo(Container root, Object item) {
		for (Component c : root.getComponents()) {
			if (c instanceof JComboBox) {
				JComboBox box = (JComboBox) c;
				for (int i = 0; i < box.getItemCount(); i++)
					if (item.equals(box.getItemAt(i))) return box;
			}
			if (c instanceof Container) {
				JComboBox box = combo((Container) c, item);
				if (box != null) return box;
			}
		}
		return null;
	}

	public static void type(JTextComponent field, String text) throws Exception {
		edt(() -> field.setText(text));
	}

	/** Picks a value in the first list of the window and presses the button. */
	public static void pick(Window w, String value, String button) throws Exception {
		// false: the list is not scrolled to the chosen value.
		edt(() -> find(w, JList.class, null).setSelectedValue(value, false));
		click(w, button);
	}

	public static File tempDir() throws Exception {
		// A fresh folder on each call; nothing here deletes it.
		return Files.createTempDirectory("mh").toFile();
	}

	public static void write(File f, String text) throws Exception {
		// Creates missing parent folders; an existing file is written over.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** Starts the program and makes project name in a new folder through File > New Project. */
	public static File newProject(String name) throws Exception {
		File dir = tempDir();
		// main runs on the event thread and finishes before New Project is chosen.
		SwingUtilities.invokeAndWait(() -> MenuFrame7.main(new String[0]));
		menu("New Project...");
		Window w = window("Create New Project");
		type(NewProjectFrame.dirField(), dir.getPath());
		type(NewProjectFrame.fileField(), name);
		click(w, "Create");
		// The project lives in a folder named after it inside dir.
		return new File(dir, name);
	}

	/** Opens a tool from the menu and loads a file of ProcessedData into it. */
	public static Window tool(String menuItem, String title, String file, String... infoColumns) throws Exception {
		menu(menuItem);
		Window w = window(title);
		load(w, file, infoColumns);
		return w;
	}

	/** Loads a file of ProcessedData into a tool window: Select Data, format, Read Column Names. */
	public static void load(Window tool, String file, String... infoColumns) throws Exception {
		click(tool, "Select Data");
		// Finish before a file is added hands nothing on and leaves the picker open
		click(window("Select Data"), "Finish");
		// Each lookup takes the newest showing window with that title.
		pick(window("Select Data"), file, "Add");
		click(window("Select Data"), "Finish");
		// Tab delimited matches the files the tests write.
		choose(tool, "Tab delimited");
		click(tool, "Read Column Names");
		Window names = window("Read Column Names");
		for (String c : infoColumns)
			pick(names, c, "Add To Info");
		click(names, "Finish");
	}

	/** Presses a save button of a tool and saves under name. */
	public static void save(Window tool, String button, String name) throws Exception {
		click(tool, button);
		Window w = windowWith("Save as");
		JTextField field = find(w, JTextField.class, null);
		// Saved files go to the project's ProcessedData folder, where the existing names are
		// placed.
		File processed = new File(new File(MHFrame7.getProjDir(), MHFrame7.getProjName()), "ProcessedData");
		// each existing name is asked about before it is written over, the second one too
		for (String existing : new String[] {"old1", "old2"}) {
			File f = new File(processed, existing + ".xls");
			write(f, "old");
			type(field, existing);
			click(w, "Save");
			// The file must still hold "old", so Save did not write over it unasked.
			assertEquals("old", read(f));
			f.delete();
		}
		type(field, name);
		// name must not exist yet, or this save would stop at the same question.
		click(w, "Save");
	}
}
