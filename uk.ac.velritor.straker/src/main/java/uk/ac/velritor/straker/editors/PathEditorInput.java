/*
 * Adapts a java.io.File to the workbench's path editor input, answering name, tooltip and
 * existence straight from the file; it offers no image, persistence or adapters, so such inputs
 * are not restored after a restart.
 */
package uk.ac.velritor.straker.editors;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * An editor input for a file outside the workspace. Inputs on the same file are equal, so the
 * workbench brings back the editor that is open on it.
 */
public class PathEditorInput implements IPathEditorInput {
	private File _file;

	public PathEditorInput(File file) {
		_file = file;
	}

	public File getFile() {
		return _file;
	}

	public IPath getPath() {
		return new Path(_file.getAbsolutePath());
	}

	public String getName() {
		return _file.getName();
	}

	public boolean exists() {
		return _file.exists();
	}

	public String getToolTipText() {
		return _file.getPath();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	public boolean equals(Object obj) {
		// File.equals compares path strings, so a relative and an absolute path to the same file
		// give two unequal inputs.
		return obj instanceof PathEditorInput && _file.equals(((PathEditorInput)obj)._file);
	}

	public int hashCode() {
		return _file.hashCode();
	}
}
