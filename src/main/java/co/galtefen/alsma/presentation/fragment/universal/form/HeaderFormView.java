/*
 * Shows one field's value as a heading. getView inflates the text view once, makes it bold at a
 * fixed size and applies the field's usable styles. installText fills the text and runs when data
 * is set, when the view is first built and when the language changes, and it does nothing before
 * the binding exists. textOf reads string and text values directly and picks among per-language
 * values by the current language.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.FormViewStaticTextBinding;

import com.annimon.stream.Optional;

/**
 * The header of a shown item: its name in large bold text, in the current language when the value
 * has several. Without a value the field's own name is shown.
 */
public class HeaderFormView extends FormView implements FormView.SingleView {

    /**
     * Scaled pixels, so the heading follows the user's font size setting.
     */
    private static final float HEADER_TEXT_SIZE_SP = 20f;

    private FormViewStaticTextBinding mBinding;

    public HeaderFormView(FormEntity entity, ViewState state) {
        super(entity, state);
        // Data set before getView finds no binding and is skipped there; getView installs the text
        // once the binding exists.
        entity.setOnDataSetListener(data -> installText());
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = FormViewStaticTextBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            // Keeps the current typeface family and adds bold.
            mBinding.textView.setTypeface(mBinding.textView.getTypeface(), Typeface.BOLD);
            mBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HEADER_TEXT_SIZE_SP);
            // Styles apply after the bold and size, so a style may override them. Only styles that
            // can apply themselves and accept this text view are used.
            getModel().getStyles(IStyle.class)
                    .filter(style -> style instanceof IStyleApplyHelper)
                    .map(style -> (IStyleApplyHelper) style)
                    .filter(style -> style.isSupported(mBinding.textView))
                    .forEach(style -> style.applyStyle(mBinding.textView));
            installText();
        }
        return mBinding.getRoot();
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        // The text is rebuilt after the base call, so a language change shows at once.
        installText();
    }

    private void installText() {
        if (mBinding == null) {
            return;
        }
        String text = textOf(getData());
        // Only a null text falls back to the field's name; an empty string is shown as empty.
        mBinding.setText(text != null ? text : getModel().getName());
        mBinding.executePendingBindings();
    }

    @Nullable
    private String textOf(@Nullable IFormDataModel data) {
        if (data instanceof StringFormDataModel) {
            return ((StringFormDataModel) data).getValue();
        }
        if (data instanceof TextFormDataModel) {
            return ((TextFormDataModel) data).getValue();
        }
        if (data instanceof TextLocaleFormDataModel && ((TextLocaleFormDataModel) data).getValue() != null) {
            Long langId = getCurrentLanguageId().orElse(null);
            String first = null;
            for (StringMultilocaleDataContainer container : ((TextLocaleFormDataModel) data).getValue()) {
                // first is re-read while it is null, so it ends as the first non-null value. With
                // entries (1, "Hello") and (2, "Hallo"), language 2 gives "Hallo", and language 3
                // or no language gives "Hello".
                if (first == null) {
                    first = container.getValue();
                }
                if (langId != null && langId.equals(container.getLangId())) {
                    return container.getValue();
                }
            }
            return first;
        }
        return null;
    }
}
