package com.ibm.pvc.picoxml;

/**
 * Base of the exceptions XmlParser and its Application throw.
 */
public class XmlException extends Exception {
  public XmlException() {
    super();
  }
  /**
   * XmlScanner passes the text of a failed read as the message.
   */
  public XmlException(String message) {
    super(message);
  }
}
