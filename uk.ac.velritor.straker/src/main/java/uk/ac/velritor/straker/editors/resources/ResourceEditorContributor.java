/*
 * Switches the shared action bars between the editor's pages. The properties page gets a cleared
 * status line. A text page gets a text-editor action contributor, created the first time a text
 * page is activated and reattached to the status line on later activations. Activating the page
 * that is already active returns at once.
 */
package uk.ac.velritor.straker.editors.resources;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.BasicTextEditorActionContributor;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A contributor to set up actions and other things for the tabs.
 */
public class ResourceEditorContributor extends MultiPageEditorActionBarContributor {
	private IEditorPart _activeEditorPart;
	private BasicTextEditorActionContributor _textContributor;
	
	public void setActivePage(IEditorPart part) {
		if (_activeEditorPart == part) {
			return;
		}

		_activeEditorPart = part;
		IActionBars actionBars = getActionBars();
		if (actionBars != null) {
			if (part instanceof ResourcePropertiesEditor && _textContributor != null) {
				actionBars.getStatusLineManager().removeAll();
				_textContributor.setActiveEditor(null);
			}
			if (part instanceof ITextEditor) {
				if (_textContributor == null) {
					_textContributor = new BasicTextEditorActionContributor();
					_textContributor.init(actionBars, getPage());
				} else {
					// The status line was emptied when the properties page was shown, so the text
					// contributor's items are added again.
					_textContributor.contributeToStatusLine(actionBars.getStatusLineManager());
				}
				_textContributor.setActiveEditor(part);
			}
			actionBars.updateActionBars();
		}
	}

	public void dispose() {
		super.dispose();
		if(_textContributor != null) {
			_textContributor.dispose();
		}
	}
}
