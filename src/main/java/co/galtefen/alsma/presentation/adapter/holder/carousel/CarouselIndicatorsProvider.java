/*
 * Collects carousel style settings one ICarouselStyle at a time through applyStyle, then inflates
 * the page indicators with those settings through provideIndicators. The settings stay in the
 * provider's fields between calls and are read only when indicators are built, so every style must
 * be applied before provideIndicators for it to show; indicators built earlier keep their old
 * colours. Page selection is not tracked here: only the first indicator is marked checked, and the
 * caller keeps the returned bindings to move the check as pages change.
 */
package co.galtefen.alsma.presentation.adapter.holder.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ActiveNavigationColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ICarouselStyle;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationDotsStyle;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBinding;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBinding;

/**
 * Builds a carousel's page indicators: numbered tabs by default, dots with a NavigationDotsStyle;
 * NavigationColor and ActiveNavigationColor set the colours of the other pages and of the shown
 * page.
 */
public class CarouselIndicatorsProvider {

    /**
     * Only ever set to true, so once a dots style has been applied, every later build makes dots.
     */
    private boolean mDots;
    /**
     * Stays null until a NavigationColor style arrives; provideIndicators then falls back to the
     * text_gray colour.
     */
    private Integer mNavigationColor;
    private Integer mActiveNavigationColor;

    /**
     * Handles one style per call and ignores styles of any other type; a second colour of the same
     * kind overwrites the first.
     */
    public void applyStyle(ICarouselStyle style) {
        if (style instanceof NavigationDotsStyle) {
            mDots = true;
        } else if (style instanceof NavigationColor) {
            mNavigationColor = ((NavigationColor) style).getValue();
        } else if (style instanceof ActiveNavigationColor) {
            mActiveNavigationColor = ((ActiveNavigationColor) style).getValue();
        }
    }

    /**
     * Fills the container with one indicator per page and puts their bindings into indicators,
     * page 0 first and checked.
     */
    public void provideIndicators(List<ViewDataBinding> indicators, ViewGroup container, int size) {
        // Emptied first so that binding i in the list is the indicator of page i of this build.
        indicators.clear();
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both colours are resolved once per build and shared by every indicator.
        int defaultColor = mNavigationColor != null ? mNavigationColor : ContextCompat.getColor(context, R.color.text_gray);
        int selectedColor = mActiveNavigationColor != null ? mActiveNavigationColor : ContextCompat.getColor(context, R.color.colorSynergy);
        // A size of 0 or less builds nothing and leaves the list empty; a size of 3 without a dots
        // style gives tabs "1", "2", "3" with "1" checked.
        for (int i = 0; i < size; i++) {
            if (mDots) {
                // Inflated with attachToParent true, so the container's views follow page order.
                ItemCarouselDotsIndicatorBinding dot = ItemCarouselDotsIndicatorBinding.inflate(inflater, container, true);
                dot.setDefaultTint(defaultColor);
                dot.setSelectedTint(selectedColor);
                dot.setIsChecked(i == 0);
                indicators.add(dot);
            } else {
                ItemCarouselDefaultIndicatorBinding number = ItemCarouselDefaultIndicatorBinding.inflate(inflater, container, true);
                number.setNumberText(String.valueOf(i + 1));
                number.setDefaultTextColor(defaultColor);
                number.setSelectedTextColor(selectedColor);
                number.setIsChecked(i == 0);
                indicators.add(number);
            }
        }
    }
}
