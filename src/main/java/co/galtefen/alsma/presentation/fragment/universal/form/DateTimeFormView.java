/*
 * Keeps one Calendar as the field's moment, plus a flag telling whether a value exists at all.
 * installData, user picks, setCalendar, setDateOnly and addHours change the calendar and then call
 * updateViews, which rewrites the title and moves the pickers back to the calendar under the
 * mUpdatingPickers guard. Views are built lazily by ensureViews, and until then updateViews does
 * nothing. getSubmitData formats the same calendar through formatForServer, which subclasses
 * override along with showsTime.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time field. Its title shows the field's name and value; outside VIEW a tap on it opens
 * the inline pickers (the edit view) below. In a time frame the frame places the title and edit
 * views itself; on its own the field shows both in its view. The value is sent as the server's
 * timestamp ("yyyy-MM-dd'T'HH:mm:ssZ"), or as a local "yyyy-MM-dd'T'HH:mm:ss" for a field without
 * time zone.
 */
public class DateTimeFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData, FormView.IDateFormView {

    static final String LOCAL_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Holds the field's moment in the default time zone. It starts at the current time, so a new
     * item without data shows and submits now.
     */
    protected final Calendar mCalendar = Calendar.getInstance();
    /**
     * Tells an empty field apart from the calendar's moment, since the calendar always holds some
     * moment.
     */
    private boolean mHasValue;

    private TextView mTitleView;
    private LinearLayout mEditView;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private LinearLayout mView;
    /**
     * Set while updateViews writes into the pickers, so their change listeners skip these writes
     * instead of treating them as user picks that would set mHasValue.
     */
    private boolean mUpdatingPickers;

    @Nullable
    private OnEditOpenListener mOnEditOpenListener;
    @Nullable
    private OnDateChangedListener mOnDateChangedListener;

    public DateTimeFormView(FormEntity entity) {
        super(entity);
        // The pickers go no finer than minutes, so seconds and milliseconds start at zero: a now
        // of 10:15:42.500 becomes 10:15:00.000.
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // The listener covers data set later, and the current data is installed right away. No
        // views exist yet, so updateViews returns early there.
        entity.setOnDataSetListener(this::installData);
        installData(entity.getData());
    }

    /**
     * Whether the field has a time as well as a date.
     */
    protected boolean showsTime() {
        return true;
    }

    private void installData(@Nullable IFormDataModel data) {
        String text = null;
        if (data instanceof StringFormDataModel) {
            text = ((StringFormDataModel) data).getValue();
        } else if (data instanceof TextFormDataModel) {
            text = ((TextFormDataModel) data).getValue();
        }
        // A missing text and a parse result of 0 both count as no value. Then only the flag drops
        // and the calendar keeps its previous moment.
        long millis = text == null ? 0 : DateTimeUtils.stringToTimestamp(text);
        if (millis != 0) {
            mCalendar.setTimeInMillis(millis);
            mHasValue = true;
        } else {
            mHasValue = false;
        }
        updateViews();
    }

    private void ensureViews() {
        // The title view marks that all views were built, so later calls return at once.
        if (mTitleView != null) {
            return;
        }
        Context context = AbsContext.getInstance().getContext();
        mTitleView = new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        mTitleView.setPadding(padding, padding, padding, padding);
        mTitleView.setOnClickListener(v -> {
            // In VIEW the title ignores taps. Otherwise a tap toggles the pickers, and only
            // opening them notifies the listener.
            if (getState() == ViewState.VIEW) {
                return;
            }
            if (isEditShowed()) {
                hideEdit();
            } else {
                mEditView.setVisibility(View.VISIBLE);
                if (mOnEditOpenListener != null) {
                    mOnEditOpenListener.onEditShow();
                }
            }
        });

        mEditView = new LinearLayout(context);
        mEditView.setOrientation(LinearLayout.VERTICAL);
        mEditView.setVisibility(View.GONE);
        mDatePicker = new DatePicker(context);
        mDatePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH),
                (picker, year, month, day) -> {
                    if (mUpdatingPickers) {
                        return;
                    }
                    // A copy is changed so the listener can refuse it without touching mCalendar;
                    // set(year, month, day) keeps the hour and minute.
                    Calendar candidate = (Calendar) mCalendar.clone();
                    candidate.set(year, month, day);
                    onUserChange(candidate);
                });
        mEditView.addView(mDatePicker);
        // Without time no TimePicker is made, and mTimePicker stays null, which updateViews
        // checks.
        if (showsTime()) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setOnTimeChangedListener((picker, hour, minute) -> {
                if (mUpdatingPickers) {
                    return;
                }
                Calendar candidate = (Calendar) mCalendar.clone();
                candidate.set(Calendar.HOUR_OF_DAY, hour);
                candidate.set(Calendar.MINUTE, minute);
                onUserChange(candidate);
            });
            mEditView.addView(mTimePicker);
        }
        updateViews();
    }

    /**
     * A change listener may refuse the value; it then sets the one to show itself.
     */
    private void onUserChange(Calendar candidate) {
        // When the listener refuses, mCalendar stays as it was but the field still counts as set,
        // and updateViews moves the pickers back. For example, picking 5 March while the listener
        // refuses leaves the old day shown.
        if (mOnDateChangedListener == null || mOnDateChangedListener.onDateChange(candidate)) {
            mCalendar.setTimeInMillis(candidate.getTimeInMillis());
        }
        mHasValue = true;
        updateViews();
    }

    private void updateViews() {
        if (mTitleView == null) {
            return;
        }
        String name = getModel().getName();
        // In ADD an empty field still shows the calendar's moment, matching what getSubmitData
        // sends then; elsewhere an empty field shows only its name.
        String value = mHasValue || getState() == ViewState.ADD ? formatForUser(mCalendar.getTimeInMillis()) : "";
        mTitleView.setText(name == null ? value : name + "\n" + value);
        mUpdatingPickers = true;
        mDatePicker.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        if (mTimePicker != null) {
            mTimePicker.setHour(mCalendar.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setMinute(mCalendar.get(Calendar.MINUTE));
        }
        mUpdatingPickers = false;
    }

    private String formatForUser(long millis) {
        // The date always includes the year, and the time is added only for fields with time.
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        if (showsTime()) {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        return DateTimeUtils.formatInTimeZone(mTitleView.getContext(), millis, (TimeZone) null, flags);
    }

    @Override
    public View getView(ViewGroup root) {
        // Built once with the title and edit views inside it, so a host uses either this or
        // getTitleView and getEditView, since an Android view can have only one parent.
        if (mView == null) {
            ensureViews();
            mView = new LinearLayout(mTitleView.getContext());
            mView.setOrientation(LinearLayout.VERTICAL);
            mView.addView(mTitleView);
            mView.addView(mEditView);
        }
        return mView;
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        // Entering VIEW closes the pickers. The title is redrawn because the state decides whether
        // an empty value is shown.
        if (state == ViewState.VIEW && mEditView != null) {
            hideEdit();
        }
        updateViews();
    }

    /**
     * The value as the server takes it; an empty value when nothing was set or picked, except in
     * a new item, whose date starts at now.
     */
    @Override
    public StringFormDataModel getSubmitData() {
        // Same rule as the title: an empty field sends a model holding null.
        if (!mHasValue && getState() != ViewState.ADD) {
            return new StringFormDataModel(null);
        }
        return new StringFormDataModel(formatForServer(mCalendar.getTime()));
    }

    protected String formatForServer(Date date) {
        if (getModel().getTypeName() == FormFieldModel.TypeName.DATE_TIME_WITHOUT_TIMEZONE) {
            // Fields without time zone send local wall time with no offset, and the others use the
            // server's timestamp form.
            return DateTimeUtils.getInstance().formatWithPattern(date, LOCAL_DATE_TIME_FORMAT, true);
        }
        return DateTimeUtils.timestampToString(date.getTime());
    }

    @Override
    public String getDataName() {
        return getModel().getDataName();
    }

    @Override
    public View getEditView() {
        ensureViews();
        return mEditView;
    }

    @Override
    public View getTitleView() {
        ensureViews();
        return mTitleView;
    }

    @Override
    public Date getViewDate() {
        return mCalendar.getTime();
    }

    @Override
    public void hideEdit() {
        if (mEditView != null) {
            mEditView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEditShowed() {
        return mEditView != null && mEditView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setOnEditOpenListener(OnEditOpenListener l) {
        mOnEditOpenListener = l;
    }

    public void setOnDateChangeListener(@Nullable OnDateChangedListener listener) {
        mOnDateChangedListener = listener;
    }

    /**
     * Shows the given moment as the value.
     */
    public void setCalendar(Calendar calendar) {
        // Only the instant is copied, so later changes to the argument do not reach the field.
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        mHasValue = true;
        updateViews();
    }

    public void addHours(int hours) {
        // Calendar.add carries over into the date, so 23:00 plus 2 hours gives 01:00 the next day.
        // mHasValue is left as it is.
        mCalendar.add(Calendar.HOUR_OF_DAY, hours);
        updateViews();
    }

    /**
     * Takes the day of calendar and keeps the time of the value.
     */
    public void setDateOnly(Calendar calendar) {
        mCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mHasValue = true;
        updateViews();
    }
}
