/*
 * The current language and the click listener are stored first and pushed into the binding once
 * getView has inflated it; until then, the setters only record their values. bindValue converts
 * the stored entity into the binding's mixed flag and its text.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.databinding.LayoutToolbarLanguageViewBinding;

import java.util.Locale;

/**
 * Data-language selector of an edit toolbar: shows the short code of the current language, or
 * the mixed-languages mark, and reports taps to its click listener.
 */
public class LanguageToolbarView extends ToolbarView {

    private LangsEntity mCurrentValue;
    private View.OnClickListener mClickListener;
    private LayoutToolbarLanguageViewBinding mBinding;

    public LanguageToolbarView() {
    }

    public LangsEntity getCurrentValue() {
        return mCurrentValue;
    }

    /**
     * When the view is already inflated the change shows at once; otherwise getView applies it.
     */
    public void setCurrentValue(LangsEntity currentValue) {
        mCurrentValue = currentValue;
        if (mBinding != null) {
            bindValue();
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
        // Only the language value is taken over; this item keeps its own click listener.
        if (m instanceof LanguageToolbarView) {
            setCurrentValue(((LanguageToolbarView) m).mCurrentValue);
        }
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_toolbar_language_view;
    }

    @Override
    public View getView(ViewGroup root) {
        if (mBinding == null) {
            // The view is inflated without attaching it, so the caller that places it decides its
            // parent.
            mBinding = LayoutToolbarLanguageViewBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            mBinding.setClickListener(mClickListener);
            bindValue();
        }
        return mBinding.getRoot();
    }

    private void bindValue() {
        // A mixed entity sets the flag and clears the text; otherwise the short code is
        // upper-cased with Locale.US, so "en" becomes "EN" on any device locale. A null entity or
        // a null code gives null text and no flag.
        boolean mixed = mCurrentValue != null && mCurrentValue.isMixedLanguage();
        String code = mCurrentValue == null || mCurrentValue.getShortCode() == null
                ? null : mCurrentValue.getShortCode().toUpperCase(Locale.US);
        mBinding.setIsMixedLanguages(mixed);
        mBinding.setText(mixed ? null : code);
        mBinding.executePendingBindings();
    }
}
