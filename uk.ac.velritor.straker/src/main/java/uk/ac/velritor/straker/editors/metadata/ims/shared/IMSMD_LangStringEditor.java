/*
 * Builds a collapsible form section laid out as a two-column grid, with an editable table of
 * language strings on the left and an Add/Remove button bar on the right, aligned to the top. The
 * table viewer makes all data changes. This class only wires the buttons to the viewer's
 * addNewLangString and deleteSelected calls, and keeps Remove enabled only while rows are
 * selected. Callers supply the data with setLangStringContainer after construction and call
 * dispose when finished.
 */
package uk.ac.velritor.straker.editors.metadata.ims.shared;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_LangStringContainer;

/**
 * An editor for langstrings.
 */
public class IMSMD_LangStringEditor {
	/**
	 * The section is the outermost widget, so setLayoutData places the whole editor through it.
	 */
	private Section _section;
	private IMSMD_LangStringTableViewer _tableViewer;
	private Button _btnRemove;
	
	public IMSMD_LangStringEditor(Composite parent, FormToolkit toolkit, String title, String description) {
		_section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TWISTIE);

        _section.setActiveToggleColor(toolkit.getHyperlinkGroup().getActiveForeground());
        _section.setToggleColor(toolkit.getColors().getColor(IFormColors.SEPARATOR));
    
        toolkit.createCompositeSeparator(_section);
        
    	Composite client = toolkit.createComposite(_section, SWT.WRAP);
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        client.setLayout(layout);
            
        toolkit.paintBordersFor(client);
       
        // MULTI lets several rows be selected, and deleteSelected handles them as one confirmed
        // batch.
        Table table = toolkit.createTable(client, SWT.MULTI | SWT.FULL_SELECTION);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // A heightHint of 80 pixels sets the preferred table height, while FILL_BOTH still lets
        // the table grow into extra space.
        gd.heightHint = 80;
        table.setLayoutData(gd);
                
        _tableViewer = new IMSMD_LangStringTableViewer(table);
        // The listener reads _btnRemove when an event arrives, not when it is registered. The
        // field is assigned by createButtonBar later in this constructor, and before that the
        // table has no input and so no selection.
        _tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
       		public void selectionChanged(SelectionChangedEvent event) {
    			ISelection selection = event.getSelection();
    			_btnRemove.setEnabled(!selection.isEmpty());
    		}
        });
        
        Composite buttonBar = createButtonBar(client, toolkit);
        gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        buttonBar.setLayoutData(gd);

        _section.setText(title);
        _section.setDescription(description);

        _section.setClient(client);
        // Expanded on creation so the table shows without clicking the twistie.
        _section.setExpanded(true);
        gd = new GridData(GridData.FILL_BOTH);
        _section.setLayoutData(gd);
	}

    private Composite createButtonBar(Composite parent, FormToolkit toolkit) {
    	GridLayout layout;
    	GridData gd;
    	
        Composite client = toolkit.createComposite(parent);
        toolkit.paintBordersFor(client);
               
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        client.setLayout(layout);
         
        Button button = toolkit.createButton(client, "&Add", SWT.PUSH);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        button.setLayoutData(gd);
        button.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		_tableViewer.addNewLangString();
        	}
        });
        
        _btnRemove = toolkit.createButton(client, "&Remove", SWT.PUSH);
        // Disabled at the start because nothing is selected yet; the selection listener toggles it
        // afterwards.
        _btnRemove.setEnabled(false);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        _btnRemove.setLayoutData(gd);
        _btnRemove.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		_tableViewer.deleteSelected();
        	}
        });
            	    
        return client;
    }
    
    public void setLayoutData(GridData gd) {
    	_section.setLayoutData(gd);
    }
    
    public void setLangStringContainer(IMSMD_LangStringContainer langstringContainer) {
    	_tableViewer.setLangStringContainer(langstringContainer);
    }
    
    /**
     * No widget is disposed here, and the viewer's dispose only clears its container reference.
     * Any later call to setLangStringContainer or setLayoutData would reach the nulled fields.
     */
    public void dispose() {
    	_section = null;
    	_tableViewer.dispose();
    	_tableViewer = null;
    	_btnRemove = null;
    }
}
