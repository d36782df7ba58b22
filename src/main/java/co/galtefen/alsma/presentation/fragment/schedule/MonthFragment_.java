/*
 * Completes MonthFragment's annotation wiring. During onCreate it reads the "month" argument and
 * calls create(), and it inflates month_fragment_layout when the parent supplies no view. After
 * onViewCreated it looks up the views, attaches the click handlers and calls setStrings then fill.
 * The fragment's own notifier is installed only for the span of onCreate, so the registration in
 * init_ ties this instance to it, and notifyViewChanged later triggers onViewChanged.
 * onDestroyView clears the content and view references, and FragmentBuilder_ builds instances with
 * the same argument key.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthFragment_
        extends MonthFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument key shared by injectFragmentArguments_ and the builder. It matches the key that
     * newInstance writes.
     */
    public static final String M_MONTH_ARG = "month";

    /**
     * Root view from onCreateView. internalFindViewById returns null while it is unset.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made
        // during this call reach this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mMonth and the adapter exist before the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the annotated layout without attaching it, because the container
        // attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.month_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the posted scroll in today() detect a destroyed view
        // through its null check.
        contentView_ = null;
        mBackView = null;
        mAgendaButton = null;
        mRecyclerView = null;
        mToolbar = null;
        mBarBorder = null;
        mAdd = null;
        mTodayLabel = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before create(), which reads mMonth.year.
        injectFragmentArguments_();
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mBackView = (AbsTextView) hasViews.internalFindViewById(R.id.back);
        mAgendaButton = (ImageButton) hasViews.internalFindViewById(R.id.agenda);
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(android.R.id.list);
        mToolbar = (AbsToolbar) hasViews.internalFindViewById(R.id.toolbar);
        mBarBorder = (View) hasViews.internalFindViewById(R.id.bar_bottom_border);
        mAdd = (ImageButton) hasViews.internalFindViewById(R.id.add);
        mTodayLabel = (AbsTextView) hasViews.internalFindViewById(R.id.today);
        // Only labels found in the layout are added, in Monday-to-Sunday order, so setStrings
        // indexes them against a Monday-first name list.
        List<AbsTextView> daysTextViewArray = new ArrayList<AbsTextView>();

        AbsTextView mondayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.mondayShortLabel);
        AbsTextView tuesdayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.tuesdayShortLabel);
        AbsTextView wednesdayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.wednesdayShortLabel);
        AbsTextView thursdayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.thursdayShortLabel);
        AbsTextView fridayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.fridayShortLabel);
        AbsTextView saturdayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.saturdayShortLabel);
        AbsTextView sundayShortLabel = (AbsTextView) hasViews.internalFindViewById(R.id.sundayShortLabel);

        if (mondayShortLabel != null) {
            daysTextViewArray.add(mondayShortLabel);
        }
        if (tuesdayShortLabel != null) {
            daysTextViewArray.add(tuesdayShortLabel);
        }
        if (wednesdayShortLabel != null) {
            daysTextViewArray.add(wednesdayShortLabel);
        }
        if (thursdayShortLabel != null) {
            daysTextViewArray.add(thursdayShortLabel);
        }
        if (fridayShortLabel != null) {
            daysTextViewArray.add(fridayShortLabel);
        }
        if (saturdayShortLabel != null) {
            daysTextViewArray.add(saturdayShortLabel);
        }
        if (sundayShortLabel != null) {
            daysTextViewArray.add(sundayShortLabel);
        }
        // Each click handler is attached only when its view exists. The agenda handler passes the
        // clicked view, whose selected state agenda() toggles.
        if (mBackView != null) {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.back();
                }
            });
        }
        if (mAgendaButton != null) {
            mAgendaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.agenda(view);
                }
            });
        }
        if (mTodayLabel != null) {
            mTodayLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.today();
                }
            });
        }
        if (mAdd != null) {
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.add();
                }
            });
        }
        // setStrings must run before fill, and both need the views assigned above.
        mDaysTextViewArray = daysTextViewArray;
        setStrings();
        fill();
    }

    /**
     * Leaves mMonth unchanged when there are no arguments or no "month" key.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_MONTH_ARG)) {
                mMonth = ((Month) args_.getParcelable(M_MONTH_ARG));
            }
        }
    }

    /**
     * Collects arguments through mMonth() and builds a MonthFragment_ that carries them.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MonthFragment> {


        @Override
        public MonthFragment build() {
            MonthFragment_ fragment_ = new MonthFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mMonth(Month mMonth) {
            args.putParcelable(M_MONTH_ARG, mMonth);
            return this;
        }

    }

}
