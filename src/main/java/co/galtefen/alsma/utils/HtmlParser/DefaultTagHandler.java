/*
 * Styles text for a custom color tag, and claims a code tag, as a caller reports each opening and
 * closing tag while appending text to an Editable. An opening color tag leaves a zero-length
 * marker span at the current end. The matching closing tag finds the latest open marker and
 * replaces it with a span over the text added in between.
 */
package co.galtefen.alsma.utils.HtmlParser;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.Attributes;

/**
 * Handles the custom "color" and "code" tags; other tags are left unhandled.
 */
class DefaultTagHandler implements ITagHandler {

    private static final String COLOR_TAG = "color";
    private static final String CODE_TAG = "code";

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes xmlReader) {
        // Both custom tags return true, even a code tag on empty output; any other tag returns
        // false.
        if (COLOR_TAG.equals(tag)) {
            String colorString = getValue(xmlReader, "value");
            processColor(opening, colorString, output);
            return true;
        } else if (CODE_TAG.equals(tag)) {
            if (!TextUtils.isEmpty(output)) {
                processCode(opening, output);
            }
            return true;
        }

        return false;
    }

    private void processCode(boolean opening, Editable output) {
    }

    /**
     * The first attribute whose local name equals atName wins; null attributes or no match give
     * null.
     */
    private String getValue(Attributes attributes, String atName) {
        String nodeName;
        if (attributes == null) {
            return null;
        }

        for (int i = 0; i < attributes.getLength(); i++) {
            nodeName = attributes.getLocalName(i);
            if (atName.equals(nodeName)) {
                return attributes.getValue(i);
            }
        }

        return null;
    }

    private void processStrike(boolean opening, Editable output) {
        int len = output.length();
        if (opening) {
            output.setSpan(new StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, StrikethroughSpan.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            if (where != len) {
                output.setSpan(new StrikethroughSpan(), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Example: "ff0000" becomes "#ff0000", which is opaque red. The closing call also works out a
     * color, but the span keeps the color stored in the opening marker.
     */
    private void processColor(boolean opening, String color, Editable output) {
        int len = output.length();
        int colorInt;

        // A missing or unparseable value gives black. A bare hex string gets "#" added.
        if (color == null) {
            colorInt = Color.BLACK;
        } else {
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            try {
                colorInt = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                colorInt = Color.BLACK;
            }
        }

        if (opening) {
            // The flag value marks this span as still open, which is what getLast looks for.
            output.setSpan(new ForegroundColorSpan(colorInt), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            ForegroundColorSpan span = (ForegroundColorSpan) getLast(output, ForegroundColorSpan.class);
            int where = output.getSpanStart(span);
            output.removeSpan(span);

            // An element with no text leaves no span. Otherwise the exclusive span stops text
            // appended later from taking the color.
            if (where != len) {
                output.setSpan(new ForegroundColorSpan(span.getForegroundColor()), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private Object getLast(Editable text, Class kind) {
        /*
         * This knows that the last returned object from getSpans() will be the
         * most recently added.
         */
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            for (int i = objs.length; i > 0; i--) {
                // Only spans still flagged SPAN_MARK_MARK count, so finished spans are skipped and
                // the innermost open marker closes first; null comes back if none is open.
                if (text.getSpanFlags(objs[i-1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i-1];
                }
            }
            return null;
        }
    }

}
