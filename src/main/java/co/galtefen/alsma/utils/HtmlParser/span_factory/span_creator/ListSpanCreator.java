/*
 * Chooses the marker spans for a list item element. It uses a checkbox when its direct children
 * include an input of type checkbox, a number when its parent is an ol, and a bullet otherwise,
 * each paired with a line height span. Neither break flag is set, so the spacing between items
 * comes from the newline the document factory adds before each li.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

import android.content.Context;
import android.graphics.Color;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CheckboxSpan;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.CustomBulletSpan;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.NumberBulletSpan;
import co.galtefen.alsma.presentation.view.spans.line_spans.CustomLineHeightSpan;
import co.galtefen.alsma.utils.DeviceUtils;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

class ListSpanCreator implements IElementSpanCreator {
    @Override
    public Object[] createSpanFrom(Element element) {
        boolean isCheckList = false;
        boolean isChecked = false;
        String checkBoxType = null;
        // Only the first input child counts, and its checked state is read from the attribute's
        // presence, not its value.
        for (Node node : element.childNodes()) {

            if (node instanceof Element && ((Element) node).tagName().trim().equals("input")) {
                checkBoxType = node.attr("type");
                isChecked = node.hasAttr("checked");
                isCheckList = true;
                break;
            }
        }

        int level = 1;

        // nesting depth of the item inside surrounding lists
        Element parent = element.parent().parent();
        // Starts above the item's own list and adds one for every enclosing ul, ol or li. A
        // top-level item stays at 1, while an item of a list nested inside another item reaches 3,
        // one each for the outer li and the outer ul.
        while (parent != null && (parent.tagName().equals("ul") || parent.tagName().equals("ol") || parent.tagName().equals("li"))) {
            parent = parent.parent();
            level++;
        }

        if (!isCheckList) {

            if (element.parent().tagName().equals("ol")) {
                // This is the position among element siblings plus one, so the first li shows 1.
                String itemNumber = String.valueOf(element.elementSiblingIndex() + 1);
                return new Object[]{new NumberBulletSpan(level, itemNumber), new CustomLineHeightSpan(20)};
            } else {
                Context context = AbsContext.getInstance().getContext();

                // Bullet sizes are given in dp and converted to pixels with the context held by
                // AbsContext.
                int gapWidth = DeviceUtils.convertDpToPixel(26f, context);
                int radius = DeviceUtils.convertDpToPixel(2f, context);
                int topGap = DeviceUtils.convertDpToPixel(5f, context);

                return new Object[]{new CustomBulletSpan(level, gapWidth, Color.BLACK, radius, topGap), new CustomLineHeightSpan(20)};
            }

        }
        else if (checkBoxType.equals("checkbox")) {
            return new Object[]{new CheckboxSpan(level, isChecked), new CustomLineHeightSpan(24)};
        }
        // An input of any other type yields null, so the document factory sets no span for the
        // item.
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
