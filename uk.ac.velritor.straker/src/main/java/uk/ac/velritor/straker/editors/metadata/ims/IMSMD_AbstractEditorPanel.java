package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

import uk.ac.velritor.straker.IIcons;
import uk.ac.velritor.straker.StrakerConstants;
import uk.ac.velritor.straker.StrakerPlugin;

/**
 * Abstract base class for all of the metadata panels.
 * 
 * <br><br> Class: IMSMD_AbstractEditorPanel
 */
public abstract class IMSMD_AbstractEditorPanel implements IIcons, StrakerConstants
{
  // instance variables
  private IMSMD_Editor      _mdEditor;
  private TabItem           _tabItem;
  private ScrolledForm      _form;
  private FormToolkit       _toolkit;
  
  
  protected IMSMD_AbstractEditorPanel( IMSMD_Editor mdEditor )
  {
    _mdEditor = mdEditor;
  }
  
  public IMSMD_Editor getMD_Editor()
  {
    return _mdEditor;
  }
  
  
  /**
   * Creates the scrolled form on first call, in the editor's tab folder, and sets it as this
   * panel's tab control. Later calls return the same form. The folder must already exist.
   */
  public ScrolledForm getForm()
  {
    if( _form == null )
    {
      _form = getFormToolkit().createScrolledForm( _mdEditor.getTabFolder() );
      
      //make some decorations.
      _form.setText( getTitle() );
      _form.setBackgroundImage( StrakerPlugin.getDefault().getImage( "form_banner.gif" ) );
      
      // Set the control to the tab item
      getTabItem().setControl( _form );
    }
    return _form;
  }
  
  
  /**
   * One toolkit per panel, created on the tab folder's display. It is the only resource this class
   * disposes.
   */
  public FormToolkit getFormToolkit()
  {
    if( _toolkit == null )
    {
      _toolkit = new FormToolkit( _mdEditor.getTabFolder().getDisplay()  );
    }
    return _toolkit;
  }
  
  
  /**
   * The tab is added to the folder when first requested, so tab order follows the order in which
   * panels are built.
   */
  public TabItem getTabItem()
  {
    if( _tabItem == null )
    {
      _tabItem = new TabItem( _mdEditor.getTabFolder(), SWT.NULL );
      _tabItem.setText( getTitle() );
      _tabItem.setToolTipText( getDescription() );
    }
    return _tabItem;
  }
  
  
  public abstract String getTitle();
  
  public abstract String getDescription();
  
  
  /**
   * The tab item and form are only dereferenced here. They are SWT children of the tab folder and
   * go when it is disposed.
   */
  public void dispose()
  {
    // Null own tabItem reference
    _tabItem = null;
    
    // Null own reference to the scrolled form
    _form = null;
    
    // Dispose of the toolkit
    if( _toolkit != null )
    {
      _toolkit.dispose();
      _toolkit = null;
    }
    
    _mdEditor = null;
  }
  
} // end of class IMSMD_AbstractEditorPanel
