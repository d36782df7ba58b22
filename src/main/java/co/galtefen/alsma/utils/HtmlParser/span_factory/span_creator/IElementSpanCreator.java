package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import org.jsoup.nodes.Element;

/**
 * A span creator for an HTML element.
 */
interface IElementSpanCreator extends ISpanCreator<Element> {
}
