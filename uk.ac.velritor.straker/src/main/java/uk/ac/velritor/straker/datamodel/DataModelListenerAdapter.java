/*
 * componentChanged does nothing here; subclasses override it to react.
 */
package uk.ac.velritor.straker.datamodel;

/**
 * An IDataModelListener that does nothing, to override in part.
 */
public class DataModelListenerAdapter implements IDataModelListener {
	public void componentChanged(DataComponent component) {
	}
}
