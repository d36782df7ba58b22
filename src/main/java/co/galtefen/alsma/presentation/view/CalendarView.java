/*
 * Measures itself as eight rows, each 2.2 times the text size: one for the title, one for the
 * weekday initials and six for the weeks. onDraw paints the whole month on the canvas from the
 * year, month, paints and model. Weeks start on Monday: firstColumn gives the column of the first
 * day, and dayAt inverts the same arithmetic for taps, so the two must change together. The model
 * is read only for dots and getSelectedDay. Each setter invalidates, so the next draw uses the new
 * value.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.utils.DeviceUtils;

/**
 * One month as a grid: the month's name, the week day initials and a row per week. Today is
 * circled, days with schedules get a dot (when dots are on), and a tap on a day is reported to the
 * selection listener.
 */
public class CalendarView extends View {

    /**
     * Days per week: the grid's column count and the modulus for weekday and column arithmetic.
     */
    private static final int COLUMNS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 2dp; setShortMonth does not scale it.
     */
    private final float mDotRadius;

    private int mYear;
    private int mMonth;
    private boolean mDotsEnabled;
    private boolean mShortMonth;
    @Nullable
    private Month<?> mMonthModel;
    @Nullable
    private SelectionListener mSelectionListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(DeviceUtils.convertSpToPixel(13, context));
        mTitlePaint.setColor(Color.BLACK);
        mTitlePaint.setFakeBoldText(true);
        mTitlePaint.setTextSize(DeviceUtils.convertSpToPixel(15, context));
        mMarkPaint.setColor(Color.GRAY);
        mDotRadius = DeviceUtils.convertDpToPixel(2, context);
        // Until setCurrentMonth is called, the view shows the month in which it was created.
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
    }

    /** The month shown: its year and zero-based Calendar month. */
    public void setCurrentMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    /** The days (with their schedules) that dots and selections are read from. */
    public void setMonthModel(@Nullable Month<?> month) {
        mMonthModel = month;
        invalidate();
    }

    public void setDotsEnabled(boolean enabled) {
        mDotsEnabled = enabled;
        invalidate();
    }

    /** Short month names ("Jan") and a smaller grid, for the year overview. */
    public void setShortMonth(boolean shortMonth) {
        mShortMonth = shortMonth;
        // At 0.7, the 13sp text becomes 9.1sp and the 15sp title 10.5sp. Rows follow the text
        // size, so the height changes too and requestLayout is needed.
        float scale = shortMonth ? 0.7f : 1f;
        mTextPaint.setTextSize(DeviceUtils.convertSpToPixel(13 * scale, getContext()));
        mTitlePaint.setTextSize(DeviceUtils.convertSpToPixel(15 * scale, getContext()));
        requestLayout();
        invalidate();
    }

    public void setSelectionListener(@Nullable SelectionListener listener) {
        mSelectionListener = listener;
    }

    /** The model's day with that day of the month, or an empty one when the model has none. */
    public Day getSelectedDay(int dayOfMonth) {
        Day day = mMonthModel != null ? mMonthModel.getDay(dayOfMonth) : null;
        // The fallback uses the view's own year and month, so callers never get null.
        return day != null ? day : new Day(mYear, mMonth, dayOfMonth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float row = rowHeight();
        // With 26px text a row is 57.2px, so eight rows need 457.6px, rounded up to 458 plus the
        // padding.
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + row * 8);
        // resolveSize lets an exact height from the parent win and caps the wanted height at an
        // at-most limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float cell = cellWidth();
        float left = getPaddingLeft();
        float top = getPaddingTop();

        Calendar month = Calendar.getInstance();
        // clear drops the time fields, so the date is exactly the first of the chosen month and
        // getActualMaximum gives that month's length.
        month.clear();
        month.set(mYear, mMonth, 1);
        // LLLL gives the stand-alone month name, and MMM the short name.
        String pattern = mShortMonth ? "MMM" : "LLLL yyyy";
        canvas.drawText(DateFormat.format(pattern, month).toString(), left, top + row * 0.7f, mTitlePaint);

        String[] weekDays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        int firstDayOfWeek = Calendar.MONDAY; // as the month screen's header
        for (int i = 0; i < COLUMNS; i++) {
            // getShortWeekdays is indexed from 1, with Sunday at 1 and Saturday at 7. With Monday
            // as 2, i=0 gives index 2 (Monday) and i=6 gives (1+6)%7+1 = 1 (Sunday).
            String name = weekDays[(firstDayOfWeek - 1 + i) % COLUMNS + 1];
            canvas.drawText(name.isEmpty() ? "" : name.substring(0, 1), left + cell * (i + 0.5f), top + row * 1.7f, mTextPaint);
        }

        Calendar today = Calendar.getInstance();
        // The ring is drawn only when the shown month is the current one.
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth;
        int offset = firstColumn(month);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // If the month starts on a Wednesday the offset is 2, so day 10 has index 11: column 4
            // (Friday) of week row 1.
            int index = offset + day - 1;
            float cx = left + cell * (index % COLUMNS + 0.5f);
            // The 2 skips the title and weekday rows, and the 0.5 puts cy at the middle of the
            // row.
            float cy = top + row * (2 + index / COLUMNS + 0.5f);
            if (thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
                mMarkPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, Math.min(cell, row) * 0.45f, mMarkPaint);
            }
            // Shifting the baseline by half of descent plus ascent centres the digits vertically
            // on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            if (mDotsEnabled && hasSchedules(day)) {
                mMarkPaint.setStyle(Paint.Style.FILL);
                // The dot sits 0.35 of a row below the day's centre, under the number.
                canvas.drawCircle(cx, cy + row * 0.35f, mDotRadius, mMarkPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get the default View handling.
        if (mSelectionListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = dayAt(event.getX(), event.getY());
            if (day > 0) {
                mSelectionListener.onDaySelected(mYear, mMonth, day);
                // A day tap also counts as a click, so click listeners and accessibility services
                // learn of it.
                performClick();
            }
        }
        // Every event is claimed once a listener is set, ACTION_DOWN included, so that the
        // gesture's ACTION_UP reaches this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The day of the month under the point, or 0 when there is none. */
    private int dayAt(float x, float y) {
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        // The 2 skips the title and weekday rows; a tap on them gives a negative row and so 0.
        int row = (int) ((y - getPaddingTop()) / rowHeight()) - 2;
        if (column < 0 || column >= COLUMNS || row < 0) {
            return 0;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear, mMonth, 1);
        // Inverts the drawing arithmetic: with offset 2, row 1 and column 4 give 7 + 4 - 2 + 1 =
        // 10.
        int day = row * COLUMNS + column - firstColumn(month) + 1;
        // Taps on the blank cells before the first day or after the last give 0.
        return day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH) ? day : 0;
    }

    private boolean hasSchedules(int dayOfMonth) {
        Day day = mMonthModel != null ? mMonthModel.getDay(dayOfMonth) : null;
        // A day counts only when it has a non-empty item list.
        return day != null && day.items != null && !day.items.isEmpty();
    }

    private static int firstColumn(Calendar firstOfMonth) {
        // Monday (2) gives column 0 and Sunday (1) gives (1 - 2 + 7) % 7 = 6, the last column.
        return (firstOfMonth.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + COLUMNS) % COLUMNS;
    }

    private float cellWidth() {
        // A width of 700px with no padding gives cells 100px wide. Before layout the width is 0,
        // and so is the cell width.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
    }

    private float rowHeight() {
        // Row height is 2.2 times the day text size, so text of 26px gives rows of 57.2px.
        return mTextPaint.getTextSize() * 2.2f;
    }

    /** Told of the tapped day: year, zero-based month and day of the month. */
    public interface SelectionListener {
        void onDaySelected(int year, int month, int dayOfMonth);
    }
}
