package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import javax.annotation.Nullable;

/**
 * Makes the spans of one node; they cover the text the node's children produce.
 */
public interface ISpanCreator<T> {

    /**
     * Null when the node gets no span.
     */
    @Nullable
    Object[] createSpanFrom(T node);

    /**
     * Whether a paragraph break goes before the node's text.
     */
    boolean shouldBreakStart();

    /**
     * Whether a line break goes after the node's text.
     */
    boolean shouldBreakEnd();
}
