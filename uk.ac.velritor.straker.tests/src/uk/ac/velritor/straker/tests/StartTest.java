/*
 * Checks the program's start-up by listing every editor open on the active page as its id and part
 * name. It expects an IMS Metadata editor on lesson.xml and a Resource editor on intro.properties,
 * although neither file exists. It has no base class, so it opens and closes no editor itself.
 */
package uk.ac.velritor.straker.tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The test runtime starts the program's own application on lesson.xml and intro.properties (see
 * appArgLine in the POM); neither file exists.
 */
public class StartTest {

	@Test
	public void theProgramOpensTheCommandLineFilesInTheTwoEditors() {
		List<String> open = new ArrayList<String>();
		for (IEditorReference reference : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences()) {
			open.add(reference.getId() + " " + reference.getPartName());
		}
		assertTrue(open.contains("uk.ac.velritor.straker.editors.metadata.ims.IMSMD_Editor lesson.xml"), open.toString());
		assertTrue(open.contains("uk.ac.velritor.straker.editors.resources.ResourceEditor intro.properties"), open.toString());
	}
}
