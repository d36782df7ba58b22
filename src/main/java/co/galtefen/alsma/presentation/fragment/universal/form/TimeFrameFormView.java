/*
 * Pairs two child date views as the start and end of a time range under one shared title. The
 * constructor inflates the layout and parses an optional date string into a calendar. It then
 * passes each child entity's form view to addChild, which keeps the first two IDateFormView
 * instances as left (start) and right (end) and wires them together once both exist. Opening one
 * side's editor closes the other's, and date changes keep the end later than the start. setState
 * switches between a formatted read-only range in VIEW and the two editable titles in EDIT and
 * ADD. getSubmitData returns both children's values keyed by their data names.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewTimeframeBinding;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeFrameFormView extends FormView implements FormView.SingleView, FormView.HasMultipleSubmitData  {

    /**
     * Passed unchanged as the flags argument of the range formatter in VIEW state.
     */
    public static final int DATE_TIME_FORMAT_FLAGS = 98327;

    private final FormViewProvider mFormViewProvider;
    private FormViewTimeframeBinding mBinding;
    private View mMandatoryView;
    private TextView mTitle;
    private ImageView mTitleIcon;
    private View mTitleLayout;

    private TextView mTimeFrameTextView;
    private IDateFormView mLeftFormView;
    private IDateFormView mRightFormView;
    private ViewGroup mTitleViewLayout;
    private ViewGroup mView;
    /**
     * Set only when an extra date string is given; in ADD state it is handed to both children's
     * setDateOnly.
     */
    private Calendar mExtraCalendar;
    private String mExtraDate;

    public TimeFrameFormView(FormEntity entity, FormViewProvider formViewProvider, @Nullable String extraDateString) {
        super(entity);
        mFormViewProvider = formViewProvider;

        mExtraDate = extraDateString;

        // The extra string must match the pattern yyyy-MM-dd'T'HH:mm:ssZ for the parse to succeed.
        if (mExtraDate != null) {
            mExtraCalendar = Calendar.getInstance();
            mExtraCalendar.setTime(
                DateTimeUtils.getInstance().parse(
                        mExtraDate, "yyyy-MM-dd'T'HH:mm:ssZ", false));
        }

        LayoutInflater layoutInflater = (LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = FormViewTimeframeBinding.inflate(layoutInflater);
        mView = (ViewGroup) mBinding.getRoot();

        mTitleViewLayout = mBinding.titleDatetimeLayout;
        mTimeFrameTextView = mBinding.timeFrameLabel;

        mTitle = mBinding.title;
        mTitleIcon = mBinding.image;
        mTitleLayout = mBinding.titleLayout;
        mMandatoryView = mBinding.mandatory;
        // Initial mandatory marker: hidden in VIEW state or when the field is not mandatory, shown
        // otherwise.
        mMandatoryView.setVisibility(getState() == ViewState.VIEW || !getModel().isMandatory() ? View.INVISIBLE : View.VISIBLE);
        entity.setChildDataSetListener(item -> updateView());

        // addChild silently ignores children that are not date views, and any date view after the
        // second.
        for (FormEntity childEntity : entity.getChildFormEntities()) {
            addChild(mFormViewProvider.getFormView(childEntity));
        }

        mTitle.setText(getModel().getName());

        Glide.with(mTitleIcon.getContext())
                .load(ImageData.ofImaginable(getModel()))
                .listener(new HideImageRequestListener<>(mTitleIcon))
                .into(mTitleIcon);

    }

    private void init() {
        // Runs after each accepted child but does nothing until both sides exist. Because addChild
        // stops accepting after the second date view, the wiring below happens once.
        if (mRightFormView == null || mLeftFormView == null) {
            return;
        }

        // Equal weights with zero width split the title row evenly between the two sides.
        mLeftFormView.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mRightFormView.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Index 0 puts the start title first and -1 appends the end title, so any views already in
        // the layout sit between them.
        mTitleViewLayout.addView(mLeftFormView.getTitleView(), 0);
        mTitleViewLayout.addView(mRightFormView.getTitleView(), -1);

        // Opening the start editor closes the end editor, and the matching listener below does the
        // reverse, so at most one editor is open.
        mLeftFormView.setOnEditOpenListener(() -> {
            if (mRightFormView.isEditShowed()) {
                mRightFormView.hideEdit();
            }
        });

        // Only DateTimeFormView children get change listeners; other date views are not kept in
        // order.
        if (mLeftFormView instanceof DateTimeFormView) {
            ((DateTimeFormView) mLeftFormView).setOnDateChangeListener(this::handleFromDateTimeChanges);
        }

        if (mRightFormView instanceof DateTimeFormView) {
            ((DateTimeFormView) mRightFormView).setOnDateChangeListener(this::handleToDateTimeChanges);
        }

        mRightFormView.setOnEditOpenListener(() -> {
            if (mLeftFormView.isEditShowed()) {
                mLeftFormView.hideEdit();
            }
        });

        // Both edit views are appended to the root after the inflated content.
        mView.addView(mLeftFormView.getEditView());
        mView.addView(mRightFormView.getEditView());
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        if (mBinding != null) {
            mBinding.setIsNotAtView(state != ViewState.VIEW);
        }
        // Either child may be absent when the entity has fewer than two date children.
        if (mLeftFormView != null) {
            mLeftFormView.setState(state);
        }

        if (mRightFormView != null) {
            mRightFormView.setState(state);
        }

        switch (state) {
            case VIEW:
                mMandatoryView.setVisibility(View.INVISIBLE);
                mTimeFrameTextView.setVisibility(View.VISIBLE);
                mTitleViewLayout.setVisibility(View.GONE);

                // The range text is updated only when both dates are present; otherwise the
                // previous text stays.
                if (mLeftFormView != null && mRightFormView != null) {
                    final Date leftDate = mLeftFormView.getViewDate();
                    final Date rightDate = mRightFormView.getViewDate();
                    if (leftDate != null && rightDate != null) {
                        final CharSequence timeFrameText = DateTimeUtils.formatDateRangeInTimeZone(mTimeFrameTextView.getContext(), leftDate.getTime(), rightDate.getTime(), null, DATE_TIME_FORMAT_FLAGS);
                        mTimeFrameTextView.setText(timeFrameText);
                    }
                }

                mTitleLayout.setBackgroundResource(R.color.white);
                break;
            case EDIT:
                mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                mTimeFrameTextView.setVisibility(View.GONE);
                mTitleViewLayout.setVisibility(View.VISIBLE);
                mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                break;
            case ADD:
                mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                mTimeFrameTextView.setVisibility(View.GONE);
                mTitleViewLayout.setVisibility(View.VISIBLE);
                // Each call to setState(ADD) moves the end one more hour later. After that,
                // checkAndSetDate passes the extra calendar to setDateOnly of both children.
                if (mRightFormView instanceof DateTimeFormView) {
                    ((DateTimeFormView) mRightFormView).addHours(1);
                }
                checkAndSetDate();
                break;
        }

        // The title row's visibility follows hasTitle in every state, overriding the per-state
        // choices above.
        mTitleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the chosen start into a new calendar so the end view does not share the caller's
     * object. The end is then set to start plus one hour; for example, a start of 10:00 gives an
     * end of 11:00. The change is always accepted with true, even when the end view is not a
     * DateTimeFormView.
     */
    private boolean handleFromDateTimeChanges(Calendar toSelect) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(toSelect.getTimeInMillis());
        if (mRightFormView != null && mRightFormView instanceof DateTimeFormView) {
            ((DateTimeFormView) mRightFormView).setCalendar(cal);
            ((DateTimeFormView) mRightFormView).addHours(1);
        }
        return true;
    }

    // Rejects an end that is not after the start and moves it to one hour past the start
    private boolean handleToDateTimeChanges(Calendar candidate) {
        // Requires the start view and its date to be non-null. For example, with a start of 10:00,
        // a candidate of 9:30 or 10:00 resets the end to 11:00 and returns false, while 10:01
        // returns true.
        if ((candidate.getTime().before(mLeftFormView.getViewDate()) || candidate.getTimeInMillis() == mLeftFormView.getViewDate().getTime())
                && mRightFormView != null && mRightFormView instanceof DateTimeFormView) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mLeftFormView.getViewDate().getTime());
            ((DateTimeFormView) mRightFormView).setCalendar(cal);
            ((DateTimeFormView) mRightFormView).addHours(1);
            return false;
        }
        return true;
    }

    private void checkAndSetDate() {

        // Acts only when an extra date was given and both children are DateTimeFormView.
        if (mExtraCalendar != null && (mLeftFormView instanceof DateTimeFormView)
                && (mRightFormView instanceof DateTimeFormView)) {
            ((DateTimeFormView)mRightFormView).setDateOnly(mExtraCalendar);
            ((DateTimeFormView)mLeftFormView).setDateOnly(mExtraCalendar);
        }
    }

    @Override
    public View getView(ViewGroup container) {
        // Ignores the container and returns the root built in the constructor, the same instance
        // on every call.
        return mView;
    }

    /**
     * Fills the start slot first, then the end slot; further date views are dropped without
     * calling init.
     */
    public void addChild(FormView formView) {
        if (!(formView instanceof IDateFormView)) {
            return;
        }
        IDateFormView dateFormView = (IDateFormView) formView;
        if (mLeftFormView == null) {
            mLeftFormView = dateFormView;
        } else if (mRightFormView == null) {
            mRightFormView = dateFormView;
        } else {
            return;
        }
        init();
    }

    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        // Returns an empty map when there are no children. If both children share a data name, the
        // end value overwrites the start value.
        Map<String, IFormDataModel> map = new HashMap<>();

        if (mLeftFormView != null) {
            map.put(mLeftFormView.getDataName(), mLeftFormView.getSubmitData());
        }

        if (mRightFormView != null) {
            map.put(mRightFormView.getDataName(), mRightFormView.getSubmitData());
        }

        return map;
    }
}
