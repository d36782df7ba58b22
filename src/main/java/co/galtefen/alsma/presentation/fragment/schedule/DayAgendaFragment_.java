/*
 * Adds view binding and argument injection to DayAgendaFragment through the androidannotations
 * runtime. During onCreate it installs its own OnViewChangedNotifier for a moment, registers
 * itself, copies the year, month and day arguments into the superclass fields and runs the
 * superclass onCreate() hook. When the view is created, the notifier calls onViewChanged, which
 * finds views through contentView_, sends day-cell clicks to onClick, fills the view lists and
 * then runs onViewCreated() and fillDaysLabels(). FragmentBuilder_ builds an instance carrying
 * those arguments.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.view.DayAgendaView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DayAgendaFragment_
        extends DayAgendaFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder and injectFragmentArguments_; the month travels as an int here.
     */
    public static final String M_DAY_ARG = "day";
    public static final String M_MONTH_ARG = "month";
    public static final String M_YEAR_ARG = "year";
    /**
     * Notifier owned by this instance; listeners registered during onCreate go to it, and it fires
     * on each onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view, set in onCreateView and cleared in onDestroyView; every view lookup goes through
     * it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before, so it can be put back
        // afterwards and registrations do not leak into other instances.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Argument injection and the no-argument onCreate() hook both run before
        // super.onCreate(savedInstanceState).
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
        // null.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Uses the superclass view when it builds one; only otherwise is
        // day_agenda_fragment_layout inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.day_agenda_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed view is not kept alive; onViewChanged binds
        // them again for the next view.
        contentView_ = null;
        mWeekDaysContainer = null;
        mCurrentDayTitleTextView = null;
        mDayAgendaView = null;
        mDayAgendaScrollView = null;
        mWeekDaysNamesContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at that moment, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        onCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, when contentView_ is already set, so the lookups can
        // find views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWeekDaysContainer = (LinearLayout) hasViews.internalFindViewById(R.id.weekDaysContainer);
        mCurrentDayTitleTextView = (AbsTextView) hasViews.internalFindViewById(R.id.currentDayText);
        mDayAgendaView = (DayAgendaView) hasViews.internalFindViewById(R.id.dayAgendaView);
        mDayAgendaScrollView = (ScrollView) hasViews.internalFindViewById(R.id.dayAgendaScroll);
        mWeekDaysNamesContainer = hasViews.internalFindViewById(R.id.weekDaysNamesContainer);

        // Day cells are collected from Monday to Sunday; missing cells are skipped, so the list
        // can have fewer than seven entries and later indexes shift.
        ArrayList<AbsTextView> daysTextViews = new ArrayList<>();
        AbsTextView monView = hasViews.internalFindViewById(R.id.mon);
        AbsTextView tueView = hasViews.internalFindViewById(R.id.tue);
        AbsTextView wedView = hasViews.internalFindViewById(R.id.wed);
        AbsTextView thuView = hasViews.internalFindViewById(R.id.thu);
        AbsTextView friView = hasViews.internalFindViewById(R.id.fri);
        AbsTextView satView = hasViews.internalFindViewById(R.id.sat);
        AbsTextView sunView = hasViews.internalFindViewById(R.id.sun);

        ArrayList<AbsTextView> daysNamesTextViews = new ArrayList<>();
        AbsTextView mondayShortLabelView = hasViews.internalFindViewById(R.id.mondayShortLabel);
        AbsTextView tuesdayShortLabelView = hasViews.internalFindViewById(R.id.tuesdayShortLabel);
        AbsTextView wednesdayShortLabelView = hasViews.internalFindViewById(R.id.wednesdayShortLabel);
        AbsTextView thursdayShortLabelView = hasViews.internalFindViewById(R.id.thursdayShortLabel);
        AbsTextView fridayShortLabelView = hasViews.internalFindViewById(R.id.fridayShortLabel);
        AbsTextView saturdayShortLabelView = hasViews.internalFindViewById(R.id.saturdayShortLabel);
        AbsTextView sundayShortLabelView = hasViews.internalFindViewById(R.id.sundayShortLabel);
        // Each cell that is present is added to the list and sends its clicks to the superclass
        // onClick with the clicked view.
        if (monView != null) {
            daysTextViews.add(monView);
            monView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        if (tueView != null) {
            daysTextViews.add(tueView);
            tueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        if (wedView != null) {
            daysTextViews.add(wedView);
            wedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        if (thuView != null) {
            daysTextViews.add(thuView);
            thuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        if (friView != null) {
            daysTextViews.add(friView);
            friView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        if (satView != null) {
            daysTextViews.add(satView);
            satView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        if (sunView != null) {
            daysTextViews.add(sunView);
            sunView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayAgendaFragment_.this.onClick(view);
                }
            });
        }
        // Short labels are gathered in the same Monday to Sunday order, also skipping missing
        // views.
        if (mondayShortLabelView != null) {
            daysNamesTextViews.add(mondayShortLabelView);
        }
        if (tuesdayShortLabelView != null) {
            daysNamesTextViews.add(tuesdayShortLabelView);
        }
        if (wednesdayShortLabelView != null) {
            daysNamesTextViews.add(wednesdayShortLabelView);
        }
        if (thursdayShortLabelView != null) {
            daysNamesTextViews.add(thursdayShortLabelView);
        }
        if (fridayShortLabelView != null) {
            daysNamesTextViews.add(fridayShortLabelView);
        }
        if (saturdayShortLabelView != null) {
            daysNamesTextViews.add(saturdayShortLabelView);
        }
        if (sundayShortLabelView != null) {
            daysNamesTextViews.add(sundayShortLabelView);
        }
        // Both lists are assigned before the hooks run, so onViewCreated() and fillDaysLabels()
        // see bound views.
        mDaysTextViewArray = daysTextViews;
        mDaysNamesTextViewArray = daysNamesTextViews;
        onViewCreated();
        fillDaysLabels();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A field changes only when its key is present; absent keys leave the superclass values
        // untouched.
        if (args != null) {
            if (args.containsKey(M_YEAR_ARG)) {
                mYear = args.getInt(M_YEAR_ARG);
            }
            if (args.containsKey(M_MONTH_ARG)) {
                mMonth = args.getInt(M_MONTH_ARG);
            }
            if (args.containsKey(M_DAY_ARG)) {
                mDay = ((Day) args.getParcelable(M_DAY_ARG));
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DayAgendaFragment> {

        @Override
        public DayAgendaFragment build() {
            // Always builds the subclass, so the arguments set through the builder are injected on
            // create.
            DayAgendaFragment_ fragment_ = new DayAgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one argument and returns the builder, so calls can be chained before
         * build().
         */
        public FragmentBuilder_ mYear(int mYear) {
            args.putInt(M_YEAR_ARG, mYear);
            return this;
        }

        public FragmentBuilder_ mMonth(int mMonth) {
            args.putInt(M_MONTH_ARG, mMonth);
            return this;
        }

        public FragmentBuilder_ mDay(Day mDay) {
            args.putParcelable(M_DAY_ARG, mDay);
            return this;
        }
    }
}
