/*
 * Shows the Name and Location of a resource in a form and writes each edit straight into the
 * entry's Resource model. init loads the resource and listens to its file events,
 * createPartControl builds the widgets, fills them and only then attaches listeners, and doSave
 * writes the properties file. Dirty state lives in the Resource rather than in the editor, so
 * isDirty reads it and the file listener forwards its changes as PROP_DIRTY.
 */
package uk.ac.velritor.straker.editors.resources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;

import uk.ac.velritor.straker.datamodel.DataFileListenerAdapter;
import uk.ac.velritor.straker.datamodel.IDataFileListener;
import uk.ac.velritor.straker.datamodel.resources.Resource;
import uk.ac.velritor.straker.datamodel.resources.ResourceEntry;

/**
 * The Properties page of the ResourceEditor: the name and location of the resource.
 */
public class ResourcePropertiesEditor extends EditorPart {
	private FormToolkit _toolkit;
	private ScrolledForm _form;
	private Text _tfName;
	private Text _tfLocation;
	private ResourceEntry _entry;
	private Resource _resource;
	private IDataFileListener _fileListener;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		// The input must be a ResourceEditorInput holding a ResourceEntry; any other input fails
		// here with a ClassCastException.
		ResourceEditorInput resourceInput = (ResourceEditorInput)input;
		// init must run before createPartControl, which reads _entry and _resource.
		_entry = (ResourceEntry)resourceInput.getAbstractEntry();
		_resource = resourceInput.loadResource();

		// Saving and becoming dirty both change isDirty(), so both fire PROP_DIRTY
		_fileListener = new DataFileListenerAdapter() {
			public void fileSaved() {
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
			public void fileDirty() {
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		};
		_resource.addIDataFileListener(_fileListener);
	}

	public void createPartControl(Composite parent) {
		_toolkit = new FormToolkit(parent.getDisplay());
		_form = _toolkit.createScrolledForm(parent);
		Composite body = _form.getBody();
		body.setLayout(new GridLayout(2, false)); // 2 cols not equal widths.
		_toolkit.paintBordersFor(body);

		_toolkit.createLabel(body, "Name:");
		_tfName = _toolkit.createText(body, "");
		_tfName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_toolkit.createLabel(body, "Location:");
		_tfLocation = _toolkit.createText(body, "");
		_tfLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Populate before adding listeners, so that opening does not mark the resource dirty
		populateFields();
		setupTextListeners();

		// Set the form to be the context sensitive help control
		PlatformUI.getWorkbench().getHelpSystem().setHelp(body, "uk.ac.velritor.straker.resource_editor");
	}

	private void populateFields() {
		// Shows the file name when no name property is set.
		_tfName.setText(_entry.getName());
		String location = _resource.getProperty("location");
		// A missing location shows as an empty field; editing it then stores the text, even an
		// empty one.
		_tfLocation.setText(location == null ? "" : location);
	}

	private void setupTextListeners() {
		_tfName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// setName also fires a component change, so views showing the entry's name update
				// on each keystroke.
				_entry.setName(_tfName.getText());
				_resource.setDirty(true);
			}
		});
		_tfLocation.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_resource.setProperty("location", _tfLocation.getText());
				_resource.setDirty(true);
			}
		});
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			_resource.save();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The cancelled monitor tells the workbench, which then keeps a closing editor open
			monitor.setCanceled(true);
			ErrorDialog.openError(getSite().getShell(), "Save Problems", null,
					new Status(IStatus.ERROR, "uk.ac.velritor.straker", ex.toString(), ex));
		}
	}

	public void doSaveAs() {}
	/**
	 * Save As is refused, so doSaveAs is never asked to act.
	 */
	public boolean isSaveAsAllowed() {return false;}

	public boolean isDirty() {
		return _resource.isDirty();
	}

	public void setFocus() {
		_form.setFocus();
	}

	public void dispose() {
		super.dispose();
		// The Resource belongs to the entry, which may outlive this page
		if (_resource != null) {
			// Removal keeps later events on this Resource from reaching a disposed part.
			_resource.removeIDataFileListener(_fileListener);
		}
		if (_toolkit != null) {
			// The toolkit is null if createPartControl never ran; disposing it frees the colors it
			// allocated.
			_toolkit.dispose();
		}
	}
}
