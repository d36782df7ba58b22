/*
 * Maps the inline style of a span element to one Android text span: a color, an underline or
 * strike-through, or a font size. Any other style yields null, so no span is set.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import javax.annotation.Nullable;

import org.jsoup.nodes.Element;

class SpanTagSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element element) {
        String style = element.attr("style");

        Object spanForStyle = provideByStyle(style);

        if (spanForStyle == null) return null;

        return new Object[]{spanForStyle};
    }

    @Nullable
    private Object provideByStyle(String style) {
        // Only the first two colon-separated parts are read. A missing style attribute reads as an
        // empty string, which gives one part and so null.
        String[] styleWords = style.split(":");

        if (styleWords.length < 2) return null;

        String key = styleWords[0];
        // With color: #FF0000; the key is color and the value #FF0000; the key is compared
        // untrimmed.
        String value = styleWords[1].replaceAll(";", "").trim();

        if (key.equals("color")) {
            return new ForegroundColorSpan(Color.parseColor(value));
        }

        if (key.equals("text-decoration")) {
            switch (value) {
                case "underline":
                    return new UnderlineSpan();
                case "line-through":
                    return new StrikethroughSpan();
            }
        }

        if (key.equals("font-size")) {
            // With font-size: 14px the size is 14, in dip units because the second argument is
            // true. A value that is not a whole number once px is removed throws
            // NumberFormatException, just as Color.parseColor throws for an unknown color.
            String fontSize = value.replaceAll("px", "");
            return new AbsoluteSizeSpan(Integer.parseInt(fontSize), true);
        }

        return null;
    }

    @Override
    public boolean shouldBreakEnd() {
        return false;
    }

    @Override
    public boolean shouldBreakStart() {
        return false;
    }
}
