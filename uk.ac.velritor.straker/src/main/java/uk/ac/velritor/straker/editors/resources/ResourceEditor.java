package uk.ac.velritor.straker.editors.resources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

import uk.ac.velritor.straker.StrakerConstants;
import uk.ac.velritor.straker.datamodel.AbstractEntry;
import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModelListenerAdapter;
import uk.ac.velritor.straker.datamodel.IDataModelListener;
import uk.ac.velritor.straker.editors.text.StrakerTextEditor;

/**
 * An extension to the MultiPageEditorPart for editing Resources.
 */
public class ResourceEditor extends MultiPageEditorPart implements IContextProvider, StrakerConstants {
	private ResourcePropertiesEditor _propsEditor;
	private StrakerTextEditor _textEditor;
	private IDataModelListener _nameListener;

	/**
	 * Sets the input contained by the ResourceEditorInput
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Check to make sure this has an entry attached
		super.init(site, input);
		// super.init runs before the type check; any other input type fails with a
		// PartInitException.
		if (!(input instanceof ResourceEditorInput)) {
			Status status = new Status(
					Status.ERROR, 
					"uk.ac.velritor.straker",
					0,
					"Wrong Editor Input",
					null
			);
			throw new PartInitException(status);
		}

		final AbstractEntry entry = ((ResourceEditorInput)input).getAbstractEntry();
		setPartName(entry.getName());
		
		// Keeps the tab title in step when the entry is renamed. Changes to other components are
		// ignored.
		_nameListener = new DataModelListenerAdapter() {
			public void componentChanged(DataComponent component) {
				if(component == entry) {
					setPartName(entry.getName());
				}
			}
		};
		entry.getDataModel().addIDataModelListener(_nameListener);
	}
	
	/**
	 * Adds all our pages to ourselves
	 */
	protected void createPages() {
		// Create our two pages
		_propsEditor = new ResourcePropertiesEditor();
		_textEditor = new StrakerTextEditor();

		// Add our pages on separate tabs
		try {
			// Properties is added first and Notes second. If the first addPage throws, the Notes
			// page is not added either.
			int index = addPage(_propsEditor, getEditorInput());
			setPageText(index, "Properties");
			
			index = addPage(_textEditor, getEditorInput());
			setPageText(index, "Notes");
		} catch (PartInitException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each page saves itself, and only when it has unsaved changes.
	 */
	public void doSave(IProgressMonitor monitor) {
		if(_propsEditor.isDirty()) {
			_propsEditor.doSave(monitor);
		}
		if(_textEditor.isDirty()) {
			_textEditor.doSave(monitor);
		}
	}
	
	public void doSaveAs() {}
	public boolean isSaveAsAllowed() {return false;}
	public void dispose() {
		// The entry's model may outlive this editor, so the listener added in init is removed
		if(_nameListener != null) {
			((ResourceEditorInput)getEditorInput()).getAbstractEntry().getDataModel().removeIDataModelListener(_nameListener);
		}
		super.dispose();
	}
	

	/**
	 * NONE means the help context is not tied to selection or other changes.
	 */
	public int getContextChangeMask() {
		return NONE;
	}
	
	public IContext getContext(Object target) {
		String contextID= null;
		if (target instanceof Control) {
			Control control= (Control)target;
			// Walk up the control hierarchy until a help context id is found
			while (control != null && contextID == null) {
				contextID= (String)control.getData("org.eclipse.ui.help");
				control= control.getParent();
			}
		}
		if (contextID == null)
			contextID= "uk.ac.velritor.straker.resource_editor";
		return HelpSystem.getContext(contextID);
	}
	
	public String getSearchExpression(Object target) {
		// The quotes make the help search look for the exact phrase.
		return "\"Resource\"";
	}
}
