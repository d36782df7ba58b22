/*
 * Turns a parsed jsoup document into styled Android text by walking its node tree depth first.
 * Text nodes are appended as they are. Each element may add a leading newline, a span creator's
 * spans over its children's text, and surrounding line breaks. Span creators come from one
 * SpanCreatorFactory held for the factory's lifetime, and a creator that returns null spans adds
 * neither spans nor an end break.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.ISpanCreator;
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.ISpanCreatorProvider;
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.SpanCreatorFactory;

import java.util.List;

import javax.annotation.Nullable;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class DocumentSpannedFactory implements IDocumentSpannedFactory {
    private final ISpanCreatorProvider<Element> mSpanProvider = new SpanCreatorFactory();

    @Nullable
    @Override
    public Spanned getSpannedFrom(Document document) {
        List<Node> nodes = document.childNodes();

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        parseNodes(spannable, nodes);

        // An empty document yields an empty builder, not null.
        return spannable;
    }

    private void parseNodes(SpannableStringBuilder spannable, List<Node> nodes) {
        for (Node node : nodes) {
            if (node instanceof TextNode) {
                String text = ((TextNode) node).text();
                spannable.append(text);
            } else if (node instanceof Element) {
                Element element = (Element) node;

                ISpanCreator<Element> spanCreator = mSpanProvider.provideSpanCreatorFor(element);
                Object[] spans = null;

                String specialChar = getSpecialChar(element.tagName());

                if (specialChar != null) {
                    // A p adds its leading newline only after some non-whitespace text, so output
                    // starting with <p>Hi</p> begins with Hi rather than a blank line. An li, br
                    // or div always adds one.
                    boolean shouldAppendSpacesBefore = element.tagName().equals("p") ? spannable.toString().trim().length() > 0 : true;
                    if (shouldAppendSpacesBefore)
                        spannable.append(specialChar);
                }

                if (spanCreator != null) {
                    spans = spanCreator.createSpanFrom(element);

                    // These breaks come before start, so the spans never cover them. None is added
                    // while the builder holds only whitespace or already ends a line.
                    String before = spannable.toString();
                    if (spanCreator.shouldBreakStart() && before.trim().length() > 0 && !before.endsWith("\n")) spannable.append("\n\n");
                }
                int start = spannable.length();

                parseNodes(spannable, element.childNodes());

                if (spans != null) {

                    // The end break is appended before the spans are set and is kept outside their
                    // range: if the children add abc from start 0, the length becomes 4 and each
                    // span covers 0 to 3.
                    if (spanCreator.shouldBreakEnd()) spannable.append("\n");

                    for (Object span : spans) {
                        spannable.setSpan(span, start,
                                spanCreator.shouldBreakEnd() ? spannable.length() - 1 : spannable.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Each p also ends with a newline, so <p>Hi</p><p>Yo</p> gives Hi, newline,
                // newline, Yo, newline.
                if (element.tagName().equals("p")) {
                    spannable.append("\n");
                }
            }
        }
    }

    @Nullable
    private String getSpecialChar(String tag) {
        if (tag.equals("p")) return "\n";
        if (tag.equals("li")) return "\n";
        if (tag.equals("br")) return "\n";
        // Only div is matched regardless of case; the other tags must be lower case.
        if (tag.toLowerCase().equals("div")) return "\n";
        return null;
    }
}
