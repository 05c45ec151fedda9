package uk.ac.velritor.straker.editors.metadata.ims;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.PartInitException;

import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_DataModel;
import uk.ac.velritor.straker.editors.PathEditorInput;

/**
 * Editor input for the IMS Metadata editor.
 * 
 * <br><br> Class: IMSMD_EditorInput
 */
public class IMSMD_EditorInput extends PathEditorInput
{
  // instance variables
  private IPath         _path;
  
  
  /**
   * Creates the input for the IMS Metadata editor. 
   * @param file File to load from  
   */
  public IMSMD_EditorInput( File file )
  {
    super( file );
  }
  
  
  /**
   * Creates and Loads the metadata data model. 
   */
  public IMSMD_DataModel loadDataModel() throws PartInitException
  {
    // The model is built from the input file. A file that does not exist yet gives an empty model
    // and its exception is printed; any other failure throws, so the file is not overwritten.
    IMSMD_DataModel dataModel =  new IMSMD_DataModel( getFile() );
    try
    {
      dataModel.load();
    }
    catch( Exception ex )
    {
      if( getFile().exists() )
      {
        throw new PartInitException( ex.toString(), ex );
      }
      ex.printStackTrace();
    }
    return dataModel;
  }
} // end of class IMSMD_EditorInput
