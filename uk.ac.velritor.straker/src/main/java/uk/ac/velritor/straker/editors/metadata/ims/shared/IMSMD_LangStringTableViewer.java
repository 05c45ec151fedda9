/*
 * Shows the children of a langstring container as a two-column table of value and language, and
 * edits them in place. Values use a text cell editor and languages use a combo. The combo works in
 * indices into ISO_LANGS, so the cell modifier turns a code into an index for display and turns it
 * back into a code on commit. Every change made through the table, including add and delete, marks
 * the container's data model dirty so the surrounding editor knows there is something to save. Add
 * and delete do nothing until setLangStringContainer has supplied a container.
 */
package uk.ac.velritor.straker.editors.metadata.ims.shared;

import java.util.Locale;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_LangString;
import uk.ac.velritor.straker.datamodel.metadata.ims.IMSMD_LangStringContainer;

/**
 * A TableViewer that handles langstrings.
 */
public class IMSMD_LangStringTableViewer extends TableViewer {
    /**
     * These strings serve both as the column properties and as the keys the cell modifier compares
     * against, so their order must match the two cell editors.
     */
    private static String[] columnNames = new String[] { "value", "lang" };
    /**
     * Index 0 holds "x-none", and each Locale code sits one place after its position in
     * Locale.getISOLanguages. Combo indices are therefore shifted by one from that list.
     */
    static String[] ISO_LANGS;
    static {
    	String[] tmp = Locale.getISOLanguages();
    	ISO_LANGS = new String[tmp.length+1];
    	ISO_LANGS[0] = "x-none";
    	System.arraycopy(tmp, 0, ISO_LANGS, 1, tmp.length);
    }
	
    private IMSMD_LangStringContainer _langstringContainer;

	public IMSMD_LangStringTableViewer(Composite parent, int style) {
		super(parent, style);
		setupTable();
	}

	public IMSMD_LangStringTableViewer(Composite parent) {
		super(parent);
		setupTable();
	}

	public IMSMD_LangStringTableViewer(Table table) {
		super(table);
		setupTable();
	}

	protected void setupTable() {
    	Table table = getTable();
    	table.setHeaderVisible(true);
        table.setLinesVisible(false);

        TableLayout layout = new TableLayout();
        table.setLayout(layout);
        
        TableColumn column;
        
        column = new TableColumn(table, SWT.NONE);
        column.setText("Value");
        // Weight 80 with a 300-pixel minimum is set against weight 20 with a 60-pixel minimum, so
        // Value takes about four fifths of any spare width.
        layout.addColumnData(new ColumnWeightData(80, 300));
        
        column = new TableColumn(table, SWT.NONE);
        column.setText("Lang");
        layout.addColumnData(new ColumnWeightData(20, 60));
        
        // TableViewer code below
        
        setContentProvider(new LangStringContentProvider());
        setLabelProvider(new LangStringEditorLabelProvider());

        // Set the columns
    	setColumnProperties(columnNames);

    	CellEditor[] editors = new CellEditor[columnNames.length];
        editors[0] = new TextCellEditor(table);
    	editors[1] = new ComboBoxCellEditor(table, ISO_LANGS);
        setCellEditors(editors);
        setCellModifier(new LangStringEditorCellModifier());
}
	
	public void setLangStringContainer(IMSMD_LangStringContainer langstringContainer) {
		// Tell the viewer this is the input
		setInput(langstringContainer);
		
		_langstringContainer = langstringContainer;
	}
	
	/**
	 * Returns the index of the ISO code given.
	 */
	protected int indexOfLanguageCode(String code) {
		// The match ignores case, so "EN" finds "en". A null code matches nothing and yields -1,
		// as does any code not in the list.
		for(int i=0; i<ISO_LANGS.length; i++) {
			if(ISO_LANGS[i].equalsIgnoreCase(code)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the default ISO code.
	 */
	protected String getDefaultLanguageCode() {
		return "en";
	}
	
	/**
	 * Creates and shows an editor for a new langstring
	 */
	public void addNewLangString() {
		if(_langstringContainer != null) {
			// The new langstring shares the container's data model, so the dirty marks it later
			// triggers reach the same model.
			IMSMD_LangString langstring = new IMSMD_LangString(_langstringContainer.getDataModel());
			langstring.setValue("(new)");
			langstring.setLang(getDefaultLanguageCode());
			
			_langstringContainer.addChild(langstring);
			_langstringContainer.getDataModel().setDirty(true);
			// refresh must run before editElement so that the new child already has a table row.
			// Column 0 opens the value editor on the "(new)" placeholder.
			refresh();
			
			// Allow the user to fill in a value
			editElement(langstring, 0);
		}
	}
	
    public void deleteSelected() {
    	if(_langstringContainer == null) {
    		return;
    	}

    	StructuredSelection selection = (StructuredSelection) getSelection();
        Object[] objects = selection.toArray();

        if (objects.length == 0) {
        	return;
        }

        // One question dialog covers the whole selection, and its wording depends on whether one
        // or several rows are selected. Answering no leaves everything unchanged.
        boolean ok = MessageDialog.openQuestion(getControl().getShell(), "Delete",
        		objects.length == 1 
        					? "Are you sure you want to delete this Entry?"
        					: "Are you sure you want to delete these Entries?"
        );
        if (!ok) {
        	return;
        }
        
        // Each selected row is cast to DataComponent. Rows whose canDelete returns false are
        // skipped without notice.
        for (int i = 0; i < objects.length; i++) {
            final DataComponent dc = (DataComponent)objects[i];
            if(dc.canDelete()) {
            	dc.delete();
            }
    	}
        
        refresh();
        
        // Notify the rest of the editor
        _langstringContainer.getDataModel().setDirty(true);
	}
   
    public void dispose() {
    	_langstringContainer = null;
    }
    
    
    /**
     * Provides the Content for the Table
     */
    class LangStringContentProvider implements IStructuredContentProvider {
        public void inputChanged(Viewer v,Object oldInput,Object newInput) {}
        public void dispose() {}
        /**
         * Any input that is not a container, including null, gives an empty table.
         */
        public Object[] getElements(Object parent) {
            if(parent instanceof IMSMD_LangStringContainer) {
            	return ((IMSMD_LangStringContainer)parent).getChildren();
            } 
            return new Object[0];
        }
    }
    
    class LangStringEditorLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Returns "" for a null element or a null field. Any other kind of element, or a column
		 * index past 1, falls through to toString.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element == null) {
				return "";
			} else if(element instanceof IMSMD_LangString) {
				IMSMD_LangString langstring = (IMSMD_LangString)element;
				
				switch (columnIndex) {
				case 0: return (langstring.getValue() == null ? "" : langstring.getValue());
				case 1: return (langstring.getLang() == null ? "" : langstring.getLang());
				}
			}
			
			return element.toString();
		}
    }
    
    class LangStringEditorCellModifier implements ICellModifier {
		public boolean canModify(Object element, String property) {
			return true;
		}

		public Object getValue(Object element, String property) {
			IMSMD_LangString langstring = (IMSMD_LangString) element;
			
			if (property == columnNames[0]) {
				return (langstring.getValue() == null ? "" : langstring.getValue());
			} else if(property == columnNames[1]) {
				if(langstring.getLang() != null) {
					// A code missing from ISO_LANGS gives -1, the same result as a null lang.
					return new Integer(indexOfLanguageCode(langstring.getLang()));
				}
				return new Integer(-1);
			}

			return "";
		}

		/**
		 * Unlike getValue, this method receives the TableItem rather than the langstring, so the
		 * langstring is read from the item's data.
		 */
		public void modify(Object element, String property, Object newValue) {
			if (newValue == null) {
				return;
			}

			TableItem item = (TableItem) element;
			IMSMD_LangString langstring = (IMSMD_LangString) item.getData();
			
			if (property == columnNames[0]) {
				String text = (String)newValue;

				// Only a changed value is written, so committing an unchanged cell does not mark
				// the model dirty.
				if (!text.equals(langstring.getValue())) {
					langstring.setValue(text);
					langstring.getDataModel().setDirty(true);
					update(langstring, null);
				}
			} else if (property == columnNames[1]) {
				String text = null;
				String oldValue = langstring.getLang();
				int index = ((Integer)newValue).intValue();

				// An index outside the array, such as -1, yields a null code. For example, an old
				// lang of "en" with a new index of -1 clears the lang to null, while a null lang
				// with -1 changes nothing.
				if(index > -1 && index < ISO_LANGS.length) {
					text = ISO_LANGS[index];
				}

				if ((text != null && !text.equals(oldValue)) ||
					(text == null && oldValue != null)) {
					langstring.setLang(text);
					langstring.getDataModel().setDirty(true);
					update(langstring, null);
				}
			}
		}
    }
}
