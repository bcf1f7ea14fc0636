/*
 * Drives the Annotate window of a new project: its first text is the project's heading, Clear
 * empties it, Save writes the typed text to the project's annotation file, and the Annotation menu
 * shows the saved text again.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;

import javax.swing.JTextArea;

import org.junit.Test;

public class AnnotationTest {
	@Test
	public void annotationIsShownClearedEditedAndSavedBackToTheProject() throws Exception {
		File proj = Gui.newProject("anno");
		Gui.menu("Annotate...");
		Window w = Gui.window("Annotation--anno");
		JTextArea text = Gui.find(w, JTextArea.class, null);
		assertEquals("anno Annotations:\n", text.getText());
		Gui.click(w, "Clear");
		assertEquals("", text.getText());
		Gui.type(text, "arrays from May");
		Gui.click(w, "Save");
		assertEquals("arrays from May", AnnotationUtil.readAnnoFromFile(new File(proj, "annotation")).getContent());
		// The field is blanked first, so the last check can pass only if the reopened window shows
		// the saved text and not what was left typed.
		Gui.type(text, "");
		Gui.menu("Annotation");
		assertEquals("arrays from May", Gui.find(Gui.window("Annotation--anno"), JTextArea.class, null).getText());
	}
}
