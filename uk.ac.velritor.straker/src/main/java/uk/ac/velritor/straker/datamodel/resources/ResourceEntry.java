/*
 * Wraps a Resource model as an entry in the data tree and exposes its name, notes file and icon;
 * name changes go into the resource's properties and are announced through the model's
 * component-changed event.
 */
package uk.ac.velritor.straker.datamodel.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import uk.ac.velritor.straker.datamodel.AbstractEntry;

/**
 * The entry of a resource: the root component of its own Resource model. Its notes are a text
 * file beside the resource, named after it with .notes added.
 */
public class ResourceEntry extends AbstractEntry {

	public ResourceEntry(File file) {
		super(new Resource(file));
	}

	/**
	 * The resource's name property, else the file's name.
	 */
	public String getName() {
		String name = getResource().getProperty("name");
		// Example: a file named x.res with no name key shows as x.res.
		return name == null ? getResource().getFile().getName() : name;
	}

	public void setName(String name) {
		getResource().setProperty("name", name);
		getDataModel().fireComponentChanged(this);
	}

	/**
	 * Loads the resource. A failure is printed and the model is still returned.
	 */
	public Resource loadResource() {
		try {
			getResource().load();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The name may have changed
		getDataModel().fireComponentChanged(this);
		return getResource();
	}

	public String getImageName() {
		return "resource.gif";
	}

	/**
	 * The notes file, created empty when it is missing.
	 */
	public File getNotesFile() throws FileNotFoundException {
		File file = new File(getResource().getFile().getPath() + ".notes");
		try {
			// createNewFile does nothing when the file already exists, so repeated calls keep the
			// notes; only an IO failure, such as a missing folder, is rethrown.
			file.createNewFile();
		} catch (IOException ex) {
			throw new FileNotFoundException(file.getPath() + ": " + ex.getMessage());
		}
		return file;
	}

	private Resource getResource() {
		return (Resource)getDataModel();
	}
}
