package uk.ac.velritor.straker.editors.metadata.ims;

import java.io.File;

import org.eclipse.core.runtime.IPath;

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
  public IMSMD_DataModel loadDataModel()
  {
    // The model is built from the input file. If load throws, the exception is printed and the
    // model is still returned.
    IMSMD_DataModel dataModel =  new IMSMD_DataModel( getFile() );
    try
    {
      dataModel.load();
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
    }
    return dataModel;
  }
} // end of class IMSMD_EditorInput
