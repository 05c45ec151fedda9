/*
 * Serves text documents for path editor inputs: createDocument reads the whole file into a
 * Document, doSaveDocument writes the document's text back, and both turn IO errors into a
 * CoreException carrying the message and cause.
 */
package uk.ac.velritor.straker.editors.text;

import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;

/**
 * Reads and writes the document of an IPathEditorInput at its path, in UTF-8.
 */
public class PathDocumentProvider extends AbstractDocumentProvider {

	protected IDocument createDocument(Object element) throws CoreException {
		try {
			// Files.readString decodes UTF-8 and throws on malformed bytes, so a file in another
			// encoding fails to open instead of loading garbled.
			return new Document(Files.readString(getPath(element)));
		} catch (IOException ex) {
			throw new CoreException(new Status(IStatus.ERROR, "uk.ac.velritor.straker", ex.getMessage(), ex));
		}
	}

	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException {
		try {
			// writeString creates the file if absent and replaces all of its contents in one call.
			Files.writeString(getPath(element), document.get());
		} catch (IOException ex) {
			throw new CoreException(new Status(IStatus.ERROR, "uk.ac.velritor.straker", ex.getMessage(), ex));
		}
	}

	protected IAnnotationModel createAnnotationModel(Object element) {
		return null;
	}

	protected IRunnableContext getOperationRunner(IProgressMonitor monitor) {
		return null;
	}

	// AbstractDocumentProvider answers read-only and not modifiable, which would lock the editor
	public boolean isReadOnly(Object element) {
		return false;
	}

	public boolean isModifiable(Object element) {
		return true;
	}

	private java.nio.file.Path getPath(Object element) {
		// Assumes the element is an IPathEditorInput and converts the Eclipse path to a java.nio
		// path through File.
		return ((IPathEditorInput)element).getPath().toFile().toPath();
	}
}
