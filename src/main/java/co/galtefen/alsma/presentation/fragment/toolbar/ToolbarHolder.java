/*
 * Lays out a toolbar as a RelativeLayout with three areas. A left view is added directly at child
 * index 0 and aligned to the start. A full-size, horizontally centred LinearLayout holds the
 * center view and the language selector. An end-aligned horizontal LinearLayout holds one or more
 * right views. Both containers are created the first time a setter needs them, and each setter
 * removes the view it placed before, detaches the new view from any old parent and gives it a
 * fresh id. onMeasure shrinks the center view and adds or drops END_OF/START_OF rules so the
 * center container keeps clear of the sides.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Utils;

public class ToolbarHolder extends RelativeLayout implements IToolbarHolder {
    /**
     * Created by installCenterContainer and never removed. The center view sits at index 0 with
     * the selector after it, so rules added to its params in onMeasure move both together.
     */
    private LinearLayout mCenterViewsContainer;

    /**
     * Created on the first non-null setCenter, setRight or addRight. New right views go to index
     * 0, ahead of the views already in it.
     */
    private LinearLayout mRightViewContainer;
    private Integer mSideItemsMinWidth;
    private View mLeftView;
    private View mCenterView;
    private View mLangsSelectorView;
    /**
     * Pixel size of the edit-mode padding dimension, read once in the constructor. Half of it
     * becomes the left view's bottom margin in edit mode.
     */
    private int mMarginTop = 0;

    @SuppressWarnings("unused")
    public ToolbarHolder(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ToolbarHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMarginTop = context.getResources().getDimensionPixelSize(R.dimen.form_layout_at_edit_top_padding);
    }

    /**
     * getLayoutParams() is null until the holder has params, so this needs the holder already
     * placed in a parent or given params. The new height applies on the next layout pass.
     */
    public void setToolbarHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSideItemsMinWidth == null)
            mSideItemsMinWidth = getResources().getDimensionPixelSize(R.dimen.toolbar_min_side_items_width);

        int spacing = DeviceUtils.convertDpToPixel(10, getContext());

        if (mCenterViewsContainer != null) {
            int toolbarAvailableWidth = MeasureSpec.getSize(widthMeasureSpec);
            // A side width from an earlier pass is reused. A zero width, as before any measure,
            // triggers a measure here with the full width as the upper bound. The right container
            // and the selector below are handled the same way.
            int leftWidth = mLeftView != null && mLeftView.getMeasuredWidth() != 0
                    ? mLeftView.getMeasuredWidth() : 0;
            if (leftWidth == 0 && mLeftView != null) {
                int widthSpec = MeasureSpec.makeMeasureSpec(toolbarAvailableWidth, MeasureSpec.AT_MOST);
                mLeftView.measure(widthSpec, heightMeasureSpec);
                leftWidth = mLeftView.getMeasuredWidth();
            }

            int rightWidth = mRightViewContainer != null && mRightViewContainer.getMeasuredWidth() != 0
                    ? mRightViewContainer.getMeasuredWidth() : 0;
            if (rightWidth == 0 && mRightViewContainer != null) {
                int widthSpec = MeasureSpec.makeMeasureSpec(toolbarAvailableWidth, MeasureSpec.AT_MOST);
                mRightViewContainer.measure(widthSpec, heightMeasureSpec);
                rightWidth = mRightViewContainer.getMeasuredWidth();
            }


            int langWidth = mLangsSelectorView != null && mLangsSelectorView.getMeasuredWidth() != 0
                    ? mLangsSelectorView.getMeasuredWidth() : 0;
            if (langWidth == 0 && mLangsSelectorView != null) {
                int widthSpec = MeasureSpec.makeMeasureSpec(toolbarAvailableWidth, MeasureSpec.AT_MOST);
                mLangsSelectorView.measure(widthSpec, heightMeasureSpec);
                langWidth = mLangsSelectorView.getMeasuredWidth();
            }

            // Example with available width 1080, left 150, right 200, selector 100 and spacing 30:
            // a center view measuring 700 leaves 380, which is less than 480, so its width is
            // fixed to 1080 - 480 = 600. A center view of 500 leaves 580 and keeps its width.
            if (mCenterView != null) {
                int centerWidthSpec = MeasureSpec.makeMeasureSpec(toolbarAvailableWidth, MeasureSpec.AT_MOST);
                mCenterView.measure(centerWidthSpec, heightMeasureSpec);
                int centerMeasuredWidth = mCenterView.getMeasuredWidth();
                int diff = toolbarAvailableWidth - centerMeasuredWidth;
                if (diff < (leftWidth + rightWidth + langWidth + spacing)) {
                    // The fixed width stays in the center view's params on later passes. Only
                    // setCenter resets it to WRAP_CONTENT.
                    ViewGroup.LayoutParams lp = mCenterView.getLayoutParams();
                    lp.width = (toolbarAvailableWidth - (leftWidth + rightWidth + langWidth + spacing));
                }
            }

            // END_OF is dropped when there is nothing to separate: no left view, no center or
            // selector view, or an empty container. Otherwise the check uses positions from the
            // previous layout. If the left view's right edge passes the container's left plus the
            // left edge of its first child (center view, else selector), the container is anchored
            // after the left view.
            if (mLeftView == null || mCenterViewsContainer == null || (mCenterView == null && mLangsSelectorView == null) || mCenterViewsContainer.getChildCount() <= 0) {
                if (mCenterViewsContainer != null) {
                    RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mCenterViewsContainer.getLayoutParams());
                    lp.removeRule(RelativeLayout.END_OF);
                    mCenterViewsContainer.setLayoutParams(lp);
                }
            } else {
                View lastView = mCenterView == null ? mLangsSelectorView : mCenterView;
                int centerRight = lastView.getLeft();
                if (mLeftView.getRight() > mCenterViewsContainer.getLeft() + centerRight) {
                    RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mCenterViewsContainer.getLayoutParams());
                    lp.addRule(RelativeLayout.END_OF, mLeftView.getId());
                    mCenterViewsContainer.setLayoutParams(lp);
                }
            }

            // START_OF mirrors this on the right. It is dropped under the same empty conditions
            // and added when the right container starts before the container's left plus the right
            // edge of its last child (selector, else center view). Neither rule is removed in the
            // else branches, so once added it stays until a check lands in the first branch.
            if (mRightViewContainer == null || mCenterViewsContainer == null || (mCenterView == null && mLangsSelectorView == null) || mCenterViewsContainer.getChildCount() <= 0) {
                if (mCenterViewsContainer != null) {
                    RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mCenterViewsContainer.getLayoutParams());
                    lp.removeRule(RelativeLayout.START_OF);
                    mCenterViewsContainer.setLayoutParams(lp);
                }
            } else {
                View lastView = mLangsSelectorView == null ? mCenterView : mLangsSelectorView;
                int centerRight = lastView.getRight();
                if (mRightViewContainer.getLeft() < mCenterViewsContainer.getLeft() + centerRight) {
                    RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mCenterViewsContainer.getLayoutParams());
                    lp.addRule(RelativeLayout.START_OF, mRightViewContainer.getId());
                    mCenterViewsContainer.setLayoutParams(lp);
                }
            }
        }
        // Runs last so that RelativeLayout measures the children with the params changed above, in
        // this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setLeft(@Nullable ToolbarView view) {
        if (mLeftView != null) {
            removeView(mLeftView);
            mLeftView = null;
        }
        if (view != null) {
            View leftView = view.getView(this);
            if (leftView != null) {
                detachFromOldParent(leftView);
                leftView.setId(Utils.generateViewId());
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
                if (AndroidVersionHelper.hasJellyBeanMr1()) {
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                } else {
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (view instanceof ImageToolbarView) ((ImageToolbarView) view).setImageScaleType();

                relativeLayoutParams.setMarginStart(DeviceUtils.convertDpToPixel(10, getContext()));
                // Index 0 puts the left view first in drawing order, beneath the center container,
                // which fills the whole holder.
                addView(leftView, 0);
                mLeftView = leftView;
            }
        }
        invalidateChildrenRelations();
    }

    @Override
    public void setCenter(@Nullable ToolbarView view)
    {
        if (mCenterViewsContainer != null && mCenterView != null) {
            mCenterViewsContainer.removeView(mCenterView);
            mCenterView = null;
        }
        if (view != null) {
            installCenterContainer();
            installRightContainer();
            View centerView = view.getView(mCenterViewsContainer);
            if (centerView != null) {
                detachFromOldParent(centerView);
                centerView.setId(Utils.generateViewId());
                // Resets the width, including any fixed value onMeasure set if this same view
                // object was shown before.
                centerView.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mCenterViewsContainer.addView(centerView, 0);
                mCenterView = centerView;
            }
        }
        invalidateChildrenRelations();
    }

    @Override
    public void setRight(@Nullable ToolbarView view) {
        setRight(view, false);
    }

    private void updateMaxWidths() {
        if (mCenterViewsContainer == null) return;
        int width = getMeasuredWidth();
        int maxCenterViewsWidth = width / 2;

        if (width == 0) return;
        int iconsWidth = mLeftView == null ? 0 : mLeftView.getMeasuredWidth() + DeviceUtils.convertDpToPixel(10, getContext()),
                actionsWidth = mRightViewContainer == null ? 0 : mRightViewContainer.getMeasuredWidth();

        int maxIconWidth = maxCenterViewsWidth - iconsWidth;
        int maxActionsWidth = maxCenterViewsWidth - actionsWidth;

        int sidePadding = DeviceUtils.convertDpToPixel(8, getContext());

        int measuredHeight = getMeasuredHeight();
        mCenterViewsContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        float x = width * 0.5f - (mCenterViewsContainer.getMeasuredWidth() / 2);

        if (x <= maxIconWidth || x <= maxActionsWidth) {
            maxCenterViewsWidth = Math.min(maxIconWidth - sidePadding, maxActionsWidth - sidePadding);
            maxCenterViewsWidth *= 2;
            mCenterViewsContainer.measure(MeasureSpec.makeMeasureSpec(maxCenterViewsWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
        if (mLangsSelectorView != null && mCenterView != null) {
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) mLangsSelectorView.getLayoutParams();
            mLangsSelectorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(measuredHeight - params.topMargin - params.bottomMargin, MeasureSpec.EXACTLY));
            int langsSelectorWidth = mLangsSelectorView.getMeasuredWidth();
            int measureWidth = mCenterViewsContainer.getMeasuredWidth() - langsSelectorWidth;
            mCenterView.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * With addNew false, every right view is cleared before adding; with addNew true, they are
     * kept. A null view then adds nothing, so setRight(null) empties the area while addRight(null)
     * changes nothing.
     */
    private void setRight(@Nullable ToolbarView view, boolean addNew) {
        if (mRightViewContainer != null && !addNew) {
            mRightViewContainer.removeAllViews();
        }
        if (view != null) {
            installRightContainer();
            View rightView = view.getView(mRightViewContainer);
            if (rightView != null) {
                detachFromOldParent(rightView);
                rightView.setId(Utils.generateViewId());
                rightView.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mRightViewContainer.addView(rightView, 0);
            }
        }
        invalidateChildrenRelations();
    }

    @Override
    public void addRight(@Nullable ToolbarView view) {
        setRight(view, true);
    }

    @Override
    public void setLangsSelector(@Nullable ToolbarView view) {
        if (mCenterViewsContainer != null && mLangsSelectorView != null) {
            mCenterViewsContainer.removeView(mLangsSelectorView);
            mLangsSelectorView = null;
        }
        if (view != null) {
            installCenterContainer();
            View langSelectorView = view.getView(mCenterViewsContainer);
            if (langSelectorView != null) {
                detachFromOldParent(langSelectorView);
                langSelectorView.setId(Utils.generateViewId());
                langSelectorView.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mCenterViewsContainer.addView(langSelectorView, mCenterViewsContainer.getChildCount() == 0 ? 0 : 1);
                mLangsSelectorView = langSelectorView;
            }
        }
        invalidateChildrenRelations();
    }

    private void installCenterContainer() {
        // The container starts with no alignment rules and spans the whole holder. onMeasure later
        // adds END_OF and START_OF to narrow it between the sides.
        if (mCenterViewsContainer == null) {
            mCenterViewsContainer = new LinearLayout(getContext());
            mCenterViewsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mCenterViewsContainer.setId(Utils.generateViewId());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCenterViewsContainer.setLayoutParams(layoutParams);
            addView(mCenterViewsContainer);
        }
    }

    private void installRightContainer() {
        // Sized to its content but not below the min_right_width dimension, full height, and
        // end-aligned with a small end margin. When AndroidVersionHelper.hasJellyBeanMr1() is
        // false, it aligns to the parent's right instead.
        if (mRightViewContainer == null) {
            mRightViewContainer = new LinearLayout(getContext());
            mRightViewContainer.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.min_right_width));
            mRightViewContainer.setId(Utils.generateViewId());
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (AndroidVersionHelper.hasJellyBeanMr1()) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            layoutParams.setMarginEnd(DeviceUtils.convertDpToPixel(5, getContext()));
            mRightViewContainer.setLayoutParams(layoutParams);
            mRightViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            mRightViewContainer.setGravity(Gravity.END);
            addView(mRightViewContainer);
        }
    }

    private void invalidateChildrenRelations() {
        // Do nothing
    }

    private void bringSideChildrenToFront() {
        if (mRightViewContainer != null)
            mRightViewContainer.bringToFront();
        if (mLeftView != null)
            mLeftView.bringToFront();
        requestLayout();
        invalidate();
    }

    /**
     * Needed because ViewGroup.addView throws IllegalStateException for a child that still has a
     * parent, for example when a ToolbarView returns a view it returned earlier.
     */
    private void detachFromOldParent(View leftView) {
        if (leftView.getParent() != null)
            ((ViewGroup) leftView.getParent()).removeView(leftView);
    }

    @Override
    public void setBottomBorderColor(int color) {
        View borderView = findBorderView();
        if (borderView == null) {
            View border = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.convertDpToPixel(1, getContext()));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            border.setTag(BORDER_VIEW_TAG);
            border.setBackgroundColor(color);

            addView(border, layoutParams);
        } else {
            borderView.setBackgroundColor(color);
        }
    }

    private static final String BORDER_VIEW_TAG = "border";

    @Nullable
    private View findBorderView() {
        // The tag must stay unique among descendants, because findViewWithTag returns the first
        // match in this view or any of its descendants.
        return findViewWithTag(BORDER_VIEW_TAG);
    }

    @Override
    public void updateMarginsToViewMode() {
        if (mRightViewContainer != null) {
            LayoutParams params = (LayoutParams) mRightViewContainer.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.bottomMargin = 0;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRightViewContainer.setLayoutParams(params);
        }
        if (mLeftView != null) {
            LayoutParams params = (LayoutParams) mLeftView.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.bottomMargin = 0;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLeftView.setLayoutParams(params);
        }
    }

    @Override
    public void updateMarginsToEditMode() {
        if (mRightViewContainer != null) {
            LayoutParams marginLayoutParams = (LayoutParams) mRightViewContainer.getLayoutParams();
            marginLayoutParams.height = LayoutParams.WRAP_CONTENT;
            marginLayoutParams.bottomMargin = DeviceUtils.convertDpToPixel(2, getContext());
            marginLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            marginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRightViewContainer.setLayoutParams(marginLayoutParams);
        }
        if (mLeftView != null) {
            LayoutParams params = (LayoutParams) mLeftView.getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            params.bottomMargin = mMarginTop / 2;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            mLeftView.setLayoutParams(params);
        }
    }

    @Override
    public void onStartUpdate() {
        // Do nothing
    }

    @Override
    public void onFinishUpdate() {
        // Do nothing
    }
}
