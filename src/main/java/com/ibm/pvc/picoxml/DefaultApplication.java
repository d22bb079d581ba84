/*
 * Gives the parser callbacks shown here empty bodies, so a parse that uses it only checks that the
 * input is well formed and keeps nothing.
 */
package com.ibm.pvc.picoxml;

public class DefaultApplication implements Application {

  public DefaultApplication() {
    super();
  }

  public void beginDocument() {
  }

  public void beginElement(XmlDocumentElement e) throws XmlInvalidException {
  }

  public void cdata(String s) throws XmlInvalidException {
  }

  public void endDocument() throws XmlInvalidException {
  }

  public void endElement(XmlDocumentElement e) throws XmlInvalidException {
  }
}
