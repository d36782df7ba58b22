/*
 * Holds the state a countdown header binds to and keeps that state ticking. setCountdownFinishTime
 * starts an Android CountDownTimer that, once per second, splits the remaining time into day,
 * hour, minute and second strings and pushes each one through its setter so bound views refresh.
 * When the timer ends, the whole header hides unless a title is shown; in that case only the timer
 * hides. One timer is kept at a time, and starting a new one or calling clear cancels the old one.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Binding model for a countdown header with an optional title. Every setter notifies one BR
 * binding id, except setToolbarStyle.
 */
public class CountDownViewConfiguration extends BaseObservable {

    /**
     * Tick interval in milliseconds, so onTick runs about once a second.
     */
    private static final long SECOND = 1000;
    /**
     * Title color used when none is given; it is also the starting value of mTitleTextColor.
     */
    private final int DEFAULT_TEXT_COLOR = Color.parseColor("#ffffff");

    /**
     * Current timer; it is null before the first setCountdownFinishTime and after clear.
     */
    private CountDownTimer mTimer;
    private String mDays;
    private String mHours;
    private String mMinutes;
    private String mSeconds;
    private String mTitleText;
    private String mTimerText;
    private int mTitleTextColor = DEFAULT_TEXT_COLOR;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    private boolean mIsSloganOnly = false;
    private boolean mIsVisible = false;
    private boolean mIsTitleVisible = false;
    private boolean mIsTimerVisible = false;

    public CountDownViewConfiguration() { }


    /**
     * time is an epoch time in milliseconds, compared with Date.getTime. A time already passed
     * still creates a timer, and CountDownTimer calls onFinish at start when its length is not
     * above zero.
     */
    public void setCountdownFinishTime(long time) {
        Date now = new Date();
        if (now.getTime() >= time) {
            setVisibility(false);
        } else {
            setVisibility(true);
        }
        // Cancelled first, so an earlier timer can't keep writing its values once this one starts.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(time - now.getTime(), SECOND) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each unit drops what the larger units already hold. Example: 90,061,000 ms gives
                // days 1, hours 25 − 24 = 1, minutes 1501 − 60 − 1440 = 1 and seconds 90061 − 60 −
                // 3600 − 86400 = 1. Values are not zero-padded.
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(days);
                long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours) - TimeUnit.DAYS.toMinutes(days);
                long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(min) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.DAYS.toSeconds(days);

                setDays(String.valueOf(days));
                setHours(String.valueOf(hours));
                setMinutes(String.valueOf(min));
                setSeconds(String.valueOf(sec));
            }

            @Override
            public void onFinish() {
                // Reads the title flag when the timer ends, so a title set after start counts.
                if (!mIsTitleVisible) {
                    setVisibility(false);
                } else {
                    setTimerVisibility(false);
                }
            }
        };
        mTimer.start();
    }
    /**
     * Sends no change notification, so a style set after binding isn't pushed to an already bound
     * view.
     */
    public void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        mToolbarStyle = toolbarStyle;
    }

    public void setIsSloganOnly(boolean isSloganOnly) {
        mIsSloganOnly = isSloganOnly;
        // Each BR id must be the one of the matching @Bindable getter. A
        // mismatch refreshes the wrong property.
        notifyPropertyChanged(BR.sloganOnly);
    }

    public void setTimerVisibility(boolean visible) {
        mIsTimerVisible = visible;
        notifyPropertyChanged(BR.timerVisible);
    }

    public void setVisibility(boolean visibility) {
        mIsVisible = visibility;
        notifyPropertyChanged(BR.countdownVisible);
    }

    public void setDays(String days) {
        mDays = days;
        notifyPropertyChanged(BR.days);
    }

    public void setHours(String hours) {
        mHours = hours;
        notifyPropertyChanged(BR.hours);
    }

    public void setMinutes(String minutes) {
        mMinutes = minutes;
        notifyPropertyChanged(BR.minutes);
    }

    public void setSeconds(String seconds) {
        mSeconds = seconds;
        notifyPropertyChanged(BR.seconds);
    }

    /**
     * Null or empty text hides the title. Both the text and visibility ids are notified, so
     * onFinish and the layout see the same flag.
     */
    public void setTitleText(String text) {
        mTitleText = text;
        mIsTitleVisible = !TextUtils.isEmpty(mTitleText);
        notifyPropertyChanged(BR.titleText);
        notifyPropertyChanged(BR.titleVisible);
    }

    /**
     * Null falls back to DEFAULT_TEXT_COLOR.
     */
    public void setTitleTextColor(@Nullable Integer color) {
        if (color == null) {
            color = DEFAULT_TEXT_COLOR;
        }
        mTitleTextColor = color;
        notifyPropertyChanged(BR.titleTextColor);
    }

    public void setTimerText(String timerText) {
        mTimerText = timerText;
        notifyPropertyChanged(BR.timerText);
    }

    @Bindable
    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    @Bindable
    public boolean isTimerVisible() {
        return mIsTimerVisible;
    }

    @Bindable
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    @Bindable
    public boolean isSloganOnly() {
        return mIsSloganOnly;
    }

    @Bindable
    public String getTimerText() {
        return mTimerText;
    }

    @Bindable
    public boolean isTitleVisible() {
        return mIsTitleVisible;
    }

    @Bindable
    public String getTitleText() {
        return mTitleText;
    }

    @Bindable
    public boolean isCountdownVisible() {
        return mIsVisible;
    }

    @Bindable
    public String getHours() {
        return mHours;
    }

    @Bindable
    public String getMinutes() {
        return mMinutes;
    }

    @Bindable
    public String getDays() {
        return mDays;
    }

    @Bindable
    public String getSeconds() {
        return mSeconds;
    }

    /**
     * Stops the ticks without resetting the shown values or visibility; a second call does
     * nothing.
     */
    public void clear() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
    }
}
