/*
 * Roots the LOM tree: constructing it builds the General component, which in turn builds its
 * title, so one constructor call yields a whole tree.
 */
package uk.ac.velritor.straker.datamodel.metadata.ims;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModel;

/**
 * The lom root element of IMS Metadata.
 * 
 * <br><br> Class: IMSMD_LOM
 */
public class IMSMD_LOM extends DataComponent
{
  // instance variables
  private IMSMD_General _general;
  
  
  public IMSMD_LOM( DataModel dataModel )
  {
    super( dataModel );
    _general = new IMSMD_General( dataModel );
    addChild( _general );
  }
  
  public IMSMD_General getGeneral()
  {
    return _general;
  }
  
} // end of class IMSMD_LOM
