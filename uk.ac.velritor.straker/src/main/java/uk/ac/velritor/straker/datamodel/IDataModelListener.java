/*
 * DataModel calls this synchronously, from fireComponentChanged, once for each listener.
 */
package uk.ac.velritor.straker.datamodel;

/**
 * Told when a component of a data model changes.
 */
public interface IDataModelListener {
	public void componentChanged(DataComponent component);
}
