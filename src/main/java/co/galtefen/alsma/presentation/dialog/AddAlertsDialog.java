/*
 * Builds the dialog in onCreateDialog around a plain RecyclerView listing the schedule's alerts,
 * with the title and button labels looked up from the app's string resources. The OK button hands
 * back the same schedule object the list works on, so no copy is made here.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.AddAlertsAdapter;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.resources.SR;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * Lets the user tick the alerts of an event. Taps change the alerts of the schedule passed in;
 * OK answers the opener with that schedule.
 */
@EFragment
public class AddAlertsDialog extends DialogFragment {

    /**
     * Filled by the annotation processor from the fragment argument "schedule"; it must be set
     * before the dialog is created, because onCreateDialog reads its alerts.
     */
    @FragmentArg("schedule")
    AlsmSchedule mSchedule;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IStringResources strings = App.getApplication(getContext()).getStringResources();
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AddAlertsAdapter(getContext(), mSchedule.getAlerts(), data -> {}));
        // Cancel has no listener, so it only closes the dialog and nothing is delivered.
        return new AlertDialog.Builder(getContext())
                .setTitle(strings.getString(SR.add_notification_text))
                .setView(list)
                .setPositiveButton(strings.getString(SR.ok_btn_text), (dialog, which) -> SupportFragment.deliverDialogResult(this, mSchedule))
                .setNegativeButton(strings.getString(SR.cancel_text), null)
                .create();
    }
}
