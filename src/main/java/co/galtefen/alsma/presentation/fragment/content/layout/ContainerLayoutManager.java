/*
 * Builds a vertical LinearLayout root that holds three children in a fixed order: a top column, a
 * weighted content frame and a bottom column. It then publishes the root through setRoot.
 * Subclasses call super.initView first and only then use addTop, addBottom or getContentViewGroup,
 * because the containers exist only after it runs. The background may arrive before or after the
 * tree is built, and mBackground carries it across. Added rows keep or convert their own layout
 * params through asLinearParams.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * A vertical column: rows added with addTop (in call order), the content area filling the rest,
 * and rows added with addBottom. Subclasses put their own views into getContentViewGroup.
 */
public class ContainerLayoutManager extends LayoutManager {

    private LinearLayout mRootLayout;
    private LinearLayout mTopContainer;
    private FrameLayout mContentContainer;
    private LinearLayout mBottomContainer;
    /**
     * Holds a background set before initView so that initView can apply it once the root exists.
     */
    private Drawable mBackground;

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        // The root is sized to fill its parent; the parent argument is not used to build it.
        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.VERTICAL);
        // Wraps content, so the top column is only as tall as the rows added to it.
        mRootLayout.addView(mTopContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentContainer = new FrameLayout(context);
        // Height 0 with weight 1 gives the content frame all height left after the top and bottom
        // columns. For example, with 1000 px, a 200 px top and a 100 px bottom, the content frame
        // gets 700 px.
        mRootLayout.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.VERTICAL);
        // Added last, so the bottom column sits under the content frame.
        mRootLayout.addView(mBottomContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without a stored background, the root keeps LinearLayout's default.
        if (mBackground != null) {
            mRootLayout.setBackground(mBackground);
        }
        // Until this runs, getRoot returns null.
        setRoot(mRootLayout);
    }

    /**
     * May be called before or after initView.
     */
    public void setBackground(Drawable background) {
        mBackground = background;
        // Before initView there is no root, so the drawable is only stored and applied later by
        // initView.
        if (mRootLayout != null) {
            mRootLayout.setBackground(background);
        }
    }

    /**
     * Needs initView to have run, since mTopContainer is null before it. Rows stack in call order,
     * with the first call on top.
     */
    protected void addTop(View view) {
        mTopContainer.addView(view, asLinearParams(view));
    }

    protected void addBottom(View view) {
        mBottomContainer.addView(view, asLinearParams(view));
    }

    /**
     * The area under the top rows; null before initView.
     */
    protected ViewGroup getContentViewGroup() {
        return mContentContainer;
    }

    /**
     * Gives view match-parent layout params of the parent's kind, so it fills the parent.
     */
    protected void prepareLayoutParamsForParent(ViewGroup parent, View view) {
        int m = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(m, m);
        } else if (parent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(m, m);
        } else if (parent instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(m, m);
        } else {
            // Parents other than the three listed types get plain params, with no margins or
            // gravity.
            params = new ViewGroup.LayoutParams(m, m);
        }
        view.setLayoutParams(params);
    }

    /**
     * Makes params a LinearLayout accepts, keeping as much of the view's own params as the
     * branches allow.
     */
    private static LinearLayout.LayoutParams asLinearParams(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            // A view with no params gets full width and its own height.
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (p instanceof LinearLayout.LayoutParams) {
            // Reused as they are, so weight and gravity survive.
            return (LinearLayout.LayoutParams) p;
        }
        if (p instanceof ViewGroup.MarginLayoutParams) {
            // The copy keeps the width, height and margins.
            return new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        // Plain params keep only the width and height.
        return new LinearLayout.LayoutParams(p);
    }
}
