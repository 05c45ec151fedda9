/*
 * Wraps a resource entry as a workbench editor input whose path is the entry's notes file; the
 * path is worked out on first request and then cached. Equality and hash code both follow the
 * entry, so two inputs for the same entry compare equal. Name and tooltip both come from the
 * entry's name.
 */
package uk.ac.velritor.straker.editors.resources;

import java.io.File;
import java.io.FileNotFoundException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;

import uk.ac.velritor.straker.StrakerPlugin;
import uk.ac.velritor.straker.datamodel.AbstractEntry;
import uk.ac.velritor.straker.datamodel.resources.Resource;
import uk.ac.velritor.straker.datamodel.resources.ResourceEntry;
import uk.ac.velritor.straker.editors.IStrakerEditorInput;

/**
 * An editor input that handles a Resource and its Notes
 */
public class ResourceEditorInput implements IPathEditorInput, IStrakerEditorInput {
	/**
	 * Stays null until getPath succeeds, so a failed lookup is tried again on each later call.
	 */
	private IPath _path;
	private ResourceEntry _resourceEntry;
	
	public ResourceEditorInput(ResourceEntry resourceEntry) {
		_resourceEntry = resourceEntry;
	}
	
	/**
	 * Returns the ResourceEntry
	 */
	public AbstractEntry getAbstractEntry() {
		return _resourceEntry;
	}
	
	/**
	 * Load the Resource
	 */
	public Resource loadResource() {
		return _resourceEntry.loadResource();
	}
	
	/**
	 * Hashes on the entry, as equals compares entries.
	 */
	public int hashCode() {
		return _resourceEntry.hashCode();
	}
	
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(obj instanceof ResourceEditorInput) {
			return _resourceEntry.equals(((ResourceEditorInput)obj)._resourceEntry);
		} else {
			return false;
		}
	}
	
	/**
	 * Checks the notes file, not the resource. Without a notes file the input does not exist.
	 */
	public boolean exists() {
		return getPath() != null && getPath().toFile().exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return StrakerPlugin.getDefault().getImageDescriptor(_resourceEntry.getImageName());
	}

	public String getName() {
		return _resourceEntry.getName();
	}

	public String getToolTipText() {
		return getName();
	}

	public IPath getPath() {
		if(_path == null) {
			try {
				// If the notes file cannot be found, the stack trace is printed and null is
				// returned, which also makes exists return false.
				File file = _resourceEntry.getNotesFile();
				_path = new Path(file.getAbsolutePath()); 
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			}
		}
		return _path;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}
	/**
	 * Returning null means the workbench does not save this input in its state between sessions.
	 */
	public IPersistableElement getPersistable() {return null;}
}
