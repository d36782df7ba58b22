/*
 * The first getView inflates the binding, writes every stored value into it, flushes the binding
 * and then applies the tint; later calls reuse that view. copyParameters replays another item's
 * values through the public setters, so a built view updates at once and an unbuilt one keeps them
 * for getView.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.LayoutTextToolbarViewBinding;

/**
 * Text button of a toolbar (back, cancel, save, today …) with an optional start or end drawable.
 * Setters store their value and push it to the binding once the view exists. A text given as SR
 * is resolved through the app's string resources when the view is built.
 */
public class TextToolbarView extends ToolbarView {

    private CharSequence mText;
    /**
     * Holds the text as a string resource; only one of mText and mTextRes is set, and whichever
     * setter ran last wins.
     */
    private SR mTextRes;
    /**
     * Drawable resource ids, where 0 means no drawable.
     */
    private int mDrawableStart;
    private int mDrawableEnd;
    /**
     * A null tint leaves the icon's current tint as it is.
     */
    private CR mDrawableTint;
    /**
     * Defaults are start gravity, enabled and visible.
     */
    private int mGravity = Gravity.START;
    private boolean mEnabled = true;
    private int mVisibility = View.VISIBLE;
    private View.OnClickListener mOnClickListener;
    private LayoutTextToolbarViewBinding mBinding;

    public TextToolbarView() {
    }

    public void setText(CharSequence text) {
        mText = text;
        mTextRes = null;
        if (mBinding != null) {
            mBinding.setText(text);
        }
    }

    public void setText(SR text) {
        mTextRes = text;
        mText = null;
        if (mBinding != null) {
            // resolve needs the binding's context, so before the view exists the resource is only
            // stored and is resolved in getView.
            mBinding.setText(resolve(text));
        }
    }

    /**
     * The drawable is placed at the start edge.
     */
    public void setDrawable(int drawableRes) {
        mDrawableStart = drawableRes;
        if (mBinding != null) {
            mBinding.setDrawableStart(drawableRes);
            // The tint is reapplied so the newly set drawable gets the stored colour too.
            applyTint();
        }
    }

    public void setDrawableEnd(int drawableRes) {
        mDrawableEnd = drawableRes;
        if (mBinding != null) {
            mBinding.setDrawableEnd(drawableRes);
            applyTint();
        }
    }

    public void setDrawableTint(CR color) {
        mDrawableTint = color;
        // applyTint checks for the binding itself, so no guard is needed here.
        applyTint();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        if (mBinding != null) {
            mBinding.setGravity(gravity);
        }
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (mBinding != null) {
            mBinding.setEnabled(enabled);
        }
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        if (mBinding != null) {
            mBinding.setVisibility(visibility);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        if (mBinding != null) {
            mBinding.setClickListener(onClickListener);
        }
    }

    @Override
    public void copyParameters(ToolbarView m) {
        if (m instanceof TextToolbarView) {
            TextToolbarView other = (TextToolbarView) m;
            // A resource text is copied as a resource, so this item resolves it with its own
            // context.
            if (other.mTextRes != null) {
                setText(other.mTextRes);
            } else {
                setText(other.mText);
            }
            setDrawable(other.mDrawableStart);
            setDrawableEnd(other.mDrawableEnd);
            // Copying a null tint stores null, and the tint already on this view stays.
            setDrawableTint(other.mDrawableTint);
            setGravity(other.mGravity);
            setEnabled(other.mEnabled);
            setVisibility(other.mVisibility);
            // Unlike the title and language items, the click listener is copied too.
            setOnClickListener(other.mOnClickListener);
        }
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_text_toolbar_view;
    }

    @Override
    public View getView(ViewGroup root) {
        if (mBinding == null) {
            mBinding = LayoutTextToolbarViewBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            // mBinding is assigned on the previous line, so resolve can read a context here;
            // called before that, it returns null.
            mBinding.setText(mTextRes != null ? resolve(mTextRes) : mText);
            mBinding.setDrawableStart(mDrawableStart);
            mBinding.setDrawableEnd(mDrawableEnd);
            mBinding.setGravity(mGravity);
            mBinding.setEnabled(mEnabled);
            mBinding.setVisibility(mVisibility);
            mBinding.setClickListener(mOnClickListener);
            // The flush sets the drawables before applyTint colours them.
            mBinding.executePendingBindings();
            applyTint();
        }
        return mBinding.getRoot();
    }

    private CharSequence resolve(SR text) {
        // No text, or no view yet to take a context from, gives null.
        if (text == null || mBinding == null) {
            return null;
        }
        return App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(text);
    }

    private void applyTint() {
        if (mBinding != null && mDrawableTint != null) {
            // The tint goes to the layout's toolbarRightEdit view.
            BindingAdapters.setTint(mBinding.toolbarRightEdit, mDrawableTint);
        }
    }

    /**
     * Binding adapter of layout_text_toolbar_view: 0 removes the drawable.
     */
    public static void setDrawableStart(TextView view, int drawableRes) {
        // Relative drawables come in start, top, end, bottom order; only the start slot is
        // replaced, and the other three are kept.
        Drawable[] current = view.getCompoundDrawablesRelative();
        // Resource id 0 removes the drawable instead of loading one.
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(view.getContext(), drawableRes);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3]);
    }

    public static void setDrawableEnd(TextView view, int drawableRes) {
        Drawable[] current = view.getCompoundDrawablesRelative();
        // Same as setDrawableStart, but replaces the end slot (index 2).
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(view.getContext(), drawableRes);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3]);
    }
}
