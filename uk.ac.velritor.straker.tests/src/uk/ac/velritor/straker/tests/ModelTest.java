/*
 * Checks the data model classes without any editor. The tests cover IMSMD_DataModel reading,
 * writing and reloading its file, DataModel's dirty flag and file listeners, and ResourceEntry's
 * name and notes file. Each test builds its files in the per-test directory from UITesting and
 * reads them back with read, so a passing test shows what actually reached the disk.
 */
package uk.ac.velritor.straker.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModelListenerAdapter;
import uk.ac.velritor.straker.datamodel.IDataFileListener;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_DataModel;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_General;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_LangString;
import uk.ac.velritor.straker.datamodel.resources.ResourceEntry;

/**
 * The data models' rules that the editors rest on.
 */
public class ModelTest extends UITesting {
	/**
	 * A general category with an identifier and two title langstrings, one with xml:lang en and
	 * one with no language. It also holds a rights category that the model does not hold, which
	 * saving must keep. The editor test opens the same text.
	 */
	static final String XML = "<lom xmlns=\"http://www.imsglobal.org/xsd/imsmd_v1p2\"><general><identifier>ID-1</identifier>"
			+ "<title><langstring xml:lang=\"en\">Hello</langstring><langstring>Plain</langstring></title></general>"
			+ "<rights><cost>no</cost></rights></lom>";

	/**
	 * Lists the titles in child order as value/lang, each followed by a space. A missing language
	 * prints as null, so the sample gives Hello/en Plain/null with a trailing space.
	 */
	static String titles(IMSMD_DataModel model) {
		StringBuilder text = new StringBuilder();
		for (DataComponent component : model.getLOMRoot().getGeneral().getTitle().getChildren()) {
			IMSMD_LangString langstring = (IMSMD_LangString)component;
			text.append(langstring.getValue()).append('/').append(langstring.getLang()).append(' ');
		}
		return text.toString();
	}

	@Test
	public void metadataSavedAndLoadedAgainKeepsTheOtherCategories() throws Exception {
		File file = file("md.xml", XML);
		IMSMD_DataModel model = new IMSMD_DataModel(file);
		model.load();
		IMSMD_General general = model.getLOMRoot().getGeneral();
		assertEquals("ID-1", general.getMDIdentifier());
		assertEquals("Hello/en Plain/null ", titles(model));

		general.setMDIdentifier("ID-2");
		// Deleting the first title and appending Hallo/de must save as Plain then Hallo, since
		// save rebuilds the title in child order.
		general.getTitle().getChildren()[0].delete();
		IMSMD_LangString langstring = new IMSMD_LangString(model);
		langstring.setValue("Hallo");
		langstring.setLang("de");
		general.getTitle().addChild(langstring);
		model.save();

		IMSMD_DataModel reloaded = new IMSMD_DataModel(file);
		reloaded.load();
		assertEquals("ID-2", reloaded.getLOMRoot().getGeneral().getMDIdentifier());
		assertEquals("Plain/null Hallo/de ", titles(reloaded));
		// Rights must come through the save unchanged, carried by the kept document.
		assertTrue(read(file).contains("<rights><cost>no</cost></rights>"), read(file));
	}

	@Test
	public void aMissingOrBrokenFileThrowsAndLeavesAnEmptyModelThatSaveCreates() throws Exception {
		IMSMD_DataModel broken = new IMSMD_DataModel(file("broken.xml", "<lom><general>"));
		assertThrows(Exception.class, broken::load);
		// The parse fails before any field is set, so the identifier stays null.
		assertNull(broken.getLOMRoot().getGeneral().getMDIdentifier());

		File file = new File(_dir, "new.xml");
		IMSMD_DataModel model = new IMSMD_DataModel(file);
		// A file that does not exist also throws, yet save afterwards creates it from a new
		// document.
		assertThrows(Exception.class, model::load);
		assertEquals("", titles(model));
		model.getLOMRoot().getGeneral().setMDIdentifier("NEW");
		model.save();
		IMSMD_DataModel reloaded = new IMSMD_DataModel(file);
		reloaded.load();
		assertEquals("NEW", reloaded.getLOMRoot().getGeneral().getMDIdentifier());
	}

	@Test
	public void fileListenersHearDirtyAndSavedUntilDisposed() throws Exception {
		IMSMD_DataModel model = new IMSMD_DataModel(new File(_dir, "events.xml"));
		List<String> heard = new ArrayList<String>();
		model.addIDataFileListener(new IDataFileListener() {
			public void fileSaved() {
				heard.add("saved");
			}
			public void fileDirty() {
				heard.add("dirty");
			}
		});
		model.setDirty(true);
		assertTrue(model.isDirty());
		// events.xml does not exist; save writes a new document to it and reports saved.
		model.save();
		assertFalse(model.isDirty());
		// After dispose no listener remains, so the next setDirty is heard by no one and the list
		// holds one dirty and one saved.
		model.dispose();
		model.setDirty(true);
		assertEquals(List.of("dirty", "saved"), heard);
	}

	@Test
	public void resourceEntryNameAndNotesFile() throws Exception {
		File file = file("res.properties", "name=Intro\n");
		ResourceEntry entry = new ResourceEntry(file);
		List<DataComponent> changed = new ArrayList<DataComponent>();
		entry.getDataModel().addIDataModelListener(new DataModelListenerAdapter() {
			public void componentChanged(DataComponent component) {
				changed.add(component);
			}
		});
		// Before loading, the name is the file name; loading takes the name property instead.
		assertEquals("res.properties", entry.getName());
		entry.loadResource();
		assertEquals("Intro", entry.getName());
		entry.setName("Renamed");
		assertEquals("Renamed", entry.getName());
		// The model listener is expected to hear the entry twice, across the load and the rename.
		assertEquals(List.of(entry, entry), changed);

		File notes = entry.getNotesFile();
		// The notes file sits beside the resource with .notes appended and starts out empty.
		assertEquals(new File(_dir, "res.properties.notes"), notes);
		assertEquals("", read(notes));
		ResourceEntry nowhere = new ResourceEntry(new File(_dir, "missing/res.properties"));
		// With the resource's directory missing, the notes file cannot be made, so getNotesFile
		// throws.
		assertThrows(FileNotFoundException.class, nowhere::getNotesFile);
	}
}
