/*
 * Runs the Resource editor on intro.properties, which holds a name and a location, opened through
 * a ResourceEditorInput wrapping a ResourceEntry. The editor has a Properties page of text fields
 * and a Notes page that is a text editor. The setup finds the notes editor through findEditors and
 * climbs from its widget to the CTabFolder holding both pages. Tests switch pages by selecting a
 * tab and sending the event. They then check the part name, how each page saves, the action bars,
 * and whether the editor follows its entry.
 */
package uk.ac.velritor.straker.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.ac.velritor.straker.datamodel.resources.ResourceEntry;
import uk.ac.velritor.straker.editors.PathEditorInput;
import uk.ac.velritor.straker.editors.resources.ResourceEditor;
import uk.ac.velritor.straker.editors.resources.ResourceEditorInput;

/**
 * The Resource editor, opened as the program opens it, worked through its widgets.
 */
public class ResourceEditorTest extends UITesting {
	static final String ID = "uk.ac.velritor.straker.editors.resources.ResourceEditor";
	File _file;
	/**
	 * Kept so tests can reach the entry and ask the page for the editor again.
	 */
	ResourceEditorInput _input;
	ResourceEditor _editor;
	ITextEditor _notes;
	CTabFolder _pages;

	@BeforeEach
	void openEditor() throws Exception {
		_file = file("intro.properties", "name=Intro\nlocation=here\n");
		_input = new ResourceEditorInput(new ResourceEntry(_file));
		_editor = (ResourceEditor)open(_input, ID);
		// The second nested editor is the Notes page.
		IEditorPart[] pages = _editor.findEditors(_input);
		_notes = (ITextEditor)pages[1];
		Control control = _notes.getAdapter(Control.class);
		// Parents are walked upward until the tab folder that holds the pages, which is an
		// ancestor of the notes widget.
		while (!(control instanceof CTabFolder)) {
			control = control.getParent();
		}
		_pages = (CTabFolder)control;
	}

	void showPage(int index) {
		// setSelection sends no event, so the Selection event carries the tab item and makes the
		// editor switch its page.
		_pages.setSelection(index);
		notify(_pages, SWT.Selection, _pages.getItem(index));
	}

	@Test
	public void opensOnTwoPagesTitledWithTheEntryName() {
		// The part name comes from the name property, not from the file name.
		assertEquals("Intro", _editor.getPartName());
		assertEquals("Properties", _pages.getItem(0).getText());
		assertEquals("Notes", _pages.getItem(1).getText());
	}

	@Test
	public void refusesAnotherInput() {
		PartInitException ex = assertThrows(PartInitException.class,
				() -> new ResourceEditor().init(_editor.getEditorSite(), new PathEditorInput(_file)));
		assertEquals("Wrong Editor Input", ex.getMessage());
	}

	@Test
	public void givesItsHelpContext() {
		assertHelp(_editor, find(_pages.getItem(0).getControl(), Text.class).get(0),
				"The Resource editor edits a resource's name and location, and its notes.", "\"Resource\"");
	}

	@Test
	public void propertiesAreEditedAndSaved() throws Exception {
		// In tree order the first field is the name and the second is the location.
		List<Text> fields = find(_pages.getItem(0).getControl(), Text.class);
		assertEquals("Intro", fields.get(0).getText());
		assertEquals("here", fields.get(1).getText());
		assertFalse(_editor.isDirty());

		fields.get(1).setText("there");
		assertTrue(_editor.isDirty());
		fields.get(0).setText("Renamed");
		// Renaming updates the part name as soon as the text changes, before any save.
		assertEquals("Renamed", _editor.getPartName());
		_editor.doSave(null);
		assertFalse(_editor.isDirty());
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(_file)) {
			saved.load(in);
		}
		assertEquals("Renamed", saved.getProperty("name"));
		assertEquals("there", saved.getProperty("location"));
	}

	@Test
	public void notesAreEditedAndSavedAlone() throws Exception {
		File notes = new File(_dir, "intro.properties.notes");
		// The notes file already exists, empty, once the editor is open.
		assertEquals("", read(notes));
		showPage(1);
		((StyledText)_notes.getAdapter(Control.class)).setText("my notes");
		assertTrue(_editor.isDirty());
		_editor.doSave(null);
		assertFalse(_editor.isDirty());
		assertEquals("my notes", read(notes));
		// Saving only the notes must leave the properties file exactly as it was written.
		assertEquals("name=Intro\nlocation=here\n", read(_file));
	}

	@Test
	public void textActionsAndStatusLineOnlyOnTheNotesPage() {
		IActionBars bars = _editor.getEditorSite().getActionBars();
		showPage(1);
		// On the Notes page the undo handler and the status line items are present.
		assertNotNull(bars.getGlobalActionHandler(ActionFactory.UNDO.getId()));
		assertTrue(bars.getStatusLineManager().getItems().length > 0);
		showPage(0);
		// Switching back to Properties removes both, and switching to Notes again restores the
		// status line.
		assertNull(bars.getGlobalActionHandler(ActionFactory.UNDO.getId()));
		assertEquals(0, bars.getStatusLineManager().getItems().length);
		showPage(1);
		assertTrue(bars.getStatusLineManager().getItems().length > 0);
	}

	@Test
	public void theSameEntryBringsBackItsEditor() throws Exception {
		ResourceEntry entry = (ResourceEntry)_input.getAbstractEntry();
		// A fresh input over the same entry must bring back the open editor rather than a second
		// one.
		assertSame(_editor, page().openEditor(new ResourceEditorInput(entry), ID));
		assertTrue(_input.exists());
		// createImage(false) returns null instead of the missing-image placeholder when loading
		// fails, so this shows the icon really loads.
		assertNotNull(_input.getImageDescriptor().createImage(false));
	}

	@Test
	public void aClosedEditorNoLongerFollowsItsEntry() {
		// Once the editor is closed, renaming its entry must no longer reach the editor's part
		// name.
		page().closeEditor(_editor, false);
		((ResourceEntry)_input.getAbstractEntry()).setName("Later");
		assertEquals("Intro", _editor.getPartName());
	}

	@Test
	public void aResourceWhoseNotesCannotBeMadeOpensAndShowsAFailedSave() throws Exception {
		// The missing folder means the notes file cannot be made, yet the editor must still open.
		ResourceEditorInput input = new ResourceEditorInput(new ResourceEntry(new File(_dir, "missing/lost.properties")));
		ResourceEditor editor = (ResourceEditor)open(input, ID);
		assertFalse(input.exists());
		// The name field is sought across the whole window and picked by its text. That text is
		// the file name, since nothing was loaded.
		List<Text> name = find(page().getWorkbenchWindow().getShell(), Text.class);
		name.removeIf(text -> !text.getText().equals("lost.properties"));
		name.get(0).setText("Lost");
		// Changing the name dirties the editor, and the save then has to fail.
		assertSaveFails(editor);
	}
}
