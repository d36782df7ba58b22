/*
 * Edits a single calendar schedule: it starts a new one when no schedule argument arrives, or
 * loads an existing one for update or deletion. The setup methods fill the schedule with alert,
 * color and type records from the local database and fill the form. One shared date and time
 * picker edits either the start or the end time, chosen by mTimePickMode, and writes into
 * mStartEventDate and mEndEventDate only when committed. Saving copies the form into the schedule,
 * sends it through the SDK API and passes the server's copy on through onData. setStrings reads
 * mUpdateSchedule and mStringResources, so create must run before it.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmDatabase;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.AddAlertsDialog_;
import co.galtefen.alsma.presentation.dialog.SelectScheduleColorDialog_;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.view.ColorButton;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.Message;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Layout-bound fragment whose setup methods, click handlers and view fields are bound by
 * AndroidAnnotations; the time listener it implements does nothing.
 */
@EFragment(R.layout.event_fragment_layout)
@SuppressLint("SimpleDateFormat")
@Deprecated
public class ScheduleFragment extends SupportFragment<IExplorableContainer> implements TimePicker.OnTimeChangedListener {

    private static final String LOG_TAG = ScheduleFragment.class.getSimpleName();
    /**
     * The quoted ":split" marker is literal text placed between the date part and the time, so
     * splitting on it gives two strings. For example "<day text>:split14:30" becomes ["<day
     * text>", "14:30"]; the colon inside HH:mm is not a match, because the whole marker is needed.
     */
    private static final String DATE_PATTERN = "EEE, d LLL yyyy':split'HH:mm";

    /**
     * Set in onSetupWithComponent and needed by create, fill and every network or database call
     * below.
     */
    AlsmSDK mAlsmSDK;
    @FragmentArg("need_show_toolbar_after_destroy") boolean mNeedShowToolbarAfterDestroy;
    /**
     * Null means a new schedule is being made; after a successful save it is replaced by the
     * schedule the server returns.
     */
    @FragmentArg("schedule") AlsmSchedule mSchedule;
    @ViewById(R.id.title)               AbsTextView mTitleLabel;
    @ViewById(R.id.cancel)              AbsTextView mCancelLabel;
    @ViewById(R.id.appointmentSwitch)   SwitchCompat mAppointmentSwitchLabel;
    @ViewById(R.id.startLabel)          AbsTextView mStartLabel;
    @ViewById(R.id.endLabel)            AbsTextView mEndLabel;
    @ViewById(R.id.addNotificationLabel)AbsTextView mAddNotificationLabel;
    @ViewById(R.id.save)                AbsTextView mSaveLabel;
    @ViewById(R.id.eventName)           AbsEditText mEventNameEditText;
    @ViewById(R.id.startDate)           TextView mStartDateTextView;
    @ViewById(R.id.endDate)             TextView mEndDateTextView;
    @ViewById(R.id.parties)             AbsTextView mPartiesTextView;
    @ViewById(R.id.location)            AbsEditText mLocationHintLabel;
    @ViewById(R.id.notes)               AbsEditText mEventNotesEditText;
    @ViewById(R.id.notificationsContainer)  LinearLayout mNotificationsLayout;
    @ViewById(R.id.dateContainer)           View mDateContainer;
    @ViewById(R.id.timePicker)              TimePicker mTimePicker;
    @ViewById(R.id.datePicker)              DatePicker mDatePicker;
    @ViewById(R.id.partiesContainer)        RelativeLayout mPartiesContainer;
    @ViewById(R.id.toolbar)                 View mToolbar;
    @ViewById(R.id.activity_button_text)    AbsTextView mDeleteText;
    @ViewById(R.id.event_details_label)     AbsTextView mEventDetailsLabel;
    @ViewById(R.id.event_details_button_container) FrameLayout mEventDetailsContainer;
    @ViewById(R.id.activity_button)         LinearLayout mDeleteButton;
    @ViewById(R.id.color)           ColorButton mColorButton;

    /**
     * True only when a schedule argument was passed; it picks the title, shows the delete button,
     * prefills the fields and allows deletion.
     */
    boolean mUpdateSchedule;

    /**
     * Epoch milliseconds of the event start and end; save requires the end to be strictly later
     * than the start.
     */
    long mStartEventDate;
    long mEndEventDate;

    private IStringResources mStringResources;

    private enum TimePickMode {
        NONE,
        START,
        END
    }

    /**
     * Tells which date the shared pickers are editing; NONE means the picker container is hidden
     * and nothing is pending.
     */
    TimePickMode mTimePickMode = TimePickMode.NONE;

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mAlsmSDK = screenComponent.getAlsmSdk();
    }

    @AfterViews
    void create() {
        mStringResources = App.getApplication(getContext()).getStringResources();
        if (mSchedule == null) {
            mSchedule = AlsmSchedule.create();
            // The default span is one hour: 60 * 60 * 1000 = 3,600,000 ms after the current time.
            mStartEventDate = Calendar.getInstance().getTimeInMillis();
            mEndEventDate = mStartEventDate + 60 * 60 * 1000;
            if (mDeleteButton != null) mDeleteButton.setVisibility(View.GONE);
        } else {
            mUpdateSchedule = true;
            if (mDeleteButton != null) mDeleteButton.setVisibility(View.VISIBLE);
            // Existing schedules keep their dates as strings, so both are parsed into milliseconds
            // here.
            mStartEventDate = DateTimeUtils.stringToTimestamp(mSchedule.getFromDateString());
            mEndEventDate = DateTimeUtils.stringToTimestamp(mSchedule.getToDateString());
        }

        // Schedules linked to an event show the link to it and keep their location read-only.
        mEventDetailsContainer.setVisibility(mSchedule.getEventId() != null ? View.VISIBLE : View.GONE);
        mLocationHintLabel.setEnabled(!(mSchedule.getEventId() != null));

        final AlsmDatabase database = mAlsmSDK.getDatabase();
        // Loads alert types, then colors, then schedule types one after another through flatMap,
        // storing each list in the schedule before the next query. With no subscribeOn or
        // observeOn, the chain runs on whatever thread the database observables emit on.
        database
                .getRecords(MsiAlertTypeEntity.class)
                .doOnNext(alsmMaiAlertTypeEntities -> mSchedule.setAlerts(alsmMaiAlertTypeEntities))
                .flatMap(alsmMaiAlertTypeEntities -> database.getRecords(MsiColorEntity.class))
                .doOnNext(colorEntities -> mSchedule.setColors(colorEntities))
                .flatMap(alsmMaiColorEntities -> database.getRecords(MsiTypeEntity.class))
                .doOnNext(scheduleTypeEntities -> mSchedule.setTypes(scheduleTypeEntities))
                .subscribe(integer -> Observable.from(mSchedule.getAlerts()).subscribe(entity -> {
                    CharSequence string = mStringResources.getStringTranslation(entity.getTrId());
                    entity.text = string == null ? "<none>" : string.toString();
                    // These flags drive fillAlerts and the check in addNotification.
                    entity.isSelected = mSchedule.hasSelectedAlert(entity.getId());
                }));


        setCurrentScreenName(getClass());
    }

    @AfterViews
    void setStrings() {
        mStartLabel.setTextCompat(SR.from_text);
        mEndLabel.setTextCompat(SR.to_text);
        // Depends on mUpdateSchedule, which create has already set.
        mTitleLabel.setTextCompat(mUpdateSchedule ? SR.update_event_text: SR.new_event_text);
        mSaveLabel.setTextCompat(SR.save_text);

        mAppointmentSwitchLabel.setText(mStringResources.getString(SR.appointment_text));
        mCancelLabel.setTextCompat(SR.cancel_text);

        mAddNotificationLabel.setTextCompat(SR.add_notification_text);

        mDeleteText.setTextCompat(SR.delete_event_text);

        mPartiesTextView.setTextCompat(SR.invite_people);
        mEventDetailsLabel.setTextCompat(SR.linked_event_details_text);

        IColorResources colorResources = App.getApplication(getContext()).getColorResources();

        mTitleLabel.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));
        mSaveLabel.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));
        mCancelLabel.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));
        mToolbar.setBackgroundColor(colorResources.getColorInt(CR.colorPrimary));

        if (mUpdateSchedule) {
            mEventNameEditText.setText(mSchedule.getName());
            mLocationHintLabel.setText(mSchedule.getLocation());
            mEventNotesEditText.setText(mSchedule.getNotes());
            mColorButton.setColor(mSchedule.getParsedColor());
            // fillAlerts runs 300 ms later on the main thread and reads the alerts and flags that
            // the database chain in create fills, so the list shows only what that chain has
            // stored by then.
            addSubscription(Observable.timer(300, TimeUnit.MILLISECONDS).onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> fillAlerts()));
        } else {
            // A new schedule gets only hints; the fields stay empty.
            mEventNameEditText.setHintCompat(SR.new_event_text);
            mLocationHintLabel.setHintCompat(SR.location_text);
            mEventNotesEditText.setHintCompat(SR.notes_text);
        }
    }

    @AfterViews
    void fill() {
        mTimePicker.setOnTimeChangedListener(this);
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));

        // The switch decides both the stored schedule type and whether the participants row is
        // visible.
        mAppointmentSwitchLabel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateScheduleType(isChecked ? AlsmSchedule.ScheduleType.APPOINTMENT : AlsmSchedule.ScheduleType.GENERAL);
            mPartiesContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Every schedule starts as GENERAL, including an existing one, until the switch is
        // checked.
        updateScheduleType(AlsmSchedule.ScheduleType.GENERAL);
    }

    private void updateScheduleType(AlsmSchedule.ScheduleType type) {
        // Looks up the type record by the enum's string and stores that record's id, as a string,
        // as the schedule's type; a failed lookup is only logged and leaves the type unchanged.
        mAlsmSDK.getDatabase().getMsiTypeByString(type.toString())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msiTypeEntity ->
                        mSchedule.setType(String.valueOf(msiTypeEntity.getId())),
                        e -> Timber.e(e, "Error in getMsiByString from database"));
    }

    @AfterViews
    void setDates() {
        // Each label shows the date part above the time, built by buildSpan from the two split
        // pieces.
        String[] start = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
        buildSpan(mStartDateTextView, start);
        String[] end = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
        buildSpan(mEndDateTextView, end);
    }

    @AfterViews
    void getParticipants() {
        // Only schedules that already have an id can have participants on the server; the request
        // runs on the io scheduler and its result is handled on the main thread.
        if(mSchedule.hasId()) {
            mAlsmSDK.getApi()
                    .getParticipants(String.valueOf(mSchedule.getScheduleId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.hasItems()) {
                            mSchedule.setPartiesTemp(response.getItems());
                            mPartiesTextView.setText(mSchedule.getParticipantsNames());
                            // Always true inside this branch; checking the switch fires its
                            // listener, which sets the type to APPOINTMENT and shows the
                            // participants row.
                            mAppointmentSwitchLabel.setChecked(response.hasItems());
                        }
                    }, e -> e.printStackTrace());
        }
    }

    /**
     * Puts the date part on the first line at half size (0.5) and the time at full size on the
     * second line. For ["<day text>", "14:30"] the text is "<day text>\n14:30", and the span
     * covers only the first string's length. With no second piece, or an empty one, the first
     * piece is shown unchanged.
     */
    private void buildSpan(TextView text, String... strings) {
        final SpannableStringBuilder sb = new SpannableStringBuilder(strings[0]);
        if (strings.length == 1 || strings[1].isEmpty()) text.setText(sb);
        else {
            sb.append("\n");
            sb.append(strings[1]);
            RelativeSizeSpan changeSize = new RelativeSizeSpan(0.5f);
            sb.setSpan(changeSize, 0, strings[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(sb);
        }
    }


    @Click
    void cancel() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // Leaves without saving; nothing in the form is written to the schedule.
        getRouter().getExplorableRouter().performBackClick();
    }

    @Click
    void save() {
        // Pickers still open for one end hold its picked value, which is committed before the check.
        if (!mTimePickMode.equals(TimePickMode.NONE)) {
            Calendar calendar = Calendar.getInstance();
            fillCalendarFromPickers(calendar);
            if (mTimePickMode.equals(TimePickMode.START)) mStartEventDate = calendar.getTimeInMillis();
            else mEndEventDate = calendar.getTimeInMillis();
        }
        // Equal times are rejected as well, and the pickers stay as they were so the user can
        // correct them.
        if (mEndEventDate <= mStartEventDate) {
            Message.shortToast(getContext(), "End Date can not be less Start Date");
            return;
        }
        DeviceUtils.hideSoftKeyboard(getActivity());
        // Copies the form into the schedule just before sending, so edits have no effect on
        // mSchedule until now.
        mSchedule.setName(mEventNameEditText.text());
        mSchedule.setStartDate(mStartEventDate);
        mSchedule.setEndDate(mEndEventDate);
        mSchedule.setNotes(mEventNotesEditText.text());
        mSchedule.setLocation(mLocationHintLabel.text());
        mSchedule.setIncludeParties(mAppointmentSwitchLabel.isChecked());
        showProgress();
        // Sends the built schedule on a new thread. On success the server's schedule replaces the
        // local one and is passed on tagged "update"; on failure the progress is hidden and the
        // form stays open with its input.
        mAlsmSDK.getApi()
                .saveSchedule(mSchedule.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    cancelProgress();
                    mSchedule = response.mSchedule;
                    Keyboard.hide(getContext(), getView());
                    onData(Arrays.asList("update", mSchedule), true);
                }, e -> {
                    cancelProgress();
                    e.printStackTrace();
                });
    }

    @Click
    void color() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // The dialog receives the schedule; when it returns a result of the schedule class, the
        // button reads the color from this fragment's mSchedule, not from the result.
        // Color.parseColor throws on a string it cannot parse.
        Bundle args = new Bundle();
        args.putParcelable("schedule", mSchedule);
        showDialog(SelectScheduleColorDialog_.class, args, dialogResult -> {
            if (Utils.isSameClass(dialogResult, AlsmSchedule.class)) {
                mColorButton.setColor(Color.parseColor(mSchedule.getColor()));
            }
        });
    }

    @Click(R.id.startDate)
    void setStartEventDate(View v) {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Calendar calendar = Calendar.getInstance();
        if (mTimePickMode.equals(TimePickMode.END)) {
            fillCalendarFromPickers(calendar);
            mEndEventDate = calendar.getTimeInMillis();
            String[] end = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
            buildSpan(mEndDateTextView, end);
        }
        v.setSelected(!v.isSelected());
        mTimePickMode = v.isSelected() ? TimePickMode.START : TimePickMode.NONE;
        // A fresh calendar; the START case loads it from mStartEventDate and the NONE case from
        // the pickers.
        calendar = Calendar.getInstance();

        switch (mTimePickMode) {
            case START:
                mStartDateTextView.setSelected(true);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.VISIBLE);
                calendar.setTimeInMillis(mStartEventDate);
                // Calendar.MONTH and DatePicker both count months from zero, and setCurrentHour
                // takes the 0 to 23 hour even in 12-hour view, so the values pass through
                // unchanged.
                mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                break;

            case NONE:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.GONE);
                // Closing the picker commits its value as the new start time.
                fillCalendarFromPickers(calendar);
                mStartEventDate = calendar.getTimeInMillis();
                String[] start = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
                buildSpan(mStartDateTextView, start);
                break;
        }
    }

    @Click(R.id.endDate)
    void setEndEventDate(View v) {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Calendar calendar = Calendar.getInstance();
        if (mTimePickMode.equals(TimePickMode.START)) {
            fillCalendarFromPickers(calendar);
            mStartEventDate = calendar.getTimeInMillis();
            String[] start = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
            buildSpan(mStartDateTextView, start);
        }
        v.setSelected(!v.isSelected());
        mTimePickMode = v.isSelected() ? TimePickMode.END : TimePickMode.NONE;
        calendar = Calendar.getInstance();

        switch (mTimePickMode) {
            case END:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(true);
                mDateContainer.setVisibility(View.VISIBLE);
                calendar.setTimeInMillis(mEndEventDate);
                mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                break;

            case NONE:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.GONE);
                fillCalendarFromPickers(calendar);
                // Closing the picker commits its value as the new end time.
                mEndEventDate = calendar.getTimeInMillis();
                String[] end = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
                buildSpan(mEndDateTextView, end);
                break;
        }
    }

    @Click
    void addParticipants() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        mAlsmSDK.getViewTypeBySymbolicName("people_for_associates")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .map(viewType -> ((IPickerViewType<?>) viewType).pickMultiple(
                        Parameters.empty(),
                        Stream.of(mSchedule.getParticipants())
                                .map(entity -> new IItemIdentificable.Stub(Long.toString(entity.getIdLong())))
                                .collect(ArrayList::new, List::add),
                        null,
                        1,
                        ExceptionLogSingleSubscriber.newInstance("Error pick people", result -> {
                            // Picked items that are stubs map back to existing participants by id,
                            // and stubs with no match become null and are dropped. Any other item
                            // is converted into a new entity, and the result replaces the
                            // participant list.
                            mSchedule.setPartiesTemp(Stream.of(result).map(item -> {
                                if (item instanceof IItemIdentificable.Stub) {
                                    // The ids were written with Long.toString above, so parsing
                                    // restores them: "42" becomes 42.
                                    long id = Long.parseLong(item.getId());
                                    return Stream.of(mSchedule.getParticipants()).filter(individualEntity ->
                                            individualEntity.getIdLong() == id).findFirst().orElse(null);
                                } else {
                                    return ModelsConverter.INSTANCE.toExploreItemEntity(item);
                                }
                            }).filter(entity -> entity != null).collect(ArrayList::new, List::add));
                            mPartiesTextView.setText(mSchedule.getParticipantsNames());
                        })
                ))
                .subscribe(screen -> getRouter().getExplorableRouter().showScreen(screen), e ->
                    Timber.e(e, "Error "));
    }

    /**
     * Reads the shared pickers into the calendar and zeroes the seconds and milliseconds, so every
     * committed time falls on a whole minute.
     */
    private void fillCalendarFromPickers(Calendar calendar) {
        calendar.set(Calendar.YEAR, mDatePicker.getYear());
        calendar.set(Calendar.MONTH, mDatePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Click
    void addNotification() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // When every alert type is already selected there is nothing to add, so no dialog opens.
        if (mSchedule.allAlertsIsSelected()) return;
        Bundle args = new Bundle();
        args.putParcelable("schedule", mSchedule);
        // Any dialog result rebuilds the list from the selection flags that the dialog may have
        // changed.
        showDialog(AddAlertsDialog_.class, args, dialogResult -> fillAlerts());
    }

    /**
     * Rebuilds the notification rows from scratch, one for each alert whose isSelected flag is
     * set.
     */
    private void fillAlerts() {
        mNotificationsLayout.removeAllViews();
        for (MsiAlertTypeEntity entity : mSchedule.getAlerts()) {
            if (entity.isSelected) {
                LinearLayout parent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.notification_child_item_layout, null);
                final TextView textView = (TextView) parent.findViewById(android.R.id.text1);
                final ImageButton imageButton = (ImageButton) parent.findViewById(R.id.deleteNotification);
                textView.setText(entity.text);
                // The delete button carries its entity, so the handler knows which alert to
                // deselect.
                imageButton.setTag(entity);
                imageButton.setOnClickListener(view1 -> {
                    mNotificationsLayout.removeView(parent);
                    MsiAlertTypeEntity alert = (MsiAlertTypeEntity) view1.getTag();
                    // Clears the flag on the entity taken from the schedule's alert list, so later
                    // rebuilds and the addNotification check see it as unselected.
                    alert.isSelected = false;
                });
                // An empty listener still makes the row clickable, so taps on it are consumed and
                // do nothing.
                parent.setOnClickListener(view -> {
                });
                mNotificationsLayout.addView(parent);
            }
        }
    }

    @Click(R.id.event_details_button_container)
    void linkedEventClick() {
        mAlsmSDK.getViewTypeBySymbolicName("event_details_without_agenda")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnSuccess(type -> cancelProgress())
                .doOnError(e -> cancelProgress())
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .subscribe(
                    viewType -> getRouter().getExplorableRouter().showScreen(viewType, Parameters.newBuilder()
                                    .itemId(mSchedule.getEventId().toString())
                                    .build()),
                    e -> Timber.e(e, "Error opening event details"));
    }

    @Click(R.id.activity_button)
    void activity_button() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // Only an existing schedule can be deleted, and only after the user confirms.
        if (!mUpdateSchedule) return;
        new AlertDialog.Builder(getContext())
                .setMessage(mStringResources.getString(SR.are_you_sure_text))
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                    dialog.dismiss();
                    showProgress();
                    // On success the schedule is passed on tagged "remove"; on failure the
                    // progress is hidden, the error is logged and the form stays open.
                    addSubscription(mAlsmSDK.getApi()
                            .deleteSchedule(mSchedule.getScheduleId(), false)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                cancelProgress();
                                Keyboard.hide(getContext(), getView());
                                onData(Arrays.asList("remove", mSchedule), true);
                                dialog.dismiss();
                            }, throwable -> {
                                cancelProgress();
                                Timber.e("Error delete event");
                            }));
                })
                .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) { }
}
