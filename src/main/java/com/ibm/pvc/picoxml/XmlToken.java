package com.ibm.pvc.picoxml;

/**
 * One token of XmlScanner: its type, its text, and the white space skipped before it.
 */
class XmlToken {
  int    tokenType;
  String tokenValue;
  /**
   * Empty when no white space came before the token.
   */
  String elidedWhiteSpace;

  XmlToken(int tokenType, String tokenValue, String elidedWhiteSpace) {
    this.tokenType = tokenType;
    this.tokenValue = tokenValue;
    this.elidedWhiteSpace = elidedWhiteSpace;
  }
}
