package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import javax.annotation.Nullable;

/**
 * Picks the span creator for a node.
 */
public interface ISpanCreatorProvider<T> {

    /**
     * Null when the node makes no spans.
     */
    @Nullable
    ISpanCreator<T> provideSpanCreatorFor(T node);
}
