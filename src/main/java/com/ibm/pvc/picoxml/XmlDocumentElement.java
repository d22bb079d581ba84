package com.ibm.pvc.picoxml;

import java.util.Hashtable;

/**
 *  Each class in this package implements an open standard.
 *  The XML Specification Rev. 1.0 W3C Recommendation 10-February-1998.
 *  http://www.w3.org/TR/1998/REC-xml-19980210.
 *  Unicode 2.0.  http://www.unicode.org/.
 *  Java Language Specification.  Second Edition.
 *  By Gosling, Joy, Steele and Bracha.
**/

public class XmlDocumentElement {

  // Instance Variables
  private Hashtable attributes = null;
  private boolean   isEmpty;
  private String    name;

  public XmlDocumentElement() {
    super();
  }
  
  /**
   * Created lazily with room for 8 entries. Calling this getter allocates the table, while
   * getAttributeValue does not.
   */
  public Hashtable getAttributes() {
    if (attributes == null) attributes = new Hashtable(8);
    return attributes;
  }
  
  public String getAttributeValue(String attributeName) {
    // Returns null both when there are no attributes and when the name is absent.
    return attributes != null ? (String)attributes.get(attributeName) : null;
  }

  public boolean getIsEmpty() {
    return isEmpty;
  }

  public String getName() {
    return name;
  }

  void setIsEmpty(boolean newValue) {
    this.isEmpty = newValue;  
  }

  void setName(String newValue) {
    this.name = newValue;  
  }
}
