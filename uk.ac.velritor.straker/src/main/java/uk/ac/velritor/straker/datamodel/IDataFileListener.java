/*
 * DataModel calls these synchronously, from setDirty(true) and from save.
 */
package uk.ac.velritor.straker.datamodel;

/**
 * Told when a data model's file is saved or the model becomes dirty.
 */
public interface IDataFileListener {
	public void fileSaved();

	public void fileDirty();
}
