package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.ui.PlatformUI;

/**
 * Panel for editing a LOM Annotation data model.
 * 
 * <br><br> Class: IMSMD_AnnotationPanel
 */
public class IMSMD_AnnotationPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "Annotation";
  public static String DESCRIPTION = "Annotation Metadata";
  
  
  /**
   * Builds the tab at once. The form body then gets the same help id that IMSMD_Editor.getContext
   * falls back to.
   */
  public IMSMD_AnnotationPanel( IMSMD_Editor mdEditor )
  {
    super( mdEditor );
    setupView();
    
    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  
  
  /**
   * Creates only the empty form and its toolkit. No fields are added.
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
  
} // end of class IMSMD_AnnotationPanel
