package co.galtefen.alsma.presentation.adapter.holder.carousel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;

/**
 * How a carousel's indicator bar looks: its background and divider line colours (0 leaves them
 * transparent) and whether the bar is hidden. The carousel layout redraws on each change.
 */
public class CarouselContainerStyle extends BaseObservable {

    private int mContainerBgColor;
    private int mLineColor;
    private boolean mNoBarStyle;

    @Bindable
    public int getContainerBgColor() {
        return mContainerBgColor;
    }

    public void setContainerBgColor(Integer containerBgColor) {
        mContainerBgColor = containerBgColor == null ? 0 : containerBgColor;
        notifyPropertyChanged(BR.containerBgColor);
    }

    @Bindable
    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(Integer lineColor) {
        mLineColor = lineColor == null ? 0 : lineColor;
        notifyPropertyChanged(BR.lineColor);
    }

    @Bindable
    public boolean isNoBarStyle() {
        return mNoBarStyle;
    }

    public void setNoBarStyle(boolean noBarStyle) {
        mNoBarStyle = noBarStyle;
        notifyPropertyChanged(BR.noBarStyle);
    }
}
