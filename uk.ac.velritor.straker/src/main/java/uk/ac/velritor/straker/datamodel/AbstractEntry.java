/*
 * Base for entries whose model is given at construction, with subclasses supplying the name.
 */
package uk.ac.velritor.straker.datamodel;

/**
 * A named entry, the root component of its model.
 */
public abstract class AbstractEntry extends DataComponent {
	public AbstractEntry(DataModel dataModel) {
		super(dataModel);
	}

	public abstract String getName();
}
