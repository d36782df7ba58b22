/*
 * Builds a read-only text row for a form entity. The layout is inflated on the first getView call
 * and the binding is cached. The entity's styles are then walked in order: font size, bold font
 * style, alignment and generic style helpers are applied straight to the text view, while a
 * rich-text style only raises a flag. After the walk, the entity name is bound either as plain
 * text or, when the flag is set, as spans parsed by the rich-text delegate.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.presentation.controllers.delegate.action.RichTextDelegate;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FormViewStaticTextBinding;

public class StaticTextFormView extends FormView implements FormView.SingleView{

    /**
     * Stays null until the first getView call. Once it is set, later calls return the same root
     * without inflating again or re-applying styles.
     */
    protected FormViewStaticTextBinding mBinding;

    private RichTextDelegate mRichTextDelegate;

    public StaticTextFormView(FormEntity entity, ViewState state) {
        super(entity, state);
        mRichTextDelegate = new RichTextDelegate();
    }

    /**
     * Reset at the start of each build, so it reflects only the styles found during that walk.
     */
    private boolean mIsRichText;

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mIsRichText = false;
            Context cont = container.getContext();
            mBinding = FormViewStaticTextBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            applyMarginsAndPaddings();
            // The name is bound here first, and bound again after the style walk as either plain
            // text or parsed rich text.
            mBinding.setText(getModel().getName());
            getModel()
                    .getStyles(IStyle.class)
                    .forEach((style) -> {
                        if (style instanceof FontSize) {
                            ((FontSize) style).applyStyle(mBinding.textView);
                        } else if (style instanceof FontStyle) {
                            // Only the BOLD value changes the typeface; any other FontStyle value
                            // leaves the layout's default font.
                            if (((FontStyle) style).getStyle() == FontStyle.Style.BOLD) {
                                mBinding.textView.setTypeface(FontsHelper.getTypeFace(cont, cont.getString(R.string.bold)));
                            }
                        } else if (style instanceof TextAlign) {
                            mBinding.textView.setGravity(((TextAlign) style).getGravity());
                        } else if (style instanceof RichTextStyle) {
                            mIsRichText = true;
                        } else if (style instanceof IStyleApplyHelper) {
                            IStyleApplyHelper s = (IStyleApplyHelper) style;
                            if (s.isSupported(mBinding.textView)) {
                                s.applyStyle(mBinding.textView);
                            }
                        }
                    });

            String text = getModel().getName();
            if (mIsRichText) {
                Spanned spanned = mRichTextDelegate.parseRichText(text);
                // Spans that depend on the text view are updated against it before the spanned
                // text is bound.
                mRichTextDelegate.updateTextViewDependableSpans(
                        spanned, mBinding.textView);
                mBinding.setText(spanned);
            } else {
                mBinding.setText(text);
            }
        }
        return mBinding.getRoot();
    }

    /**
     * Gives the text a 5dp top and bottom margin, converted to pixels for the device. It requires
     * mBinding to be set and the text view's layout params to be MarginLayoutParams; otherwise the
     * cast throws ClassCastException.
     */
    protected void applyMarginsAndPaddings(){
        Context ctx = mBinding.getRoot().getContext();

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.textView.getLayoutParams();
        lp.topMargin = (int) DeviceUtils.convertDpToPixel(5, ctx);
        lp.bottomMargin = (int) DeviceUtils.convertDpToPixel(5, ctx);
        mBinding.textView.setLayoutParams(lp);
    }

    @Override
    protected void checkVisibility() {
        super.checkVisibility();
    }
}
