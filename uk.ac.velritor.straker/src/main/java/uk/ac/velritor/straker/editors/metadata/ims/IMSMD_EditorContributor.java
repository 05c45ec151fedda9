package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

import uk.ac.velritor.straker.IIcons;

/**
 * Editor Contributor for IMS Metadata Editor.
 * 
 * <br><br> Class: IMSMD_EditorContributor
 */
public class IMSMD_EditorContributor extends EditorActionBarContributor implements IIcons
{
  /**
   * Contributes no actions. setActiveEditor and contributeToMenu are empty, so menus stay the same
   * whichever editor is active.
   */
  public IMSMD_EditorContributor()
  {
    super();
  }


  /**
   * @see org.eclipse.ui.part.EditorActionBarContributor#setActiveEditor( org.eclipse.ui.IEditorPart )
   */
  public void setActiveEditor( IEditorPart targetEditor )
  {
  }


  /**
   * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToMenu( org.eclipse.jface.action.IMenuManager )
   */
  public void contributeToMenu( IMenuManager menuManager )
  {
  }

  public void dispose()
  {
    super.dispose();
  }

} // end of class IMSMD_EditorContributor
