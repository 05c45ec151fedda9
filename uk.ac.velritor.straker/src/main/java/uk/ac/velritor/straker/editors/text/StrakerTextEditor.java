/*
 * Edits a file by path as text, installing a provider that reads and writes it directly.
 */
package uk.ac.velritor.straker.editors.text;

import org.eclipse.ui.editors.text.TextEditor;

/**
 * A text editor on the file at an IPathEditorInput's path.
 */
public class StrakerTextEditor extends TextEditor {

	public StrakerTextEditor() {
		setDocumentProvider(new PathDocumentProvider());
	}
}
