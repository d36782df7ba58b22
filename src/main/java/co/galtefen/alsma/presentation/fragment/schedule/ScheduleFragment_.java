/*
 * Subclass of ScheduleFragment that fills the parent's fields from fragment arguments, supplies
 * the event layout when the parent gives no view, binds the view fields by id, wires click
 * handlers to parent methods and then runs the parent's setup calls. onCreate registers this
 * object on its own notifier while the arguments are copied in, and onViewCreated fires that
 * notifier, which leads to onViewChanged. onDestroyView drops every view reference, and the next
 * view creation binds them again. The nested builder writes the two arguments into a Bundle under
 * the same keys that injectFragmentArguments_ reads back.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.presentation.view.ColorButton;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
@SuppressLint("SimpleDateFormat")
public final class ScheduleFragment_
    extends ScheduleFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so renaming one
     * side alone would leave the matching field unset.
     */
    public final static String M_SCHEDULE_ARG = "schedule";
    public final static String M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG = "need_show_toolbar_after_destroy";
    /**
     * Root of the current view tree, or null before onCreateView and after onDestroyView; while it
     * is null, internalFindViewById returns null for every id.
     */
    private View contentView_;
    /**
     * This instance's notifier: the listener registered in init_ is added here, and onViewCreated
     * triggers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static replaceNotifier swap makes registerOnViewChangedListener in init_ add this
        // fragment to its own notifier. The previous notifier is restored afterwards, so the swap
        // does not leak past this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // mSchedule and mNeedShowToolbarAfterDestroy.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast to T is unchecked, so a caller that asks for the wrong view type gets a
     * ClassCastException at its own assignment, not here.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority. The event layout is inflated only when the parent
        // returns null, and attachToRoot is false because the fragment's container adds the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.event_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent runs first, then every bound view reference is cleared, so the fragment
        // instance no longer holds the destroyed hierarchy; onViewChanged fills the fields again
        // for the next view.
        super.onDestroyView();
        contentView_ = null;
        mEventNameEditText = null;
        mToolbar = null;
        mEventDetailsContainer = null;
        mEventDetailsLabel = null;
        mColorButton = null;
        mDateContainer = null;
        mStartDateTextView = null;
        mEndDateTextView = null;
        mDatePicker = null;
        mTimePicker = null;
        mNotificationsLayout = null;
        mEventNotesEditText = null;
        mStartLabel = null;
        mEndLabel = null;
        mTitleLabel = null;
        mSaveLabel = null;
        mAppointmentSwitchLabel = null;
        mLocationHintLabel = null;
        mCancelLabel = null;
        mPartiesTextView = null;
        mAddNotificationLabel = null;
        mPartiesContainer = null;
        mDeleteButton = null;
        mDeleteText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after the parent's onViewCreated, so field binding, listeners and
        // the setup calls in onViewChanged follow whatever the parent does there.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * @return the builder for this fragment.
     */
    public static ScheduleFragment_ .FragmentBuilder_ builder() {
        return new ScheduleFragment_ .FragmentBuilder_();
    }

    /**
     * Looks up each field by id in the new view tree. An id that is absent from the layout leaves
     * its field null, and the matching listener below is then skipped.
     */
    public void onViewChanged(HasViews hasViews) {
        mEventNameEditText = ((AbsEditText) hasViews.internalFindViewById(R.id.eventName));
        mToolbar = hasViews.internalFindViewById(R.id.toolbar);
        mEventDetailsContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.event_details_button_container));
        mEventDetailsLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.event_details_label));
        mColorButton = ((ColorButton) hasViews.internalFindViewById(R.id.color));
        mDateContainer = hasViews.internalFindViewById(R.id.dateContainer);
        mStartDateTextView = ((TextView) hasViews.internalFindViewById(R.id.startDate));
        mEndDateTextView = ((TextView) hasViews.internalFindViewById(R.id.endDate));
        mDatePicker = ((DatePicker) hasViews.internalFindViewById(R.id.datePicker));
        mTimePicker = ((TimePicker) hasViews.internalFindViewById(R.id.timePicker));
        mNotificationsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.notificationsContainer));
        mEventNotesEditText = ((AbsEditText) hasViews.internalFindViewById(R.id.notes));
        mStartLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.startLabel));
        mEndLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.endLabel));
        mTitleLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.title));
        mSaveLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.save));
        mAppointmentSwitchLabel = ((SwitchCompat) hasViews.internalFindViewById(R.id.appointmentSwitch));
        mLocationHintLabel = ((AbsEditText) hasViews.internalFindViewById(R.id.location));
        mCancelLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.cancel));
        mPartiesTextView = ((AbsTextView) hasViews.internalFindViewById(R.id.parties));
        mAddNotificationLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.addNotificationLabel));
        mPartiesContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.partiesContainer));
        mDeleteButton = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_button));
        mDeleteText = ((AbsTextView) hasViews.internalFindViewById(R.id.activity_button_text));
        // These two views only need click handlers, so they are held in locals rather than fields.
        View addParticipants = hasViews.internalFindViewById(R.id.addParticipants);
        View addNotification = hasViews.internalFindViewById(R.id.addNotification);
        // Each listener is attached only when its view was found, so a layout that lacks one of
        // these ids still binds without a NullPointerException.
        if (mCancelLabel!= null) {
            mCancelLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.cancel();
                }

            });
        }
        if (mSaveLabel!= null) {
            mSaveLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.save();
                }

            });
        }
        if (mColorButton!= null) {
            mColorButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.color();
                }

            });
        }
        if (mStartDateTextView!= null) {
            mStartDateTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.setStartEventDate(view);
                }

            });
        }
        if (mEndDateTextView!= null) {
            mEndDateTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.setEndEventDate(view);
                }

            });
        }
        if (addParticipants!= null) {
            addParticipants.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.addParticipants();
                }

            });
        }
        if (addNotification!= null) {
            addNotification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.addNotification();
                }

            });
        }
        if (mEventDetailsContainer!= null) {
            mEventDetailsContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.linkedEventClick();
                }

            });
        }
        if (mDeleteButton!= null) {
            mDeleteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.activity_button();
                }

            });
        }
        // The parent's setup methods run only after all fields and listeners above are set, in the
        // order create, setStrings, fill, setDates, getParticipants.
        create();
        setStrings();
        fill();
        setDates();
        getParticipants();
    }

    /**
     * Each field is copied only when its key is present. A missing key, or no arguments at all,
     * leaves that field at its current value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_SCHEDULE_ARG)) {
                mSchedule = ((AlsmSchedule) args_.getParcelable(M_SCHEDULE_ARG));
            }
            if (args_.containsKey(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG)) {
                mNeedShowToolbarAfterDestroy = args_.getBoolean(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG);
            }
        }
    }

    /**
     * A builder for creating a fragment with arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ScheduleFragment_ .FragmentBuilder_ , ScheduleFragment>
    {


        /**
         * Build the fragment with the arguments supplied to this builder.
         * 
         * @return The fragment with arguments.
         */
        public ScheduleFragment build() {
            // Builds this subclass, so argument injection and view binding take place, while
            // callers receive it typed as ScheduleFragment.
            ScheduleFragment_ fragment_ = new ScheduleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining, for example
         * builder().mSchedule(s).mNeedShowToolbarAfterDestroy(true).build().
         */
        public ScheduleFragment_ .FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
            args.putParcelable(M_SCHEDULE_ARG, mSchedule);
            return this;
        }

        public ScheduleFragment_ .FragmentBuilder_ mNeedShowToolbarAfterDestroy(boolean mNeedShowToolbarAfterDestroy) {
            args.putBoolean(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG, mNeedShowToolbarAfterDestroy);
            return this;
        }
    }

}
