/*
 * Adds an ISchedulable to a device calendar and optionally attaches a reminder, as one Rx chain
 * built by startAddEvent. It asks for calendar read and write permission, reads the calendar list
 * on the io scheduler, lets the user pick a calendar in a dialog on the main thread, inserts the
 * event, then lets the user pick a predefined alert and inserts a reminder for the new event ID. A
 * refused permission ends the chain with a PermissionException; an empty list or a cancelled
 * dialog completes its step without a value, so later steps are skipped. The static methods
 * compare calendar ranges and stand apart from the chain.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.other.ValueHolder;
import co.galtefen.alsma.utils.rx.RxCombine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CalendarHelper {

    /**
     * A positive result means A is shorter than B. The durations are compared as longs, so the sign
     * is meaningful for any difference in length.
     */
    public static int compareDuration(Calendar startA, Calendar endA, Calendar startB, Calendar endB) {

        // Durations are end minus start in milliseconds; a range whose end precedes its start
        // gives a negative duration.
        long durationA = endA.getTimeInMillis() - startA.getTimeInMillis();
        long durationB = endB.getTimeInMillis() - startB.getTimeInMillis();

        // E.g. A of 30 minutes and B of 60 gives Long.compare(3600000, 1800000) = 1.
        return Long.compare(durationB, durationA);
    }

    public static boolean isInPeriod(Calendar time, Calendar startTime, Calendar endTime) {
        // Both ends are inclusive and compareTo compares instants, so a time equal to startTime or
        // endTime counts as inside.
        return time.compareTo(startTime) >= 0 && time.compareTo(endTime) <= 0;
    }

    public static class PermissionException extends Exception {

        public PermissionException(String detailMessage) {
            super(detailMessage);
        }

        /**
         * Returning this without capturing a trace makes each refusal cheap to create; the
         * exception carries no stack frames.
         */
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }


    private final Activity mActivity;
    private final AlsmSDK mAlsmSDK;


    public CalendarHelper(Activity activity, AlsmSDK alsmSDK) {
        mActivity = activity;
        mAlsmSDK = alsmSDK;
    }

    /**
     * Emits true and completes once permission is granted, or fails with PermissionException
     * naming the permissions; both callbacks skip the subscriber once it has unsubscribed, so a
     * late answer is dropped.
     */
    private Observable<Boolean> requestPermissions(final String ...permissions) {
        return Observable.<Boolean>create(subscriber ->
            Nammu.askForPermission(mActivity, permissions, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void permissionRefused() {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new PermissionException("Error requesting permissions " + Arrays.toString(permissions)));
                    }
                }
            })
        ).subscribeOn(AndroidSchedulers.mainThread());
    }


    private static class CalendarItem {
        public long id;
        public String name;
        public boolean isPrimary;

        /**
         * Columns are looked up by name in the full-projection cursor. isPrimary is read only when
         * hasJellyBeanMr1 is true and otherwise stays false, so selectCalendar then preselects the
         * first entry.
         */
        CalendarItem(Cursor cursor) {
            id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            name = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
            if (AndroidVersionHelper.hasJellyBeanMr1()) {
                isPrimary =
                        cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)) == 1;
            }
        }
    }

    private Observable<List<CalendarItem>> getCalendarItems() {
        return Observable.fromCallable(() -> {
            List<CalendarItem> result = new ArrayList<>();

            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            // A null projection returns all columns; a null cursor yields an empty list, which
            // selectCalendar treats as nothing to choose.
            Cursor calCursor = mActivity.getContentResolver().query(uri, null, null, null,null);

            if (calCursor != null) {
                while (calCursor.moveToNext()) {
                    result.add(new CalendarItem(calCursor));
                }
                calCursor.close();
            }

            return result;
        }).subscribeOn(Schedulers.io());
    }

    private Observable<CalendarItem> selectCalendar(List<CalendarItem> calendarItems) {
        return Observable.<CalendarItem>create(subscriber -> {
            // An empty list completes without a value, so no event is inserted and startAddEvent
            // finishes without emitting.
            if (calendarItems.isEmpty()) {
                subscriber.onCompleted();
                return;
            }

            // Preselect the primary calendar, or the first one if none is primary
            int defaultSelected = 0;
            // break keeps the first primary calendar, e.g. primaries at 1 and 3 preselect 1.
            for (int i = 0; i < calendarItems.size(); i++) {
                if (calendarItems.get(i).isPrimary) {
                    defaultSelected = i;
                    break;
                }
            }

            // The holder lets the click lambdas update the choice, and starting it at the
            // preselected index makes OK without a tap return that calendar.
            ValueHolder<Integer> maxSelected = new ValueHolder<>(defaultSelected);

            CharSequence[] items = new CharSequence[calendarItems.size()];
            for (int i = 0; i < calendarItems.size(); i++) {
                items[i] = calendarItems.get(i).name;
            }

            IStringResources stringResources = App.getApplication(mActivity).getStringResources();

            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(stringResources.getString(SR.choose_calendar_text))
                    .setSingleChoiceItems(items, maxSelected.value, (dialogInterface, which) -> {
                        maxSelected.value = which;
                    })
                    .setPositiveButton(stringResources.getString(SR.ok_btn_text), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        // The dialog is dismissed before the emit, and the stored index picks the
                        // calendar handed on to addToNativeCalendar.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(calendarItems.get(maxSelected.value));
                            subscriber.onCompleted();
                        }
                    })
                    .setNegativeButton(stringResources.getString(SR.cancel_text), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    })
                    .setOnCancelListener(dialog1 -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    })
                    .create();

            dialog.show();

            subscriber.add(Subscribers.<Object>create(o -> {
                dialog.dismiss();
            }));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Long> addToNativeCalendar(ISchedulable schedulable, CalendarItem calendarItem) {
        // defer builds the event values and inserts only when subscribed, on the io scheduler.
        return Observable.defer(() -> {
            Calendar startTime = schedulable.getFromDt();
            // Start and end come straight from the schedulable as epoch milliseconds; the end is
            // not checked against the start.
            long startMillis = startTime.getTimeInMillis();
            long endMillis = schedulable.getToDt().getTimeInMillis();

            ContentResolver cr = mActivity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startMillis);
            values.put(CalendarContract.Events.DTEND, endMillis);
            values.put(CalendarContract.Events.TITLE, schedulable.getName());
            values.put(CalendarContract.Events.DESCRIPTION, schedulable.getDescription());
            values.put(CalendarContract.Events.CALENDAR_ID, calendarItem.id);
            // The time zone is taken from the start time's zone ID.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, startTime.getTimeZone().getID());
            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            Timber.i("Event added to native calendar, uri = %s", uri);

            try {
                // The event ID is the URI's last path segment, e.g. .../events/42 gives 42; a null
                // URI or non-numeric segment becomes an error wrapping the cause.
                return Observable.just(Long.parseLong(uri.getLastPathSegment()));
            } catch (Exception e) {
                return Observable.error(new Exception("Error parse event id", e));
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<MsiAlertTypeEntity> chooseAlert() {
        // The loaded alert list is handed to selectAlert, which turns it into at most one chosen
        // alert.
        return mAlsmSDK.getDatabase()
                .getPredefinedAlerts()
                .flatMap(this::selectAlert);
    }

    private Observable<MsiAlertTypeEntity> selectAlert(List<MsiAlertTypeEntity> alsmAlerts) {
        return Observable.<MsiAlertTypeEntity>create(subscriber -> {
            // No alerts completes without a value, so the event stays in the calendar without a
            // reminder and the chain emits nothing.
            if (alsmAlerts.isEmpty()) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
                return;
            }

            IStringResources stringResources = App.getApplication(mActivity).getStringResources();

            // The first alert is always preselected, so OK without a tap picks it.
            ValueHolder<Integer> maxSelected = new ValueHolder<>(0);

            CharSequence[] items = new CharSequence[alsmAlerts.size()];
            for (int i = 0; i < alsmAlerts.size(); i++) {
                // Labels are the translations looked up by each alert's realmGet$tr_id.
                items[i] = stringResources.getStringTranslation(alsmAlerts.get(i).realmGet$tr_id());
            }

            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(stringResources.getString(SR.add_notification_text))
                    .setSingleChoiceItems(items, maxSelected.value, (dialogInterface, which) -> {
                        maxSelected.value = which;
                    })
                    .setPositiveButton(stringResources.getString(SR.ok_btn_text), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(alsmAlerts.get(maxSelected.value));
                            subscriber.onCompleted();
                        }
                    })
                    .setNegativeButton(App.getString(mActivity, SR.cancel_text), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    })
                    .setOnCancelListener(dialog1 -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    })
                    .create();

            dialog.show();

            subscriber.add(Subscribers.<Object>create(o -> {
                dialog.dismiss();
            }));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Boolean> createAlert(RxCombine.Combine2<Long, MsiAlertTypeEntity> combine) {
        return Observable.fromCallable(() -> {
            ContentResolver cr = mActivity.getContentResolver();
            ContentValues values = new ContentValues();
            // Minutes are the alert's seconds divided by 60, e.g. 900 seconds gives 15; the
            // reminder is bound to the event ID carried as the first combined value.
            values.put(CalendarContract.Reminders.MINUTES, combine.getC2().getSeconds() / 60L);
            values.put(CalendarContract.Reminders.EVENT_ID, combine.getC1());
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);

            Timber.i("Successfully added reminding uri = %s", uri);

            // The inserted URI is only logged; true is returned whatever it holds.
            return true;
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> startAddEvent(ISchedulable schedulable) {
        // observeOn moves the dialog steps to the main thread after the io query. If the alert
        // dialog is cancelled after the event is inserted, the event stays and the chain completes
        // without true; concatMap handles the alert choice for each event ID one at a time.
        return requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .flatMap(aBoolean -> getCalendarItems())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::selectCalendar)
                .flatMap(calendarItem ->
                        addToNativeCalendar(schedulable, calendarItem))
                .concatMap(eventId -> chooseAlert()
                        .map(msiAlertTypeEntity -> new RxCombine.Combine2<>(eventId, msiAlertTypeEntity)))
                .flatMap(this::createAlert);
    }
}
