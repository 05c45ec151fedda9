package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.ui.PlatformUI;

/**
 * Panel for editing a LOM Rights data model.
 * 
 * <br><br> Class: IMSMD_RightsPanel
 */
public class IMSMD_RightsPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "Rights";
  public static String DESCRIPTION = "Rights Metadata";
  
  
  /**
   * Building the panel adds its tab. The form body is registered under the shared editor help id.
   */
  public IMSMD_RightsPanel( IMSMD_Editor mdEditor )
  {
    super( mdEditor );
    setupView();

    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  
  
  /**
   * Creates the empty form, which adds the tab, and the toolkit. No fields yet.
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
  
} // end of class IMSMD_RightsPanel
