package com.ibm.pvc.picoxml;

/**
 * Receives the parts of a document from XmlParser, in document order.
 */
public interface Application {

  /**
   * Called before any other callback of a document.
   */
  public void beginDocument();

  /**
   * An empty element such as <empty/> still gets a matching endElement, as XmlParserTest shows.
   */
  public void beginElement(XmlDocumentElement e) throws XmlInvalidException;

  public void cdata(String s) throws XmlInvalidException;

  public void endDocument() throws XmlInvalidException;

  public void endElement(XmlDocumentElement e) throws XmlInvalidException;
}
