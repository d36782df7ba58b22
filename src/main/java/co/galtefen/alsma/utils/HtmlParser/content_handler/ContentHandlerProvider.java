/*
 * Builds the package-private attributes handler, so outside callers see only
 * IXmlAttributesHandler.
 */
package co.galtefen.alsma.utils.HtmlParser.content_handler;

import co.galtefen.alsma.utils.HtmlParser.ITagHandler;

public class ContentHandlerProvider {

    public static IXmlAttributesHandler provideAttributesHandler(ITagHandler tagHandler) {
        return new AttributesHandler(tagHandler);
    }
}
