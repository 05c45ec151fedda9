/*
 * Holds the model's file, a dirty flag and two listener lists. File listeners hear about dirty and
 * saved. Model listeners hear about component changes through fireComponentChanged.
 */
package uk.ac.velritor.straker.datamodel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A data model kept in one file. Subclasses read the file in load, and write it in save before
 * calling this class's save.
 */
public abstract class DataModel {
	private File _file;
	private boolean _dirty;
	private List<IDataFileListener> _fileListeners = new ArrayList<IDataFileListener>();
	private List<IDataModelListener> _modelListeners = new ArrayList<IDataModelListener>();

	public DataModel(File file) {
		_file = file;
	}

	public File getFile() {
		return _file;
	}

	public abstract void load() throws Exception;

	/**
	 * Clears the dirty flag and tells the file listeners that the file is saved.
	 */
	public void save() throws Exception {
		// The flag is cleared before the listeners are called, so a listener that asks isDirty
		// sees false.
		_dirty = false;
		// Listeners are called over a copy of the list, so one may remove itself during the call
		// without breaking the loop.
		for (IDataFileListener listener : new ArrayList<IDataFileListener>(_fileListeners)) {
			listener.fileSaved();
		}
	}

	public boolean isDirty() {
		return _dirty;
	}

	/**
	 * Setting the model dirty tells every file listener.
	 */
	public void setDirty(boolean dirty) {
		_dirty = dirty;
		// Clearing the flag tells no one; only setting it to true is announced.
		if (dirty) {
			for (IDataFileListener listener : new ArrayList<IDataFileListener>(_fileListeners)) {
				listener.fileDirty();
			}
		}
	}

	public void addIDataFileListener(IDataFileListener listener) {
		_fileListeners.add(listener);
	}

	public void removeIDataFileListener(IDataFileListener listener) {
		_fileListeners.remove(listener);
	}

	public void addIDataModelListener(IDataModelListener listener) {
		_modelListeners.add(listener);
	}

	public void removeIDataModelListener(IDataModelListener listener) {
		_modelListeners.remove(listener);
	}

	public void fireComponentChanged(DataComponent component) {
		for (IDataModelListener listener : new ArrayList<IDataModelListener>(_modelListeners)) {
			listener.componentChanged(component);
		}
	}

	public void dispose() {
		// After dispose the model can still be used, but it tells no one about later changes.
		_fileListeners.clear();
		_modelListeners.clear();
	}
}
