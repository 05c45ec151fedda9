package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.ui.PlatformUI;

/**
 * Panel for editing a LOM Technical data model.
 * 
 * <br><br> Class: IMSMD_TechnicalPanel
 */
public class IMSMD_TechnicalPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "Technical";
  public static String DESCRIPTION = "Technical Metadata";
  
  
  /**
   * Building the panel adds its tab. The form body then gets the editor's shared help id.
   */
  public IMSMD_TechnicalPanel(IMSMD_Editor mdEditor)
  {
    super( mdEditor );
    setupView();
    
    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  
  
  /**
   * Touching the form and toolkit is enough to create the tab. The form stays empty.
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
  
} // end of class IMSMD_TechnicalPanel
