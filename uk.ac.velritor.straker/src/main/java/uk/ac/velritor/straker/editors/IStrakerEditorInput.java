/*
 * Declares an editor input that also hands the entry being edited to its editor.
 */
package uk.ac.velritor.straker.editors;

import org.eclipse.ui.IEditorInput;

import uk.ac.velritor.straker.datamodel.AbstractEntry;

/**
 * An editor input on an entry.
 */
public interface IStrakerEditorInput extends IEditorInput {
	public AbstractEntry getAbstractEntry();
}
