/*
 * Holds one text value and its language code as two independent, unchecked fields; both start
 * null, and the component creates no children.
 */
package uk.ac.velritor.straker.datamodel.metadata.ims;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModel;

/**
 * A langstring: a text and its language, written as xml:lang (none when null).
 * 
 * <br><br> Class: IMSMD_LangString
 */
public class IMSMD_LangString extends DataComponent
{
  // instance variables
  private String _value;
  private String _lang;
  
  
  /**
   * Nothing is set here, so a new langstring has neither text nor language until the setters run.
   */
  public IMSMD_LangString( DataModel dataModel )
  {
    super( dataModel );
  }
  
  public String getValue()
  {
    return _value;
  }
  
  public void setValue( String value )
  {
    _value = value;
  }
  
  public String getLang()
  {
    return _lang;
  }
  
  public void setLang( String lang )
  {
    _lang = lang;
  }
  
} // end of class IMSMD_LangString
