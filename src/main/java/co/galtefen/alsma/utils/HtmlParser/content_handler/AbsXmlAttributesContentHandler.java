/*
 * Forwards all ContentHandler callbacks except element start and end to a wrapped handler, leaving
 * those two to subclasses, which decide per element whether to forward. mWrapped must be set
 * before the first forwarded callback. endDocument forwards the end and then drops the reference,
 * so a subclass that hooks only while it is null can hook again for a later document.
 */
package co.galtefen.alsma.utils.HtmlParser.content_handler;

import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

abstract class AbsXmlAttributesContentHandler implements ContentHandler, IXmlAttributesHandler {
    /**
     * The handler that received events before this one took over; it is null until a subclass sets
     * it and null again after endDocument.
     */
    protected ContentHandler mWrapped;

    @Override
    public void setDocumentLocator(Locator locator) {
        mWrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mWrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mWrapped.endDocument();
        mWrapped = null;
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mWrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mWrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mWrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mWrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mWrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mWrapped.skippedEntity(name);
    }
}
