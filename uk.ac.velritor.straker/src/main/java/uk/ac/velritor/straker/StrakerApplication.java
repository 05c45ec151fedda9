/*
 * Starts the workbench with the program's own perspective and, once the workbench is up, opens
 * each command-line argument as a file in one of two editors. Arguments that start with a dash are
 * skipped. Names ending in .xml go to the IMS Metadata editor, so lesson.xml opens there. Every
 * other name is wrapped in a ResourceEntry and goes to the Resource editor, so intro.properties
 * opens there.
 */
package uk.ac.velritor.straker;

import java.io.File;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

import uk.ac.velritor.straker.datamodel.resources.ResourceEntry;
import uk.ac.velritor.straker.editors.metadata.ims.IMSMD_EditorInput;
import uk.ac.velritor.straker.editors.resources.ResourceEditorInput;

/**
 * The program: runs the workbench and opens each file named on the command line, a .xml file in
 * the IMS Metadata editor and any other in the Resource editor.
 */
public class StrakerApplication implements IApplication {

	public Object start(IApplicationContext context) {
		final String[] args = (String[])context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		Display display = PlatformUI.createDisplay();
		try {
			// createAndRunWorkbench returns only when the workbench closes, so postStartup runs
			// while this call is still in progress.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "uk.ac.velritor.straker.perspective";
				}

				public void postStartup() {
					// Editors open on the active page of the workbench window, which exists by the
					// time postStartup is called.
					IWorkbenchPage page = getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow().getActivePage();
					for (String name : args) {
						// Options of the platform or of a test harness are not files
						if (name.startsWith("-")) {
							continue;
						}
						File file = new File(name);
						try {
							if (name.endsWith(".xml")) {
								page.openEditor(new IMSMD_EditorInput(file), "uk.ac.velritor.straker.editors.metadata.ims.IMSMD_Editor");
							} else {
								page.openEditor(new ResourceEditorInput(new ResourceEntry(file)), "uk.ac.velritor.straker.editors.resources.ResourceEditor");
							}
						} catch (PartInitException ex) {
							// A file that fails to open is reported on standard error, and the
							// loop goes on with the next name.
							ex.printStackTrace();
						}
					}
				}
			});
			// EXIT_OK is returned whatever code the workbench ended with.
			return EXIT_OK;
		} finally {
			// The display is disposed even if the workbench throws.
			display.dispose();
		}
	}

	public void stop() {
	}

	/**
	 * The only perspective: the editor area alone.
	 */
	public static class Perspective implements IPerspectiveFactory {
		public void createInitialLayout(IPageLayout layout) {
		}
	}
}
