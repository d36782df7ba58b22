// Stand-in for androidx.percentlayout:percentlayout (PercentFrameLayout), which no registry here
// serves. A FrameLayout whose children may take app:layout_widthPercent / app:layout_heightPercent
// (fractions such as "80%", declared as attrs of the app) to size themselves by the parent's size.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The percent size overwrites the child's width and height for good, whereas the
            // library puts the original values back after layout and measures again when a child
            // is measured too small.
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                if (params.widthPercent >= 0) {
                    params.width = Math.round(width * params.widthPercent);
                }
                if (params.heightPercent >= 0) {
                    params.height = Math.round(height * params.heightPercent);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** Share of the parent's width (0..1), or -1 when the child's own width stands. */
        public float widthPercent = -1;
        /** Share of the parent's height (0..1), or -1 when the child's own height stands. */
        public float heightPercent = -1;

        /**
         * Only layout_widthPercent and layout_heightPercent are read here, by attribute name; the
         * library also reads percent margins and an aspect ratio through styled attributes.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) {
                return;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_widthPercent".equals(name)) {
                    widthPercent = parseFraction(attrs.getAttributeValue(i));
                } else if ("layout_heightPercent".equals(name)) {
                    heightPercent = parseFraction(attrs.getAttributeValue(i));
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        private static float parseFraction(String value) {
            if (value == null) {
                return -1;
            }
            String v = value.trim();
            try {
                if (v.endsWith("%p") || v.endsWith("%")) {
                    return Float.parseFloat(v.substring(0, v.indexOf('%'))) / 100f;
                }
                return Float.parseFloat(v);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
