/*
 * Models the General category of the LOM tree as a component holding a plain identifier string and
 * a title container; the title is built in the constructor and registered as a child so that it
 * belongs to the model from the start.
 */
package uk.ac.velritor.straker.datamodel.metadata.ims;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModel;

/**
 * The LOM General category: the identifier and the title.
 * 
 * <br><br> Class: IMSMD_General
 */
public class IMSMD_General extends DataComponent
{
  // instance variables
  private String                    _identifier;
  private IMSMD_LangStringContainer _title;
  
  
  public IMSMD_General( DataModel dataModel )
  {
    super( dataModel );
    _title = new IMSMD_LangStringContainer( dataModel );
    addChild( _title );
  }
  
  public String getMDIdentifier()
  {
    return _identifier;
  }
  
  public void setMDIdentifier( String identifier )
  {
    _identifier = identifier;
  }
  
  public IMSMD_LangStringContainer getTitle()
  {
    return _title;
  }
  
} // end of class IMSMD_General
