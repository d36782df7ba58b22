/*
 * Receives a tag event with the text being built and the active SAX reader.
 */
package co.galtefen.alsma.utils.HtmlParser.content_handler;

import android.text.Editable;

import org.xml.sax.XMLReader;

public interface IXmlAttributesHandler {
    void handleAttributesForTag(boolean opening, String localName, Editable text, XMLReader reader);
}
