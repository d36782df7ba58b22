/*
 * Parses HTML with Jsoup and converts the resulting Document into a Spanned through a
 * DocumentSpannedFactory created in the constructor.
 */
package co.galtefen.alsma.utils.HtmlParser;

import android.text.Spanned;

import co.galtefen.alsma.utils.HtmlParser.span_factory.DocumentSpannedFactory;
import co.galtefen.alsma.utils.HtmlParser.span_factory.IDocumentSpannedFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HtmlParser implements IHtmlParser {

    private IDocumentSpannedFactory mSpannedFactory;

    public HtmlParser() {
        mSpannedFactory = new DocumentSpannedFactory();
    }

    @Override
    public Spanned parse(String html) {
        // A null input returns null rather than being parsed as an empty document.
        if(html == null) {
            return null;
        }

        Document document = Jsoup.parse(html);
        return mSpannedFactory.getSpannedFrom(document);
    }

}
