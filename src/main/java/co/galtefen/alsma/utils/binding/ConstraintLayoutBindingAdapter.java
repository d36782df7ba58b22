/*
 * Sets a guideline's position, as a fraction of its ConstraintLayout, from a data binding
 * expression.
 */
package co.galtefen.alsma.utils.binding;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.BindingAdapter;

public class ConstraintLayoutBindingAdapter {
    @BindingAdapter("layout_constraintGuide_percent")
    public static void setGuidelineVerticalPercentage(Guideline guideline, float percentage) {
        ViewGroup.LayoutParams params = guideline.getLayoutParams();
        // Guidelines without ConstraintLayout params, including those with no params yet, are left
        // unchanged. validate recomputes the params' internal fields after guidePercent changes.
        if (params != null && params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.guidePercent = percentage;
            // a requestLayout on the Guideline will call ConstraintLayout.onMeasure();
            layoutParams.validate();
            guideline.requestLayout();
        }
    }
}
