/*
 * The title, subtitle and click listener are stored and pushed into the binding once the first
 * getView has inflated it. A title given as SR stays unresolved until a binding exists, because
 * resolving needs the binding's context. copyParameters takes over the title and subtitle through
 * the setters, so a built view updates at once.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.LayoutTitleToolbarViewBinding;

/**
 * Center item of a toolbar: a title and an optional subtitle. A title given as SR is resolved
 * through the app's string resources when the view is built.
 */
public class TitleToolbarView extends ToolbarView {

    private CharSequence mTitle;
    private SR mTitleRes;
    private CharSequence mSubTitle;
    private View.OnClickListener mClickListener;
    private LayoutTitleToolbarViewBinding mBinding;

    public TitleToolbarView() {
    }

    public CharSequence getTitle() {
        // A resource title is resolved only once the view exists; before that, mTitle is null, so
        // the result is null.
        return mTitleRes != null && mBinding != null ? resolve(mTitleRes) : mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        mTitleRes = null;
        if (mBinding != null) {
            mBinding.setTitle(title);
        }
    }

    public void setTitle(SR title) {
        mTitleRes = title;
        mTitle = null;
        if (mBinding != null) {
            // The binding is known to exist here, so resolve can use its context.
            mBinding.setTitle(resolve(title));
        }
    }

    public void setSubTitle(CharSequence subTitle) {
        mSubTitle = subTitle;
        if (mBinding != null) {
            mBinding.setSubTitle(subTitle);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        if (mBinding != null) {
            mBinding.setClickListener(clickListener);
        }
    }

    @Override
    public void copyParameters(ToolbarView m) {
        if (m instanceof TitleToolbarView) {
            TitleToolbarView other = (TitleToolbarView) m;
            // A resource title is copied as a resource and the click listener is not copied; this
            // item keeps its own.
            if (other.mTitleRes != null) {
                setTitle(other.mTitleRes);
            } else {
                setTitle(other.mTitle);
            }
            setSubTitle(other.mSubTitle);
        }
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_title_toolbar_view;
    }

    @Override
    public View getView(ViewGroup root) {
        if (mBinding == null) {
            mBinding = LayoutTitleToolbarViewBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            // mBinding was set on the line before, which resolve needs.
            mBinding.setTitle(mTitleRes != null ? resolve(mTitleRes) : mTitle);
            mBinding.setSubTitle(mSubTitle);
            mBinding.setClickListener(mClickListener);
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    private CharSequence resolve(SR title) {
        // There is no null check: this class calls it only after mBinding is set.
        return App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(title);
    }
}
