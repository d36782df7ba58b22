/*
 * Connects MonthAgendaFragment to the fragment lifecycle. onCreate injects the "data" argument and
 * calls create while this fragment's own notifier is the current one. onCreateView inflates
 * month_agenda_fragment_layout when the superclass returns no view, and onViewCreated then
 * triggers onViewChanged, which looks up the three views and calls fill. onDestroyView drops every
 * view reference, so view lookups return null until the next view exists. FragmentBuilder_ stores
 * the month under the same argument key.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.CalendarView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthAgendaFragment_
        extends MonthAgendaFragment
        implements HasViews, OnViewChangedListener {

    public static final String M_MONTH_ARG = "data";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so registerOnViewChangedListener attaches
        // this fragment to its own notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, for example after onDestroyView.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.month_agenda_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mCalendarView = null;
        mRecyclerView = null;
        mErrorView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // create runs after the arguments are injected, so mMonth is already set when create reads
        // it.
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mCalendarView = (CalendarView) hasViews.internalFindViewById(R.id.calendar);
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(android.R.id.list);
        mErrorView = hasViews.internalFindViewById(R.id.no_events_screen);
        // fill uses all three views, so it is called only after every one of them has been looked
        // up.
        fill();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(M_MONTH_ARG)) {
                mMonth = ((Month<Day>) args.getParcelable(M_MONTH_ARG));
            }
        }
    }

    /**
     * build always creates this subclass, so the lifecycle hooks above run for the fragment it
     * returns.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MonthAgendaFragment> {
        @Override
        public MonthAgendaFragment build() {
            MonthAgendaFragment_ fragment_ = new MonthAgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mMonth(Month<Day> mMonth) {
            args.putParcelable(M_MONTH_ARG, mMonth);
            return this;
        }
    }
}
