package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.ui.PlatformUI;

/**
 * Panel for editing a LOM Educational data model.
 * 
 * <br><br> Class: IMSMD_EducationalPanel
 */
public class IMSMD_EducationalPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "Educational";
  public static String DESCRIPTION = "Educational Metadata";
  

  /**
   * Building the panel adds its tab. The form body then gets the shared editor help id.
   */
  public IMSMD_EducationalPanel( IMSMD_Editor mdEditor )
  {
    super( mdEditor );
    setupView();
    
    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  

  /**
   * Only creates the form, and with it the tab, plus the toolkit. Nothing is placed on the form.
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
  
} // end of class IMSMD_EducationalPanel
