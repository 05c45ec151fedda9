package uk.ac.velritor.straker.editors.metadata.ims;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

import uk.ac.velritor.straker.datamodel.DataModel;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_General;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_LangStringContainer;
import uk.ac.velritor.straker.editors.metadata.ims.shared.IMSMD_LangStringEditor;

/**
 * Panel for editing a LOM General data model.
 * 
 * <br><br> Class: IMSMD_GeneralPanel
 */
public class IMSMD_GeneralPanel extends IMSMD_AbstractEditorPanel
{
  // static variables
  public static String TITLE = "General";
  public static String DESCRIPTION = "General Metadata";
  
  
  // instance variables
  private Text _tfIdentifier;
  
  private IMSMD_LangStringEditor _titleEditor;

  
  
  /**
   * setupView reads the General element from the editor's data model, so the model must be loaded
   * before this panel is built.
   */
  public IMSMD_GeneralPanel( IMSMD_Editor mdEditor )
  {
    super( mdEditor );
    setupView();
    
    // Set the form to be the context sensitive help control
    PlatformUI.getWorkbench().getHelpSystem().setHelp( getForm().getBody(), 
                                                       "uk.ac.velritor.straker.md_imsmd_editor" );
  }
  
  
  protected void setupView()
  {
    ScrolledForm  form = getForm();
    FormToolkit toolkit = getFormToolkit();
    GridLayout layout;
    GridData gd;
    
    // Create the top level vertical layout of the panel
    layout = new GridLayout();
    // A single-column grid: box1 and box2 stack vertically in the form body.
    form.getBody().setLayout( layout );
    
    // Create and Setup the General Section
    
    Composite box1 = toolkit.createComposite( form.getBody(), 
                                              Section.EXPANDED );
    layout = new GridLayout(2, false); // 2 cols not equal widths.
    box1.setLayout( layout ); 
    gd = new GridData(GridData.FILL_HORIZONTAL);
    box1.setLayoutData(gd);
    // Gives box1's text fields the flat form-style borders.
    toolkit.paintBordersFor( box1 );
    
    // Create and Setup the Entity Section
    
    Composite box2 = toolkit.createComposite( form.getBody(), 
                                              Section.EXPANDED );
    layout = new GridLayout(); 
    box2.setLayout( layout );
    // box2 takes spare space both ways. box1 only stretches horizontally.
    gd = new GridData(GridData.FILL_BOTH); 
    box2.setLayoutData(gd);
    toolkit.paintBordersFor(box2);
    
    // The label and text field fill box1's two columns as one row.
    toolkit.createLabel( box1, "Identifier:" );
    _tfIdentifier = toolkit.createText( box1, "");
    
    gd = new GridData(GridData.FILL_HORIZONTAL);
    _tfIdentifier.setLayoutData(gd);
    
    
    _titleEditor = new IMSMD_LangStringEditor( box1, toolkit, "Title", "Add a Title in more than one language" );

    gd = new GridData(GridData.FILL_HORIZONTAL);
    // The title editor spans both columns, so it takes a full row below the identifier.
    gd.horizontalSpan = 2;
    _titleEditor.setLayoutData(gd);
    

    // Populate before adding listeners. Otherwise setText would fire modifyText, write the same
    // value back and mark the model dirty on open.
    populateFields();
    setupTextListeners(); // Call this last
  }
  
  
  
  /** 
   * Populate the fields from the data model.
   */
  private void populateFields()
  {
    IMSMD_General general = getMD_Editor().getDataModel().getLOMRoot().getGeneral();

    String s = general.getMDIdentifier();
    // A missing identifier shows as an empty field, because Text.setText rejects null.
    _tfIdentifier.setText(s==null?"":s);
    
    IMSMD_LangStringContainer title = general.getTitle();
    _titleEditor.setLangStringContainer( title );
  }
  
  
  /**
   * The content of the text fields needs to be saved "on the fly" as the user is
   * editing it.  We achieve this with Modify Listeners
   */
  private void setupTextListeners()
  { 
    // Create a final variable of the LOM General, and DataModel for use by the
    // following inline handlers
    final IMSMD_General general = getMD_Editor().getDataModel().getLOMRoot().getGeneral();
    final DataModel     dataModel = general.getDataModel();
    
    _tfIdentifier.addModifyListener( new ModifyListener()
                                  { 
                                    public void modifyText( ModifyEvent e )
                                    {
                                      // Every edit copies the whole field into the model and marks
                                      // it dirty. That fires the editor's PROP_DIRTY. A cleared
                                      // field stores "", not null.
                                      general.setMDIdentifier( _tfIdentifier.getText() );
                                      dataModel.setDirty(true);
                                    }
                                  });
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
    // _titleEditor is always set by the constructor's setupView, so it is disposed without a null
    // check.
    super.dispose();
    _tfIdentifier = null;
    _titleEditor.dispose();
    _titleEditor  = null;
  }
  
} // end of class IMSMD_GeneralPanel
