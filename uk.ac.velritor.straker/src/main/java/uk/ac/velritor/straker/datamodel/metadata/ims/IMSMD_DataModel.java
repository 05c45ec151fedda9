/*
 * Maps the general category of the metadata file into the model. The identifier and the title's
 * langstrings become an IMSMD_General and its IMSMD_LangString children under the LOM root. load
 * parses the file with a namespace-aware builder and reads those elements by local name. save
 * writes them back into the kept document, creating any missing element in its parent's namespace
 * and prefix. It then writes the whole document to the file and lets DataModel clear the dirty
 * flag. A model that was never loaded successfully saves into a new document.
 */
package uk.ac.velritor.straker.datamodel.metadata.ims;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import uk.ac.velritor.straker.datamodel.DataComponent;
import uk.ac.velritor.straker.datamodel.DataModel;

/**
 * IMS Metadata 1.2 kept in an XML file. The parsed document is kept, so saving writes back every
 * element that this model does not hold.
 * 
 * <br><br> Class: IMSMD_DataModel
 */
public class IMSMD_DataModel extends DataModel
{
  // static variables
  private static final String NAMESPACE = "http://www.imsglobal.org/xsd/imsmd_v1p2";
  
  // instance variables
  private IMSMD_LOM _lom;
  /**
   * Null until a parse succeeds; save then makes a fresh document rooted at lom.
   */
  private Document  _document;
  
  
  public IMSMD_DataModel( File file )
  {
    super( file );
    // The root exists from construction, so an unloaded model still gives an empty General to read
    // and edit.
    _lom = new IMSMD_LOM( this );
  }
  
  public IMSMD_LOM getLOMRoot()
  {
    return _lom;
  }
  
  
  /**
   * Reads the file. A missing or broken file throws and leaves the model empty.
   */
  public void load() throws Exception
  {
    // Parsing happens before anything is stored, so a failed parse leaves the old document and the
    // model's values untouched.
    Document document = newBuilder().parse( getFile() );
    _document = document;
    
    // If general is missing, child returns null here and again for every lookup below, so the
    // model stays empty instead of failing.
    Element general = child( document.getDocumentElement(), "general", false );
    Element identifier = child( general, "identifier", false );
    _lom.getGeneral().setMDIdentifier( identifier == null ? null : identifier.getTextContent() );
    
    Element title = child( general, "title", false );
    for( Node node = title == null ? null : title.getFirstChild(); node != null; node = node.getNextSibling() )
    {
      // Only langstring elements count; text nodes such as the whitespace between them have a null
      // local name and are skipped.
      if( "langstring".equals( node.getLocalName() ) )
      {
        Element element = (Element)node;
        IMSMD_LangString langstring = new IMSMD_LangString( this );
        langstring.setValue( element.getTextContent() );
        String lang = element.getAttributeNS( XMLConstants.XML_NS_URI, "lang" );
        // getAttributeNS gives an empty string for a missing attribute, and that is stored as
        // null, so a langstring holding Plain with no xml:lang loads as Plain with no language.
        langstring.setLang( lang.length() == 0 ? null : lang );
        _lom.getGeneral().getTitle().addChild( langstring );
      }
    }
  }
  
  
  /**
   * Writes the identifier and the title langstrings into the document, then the document to the
   * file.
   */
  public void save() throws Exception
  {
    if( _document == null )
    {
      _document = newBuilder().newDocument();
      _document.appendChild( _document.createElementNS( NAMESPACE, "lom" ) );
    }
    Element general = child( _document.getDocumentElement(), "general", true );
    
    String id = _lom.getGeneral().getMDIdentifier();
    // A null identifier leaves any identifier element already in the document as it was.
    if( id != null )
    {
      child( general, "identifier", true ).setTextContent( id );
    }
    
    Element title = child( general, "title", true );
    // The title is emptied and rebuilt from the model, so deleted langstrings vanish and the order
    // follows the model's children.
    while( title.hasChildNodes() )
    {
      title.removeChild( title.getFirstChild() );
    }
    for( DataComponent component : _lom.getGeneral().getTitle().getChildren() )
    {
      IMSMD_LangString langstring = (IMSMD_LangString)component;
      Element element = create( title, "langstring" );
      if( langstring.getLang() != null )
      {
        // xml:lang is written in the XML namespace, and a null language writes no attribute,
        // matching how load reads it back.
        element.setAttributeNS( XMLConstants.XML_NS_URI, "xml:lang", langstring.getLang() );
      }
      element.setTextContent( langstring.getValue() );
      title.appendChild( element );
    }
    
    // An identity transform writes the whole kept document, including the categories this model
    // never reads.
    TransformerFactory.newInstance().newTransformer().transform( new DOMSource( _document ),
                                                                 new StreamResult( getFile() ) );
    // Reached only when the write succeeds; an exception above leaves the model dirty.
    super.save();
  }
  
  
  private static DocumentBuilder newBuilder() throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getLocalName, which returns null otherwise, and for
    // reading xml:lang by its namespace.
    factory.setNamespaceAware( true );
    return factory.newDocumentBuilder();
  }
  
  
  /**
   * The first child element of parent with this local name. When there is none, it is made and
   * added at the end if add is true, else null is returned.
   */
  private static Element child( Element parent, String name, boolean add )
  {
    // A null parent is treated as having no children, which lets load chain lookups through
    // missing elements.
    for( Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling() )
    {
      if( name.equals( node.getLocalName() ) )
      {
        return (Element)node;
      }
    }
    if( !add )
    {
      return null;
    }
    // The new element goes last, after any siblings already there.
    return (Element)parent.appendChild( create( parent, name ) );
  }
  
  
  /**
   * A new element in parent's namespace and with its prefix.
   */
  private static Element create( Element parent, String name )
  {
    String prefix = parent.getPrefix();
    // Matching the parent keeps new elements in the document's namespace. Under a root with a
    // default namespace and no prefix, general is made unprefixed in that namespace.
    return parent.getOwnerDocument().createElementNS( parent.getNamespaceURI(),
                                                      prefix == null ? name : prefix + ":" + name );
  }
  
} // end of class IMSMD_DataModel
