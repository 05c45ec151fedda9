/*
 * Both file callbacks do nothing, so a subclass overrides only the one it needs.
 */
package uk.ac.velritor.straker.datamodel;

/**
 * An IDataFileListener that does nothing, to override in part.
 */
public class DataFileListenerAdapter implements IDataFileListener {
	public void fileSaved() {
	}

	public void fileDirty() {
	}
}
