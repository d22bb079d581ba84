package com.ibm.pvc.picoxml;

/**
 * Thrown by an Application when a well formed document breaks the rules it expects.
 */
public class XmlInvalidException extends XmlException {
  public XmlInvalidException() {
    super();
  }
  /**
   * CompositeApplication throws this when the first element is not application.
   */
  public XmlInvalidException(String message) {
    super(message);
  }
}
