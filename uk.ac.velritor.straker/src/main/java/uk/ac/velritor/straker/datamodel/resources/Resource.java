/*
 * Keeps a resource's values in a Properties table tied to the model's file: load reads the file
 * in, setters change memory only, and save writes back.
 */
package uk.ac.velritor.straker.datamodel.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import uk.ac.velritor.straker.datamodel.DataModel;

/**
 * A resource, kept in a properties file with the keys name and location.
 */
public class Resource extends DataModel {
	private Properties _properties = new Properties();

	public Resource(File file) {
		super(file);
	}

	public void load() throws Exception {
		try (InputStream in = new FileInputStream(getFile())) {
			// Properties.load adds entries without clearing the table, so keys missing from the
			// file keep their earlier values.
			_properties.load(in);
		}
	}

	public void save() throws Exception {
		try (OutputStream out = new FileOutputStream(getFile())) {
			_properties.store(out, null);
		}
		// Reached only if the store succeeded.
		super.save();
	}

	public String getProperty(String key) {
		return _properties.getProperty(key);
	}

	public void setProperty(String key, String value) {
		_properties.setProperty(key, value);
	}
}
