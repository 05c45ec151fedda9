package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import uk.ac.velritor.straker.IIcons;
import uk.ac.velritor.straker.StrakerConstants;
import uk.ac.velritor.straker.datamodel.DataFileListenerAdapter;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_DataModel;

/**
 * Editor for IMS Metadata
 *
 * <br><br> Class: IMSMD_Editor
 */
public class IMSMD_Editor extends EditorPart implements StrakerConstants, IIcons, IContextProvider
{
  // instance variables
  private IMSMD_DataModel           _MDdataModel;
  /**
   * Null until createPartControl runs. Every panel builds its tab item and form inside this
   * folder.
   */
  private TabFolder                 _tabFolder;
  private IMSMD_GeneralPanel        _generalPanel;
  private IMSMD_LifeCyclePanel      _lifecyclePanel;
  private IMSMD_MetametadataPanel   _metametadataPanel;
  private IMSMD_TechnicalPanel      _technicalPanel;
  private IMSMD_EducationalPanel    _educationalPanel;
  private IMSMD_RightsPanel         _rightsPanel;
  private IMSMD_RelationPanel       _relationPanel;
  private IMSMD_AnnotationPanel     _annotationPanel;
  private IMSMD_ClassificationPanel _classificationPanel;
  
  
  /**
   * @see org.eclipse.ui.IEditorPart#init( org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput )
   */
  public void init( IEditorSite site, IEditorInput input ) throws PartInitException
  {
    // The data model can only be loaded from an IMSMD_EditorInput. Any other input fails before
    // site and input are set.
    if( !( input instanceof IMSMD_EditorInput ) )
    {
      Status status = new Status( IStatus.ERROR, 
                                  "uk.ac.velritor.straker", 
                                  0,
                                  "Wrong Editor Input", 
                                  null );
      throw new PartInitException( status );
    }
    
    setSite(site);
    setInput(input);
    
    IMSMD_EditorInput mdInput = (IMSMD_EditorInput)input;
    
    // set the part title to the file name portion of input file
    setPartName( mdInput.getName() );
    
    // A file that exists but cannot be loaded throws here, so the editor does not open on it.
    _MDdataModel = mdInput.loadDataModel();
    
    // Add a listener to the Data Model to ensure the editor know when the dataModel
    // is dirty
    _MDdataModel.addIDataFileListener( new DataFileListenerAdapter()
                                      {
                                        // Saving and becoming dirty both change isDirty(), so both
                                        // fire PROP_DIRTY to make the workbench ask again.
                                        public void fileSaved()
                                        {
                                          firePropertyChange( IEditorPart.PROP_DIRTY );
                                        }
                                        public void fileDirty()
                                        {
                                          firePropertyChange( IEditorPart.PROP_DIRTY );
                                        }
                                      }
                                    );
  }
  
  
  /**
   * Helper method to return the Data Model to the panels.
   */
  public IMSMD_DataModel getDataModel()
  {
    return _MDdataModel;
  }
  
  
  /**
   * Returns the TabFolder.  (Used by the panels to create the tab items into)
   */
  public TabFolder getTabFolder()
  {
    return _tabFolder;
  }
  
  
  public void createPartControl( Composite parent )
  {
    // Create the tab Folder
    _tabFolder = new TabFolder( parent, SWT.BOTTOM );
    
    // Each getter builds its panel and tab. Tabs appear in this call order, General first. This
    // must follow the folder's creation.
    getGeneralPanel();
    getLifeCyclePanel();
    getMetametadataPanel();
    getTechnicalPanel();
    getEducationalPanel();
    getRightsPanel();
    getRelationPanel();
    getAnnotationPanel();
    getClassificationPanel();
  }
  
  
  /**
   * @see org.eclipse.ui.ISaveablePart#doSave( org.eclipse.core.runtime.IProgressMonitor )
   */
  public void doSave( IProgressMonitor monitor )
  {
    try
    {
      // An exception from save is shown to the user, and the cancelled monitor tells the
      // workbench, which then keeps a closing editor open.
      _MDdataModel.save();
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
      monitor.setCanceled( true );
      ErrorDialog.openError( getSite().getShell(), "Save Problems", null,
                             new Status( IStatus.ERROR, "uk.ac.velritor.straker", ex.toString(), ex ) );
    }
  }
  
  
  /**
   * @see org.eclipse.ui.ISaveablePart#doSaveAs()
   */
  public void doSaveAs()
  {
    // We don't allow SaveAs
  }
  
  
  /**
   * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed()
  {
    // Kept in step with doSaveAs, which does nothing.
    return false;
  }
  
  
  /**
   * @see org.eclipse.ui.ISaveablePart#isDirty()
   */
  public boolean isDirty()
  {
    // Delegates to the model. The listener added in init fires PROP_DIRTY whenever this value
    // changes.
    return _MDdataModel.isDirty();
  }
  
  
  /**
   * @see org.eclipse.ui.IWorkbenchPart#setFocus()
   */
  public void setFocus()
  {
    _tabFolder.setFocus();
  }
  
  
  // Methods that create the contents of the panels
  
  public IMSMD_GeneralPanel getGeneralPanel()
  {
    // This and the following getters create their panel once. Construction adds a tab to the
    // folder, so they need createPartControl to have run.
    if( _generalPanel == null )
    {
      _generalPanel = new IMSMD_GeneralPanel( this );
    }
    return _generalPanel;
  }
  
  
  public IMSMD_LifeCyclePanel getLifeCyclePanel()
  {
    if( _lifecyclePanel == null )
    {
      _lifecyclePanel = new IMSMD_LifeCyclePanel( this );
    }
    return _lifecyclePanel;
  }
  
  
  public IMSMD_MetametadataPanel getMetametadataPanel()
  {
    if( _metametadataPanel == null )
    {
      _metametadataPanel = new IMSMD_MetametadataPanel( this );
    }
    return _metametadataPanel;
  }
  
  
  public IMSMD_TechnicalPanel getTechnicalPanel()
  {
    if( _technicalPanel == null )
    {
      _technicalPanel = new IMSMD_TechnicalPanel( this );
    }
    return _technicalPanel;
  }
  
  
  public IMSMD_EducationalPanel getEducationalPanel()
  {
    if( _educationalPanel == null )
    {
      _educationalPanel = new IMSMD_EducationalPanel( this );
    }
    return _educationalPanel;
  }
  
  
  public IMSMD_RightsPanel getRightsPanel()
  {
    if( _rightsPanel == null )
    {
      _rightsPanel = new IMSMD_RightsPanel( this );
    }
    return _rightsPanel;
  }
  
  
  public IMSMD_RelationPanel getRelationPanel()
  {
    if( _relationPanel == null )
    {
      _relationPanel = new IMSMD_RelationPanel( this );
    }
    return _relationPanel;
  }
  
  
  public IMSMD_AnnotationPanel getAnnotationPanel()
  {
    if( _annotationPanel == null )
    {
      _annotationPanel = new IMSMD_AnnotationPanel( this );
    }
    return _annotationPanel;
  }
  
  
  public IMSMD_ClassificationPanel getClassificationPanel()
  {
    if( _classificationPanel == null )
    {
      _classificationPanel = new IMSMD_ClassificationPanel( this );
    }
    return _classificationPanel;
  }
  
  
  public void dispose()
  {
    super.dispose();
    
    // Disposing the folder also disposes every tab item and form in it. After that, panel dispose
    // only releases toolkits and references. There is no folder when init failed.
    if( _tabFolder != null )
    {
      _tabFolder.dispose();
      _tabFolder = null;
    }
    
    // Only panels that were created are disposed. Each is nulled so a second call skips it.
    if( _generalPanel != null )
    {
      _generalPanel.dispose();
      _generalPanel = null;
    }
    if( _lifecyclePanel != null )
    {
      _lifecyclePanel.dispose();
      _lifecyclePanel = null;
    }
    if( _metametadataPanel != null )
    {
      _metametadataPanel.dispose();
      _metametadataPanel = null;
    }
    if( _technicalPanel != null )
    {
      _technicalPanel.dispose();
      _technicalPanel = null;
    }
    if( _educationalPanel != null )
    {
      _educationalPanel.dispose();
      _educationalPanel = null;
    }
    if( _rightsPanel != null )
    {
      _rightsPanel.dispose();
      _rightsPanel = null;
    }
    if( _relationPanel != null )
    {
      _relationPanel.dispose();
      _relationPanel = null;
    }
    if( _annotationPanel != null )
    {
      _annotationPanel.dispose();
      _annotationPanel = null;
    }
    if( _classificationPanel != null )
    {
      _classificationPanel.dispose();
      _classificationPanel = null;
    }
    
    // The model goes last, after the panels that read it through getDataModel. There is none
    // when loading failed.
    if( _MDdataModel != null )
    {
      _MDdataModel.dispose();
      _MDdataModel = null;
    }
  }
  
  
  /**
   * Implementation of IContextProvider methods
   */
  public int getContextChangeMask()
  {
    // NONE: the help context is fixed per target control and is not recomputed on selection
    // changes.
    return NONE;
  }
  
  
  public IContext getContext( Object target )
  {
    String contextID = null;
    
    // find the Context_ID by looking up the SWT control hierarchy
    if( target instanceof Control )
    {
      Control control = (Control)target;
      // Walks from the target up through its parents and stops at the first control carrying a
      // help id.
      while( control != null && contextID == null )
      {
        contextID = (String)control.getData( "org.eclipse.ui.help" );
        control = control.getParent();
      }
    }
    
    // If we couldn't find a Context Id - use the specified default
    if( contextID == null )
    {
      // This is the same id every panel registers, so help still opens for controls with none of
      // their own.
      contextID = "uk.ac.velritor.straker.md_imsmd_editor";
    }    
    return HelpSystem.getContext( contextID );
  }
  
  public String getSearchExpression( Object target )
  {
    // The quotes are part of the string, so the help search gets Metadata as a quoted term.
    return "\"Metadata\"";
  }
  
} // end of Class IMSMD_Editor
