/*
 * A tree node that records its parent when it is added, so it can remove itself later.
 */
package uk.ac.velritor.straker.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a data model, with its children in order.
 */
public class DataComponent {
	private DataModel _dataModel;
	private DataComponent _parent;
	private List<DataComponent> _children = new ArrayList<DataComponent>();

	public DataComponent(DataModel dataModel) {
		_dataModel = dataModel;
	}

	public DataModel getDataModel() {
		return _dataModel;
	}

	public DataComponent[] getChildren() {
		// Returns a copy, so a caller may delete children while looping over it.
		return _children.toArray(new DataComponent[_children.size()]);
	}

	public void addChild(DataComponent child) {
		// The parent is set here so that delete can find the list to leave.
		child._parent = this;
		_children.add(child);
	}

	public boolean canDelete() {
		return true;
	}

	/**
	 * Removes this component from its parent.
	 */
	public void delete() {
		// A component that was never added, or was already deleted, is left as it is.
		if (_parent != null) {
			_parent._children.remove(this);
			_parent = null;
		}
	}
}
