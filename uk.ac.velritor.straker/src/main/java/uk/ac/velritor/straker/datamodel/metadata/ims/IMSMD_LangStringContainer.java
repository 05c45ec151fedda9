/*
 * Groups langstrings under one element; it keeps no state of its own, so its content is whatever
 * children are added to it.
 */
package uk.ac.velritor.straker.datamodel.metadata.ims;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModel;

/**
 * An element made of langstrings, such as the title. Its children are the langstrings.
 * 
 * <br><br> Class: IMSMD_LangStringContainer
 */
public class IMSMD_LangStringContainer extends DataComponent
{
  public IMSMD_LangStringContainer( DataModel dataModel )
  {
    super( dataModel );
  }
  
} // end of class IMSMD_LangStringContainer
