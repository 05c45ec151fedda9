package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.ui.PlatformUI;

/**
 * Panel for editing a LOM Relation data model.
 * 
 * <br><br> Class: IMSMD_RelationPanel
 */
public class IMSMD_RelationPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "Relation";
  public static String DESCRIPTION = "Relation Metadata";
  
  
  /**
   * Building the panel adds its tab. The form body then gets the shared editor help id.
   */
  public IMSMD_RelationPanel( IMSMD_Editor mdEditor )
  {
    super( mdEditor );
    setupView();
    
    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  
  
  /**
   * Only creates the form, and so the tab, and the toolkit. Nothing is placed on it.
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
  
} // end of class IMSMD_RelationPanel
