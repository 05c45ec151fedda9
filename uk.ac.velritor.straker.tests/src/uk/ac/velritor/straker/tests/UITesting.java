/*
 * Base of the editor tests. Each test gets a fresh temporary directory for its files, opens
 * editors on the active workbench page, and has them closed unsaved afterwards. Widgets are found
 * by walking the control tree and driven by sending SWT events straight to them. Each such step is
 * followed by flush, so the work the events queue is handled before anything is checked. A dialog
 * is answered by a runnable queued before the call that opens it.
 */
package uk.ac.velritor.straker.tests;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.help.IContextProvider;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens editors in the running workbench as the program does, and finds and works their widgets.
 */
abstract class UITesting {
	/**
	 * JUnit makes a new directory for each test and removes it afterwards.
	 */
	@TempDir
	File _dir;
	/**
	 * Holds the editors opened through open, which are closed after each test; editors opened
	 * straight through the page are not recorded.
	 */
	private List<IEditorPart> _opened = new ArrayList<IEditorPart>();

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	IEditorPart open(IEditorInput input, String id) throws PartInitException {
		IEditorPart editor = page().openEditor(input, id);
		_opened.add(editor);
		// Flushing lets the editor finish any work it queued while opening.
		flush();
		return editor;
	}

	@AfterEach
	void closeEditors() {
		for (IEditorPart editor : _opened) {
			// false closes the editor without saving or asking, so unsaved edits never raise a
			// dialog between tests.
			page().closeEditor(editor, false);
		}
	}

	static void flush() {
		// Dispatches until the queue is empty, running queued runnables as well.
		// Display.getCurrent is null off the UI thread, so this works only there.
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	/**
	 * The control and its descendants of the type, in tree order.
	 */
	static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The control itself comes first, then its children depth first, so index 0 is the topmost
		// match in the tree.
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite)control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	static Button button(Control control, String text) {
		for (Button button : find(control, Button.class)) {
			// An ampersand marks a mnemonic, so a button labelled &Add matches Add.
			if (button.getText().replace("&", "").equals(text)) {
				return button;
			}
		}
		return null;
	}

	static void notify(Widget widget, int type, Widget item) {
		Event event = new Event();
		// Only item is set, so a listener that reads any other field gets its default.
		event.item = item;
		widget.notifyListeners(type, event);
		flush();
	}

	/**
	 * Presses the button of the next dialog that opens, and returns the dialog's title and message.
	 * Error dialogs, which the test harness keeps shut, open for this one.
	 */
	static List<String> answer(String label) {
		List<String> seen = new ArrayList<String>();
		boolean automated = ErrorDialog.AUTOMATED_MODE;
		// AUTOMATED_MODE is cleared so that an error dialog really opens, and the old value is
		// kept for the runnable to put back.
		ErrorDialog.AUTOMATED_MODE = false;
		// The runnable runs at the next dispatch, which for a modal dialog is inside the dialog's
		// own event loop. This is why answer must be called before the action that opens the
		// dialog.
		Display.getCurrent().asyncExec(() -> {
			ErrorDialog.AUTOMATED_MODE = automated;
			for (Shell shell : Display.getCurrent().getShells()) {
				Button button = button(shell, label);
				if (button != null) {
					// Records the shell's title, then the text of each label, and then presses the
					// button.
					seen.add(shell.getText());
					find(shell, Label.class).forEach(text -> seen.add(text.getText()));
					notify(button, SWT.Selection, null);
				}
			}
		});
		// The list fills only when the runnable runs, so callers read it after the dialog has been
		// handled.
		return seen;
	}

	/**
	 * Saves an editor whose file cannot be written: an error dialog shows, the monitor is cancelled
	 * and the edits stay.
	 */
	static void assertSaveFails(IEditorPart editor) {
		NullProgressMonitor monitor = new NullProgressMonitor();
		// Queued before the save, so the save's error dialog is answered with OK.
		List<String> dialog = answer("OK");
		editor.doSave(monitor);
		Assertions.assertTrue(dialog.contains("Save Problems"), dialog.toString());
		// The failed save is expected to cancel the monitor it was given.
		Assertions.assertTrue(monitor.isCanceled());
		Assertions.assertTrue(editor.isDirty());
	}

	/**
	 * The editor's help context, for a control in its form and for a control with no help id.
	 */
	static void assertHelp(IEditorPart editor, Control control, String text, String search) {
		IContextProvider provider = editor.getAdapter(IContextProvider.class);
		// A new shell has no help id, so it shows whether the editor falls back to its own
		// context.
		Shell bare = new Shell();
		try {
			Assertions.assertEquals(text, provider.getContext(control).getText());
			Assertions.assertEquals(text, provider.getContext(bare).getText());
			Assertions.assertEquals(search, provider.getSearchExpression(control));
		} finally {
			// Disposed even when an assertion fails, so no stray shell is left for the next test.
			bare.dispose();
		}
	}

	File file(String name, String text) throws IOException {
		File file = new File(_dir, name);
		// Written as UTF-8, replacing any earlier file of that name.
		Files.writeString(file.toPath(), text);
		return file;
	}

	static String read(File file) throws IOException {
		return Files.readString(file.toPath());
	}
}
