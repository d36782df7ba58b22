/*
 * Takes over a SAX reader while it parses, so each element start and end goes first to an
 * ITagHandler and only unhandled ones reach the reader's previous handler. A stack of booleans
 * pairs each end event with the decision made at its start.
 */
package co.galtefen.alsma.utils.HtmlParser.content_handler;

import android.text.Editable;

import co.galtefen.alsma.utils.HtmlParser.ITagHandler;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import timber.log.Timber;

class AttributesHandler extends AbsXmlAttributesContentHandler {

    private ITagHandler mTagHandler;
    private Editable mText;
    private ArrayDeque<Boolean> tagStatus = new ArrayDeque<>();

    AttributesHandler(ITagHandler mTagHandler) {
        this.mTagHandler = mTagHandler;
    }

    @Override
    public void handleAttributesForTag(boolean opening, String localName, Editable text, XMLReader reader) {
        // Hooks once per document, and later calls while hooked change nothing. The false pushed
        // here pairs with the element open at this moment, so that element's end is forwarded to
        // the previous handler.
        if (mWrapped == null) {
            mText = text;
            mWrapped = reader.getContentHandler();
            reader.setContentHandler(this);
            tagStatus.addLast(false);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        boolean processed = false;
        if (mTagHandler != null) {
            processed = mTagHandler.handleTag(true, localName, mText, attributes);
        }

        tagStatus.addLast(processed);

        // Unhandled tags are logged with the text built so far and then forwarded. With no tag
        // handler, that means every tag.
        if (!processed) {
            Timber.e("Unknown tag: %s, %s", localName, mText.toString());
            mWrapped.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        boolean processed = tagStatus.removeLast();

        if (!processed) {
            mWrapped.endElement(uri, localName, qName);
        } else if (mTagHandler != null) {
            mTagHandler.handleTag(false, localName, mText, null);
        }

    }
}
