/*
 * Signals malformed input; XmlParser throws it with one of its fixed messages.
 */
package com.ibm.pvc.picoxml;

public class XmlNotWellFormedException extends XmlException {
  public XmlNotWellFormedException() {
    super();
  }
  public XmlNotWellFormedException(String message) {
    super(message);
  }
}
