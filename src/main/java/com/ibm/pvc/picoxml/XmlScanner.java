/*
 * Reads the whole stream into one string when constructed, then hands out tokens from a cursor
 * that only moves forward. pushToken lets the parser give tokens back, and nextToken returns those
 * last-pushed-first before it scans any further. Each scan first gathers white space and passes
 * over processing instructions, comments and DOCTYPE blocks in any order and number. It then
 * classifies whatever starts at the cursor.
 */
package com.ibm.pvc.picoxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

/**
 * Splits a document into the tokens XmlParser reads. Declarations, comments and the document
 * type are passed over; each token keeps the white space that was skipped before it.
 */
class XmlScanner {

  /**
   * Token types; each token's text keeps the exact characters it matched, except QUOTED, which
   * drops its quotes.
   */
  static final int NAME        = 20;
  static final int OPEN        = 21; // "<"
  static final int CLOSE       = 22; // ">"
  static final int END_OPEN    = 23; // "</"
  static final int EMPTY_CLOSE = 24; // "/>"
  static final int EQUALS      = 25;
  static final int QUOTED      = 26; // value without its quotes
  static final int END         = 27;
  static final int TEXT        = 28;

  private String text;
  private int pos = 0;
  private Stack pushed = new Stack();

  /**
   * Reads the whole source; a null encoding reads UTF-8.
   */
  XmlScanner(InputStream source, String encoding) throws XmlException {
    try {
      // An unknown encoding name raises UnsupportedEncodingException, which is an IOException, so
      // it is also reported as an XmlException.
      text = new String(source.readAllBytes(), encoding == null ? "UTF-8" : encoding);
    } catch (IOException e) {
      throw new XmlException(e.toString());
    }
    // Skips a leading byte order mark, so that it is not read as text before the first element.
    if (text.startsWith("\uFEFF")) pos = 1;
  }

  XmlToken nextToken() {
    if (!pushed.isEmpty()) return (XmlToken)pushed.pop();
    StringBuffer white = new StringBuffer();
    // White space between consecutive skipped constructs is added to the same buffer, so "  <!-- a
    // -->\n<x" gives the OPEN token the white space "  \n" and drops the comment text.
    while (true) {
      while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
        white.append(text.charAt(pos++));
      if (text.startsWith("<?", pos)) pos = skipPast("?>");
      else if (text.startsWith("<!--", pos)) pos = skipPast("-->");
      else if (text.startsWith("<!DOCTYPE", pos)) pos = skipDoctype();
      else break;
    }
    String ws = white.toString();
    // Once the text is exhausted, every later call returns END again, because pos no longer moves.
    if (pos >= text.length()) return new XmlToken(END, "", ws);
    char c = text.charAt(pos);
    // "</" and "/>" are tested before the single characters, so "</" is never split into OPEN
    // followed by a text "/".
    if (text.startsWith("</", pos)) return symbol(END_OPEN, ws);
    if (text.startsWith("/>", pos)) return symbol(EMPTY_CLOSE, ws);
    if (c == '<') return symbol(OPEN, ws);
    if (c == '>') return symbol(CLOSE, ws);
    if (c == '=') return symbol(EQUALS, ws);
    int begin = pos;
    // For "\"abc <b>" no closing quote comes before '<', so the code falls through to the text run
    // and yields the TEXT token "\"abc".
    if (c == '"' || c == '\'') {
      // A quote with no closing one before the next tag is plain text.
      int close = text.indexOf(c, pos + 1);
      int tag = text.indexOf('<', pos + 1);
      if (close != -1 && (tag == -1 || close < tag)) {
        pos = close + 1;
        return new XmlToken(QUOTED, text.substring(begin + 1, close), ws);
      }
    }
    // Names start with a letter, '_' or ':' and continue over isNameChar characters, so
    // "item2.x-y" is one NAME token.
    if (Character.isLetter(c) || c == '_' || c == ':') {
      while (pos < text.length() && isNameChar(text.charAt(pos))) pos++;
      return new XmlToken(NAME, text.substring(begin, pos), ws);
    }
    // Always consumes at least one character, so a lone '/' or '&' still moves the cursor. The run
    // stops at white space, at any of < > = " ', or at "/>".
    pos++;
    while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))
        && "<>=\"'".indexOf(text.charAt(pos)) == -1 && !text.startsWith("/>", pos)) pos++;
    return new XmlToken(TEXT, text.substring(begin, pos), ws);
  }

  void pushToken(XmlToken token) {
    pushed.push(token);
  }

  private XmlToken symbol(int type, String ws) {
    int length = (type == END_OPEN || type == EMPTY_CLOSE) ? 2 : 1;
    pos += length;
    return new XmlToken(type, text.substring(pos - length, pos), ws);
  }

  private int skipPast(String end) {
    int i = text.indexOf(end, pos);
    // With no terminator, the rest of the text is consumed and the next token is END.
    return i == -1 ? text.length() : i + end.length();
  }

  // An internal subset in brackets may hold ">" of its own.
  private int skipDoctype() {
    // Counts bracket depth, so in "<!DOCTYPE shop [ <!ELEMENT shop ANY> ]>" the '>' after ANY, at
    // depth 1, is passed over and the last '>' ends the block.
    int depth = 0;
    for (int i = pos; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '[') depth++;
      else if (c == ']') depth--;
      else if (c == '>' && depth <= 0) return i + 1;
    }
    return text.length();
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':';
  }
}
