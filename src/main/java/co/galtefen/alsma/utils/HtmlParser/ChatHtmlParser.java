/*
 * Parses an HTML string with Jsoup into a Document and hands it to a DocumentSpannedFactory, which
 * builds the styled Spanned returned to the caller.
 */
package co.galtefen.alsma.utils.HtmlParser;

import android.text.Spanned;

import androidx.annotation.Nullable;

import co.galtefen.alsma.utils.HtmlParser.span_factory.DocumentSpannedFactory;
import co.galtefen.alsma.utils.HtmlParser.span_factory.IDocumentSpannedFactory;

import org.jsoup.Jsoup;

public class ChatHtmlParser implements IHtmlParser{

    private IDocumentSpannedFactory mSpannedFactory;

    public ChatHtmlParser(@Nullable ITagHandler handler) {
        mSpannedFactory = new DocumentSpannedFactory();
    }

    @Override
    public Spanned parse(String html) {
        // A null input returns null, not an empty Spanned, so callers must check the result.
        if(html == null) {
            return null;
        }
        org.jsoup.nodes.Document document = Jsoup.parse(html);
        return mSpannedFactory.getSpannedFrom(document);
    }
}
