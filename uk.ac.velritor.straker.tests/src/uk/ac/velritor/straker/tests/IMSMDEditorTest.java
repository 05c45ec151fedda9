/*
 * Runs the IMS Metadata editor through the workbench page on lesson.xml, which holds ModelTest.XML
 * and is written fresh before each test. The tests check the editor's tabs, its help, its dirty
 * state and what it writes to the file. Widgets are reached by walking the General form's control
 * tree. The first Text found is the identifier, and the first Table found holds the title
 * langstrings, one row each with a value column and a language column. A cell is edited by
 * selecting its row, pressing the mouse in the cell, and committing the visible cell editor with a
 * default-selection event.
 */
package uk.ac.velritor.straker.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.ac.velritor.straker.editors.PathEditorInput;
import uk.ac.velritor.straker.editors.metadata.ims.IMSMD_Editor;
import uk.ac.velritor.straker.editors.metadata.ims.IMSMD_EditorInput;

/**
 * The IMS Metadata editor, opened as the program opens it, worked through its widgets.
 */
public class IMSMDEditorTest extends UITesting {
	/**
	 * The editor id the page opens the input with, the same id StrakerApplication passes for .xml
	 * files.
	 */
	static final String ID = "uk.ac.velritor.straker.editors.metadata.ims.IMSMD_Editor";
	File _file;
	IMSMD_Editor _editor;
	Control _general;
	Table _table;

	@BeforeEach
	void openEditor() throws Exception {
		_file = file("lesson.xml", ModelTest.XML);
		// open records the editor, so UITesting closes it after the test without saving.
		_editor = (IMSMD_Editor)open(new IMSMD_EditorInput(_file), ID);
		// Body of the General tab's form; every widget lookup in these tests starts here or in the
		// title table.
		_general = _editor.getGeneralPanel().getForm().getBody();
		// The first table in tree order is the title table, whose rows start as Hello/en and
		// Plain/.
		_table = find(_general, Table.class).get(0);
	}

	/**
	 * Gives a row as value/language; a langstring with no language shows an empty second cell, so
	 * the second row reads Plain/.
	 */
	String row(int index) {
		return _table.getItem(index).getText(0) + "/" + _table.getItem(index).getText(1);
	}

	/**
	 * Clicks a cell of the selected row, which opens its cell editor.
	 */
	void click(int row, int column) {
		_table.setSelection(row);
		// setSelection alone sends no event, so the Selection event is sent with the row's item
		// for the editor's listeners to read.
		notify(_table, SWT.Selection, _table.getItem(row));
		Rectangle bounds = _table.getItem(row).getBounds(column);
		Event event = new Event();
		event.button = 1;
		// The press lands at the cell's centre, so a cell starting at x 10 and 100 wide gives x
		// 60.
		event.x = bounds.x + bounds.width / 2;
		event.y = bounds.y + bounds.height / 2;
		// The mouse-down on the cell is what the tests expect to open the cell editor, and flush
		// lets it appear before the caller looks for it.
		_table.notifyListeners(SWT.MouseDown, event);
		flush();
	}

	Text cellText() {
		for (Text text : find(_table, Text.class)) {
			// Only a shown Text counts, so a cell editor left hidden after an earlier edit is
			// passed over; null means no editor is open.
			if (text.isVisible()) {
				return text;
			}
		}
		return null;
	}

	@Test
	public void opensOnNineTabsWithTheirForms() {
		assertEquals("lesson.xml", _editor.getPartName());
		List<String> tabs = new ArrayList<String>();
		for (TabItem item : _editor.getTabFolder().getItems()) {
			ScrolledForm form = (ScrolledForm)item.getControl();
			// Each tab's control must be a ScrolledForm titled like its tab and given a background
			// image.
			assertEquals(item.getText(), form.getText());
			assertNotNull(form.getBackgroundImage());
			tabs.add(item.getText());
		}
		assertEquals(List.of("General", "Life Cycle", "Metametadata", "Technical", "Educational", "Rights",
				"Relation", "Annotation", "Classification"), tabs);
	}

	@Test
	public void refusesAnotherInput() {
		PartInitException ex = assertThrows(PartInitException.class,
				() -> new IMSMD_Editor().init(_editor.getEditorSite(), new PathEditorInput(_file)));
		assertEquals("Wrong Editor Input", ex.getMessage());
	}

	@Test
	public void givesItsHelpContext() {
		assertHelp(_editor, find(_general, Text.class).get(0),
				"The IMS Metadata editor edits the metadata of a learning resource, one LOM category a tab.", "\"Metadata\"");
	}

	@Test
	public void identifierIsEditedAndSaved() throws Exception {
		List<Integer> dirtyEvents = new ArrayList<Integer>();
		_editor.addPropertyListener((source, id) -> dirtyEvents.add(id));
		Text identifier = find(_general, Text.class).get(0);
		assertEquals("ID-1", identifier.getText());
		assertFalse(_editor.isDirty());

		// Setting the field's text alone must dirty the editor, with no separate commit.
		identifier.setText("ID-2");
		assertTrue(_editor.isDirty());
		_editor.doSave(null);
		assertFalse(_editor.isDirty());
		assertTrue(read(_file).contains("<identifier>ID-2</identifier>"), read(_file));
		// Exactly two dirty-property events are expected, one on becoming dirty and one on the
		// save.
		assertEquals(List.of(IEditorPart.PROP_DIRTY, IEditorPart.PROP_DIRTY), dirtyEvents);

		// Closing without saving and opening again must show the value read back from the file.
		page().closeEditor(_editor, false);
		_editor = (IMSMD_Editor)open(new IMSMD_EditorInput(_file), ID);
		assertEquals("ID-2", find(_editor.getGeneralPanel().getForm().getBody(), Text.class).get(0).getText());
	}

	@Test
	public void aFailedSaveIsShownAndKeepsTheEditorDirty() {
		find(_general, Text.class).get(0).setText("ID-2");
		// A directory in the file's place makes the write fail.
		_file.delete();
		_file.mkdir();
		assertSaveFails(_editor);
	}

	@Test
	public void aFileThatCannotBeReadDoesNotOpen() throws Exception {
		File broken = file("broken.xml", "<lom><general>");
		// When the file cannot be parsed, something other than an IMSMD_Editor comes back, and the
		// broken file must stay unchanged.
		assertFalse(open(new IMSMD_EditorInput(broken), ID) instanceof IMSMD_Editor);
		assertEquals("<lom><general>", read(broken));
	}

	@Test
	public void titleRowsAreAddedEditedAndSaved() throws Exception {
		assertEquals("Hello/en", row(0));
		assertEquals("Plain/", row(1));
		click(0, 0);
		// Committing a cell without changing it must leave the editor clean.
		notify(cellText(), SWT.DefaultSelection, null);
		assertFalse(_editor.isDirty());

		notify(button(_general, "Add"), SWT.Selection, null);
		// Add appends a row with a placeholder value and the language en. Its value editor is
		// already open, so cellText finds it without a click.
		assertEquals("(new)/en", row(2));
		assertTrue(_editor.isDirty());
		Text value = cellText();
		value.setText("Hallo");
		notify(value, SWT.DefaultSelection, null);

		click(2, 1);
		CCombo lang = find(_table, CCombo.class).get(0);
		// The language list starts with x-none, ahead of the language codes.
		assertEquals("x-none", lang.getItem(0));
		lang.select(lang.indexOf("de"));
		notify(lang, SWT.DefaultSelection, null);
		assertEquals("Hallo/de", row(2));

		_editor.doSave(null);
		assertTrue(read(_file).contains("<langstring xml:lang=\"de\">Hallo</langstring></title>"), read(_file));
	}

	@Test
	public void removeAsksAndDeletesOnlyOnYes() throws Exception {
		Button remove = button(_general, "Remove");
		assertFalse(remove.isEnabled());
		_table.setSelection(0);
		notify(_table, SWT.Selection, _table.getItem(0));
		assertTrue(remove.isEnabled());

		List<String> dialog = answer("No");
		notify(remove, SWT.Selection, null);
		// answer gathers the question dialog's title and labels; after No, both rows stay and
		// nothing is dirty.
		assertTrue(dialog.contains("Are you sure you want to delete this Entry?"), dialog.toString());
		assertEquals(2, _table.getItemCount());
		assertFalse(_editor.isDirty());

		answer("Yes");
		notify(remove, SWT.Selection, null);
		assertEquals(1, _table.getItemCount());
		// After Yes the first row is gone and Plain moves up to index 0.
		assertEquals("Plain/", row(0));
		assertTrue(_editor.isDirty());
		_editor.doSave(null);
		assertFalse(read(_file).contains("Hello"), read(_file));
	}
}
