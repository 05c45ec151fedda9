package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.ui.PlatformUI;

/**
 * Panel for editing a LOM Metametadata data model.
 * 
 * <br><br> Class: IMSMD_MetametadataPanel
 */
public class IMSMD_MetametadataPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "Metametadata";
  public static String DESCRIPTION = "Metametadata";
  
  
  /**
   * Building the panel adds its tab. The form body is registered under the editor's shared help
   * id.
   */
  public IMSMD_MetametadataPanel( IMSMD_Editor mdEditor )
  {
    super( mdEditor );
    setupView();
    
    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  
  
  /**
   * Touching the form and toolkit creates the tab. The form is left empty.
   */
  protected void setupView()
  {
    getForm();
    getFormToolkit();
  }
  
  
  public String getTitle()
  {
    return TITLE;
  }
  
  
  public String getDescription()
  {
    return DESCRIPTION;
  }
  
  
  public void dispose()
  {
    super.dispose();
  }
  
} // end of class IMSMD_MetametadataPanel
