/*
 * Renders a form entity as a styled, clickable activity button and routes its clicks to one of two
 * handler kinds. The binding is inflated on the first getView call and reused, but the model's
 * button styles are reapplied on every getView call. An enabled GrayedStyle disables the button
 * only while the view is in VIEW state, and setState applies that rule again. A click may first go
 * through a confirmation dialog; handleClick then picks the action from the model's data name, its
 * selection view id and which handler is present.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.PopupWarning;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBgColor;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderColor;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderSize;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontSize;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontStyle;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontWeight;
import co.galtefen.alsma.data.model.form.style.ad.button.BtnTextColor;
import co.galtefen.alsma.data.model.form.style.ad.button.IAdButtonStyle;
import co.galtefen.alsma.data.model.form.style.general.GrayedStyle;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.ColorUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.StateListDrawableUtils;
import co.galtefen.databinding.LayoutActivityButtonFormViewBinding;

import com.annimon.stream.Optional;

public class ActivityButtonView extends FormView implements FormView.SingleView {
    /**
     * Used only when no form events handler is present, as with the second constructor, where
     * handleClick always ends in its onClick.
     */
    private final IActivityButtonEvents mEvents;
    final IFormEventsHandler mEventsHandler;
    private LayoutActivityButtonFormViewBinding mBinding;
    private final int mVerticalMargins;
    /**
     * True when the model carries an enabled GrayedStyle. It is recomputed each time data is set
     * on the entity, and while it is true every click is ignored.
     */
    private boolean mIsGreyed;
    private final boolean mIsLineVisible;

    /**
     * Form-screen variant: the separator line is visible and the vertical margins come from a
     * dimension resource.
     */
    public ActivityButtonView(Context context, FormEntity model,
                              IFormEventsHandler eventsHandler) {
        super(model);
        mEventsHandler = eventsHandler;
        mEvents = null;
        init(model);
        this.mVerticalMargins = context.getResources()
                .getDimensionPixelSize(R.dimen.form_activity_button_vertical_margin);
        mIsLineVisible = true;
    }

    /**
     * Standalone variant with zero margins and no line. Because mEventsHandler is null, clicks
     * skip any popup warning and reach eventHandler.onClick.
     */
    public ActivityButtonView(FormEntity model, IActivityButtonEvents eventHandler) {
        super(model);

        mEventsHandler = null;
        mEvents = eventHandler;
        mVerticalMargins = 0;
        mIsLineVisible = false;
    }

    private void init(FormEntity entity) {
        // On each data set, recompute the greyed flag, apply it to an existing view when in VIEW
        // state, and recheck visibility.
        entity.setOnDataSetListener(dataModel -> {
            Optional<GrayedStyle> style = getModel().getStyle(GrayedStyle.class);
            mIsGreyed = style.isPresent() && style.get().isEnabled();
            if (mBinding != null && getState().equals(ViewState.VIEW))
                mBinding.getRoot().setEnabled(!mIsGreyed);
            checkVisibility();
        });
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            mBinding = LayoutActivityButtonFormViewBinding.inflate(inflater, parent, false);

            View rootView = mBinding.root;
            // Expects the inflated root to carry margin layout params. Top and bottom get the same
            // value, which is zero in the standalone variant.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            params.topMargin = mVerticalMargins;
            params.bottomMargin = mVerticalMargins;
            rootView.setLayoutParams(params);

            mBinding.setIsLineVisible(mIsLineVisible);
            if (mBinding != null && getState().equals(ViewState.VIEW))
                mBinding.getRoot().setEnabled(!mIsGreyed);

            mBinding.setText(getModel().getName());

            mBinding.setImagePlaceholder(new DrawablePlaceholder());

            // The image is shown only when the model has an image URL, which is resolved as a
            // relative URL.
            if (getModel().getImageUrl() != null) {
                ImageData image = ImageData.ofRelativeUrl(getModel().getImageUrl(), false);
                mBinding.setImage(image);
                mBinding.setIsImageVisible(true);
            }

            mBinding.setClickListener(v -> {
                // Greyed buttons ignore the click even in non-VIEW states, where the root itself
                // is enabled.
                if (mIsGreyed)
                    return;
                // With a PopupWarning style and a form handler, the action runs only after the
                // user confirms a dialog whose text resource id comes from the style.
                Optional<PopupWarning> style = getModel().getStyle(PopupWarning.class);
                if (style.isPresent() && mEventsHandler != null) {
                    mEventsHandler.showDialogWithTextResourceId(style.get().getValue(), (dialog, which) -> {
                        handleClick();
                        dialog.dismiss();
                    });
                } else handleClick();
            });

        }
        applyStyles();
        return mBinding.getRoot();
    }

    /**
     * Dispatch order matters. enter_network returns at once. check_in launches the QR scan and
     * returns; the scanner submits each scanned code itself.
     */
    private void handleClick() {
        if ("enter_network".equals(getModel().getDataName()) && mEventsHandler != null) {
            mEventsHandler.enterNetwork(String.valueOf(getModel().getId()));
            return;
        }

        // The bundle carries the data name under KEY_ACTIVITY_NAME for the scan screen.
        if ("check_in".equals(getModel().getDataName()) && mEventsHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ACTIVITY_NAME", getModel().getDataName());
            mEventsHandler.launchQrScan(bundle, true);
            return;
        }

        // Only the standalone variant gets here, so it never takes the enter_network or check_in
        // paths.
        if (mEventsHandler == null) {
            mEvents.onClick(getFormEntity());
            return;
        }

        // With no selection view id the activity is submitted at once. Otherwise that screen opens
        // in ADD state.
        if (getModel().getSelectionViewId() == null)
            mEventsHandler.submitActivityAndShowView(getModel());
        else
            mEventsHandler.showScreen(getModel(), getModel().getSelectionViewId(), ViewState.ADD );
    }

    private void applyStyles() {
        Optional<BtnBorderColor> borderColor = getModel().getStyle(BtnBorderColor.class);
        Optional<BtnBorderSize> borderSize = getModel().getStyle(BtnBorderSize.class);

        Optional<BtnBgColor> bgColor = getModel().getStyle(BtnBgColor.class);

        int borderRadius = DeviceUtils.convertDpToPixel(2, mBinding.root.getContext());

        IColorResources colors = App.getApplication(mBinding.root.getContext()).getColorResources();
        int regularColor = colors.getColorInt(CR.color_button_main_bg_pressed);
        int pressedColor = colors.getColorInt(CR.color_button_main_bg);
        int disabledColor = colors.getColorInt(CR.color_button_bg_disabled);

        StateListDrawable drawable;
        // A border is drawn only when both border color and size are set. Either one alone is
        // ignored and the border width falls back to 0.
        if(borderColor.isPresent() && borderSize.isPresent()) {
            int bordColor = borderColor.get().getValue();
            int bordSize = borderSize.get().getValue();
            // A background color is used as given for the pressed state, and a darkened copy of it
            // for the regular state.
            if(bgColor.isPresent()) {
                pressedColor = pressedColor = bgColor.get().getValue();
                regularColor = ColorUtils.darken(pressedColor);
            }
            drawable = StateListDrawableUtils.generateButtonBackground(bordColor, bordSize, regularColor, pressedColor, disabledColor, borderRadius);
        } else {
            // Same color derivation as the bordered branch, but with zero border color and width.
            if(bgColor.isPresent()) {
                pressedColor = regularColor = bgColor.get().getValue();
                regularColor = ColorUtils.darken(pressedColor);
            }
            drawable = StateListDrawableUtils.generateButtonBackground(0, 0, regularColor, pressedColor, disabledColor, borderRadius);
        }
        mBinding.root.setBackground(drawable);


        Optional<BtnFontStyle> fontStyle = getModel().getStyle(BtnFontStyle.class);
        Optional<BtnFontWeight> fontWeight = getModel().getStyle(BtnFontWeight.class);
        // Only the presence of these styles is checked, not their values. Both together give bold
        // italic, either one alone gives italic or bold, and with neither the font style is left
        // as it is.
        if(fontStyle.isPresent() && fontWeight.isPresent()) {
            mBinding.textView.setFontStyle(R.string.bold_italic);
        } else if(fontStyle.isPresent()) {
            mBinding.textView.setFontStyle(R.string.italic);
        } else if(fontWeight.isPresent()) {
            mBinding.textView.setFontStyle(R.string.bold);
        }

        // Styles handled above are filtered out. Of the rest, only text color and font size take
        // effect, with the size in scaled pixels; any other style type is ignored.
        getModel().getStyles(IAdButtonStyle.class)
                .filterNot(s -> s instanceof BtnBorderSize)
                .filterNot(s -> s instanceof BtnBorderColor)
                .filterNot(s -> s instanceof BtnFontWeight)
                .filterNot(s -> s instanceof BtnFontStyle)
                .filterNot(s -> s instanceof BtnBgColor)
                .forEach(s -> {
                    if (s instanceof BtnTextColor)
                        mBinding.textView.setTextColor(((BtnTextColor) s).getValue().intValue());
                    else if (s instanceof BtnFontSize)
                        mBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((BtnFontSize) s).getValue().intValue());
                });
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);

        // Any state other than VIEW enables the button whatever the greyed flag says, while VIEW
        // applies the flag again. Before getView creates the binding, nothing on screen changes.
        switch (state) {
            default:
                if (mBinding != null)
                    mBinding.getRoot().setEnabled(true);
                break;
            case VIEW:
                if (mBinding != null)
                    mBinding.getRoot().setEnabled(!mIsGreyed);
                break;
        }
    }
}
