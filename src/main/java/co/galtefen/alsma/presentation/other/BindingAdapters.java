/*
 * Supplies static Data Binding adapters that apply values bound in layout XML to views: text,
 * hints, colors, tints, backgrounds, sizes, margins, padding, layout rules, fonts and images.
 * Several attribute names such as android:tint or android:background have more than one overload,
 * and Data Binding picks one by the view type and the bound value's type. Most CR and SR keys are
 * turned into a color or string through the color and string resources held by the App, so a key
 * with no color usually leaves the view as it was or uses a default key instead. The only data
 * written back is the subline's cached formatted date; everything else goes straight onto the
 * view.
 */
package co.galtefen.alsma.presentation.other;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class BindingAdapters {

    /**
     * Fills a TextView from a SublineItem: the icon from its icon name, then the date if it has
     * one, else its trimmed value. The icon is set first and runs even for a null subline, which
     * passes a null icon name and so clears any icon left from an earlier binding.
     */
    @BindingAdapter(value = {"subline", "dateFlags", "loadableSize", "android:tint"})
    public static void setSubline(TextView textView, SublineItem subline, @Nullable Integer flags, @Nullable Float sizePx, int color) {
        // tint color and size are handed on unchanged, so a null sizePx keeps the icon at the size
        // its drawable reports.
        setSublineIcon(textView, subline == null ? null : subline.getIconSn(), sizePx, color);

        //we store formatted date to reuse it
        String formatted = null;
        if (subline != null) {
            Calendar calendar = subline.getDateTime();
            if (calendar != null) {
                // Formats only when no cached text exists; once set, later changes to flags or the
                // date on that item do not reformat it. The date is formatted in the calendar's
                // own time zone. A subline that has a date needs flags set, since the value is
                // unboxed here.
                if (TextUtils.isEmpty(subline.getDateFormatted()))
                    subline.setDateFormatted(DateTimeUtils.formatInTimeZone(
                            textView.getContext(),
                            calendar.getTimeInMillis(),
                            calendar.getTimeZone(),
                            flags.intValue()));

                formatted = subline.getDateFormatted();
            } else {
                // Without a date the plain value is shown, so a subline carries either a date or a
                // text value.
                formatted = subline.getValueTrimmed();
            }
        }

        // A null subline leaves formatted as null, which clears the text.
        textView.setText(formatted);
    }

    @BindingAdapter("imageData")
    public static void setImageData(ImageView imageView, ImageData imageData) {
        // Glide loads ImageData itself, so the app's Glide setup must handle this model type; the
        // request is tied to the view's context.
        Glide.with(imageView.getContext()).load(imageData).into(imageView);
    }

    /**
     * Looks up a drawable by name and sets it as the leading compound drawable, before the text.
     * An empty or null name, or one with no drawable resource, sets a null drawable and so removes
     * any icon already there.
     */
    @BindingAdapter(value = {"sublineIcon", "loadableSize", "android:tint"})
    public static void setSublineIcon(TextView textView, String iconId, Float sizePx, int color) {
        Drawable icon = null;
        if (!TextUtils.isEmpty(iconId)) {
            // Android resource names may not hold hyphens, so a name such as "ic-star" is looked
            // up as "ic_star".
            String modIcon = iconId.replace('-', '_');
            int resourceIcon = ResourcesUtils.getResourceId(textView.getContext(), ResourcesUtils.ResourceType.drawable, modIcon);
            // Only a positive resource id is loaded; any other result leaves the icon null.
            if (resourceIcon > 0)
                icon = AppCompatResources.getDrawable(textView.getContext(), resourceIcon);
        }

        // The exclusion check is passed the name as received, with hyphens, not the changed lookup
        // name.
        if (icon != null && !SublineTintExclusions.isIconExcluded(iconId)) {
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // users of the same cached drawable resource.
            icon.mutate();
            // SRC_ATOP with an opaque color repaints the icon's visible pixels in that color and
            // keeps its shape.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        // The wrapper is built with sizePx as both width and height, so the icon is square; a
        // fractional size is cut toward zero, 18.9 becoming 18.
        if (icon != null && sizePx != null)
            icon = new DrawablePlaceholder(sizePx.intValue(), sizePx.intValue(), icon);

        // In a right-to-left layout the icon goes on the right so it still comes before the text.
        if (LocaleUtils.isRtl(textView.getContext()))
            TextViewBindingAdapter.setDrawableRight(textView, icon);
        else
            TextViewBindingAdapter.setDrawableLeft(textView, icon);
    }

    /**
     * This int overload reads the value as dp; the float overload below reads it as pixels, so the
     * bound value's type picks the unit.
     */
    @BindingAdapter(value = {"height"})
    public static void setHeight(View view, int heightDp) {
        // Zero means "no override" and keeps the height from the layout XML.
        if (heightDp == 0) return;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view must already have layout params, as they are changed in place.
        layoutParams.height = DeviceUtils.convertDpToPixel(heightDp, view.getContext());
        // Setting the params again is what makes the view lay itself out with the new height.
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"height"})
    public static void setHeight(View view, float heightPx) {
        // Zero keeps the XML height here too; any other value is cut to whole pixels, 40.6
        // becoming 40.
        if (heightPx == 0) return;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) heightPx;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:background")
    public static void setBackgroundStateList(View imageView, StateListDrawable state) {
        imageView.setBackground(state);
    }

    /**
     * Same name lookup as the TextView variant, but the drawable becomes the image content, with
     * no tint and no size wrapper.
     */
    @BindingAdapter("iconName")
    public static void setSublineIcon(ImageView imageView, String iconId) {

        Drawable icon = null;
        if (!TextUtils.isEmpty(iconId)) {
            String modIcon = iconId.replace('-', '_');
            int resourceIcon = ResourcesUtils.getResourceId(imageView.getContext(), ResourcesUtils.ResourceType.drawable, modIcon);
            if (resourceIcon > 0)
                icon = AppCompatResources.getDrawable(imageView.getContext(), resourceIcon);
        }

        // A missing or unknown name sets null and clears the image.
        imageView.setImageDrawable(icon);
    }

    @BindingAdapter(value = {"android:background"})
    public static void setBackgroundColorCR(View view, CR cr) {
        // A null result leaves the current background in place.
        Integer colorInt = App.getApplication(view.getContext()).getColorResources().getColorInt(cr);
        if (colorInt != null)
            view.setBackgroundColor(colorInt);
    }

    @BindingAdapter(value = {"android:text"})
    public static void setText(TextView textView, SR sr) {
        // A null key clears the text rather than keeping an old value on a reused view.
        if (sr == null) {
            textView.setText(null);
            return;
        }

        // The text comes from the app's string resources for this key, not from Android resources.
        textView.setText(App.getApplication(textView.getContext()).getStringResources().getString(sr));
    }

    @BindingAdapter(value = {"android:hint"})
    public static void setHint(TextView textView, SR sr) {
        // As with text, a null key clears the hint.
        if (sr == null) {
            textView.setHint(null);
            return;
        }

        textView.setHint(App.getApplication(textView.getContext()).getStringResources().getString(sr));
    }

    @BindingAdapter(value = {"android:background"})
    public static void setViewBackground(View view, CR cr) {
        // Same rule as setBackgroundColorCR: a key with no color keeps the current background.
        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();

        Integer colorInt = colorResources.getColorInt(cr);
        if (colorInt == null)
            return;

        view.setBackgroundColor(colorInt);
    }

    @BindingAdapter(value = {"android:textColor"})
    public static void setTextColor(TextView textView, int color) {
        // The int is used as a packed ARGB color, not as a resource id.
        textView.setTextColor(color);
    }

    @BindingAdapter(value = {"android:textColor"})
    public static void setTextColor(TextView textView, CR cr) {
        IColorResources colorResources = App.getApplication(textView.getContext())
                .getColorResources();
        // Both a null key and a key with no color keep the current text color; the color is looked
        // up a second time for the call below.
        if (cr == null || colorResources.getColorInt(cr) == null)
            return;

        textView.setTextColor(colorResources.getColorInt(cr));
    }

    /**
     * Builds a two-entry color list: the checked color while the view is in the checked state, and
     * the plain color in all other states.
     */
    @BindingAdapter(value = {"android:textColor", "checkedTextColorCR"})
    public static void setTextColor(TextView textView, CR cr, CR checkedCr) {
        IColorResources colorResources = App.getApplication(textView.getContext()).getColorResources();
        // The checked entry goes in before the default one, so it wins when the view is checked.
        textView.setTextColor(ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, colorResources.getColorInt(checkedCr))
                .addDefaultState(colorResources.getColorInt(cr))
                .build());
    }

    /**
     * Tints every compound drawable with a color list that follows the checked state, for views
     * that take that state.
     */
    @BindingAdapter(value = {"android:tint", "checkedTint"})
    public static void setTintWithChecked(AbsTextView textView, CR cr, CR checkedCr) {
        IColorResources colorResources = App.getApplication(textView.getContext()).getColorResources();
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, colorResources.getColorInt(checkedCr))
                .addDefaultState(colorResources.getColorInt(cr))
                .build();

        // The array holds the current compound drawables in the order left, top, right, bottom.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();

        // indexed() pairs each drawable with its slot, so the tinted drawable goes back into the
        // same place; empty slots are skipped and stay null.
        Stream.of(compoundDrawables)
                .indexed()
                .filter(value -> value.getSecond() != null)
                .forEach(value -> {
                    // mutate() stops the tint list from reaching other views that share the same
                    // drawable.
                    Drawable drawable = value.getSecond().mutate();
                    drawable.setTintList(colorStateList);
                    compoundDrawables[value.getFirst()] = drawable;
                });

        // setCompoundDrawables keeps each drawable's current bounds, which the drawables already
        // carry from the TextView, so their sizes stay the same.
        textView.setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]);
    }

    @BindingAdapter(value = {"android:textColor", "checkedTextColorCR"})
    public static void setTextColor(TextView textView, int color, CR checkedCr) {
        IColorResources colorResources = App.getApplication(textView.getContext()).getColorResources();
        textView.setTextColor(ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, colorResources.getColorInt(checkedCr))
                .addDefaultState(color)
                .build());
    }

    @BindingAdapter(value = {"android:textColor", "checkedTextColor"})
    public static void setTextColor(TextView textView, CR cr, int checkedColor) {
        IColorResources colorResources = App.getApplication(textView.getContext()).getColorResources();
        textView.setTextColor(ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, checkedColor)
                .addDefaultState(colorResources.getColorInt(cr))
                .build());
    }

    @BindingAdapter(value = {"textSizeSp"})
    public static void setTextSizeSp(TextView textView, float textSizeSp) {
        // The size is read as sp, so it follows the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    @BindingAdapter(value = {"textSymbolic"})
    public static void setTextSymbolic(TextView textView, String symbolic) {
        if (symbolic == null) {
            textView.setText(null);
            return;
        }

        textView.setText(App.getApplication(textView.getContext()).getStringResources().getString(symbolic));
    }

    @BindingAdapter(value = {"tabTextColorSelectedCR", "tabTextColorUnselectedCR", "tabTextColorDefaultCR"})
    public static void setTabTextSelectorCR(TabLayout view, CR crAccent, CR crDefaultName, CR defaultColor) {
        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();

        view.setTabTextColors(ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_selected}, colorResources.getColorInt(crAccent))
                .addState(new int[]{-android.R.attr.state_selected}, colorResources.getColorInt(crDefaultName))
                .addDefaultState(colorResources.getColorInt(defaultColor))
                .build());
    }

    @BindingAdapter(value = {"tabTextColorCR", "tabTextColorSelectedCR"})
    public static void setTabTextColorCR(TabLayout view, CR normal, CR crAccent) {
        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();

        view.setTabTextColors(ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_selected}, colorResources.getColorInt(crAccent))
                .addDefaultState(colorResources.getColorInt(normal))
                .build());
    }

    @BindingAdapter(value = {"tabIndicatorBackgroundColorCR"})
    public static void setTabIndicatorBackground(TabLayout view, CR cr) {
        // Both a null key and a key with no color keep the current indicator color.
        if (cr == null) return;
        Integer color = App.getApplication(view.getContext()).getColorResources().getColorInt(cr);
        if (color != null)
            view.setSelectedTabIndicatorColor(color);
    }

    @BindingAdapter(value = {"android:tint"})
    public static void setTint(TextView view, CR cr) {
        if (cr == null) return;

        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();
        Integer color = colorResources.getColorInt(cr);
        if (color == null) return;
        Drawable[] compoundDrawables = view.getCompoundDrawables();

        // Each drawable is put back in its own slot, and empty slots stay null.
        Stream.of(compoundDrawables)
                .indexed()
                .filter(value -> value.getSecond() != null)
                .forEach(value -> {
                    // mutate() makes the color filter reach only this view's copy of the drawable.
                    Drawable drawable = value.getSecond().mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    compoundDrawables[value.getFirst()] = drawable;
                });

        // Passing the drawables back with their current bounds redraws them with the new filter at
        // the same sizes.
        view.setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]);
    }

    @BindingAdapter(value = {"defaultTint", "selectedTint"})
    public static void setTintCheckBox(CheckBox view, @ColorInt int defaultTint, @ColorInt int selectedTint) {
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, selectedTint)
                .addDefaultState(defaultTint)
                .build();

        view.setButtonTintList(colorStateList);
    }

    @BindingAdapter("android:tint")
    public static void setTint(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            // With an opaque color, DST_ATOP keeps the background's own pixels and fills its
            // see-through areas with the color, unlike the SRC_ATOP adapter below, which repaints
            // the visible pixels.
            background.setColorFilter(color, PorterDuff.Mode.DST_ATOP);
        }
    }

    @BindingAdapter("tintSrcATop")
    public static void setTintSrcAtop(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @BindingAdapter("android:tint")
    public static void setTint(View view, CR cr) {
        if (cr == null) return;

        // A key with no color makes no change; a color found is passed to the int overload and so
        // uses DST_ATOP.
        Integer tintColor = App.getApplication(view.getContext()).getColorResources().getColorInt(cr);

        if (tintColor != null) {
            setTint(view, tintColor.intValue());
        }
    }

    @BindingAdapter("android:backgroundTint")
    public static void setBackgroundTintCR(View view, CR cr) {
        if (cr == null) return;

        Integer tintColor = App.getApplication(view.getContext()).getColorResources().getColorInt(cr);
        // One color for all states, using the platform background tint rather than a color filter.
        if (tintColor != null)
            view.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    @BindingAdapter("android:background")
    public static void setTintBg(View view, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
    }

    @BindingAdapter(value = {"android:tint"})
    public static void setTint(CheckableImageView view, CR cr) {
        if (cr == null) return;

        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();
        Integer color = colorResources.getColorInt(cr);
        if (color == null) return;

        // ImageView.setColorFilter with only a color uses SRC_ATOP, so the image keeps its shape
        // and takes the color.
        view.setColorFilter(color);
    }

    @BindingAdapter(value = {"android:tint"})
    public static void setTint(ImageView view, CR cr) {
        if (cr == null) return;

        // A null key or a key with no color leaves the current color filter as it is.
        Integer tintColor = App.getApplication(view.getContext()).getColorResources().getColorInt(cr);

        if (tintColor != null) {
            view.setColorFilter(tintColor);
        }
    }

    @BindingAdapter(value = {"android:tint", "defaultTint"})
    public static void setTintWithDefault(ImageView view, CR cr, CR defaultCR) {
        if (cr == null) return;

        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();
        setTintWithDefault(view, colorResources.getColorInt(cr), colorResources.getColorInt(defaultCR));
    }

    @BindingAdapter(value = {"android:tint", "defaultTint"})
    public static void setTintWithDefault(ImageView view, Integer tintColor, Integer defaultColor) {
        // When neither color is known no change is made, so a filter from an earlier binding
        // stays.
        if (tintColor != null)
            view.setColorFilter(tintColor);
        else if (defaultColor != null)
            view.setColorFilter(defaultColor);
    }

    @BindingAdapter("android:tint")
    public static void setTint(ImageView view, Integer tintColor) {
        if (tintColor != null)
            view.setColorFilter(tintColor);
    }

    @BindingAdapter("tintSrcATopImage")
    public static void setTintSrcATop(ImageView view, Integer tintColor) {
        if (tintColor != null)
            view.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
    }

    @BindingAdapter(value = {"borderColor"})
    public static void setColoredBorderBackgroundCR(View view, CR borderColor) {
        setColoredBorderBackgroundCR(view, borderColor, CR.colorSynergy, 1.0f, 5.0f);
    }

    /**
     * Replaces the background with a rounded rectangle outline. strokeWidth and cornerRadius are
     * in dp and converted to whole pixels for this device.
     */
    @BindingAdapter(value = {"borderColor", "borderDefaultColor", "strokeWidth", "cornerRadius"})
    public static void setColoredBorderBackgroundCR(View view, CR borderColor, CR borderDefaultColor, float strokeWidth, float cornerRadius) {
        // Both keys must be set, even when borderColor alone has a color.
        if (borderColor == null || borderDefaultColor == null) return;

        Context context = view.getContext();
        int borderSizePx = DeviceUtils.convertDpToPixel(strokeWidth, context);
        int cornerSizePx = DeviceUtils.convertDpToPixel(cornerRadius, context);

        IColorResources colorResources = App.getApplication(context).getColorResources();
        Integer borderColorPx = colorResources.getColorInt(borderColor);
        // Falls back to the default key when the main key has no color; if neither has one the
        // background is kept.
        if (borderColorPx == null)
            borderColorPx = colorResources.getColorInt(borderDefaultColor);
        if (borderColorPx == null)
            return;

        // A new drawable each call keeps views from sharing one mutable shape.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setStroke(borderSizePx, borderColorPx);
        gd.setCornerRadius(cornerSizePx);

        view.setBackground(gd);
    }

    @BindingAdapter(value = {"textEnabledColorCR", "textDsiabledColor", "textDefaultColorCR"})
    public static void setTextColorsState(TextView textView, CR enabled, int disabled, CR defaultState) {
        IColorResources colorResources = App.getApplication(textView.getContext()).getColorResources();
        // The disabled entry goes first so a disabled view matches it before the enabled one.
        ColorStateList colors = ColorStateListBuilder.newBuilder()
                .addState(new int[]{-android.R.attr.state_enabled}, disabled)
                .addState(new int[]{android.R.attr.state_enabled}, colorResources.getColorInt(enabled))
                .addDefaultState(colorResources.getColorInt(defaultState))
                .build();

        textView.setTextColor(colors);
    }

    @BindingAdapter(value = {"android:text"})
    public static void setButtonText(Button button, SR sr) {
        if (sr == null) {
            button.setText(null);
            return;
        }

        button.setText(App.getApplication(button.getContext()).getStringResources().getString(sr));
    }

    @BindingAdapter(value = {"absfont"})
    public static void setFont(AbsTextView textView, String ident) {
        // A null font name falls back to the "regular" face.
        Typeface typeFace = FontsHelper.getTypeFace(textView.getContext(), ident == null ? "regular" : ident);

        textView.setTypeface(typeFace);
    }

    @BindingAdapter(value = {"chatAttachment"})
    public static void setAttachment(ImageView view, AlsmChatAttachment chatAttachment) {
        if (chatAttachment == null) return;
        if (TextUtils.isEmpty(chatAttachment.getFileIconUrl())) {
            // Clearing first stops an earlier Glide load for this view from finishing later and
            // replacing the type icon.
            Glide.clear(view);
            view.setImageResource(processType(chatAttachment.getType()));
        } else {
            // The URL is relative and is wrapped as ImageData; dontAnimate() skips the fade so a
            // reused view does not flash.
            Glide.with(view.getContext()).load(ImageData.ofRelativeUrl(chatAttachment.getFileIconUrl())).dontAnimate().into(view);
        }
    }

    @BindingAdapter(value = {"android:layout_marginStart"})
    public static void setMarginStart(View view, float margin) {
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Start and end margins are relative, so they flip sides in right-to-left layouts.
        layoutParams.setMarginStart((int) margin);
        // Setting the params again makes the new margin take effect.
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"android:layout_marginBottom"})
    public static void setMarginBottom(View view, float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"android:layout_marginTop"})
    public static void setMarginTop(View view, float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"android:layout_marginEnd"})
    public static void setMarginEnd(View view, float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd((int) margin);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"android:paddingStart"})
    public static void setPaddingStart(View view, float padding) {
        // setPaddingRelative with the current values for the other three sides changes only the
        // start padding.
        view.setPaddingRelative((int) padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    @BindingAdapter(value = {"android:paddingBottom"})
    public static void setPaddingBottom(View view, float padding) {
        // Only the bottom padding changes; the relative start and end are read back as they are.
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), (int) padding);
    }

    @BindingAdapter(value = {"android:paddingTop"})
    public static void setPaddingTop(View view, float padding) {
        view.setPaddingRelative(view.getPaddingStart(), (int) padding, view.getPaddingEnd(), view.getPaddingBottom());
    }

    @BindingAdapter(value = {"android:paddingEnd"})
    public static void setPaddingEnd(View view, float padding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), (int) padding, view.getPaddingBottom());
    }

    @BindingAdapter(value = {"android:layout_centerVertical"})
    public static void setCenterVertical(View view, boolean centerVertical) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        if (centerVertical) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            // false removes the rule, so one view can switch between centred and not on rebinding.
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Setting the params again is needed for the changed rule to be laid out.
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"android:layout_alignParentTop"})
    public static void alignParentTop(View view, boolean centerVertical) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        if (centerVertical) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"android:background", "defaultBackground", "android:textColor", "textColorDefault"})
    public static void setCRWithDefaults(TextView view, CR background, CR defaultBackground, CR textColor, CR textColorDefault) {
        setCRBackgroundWithDefaults(view, background, defaultBackground);
        setTextColorCRWithDefaults(view, textColor, textColorDefault);
    }

    @BindingAdapter(value = {"android:background", "defaultBackground"})
    public static void setCRBackgroundWithDefaults(View view, CR background, CR defaultBackground) {
        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();

        Integer backgroundInt = colorResources.getColorInt(background);
        if (backgroundInt == null)
            backgroundInt = colorResources.getColorInt(defaultBackground);
        if (backgroundInt == null)
            return;

        view.setBackgroundColor(backgroundInt);
    }

    @BindingAdapter(value = {"android:background", "defaultBackground"})
    public static void setCRBackgroundWithDefaults(View view, CR background, Drawable defaultBackground) {
        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();

        Integer backgroundInt = colorResources.getColorInt(background);
        if (backgroundInt != null) {
            view.setBackgroundColor(backgroundInt);
        } else if (defaultBackground != null) {
            view.setBackground(defaultBackground);
        }
    }

    @BindingAdapter(value = {"android:textColor", "textColorDefault"})
    public static void setTextColorCRWithDefaults(TextView view, CR textColor, CR textColorDefault) {
        IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();

        Integer colorInt = colorResources.getColorInt(textColor);
        if (colorInt == null)
            colorInt = colorResources.getColorInt(textColorDefault);

        if (colorInt == null)
            return;

        // Unboxing to int selects the single-color setTextColor, not the ColorStateList overload.
        view.setTextColor((int) colorInt);
    }

    @BindingAdapter(value = {"override_width"})
    public static void setWidth(View v, int width){
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        v.setLayoutParams(lp);
        v.requestLayout();
    }

    @DrawableRes
    private static int processType(@NonNull AlsmChatAttachment.TypeGroup type) {
        switch (type) {
            case TEXT: {
                return R.drawable.ic_chat_text;
            }
            case CALENDAR: {
                return R.drawable.ic_chat_calendar;
            }
            case MAIL: {
                return R.drawable.ic_chat_mail;
            }
            case GRAPHICS: {
                return R.drawable.ic_chat_image;
            }
            case TABLE: {
                return R.drawable.ic_chat_table;
            }
            case ARCHIVE: {
                return R.drawable.ic_chat_archive;
            }
            case GENERIC: {
                return R.drawable.ic_chat_generic;
            }
            default: {
                return -1;
            }
        }
    }
}
