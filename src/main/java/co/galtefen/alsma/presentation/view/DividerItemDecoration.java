/*
 * Draws a divider drawable beneath each attached RecyclerView child except the last, on top of
 * item content because it draws in onDrawOver. The drawable comes from the theme's listDivider, a
 * resource or a given Drawable, and can be tinted. Horizontal insets default to the RecyclerView's
 * padding unless passed in. Holders implementing INoRequireDividerHolder get no divider.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Marker for "use parent padding", so an explicit inset of -1 cannot be requested.
     */
    private static final int UNDEFINED = -1;

    private Drawable mDivider;

    private Rect mRect;

    private int mLeftPadding = UNDEFINED;

    private int mRightPadding = UNDEFINED;

    private Integer mColor = null;

    public DividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    public DividerItemDecoration(Context context, int leftPadding, int rightPadding) {
        this(context);
        mLeftPadding = leftPadding;
        mRightPadding = rightPadding;
    }

    public DividerItemDecoration(Drawable drawable) {
        mDivider = drawable;
    }
    /**
     * Tints with SRC_ATOP after mutate(), so the color filter stays on this drawable instead of
     * spreading to its shared constant state.
     */
    public DividerItemDecoration(Context context,int left,int right,int color) {
        this(context,left,right);
        mColor = color;
        Drawable wrapped = mDivider.mutate();
        wrapped.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mDivider = wrapped;
    }

    @Nullable
    public Integer getColor() {
        return mColor;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //overdraw
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The right edge is measured back from the parent's width: for example, width 1080 with
        // inset 32 ends the divider at 1048.
        final int left = mLeftPadding == UNDEFINED ? parent.getPaddingLeft() : mLeftPadding;
        final int right = parent.getWidth() - (mRightPadding == UNDEFINED ? parent.getPaddingRight() : mRightPadding);

        if (mRect == null) {
            mRect = new Rect();
        }

        final int childCount = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no divider.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.ViewHolder holderForAdapterPosition = parent.findContainingViewHolder(child);
            if(holderForAdapterPosition instanceof INoRequireDividerHolder) continue;
            parent.getDecoratedBoundsWithMargins(child, mRect);
            // Adds the child's translation so the divider follows item animations; adding 0.5
            // before the int cast turns 2.6 into 3.
            int translationY = (int) (child.getTranslationY() + 0.5f);
            final int bottom = mRect.bottom + translationY;
            // The divider hangs from the item's decorated bottom by its intrinsic height; no item
            // offsets are set here, so it covers the top of whatever lies below.
            final int top = bottom + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, bottom, right, top);
            mDivider.draw(c);
        }

    }

    /**
     * Marker interface: holders implementing it opt out of the divider below them.
     */
    public interface INoRequireDividerHolder {
    }
}
