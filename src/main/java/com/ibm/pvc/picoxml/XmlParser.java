/*
 * A recursive-descent parser for a small XML subset that pulls tokens from an XmlScanner and
 * reports events to an Application. document expects one root element followed by end of input.
 * element handles a start tag with its attributes, children and matching end tag, a self-closing
 * tag, or a run of character data. Look-ahead works by reading a token and pushing it back. Each
 * parse call replaces the scanner that every private method reads, so parses on one instance must
 * not overlap.
 */
package com.ibm.pvc.picoxml;

import java.io.InputStream;

/**
 *  Each class in this package implements an open standard.
 *  The XML Specification Rev. 1.0 W3C Recommendation 10-February-1998.
 *  http://www.w3.org/TR/1998/REC-xml-19980210.
 *  Unicode 2.0.  http://www.unicode.org/.
 *  Java Language Specification.  Second Edition.
 *  By Gosling, Joy, Steele and Bracha.
**/

public class XmlParser {

  /**
   * Messages for XmlNotWellFormedException, one for each grammar check below that can fail.
   */
  private final static String XML_ERROR00 = "Text after end of document.";
  private final static String XML_ERROR01 = "Expected \"<\" or PCDATA.";
  private final static String XML_ERROR02 = "Expected tag name.";
  private final static String XML_ERROR03 = "Expected \">\" or \"/>\".";
  private final static String XML_ERROR04 = "Expected \"</\".";
  private final static String XML_ERROR05 = "Start and end tag names don't match";
  private final static String XML_ERROR06 = "Expected \">\".";
  private final static String XML_ERROR07 = "Expected \"=\".";
  private final static String XML_ERROR08 = "Expected quoted PCDATA.";
  
  private Application app;
  private XmlScanner scanner;

  // Constructors
  private XmlParser() {
    super();
  }

  public XmlParser(Application application) {
    this();
    app = application;
  }

  // Private Methods
  private void attributeList(XmlDocumentElement element) throws XmlException {
    // Reads name, equals, quoted-value triples until a token other than NAME arrives, recursing
    // once per attribute; a repeated name overwrites the earlier value.
    XmlToken token = scanner.nextToken();
    if (token.tokenType == XmlScanner.NAME) {
      String name = token.tokenValue;
      token = scanner.nextToken();
      if (token.tokenType != XmlScanner.EQUALS)  throw new XmlNotWellFormedException(XML_ERROR07);
      token = scanner.nextToken();
      if (token.tokenType != XmlScanner.QUOTED)  throw new XmlNotWellFormedException(XML_ERROR08);
      element.getAttributes().put(name,token.tokenValue);
      attributeList(element);
    } else {
      // The token after the last attribute, usually CLOSE or EMPTY_CLOSE, is put back for element
      // to read.
      scanner.pushToken(token);
    }
  }
  
  /**
   * Joins consecutive NAME, EQUALS, TEXT and QUOTED tokens, putting each token's elided white
   * space back before its value. The first other token, such as OPEN or END_OPEN, is pushed back,
   * and the result is empty if that token comes first.
   */
  private String cdata() {
    XmlToken token;
    StringBuffer cdataBuf = new StringBuffer();
    while((token = scanner.nextToken()).tokenType == XmlScanner.NAME ||
          token.tokenType == XmlScanner.EQUALS ||
          token.tokenType == XmlScanner.TEXT ||
          token.tokenType == XmlScanner.QUOTED) {
      cdataBuf.append(token.elidedWhiteSpace);
      cdataBuf.append(token.tokenValue);        
    }
    scanner.pushToken(token);
    return cdataBuf.toString();
  }
  
  /**
   * Callbacks run in this order: beginDocument, the events of one top-level element, then
   * endDocument only if END follows.
   */
  private void document() throws XmlException {
    app.beginDocument();
    element();
    XmlToken token = scanner.nextToken();
    // Anything after the root, even a second element, fails here, and endDocument is not called.
    if (token.tokenType != XmlScanner.END) throw new XmlNotWellFormedException(XML_ERROR00);
    app.endDocument();
  }
  
  /**
   * For a tag with children, beginElement fires before the children and endElement after the
   * matching end tag. A self-closing tag fires both back to back with isEmpty true.
   */
  private void element() throws XmlException {
    XmlToken token = scanner.nextToken();
    if (token.tokenType == XmlScanner.OPEN) {
      token = scanner.nextToken();
      if (token.tokenType != XmlScanner.NAME) throw new XmlNotWellFormedException(XML_ERROR02);
      XmlDocumentElement element = new XmlDocumentElement();
      element.setName(token.tokenValue);
      attributeList(element);
      token = scanner.nextToken();
      if (token.tokenType == XmlScanner.CLOSE) {
        element.setIsEmpty(false);
        app.beginElement(element);
        elementList();
        token = scanner.nextToken();
        if (token.tokenType != XmlScanner.END_OPEN) throw new XmlNotWellFormedException(XML_ERROR04); 
        token = scanner.nextToken();
        // Names must match exactly, so <a>x</b> fails with XML_ERROR05.
        if (token.tokenType != XmlScanner.NAME || !(token.tokenValue.equals(element.getName())))
          throw new XmlNotWellFormedException(XML_ERROR05);
        token = scanner.nextToken();
        if (token.tokenType != XmlScanner.CLOSE) throw new XmlNotWellFormedException(XML_ERROR06);
        app.endElement(element);
      } else {
        if (token.tokenType == XmlScanner.EMPTY_CLOSE) {
          element.setIsEmpty(true);
          app.beginElement(element);
          app.endElement(element);
        } else
          throw new XmlNotWellFormedException(XML_ERROR03);
      }
    } else {
      // A QUOTED token at content level is reported alone and is not joined with what follows.
      if (token.tokenType == XmlScanner.QUOTED) {
        app.cdata(token.tokenValue);
      } else {
        if (token.tokenType == XmlScanner.TEXT) {
          // The first TEXT token's elided white space is dropped here, but it is kept for NAME and
          // EQUALS below.
          app.cdata(token.tokenValue + cdata());
        } else {
          if (token.tokenType == XmlScanner.NAME || token.tokenType == XmlScanner.EQUALS) {
            app.cdata(token.elidedWhiteSpace + token.tokenValue + cdata());
          } else {
            // Any other token, such as END before a root element, fails with XML_ERROR01.
            throw new XmlNotWellFormedException(XML_ERROR01);
          }
        }
      }
    }
  }
  
  /**
   * Parses child content until the next token is END_OPEN, leaving that token for element. If END
   * comes first, element rejects it.
   */
  private void elementList() throws XmlException {
    XmlToken token = scanner.nextToken();
    scanner.pushToken(token); // look ahead -- push back
    if (token.tokenType == XmlScanner.END_OPEN) {
      // Do nothing -- end of element list
    } else {
      element();
      elementList();
    }
  }

  // Public Methods
  public void parse(InputStream source) throws XmlException {
    scanner = new XmlScanner(source, null);
    document();
  }

  public void parse(InputStream source, String encoding) throws XmlException {
    scanner = new XmlScanner(source, encoding);
    document();
  }

  /**
   * Decodes only the five predefined entities. An unrecognised sequence is kept as written once it
   * grows past 6 characters or another '&' starts. For example, "a&amp;b" becomes "a&b", and
   * "&foo;x" stays "&foo;x".
   */
  public static String pcdataToString(String pcdata) {

    boolean inAmpForm = false;
    StringBuffer ampFormBuffer = new StringBuffer();
    StringBuffer result = new StringBuffer();
    
    for (int i=0; i < pcdata.length(); ++i) {
      char c = pcdata.charAt(i);
      if (c == '&') {
        // A new '&' abandons the pending reference and keeps it as written, so "&am&lt;" becomes
        // "&am<".
        if (inAmpForm) {
          result.append(ampFormBuffer.toString());
        }  
        inAmpForm = true;
        ampFormBuffer = new StringBuffer();
      }  
      if (inAmpForm) {
        ampFormBuffer.append(c);
        String s = ampFormBuffer.toString();
        // "&quot;" and "&apos;" are the longest entities at 6 characters, so anything longer
        // cannot match one.
        if (s.length() > 6) {
          inAmpForm = false;
          result.append(s);
          continue;
        } else if (s.equals("&amp;")) {
          inAmpForm = false;
          result.append('&');
          continue;
        } else if (s.equals("&lt;")) {
          inAmpForm = false;
          result.append('<');
          continue;
        } else if (s.equals("&gt;")) {
          inAmpForm = false;
          result.append('>');
          continue;
        } else if (s.equals("&quot;")) {
          inAmpForm = false;
          result.append('"');
          continue;
        } else if (s.equals("&apos;")) {
          inAmpForm = false;
          result.append('\'');
          continue;
        }
      } else {
        result.append(c); 
      }
    }
    // flush an unterminated entity reference as plain text
    if (inAmpForm) {
      result.append(ampFormBuffer.toString());
    }
    
    return result.toString();  
  }
  
  /**
   * Escapes the same five characters that pcdataToString decodes, so
   * pcdataToString(stringToPcdata(s)) returns s. For example, "a<b" becomes "a&lt;b".
   */
  public static String stringToPcdata(String data) {
    StringBuffer result = new StringBuffer(data.length());
    for (int i=0; i < data.length(); ++i) {
      char c = data.charAt(i);
      switch (c) {
        case '<':
          result.append("&lt;");
          break;
        case '>':
          result.append("&gt;");
          break;
        case '&':
          result.append("&amp;");
          break;
        case '"':
          result.append("&quot;");
          break;
        case '\'':
          result.append("&apos;");
          break;
        default:
          result.append(c);         
      }
    }
    return result.toString();  
  }
}
