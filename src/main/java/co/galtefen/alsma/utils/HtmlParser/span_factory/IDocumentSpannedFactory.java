package co.galtefen.alsma.utils.HtmlParser.span_factory;

import android.text.Spanned;

import javax.annotation.Nullable;

import org.jsoup.nodes.Document;

/**
 * Turns a parsed HTML document into styled text.
 */
public interface IDocumentSpannedFactory {

    @Nullable
    Spanned getSpannedFrom(Document document);
}
