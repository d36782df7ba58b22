/*
 * Maps a jsoup element to the creator that styles its text. Inline tags get a creator whose
 * supplier builds new span objects on each call. Headings get a bold, scaled creator that asks for
 * breaks around the text. List items and span tags go to the two shared creators held in fields.
 * Tags are matched after lowercasing, so "B" and "b" behave alike; unknown tags and links without
 * an href yield null, meaning no span.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import javax.annotation.Nullable;

import org.jsoup.nodes.Element;

/**
 * Chooses the span creator by the element's tag: list items, styled spans, bold, italic,
 * underline, strike-through, links and headings. Other tags make no spans.
 */
public class SpanCreatorFactory implements ISpanCreatorProvider<Element> {

    /**
     * Relative text sizes for h1 through h6, indexed by heading level minus one.
     */
    private static final float[] HEADING_SIZES = {2f, 1.5f, 1.17f, 1f, 0.83f, 0.67f};

    /**
     * One instance of each is reused for every li and span element, while the inline and heading
     * creators are built anew on each call.
     */
    private final IElementSpanCreator mListSpanCreator = new ListSpanCreator();
    private final IElementSpanCreator mSpanTagSpanCreator = new SpanTagSpanCreator();

    @Nullable
    @Override
    public ISpanCreator<Element> provideSpanCreatorFor(Element element) {
        String tag = element.tagName().toLowerCase();
        switch (tag) {
            case "li":
                return mListSpanCreator;
            case "span":
                return mSpanTagSpanCreator;
            case "b":
            case "strong":
                // The lambda runs on every createSpanFrom call, so each styled range gets its own
                // StyleSpan instead of sharing one object.
                return new InlineSpanCreator(() -> new Object[]{new StyleSpan(Typeface.BOLD)});
            case "i":
            case "em":
                return new InlineSpanCreator(() -> new Object[]{new StyleSpan(Typeface.ITALIC)});
            case "u":
                return new InlineSpanCreator(() -> new Object[]{new UnderlineSpan()});
            case "s":
            case "strike":
            case "del":
                return new InlineSpanCreator(() -> new Object[]{new StrikethroughSpan()});
            case "a":
                String href = element.attr("href");
                // jsoup's attr returns "" for a missing attribute, so an anchor with no href, or
                // an empty one, gets no link span.
                return href.isEmpty() ? null : new InlineSpanCreator(() -> new Object[]{new URLSpan(href)});
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                // The digit after 'h' picks the size: for "h3", '3' - '1' = 2, so HEADING_SIZES[2]
                // gives 1.17.
                float size = HEADING_SIZES[tag.charAt(1) - '1'];
                return new HeadingSpanCreator(size);
            default:
                return null;
        }
    }

    /**
     * Supplies the spans for one element and is called again for each element.
     */
    private interface SpansSupplier {
        Object[] get();
    }

    private static class InlineSpanCreator implements IElementSpanCreator {

        private final SpansSupplier mSupplier;

        InlineSpanCreator(SpansSupplier supplier) {
            mSupplier = supplier;
        }

        @Override
        public Object[] createSpanFrom(Element element) {
            // The element is not read; the spans depend only on the tag matched in
            // provideSpanCreatorFor.
            return mSupplier.get();
        }

        @Override
        public boolean shouldBreakStart() {
            return false;
        }

        @Override
        public boolean shouldBreakEnd() {
            return false;
        }
    }

    /**
     * A heading is bold and scaled, and its text stands on its own line.
     */
    private static class HeadingSpanCreator implements IElementSpanCreator {

        private final float mSize;

        HeadingSpanCreator(float size) {
            mSize = size;
        }

        @Override
        public Object[] createSpanFrom(Element element) {
            return new Object[]{new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(mSize)};
        }

        @Override
        public boolean shouldBreakStart() {
            return true;
        }

        @Override
        public boolean shouldBreakEnd() {
            return true;
        }
    }
}
