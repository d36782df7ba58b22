/*
 * Builds an alert around a five-column grid of the schedule's colours, backed by
 * SelectEventColorAdapter, with only a cancel button. A tap in the grid hands the schedule
 * argument back through SupportFragment.deliverDialogResult and then closes the dialog.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.SelectEventColorAdapter;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.resources.SR;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * Lets the user pick the colour of an event among the schedule's colours. A tap selects that
 * colour in the schedule passed in and answers the opener with the schedule.
 */
@EFragment
public class SelectScheduleColorDialog extends DialogFragment {

    private static final int COLUMNS = 5;

    /**
     * Injected by AndroidAnnotations from the "schedule" argument; it must be present, since
     * onCreateDialog reads its colours without a check.
     */
    @FragmentArg("schedule")
    AlsmSchedule mSchedule;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IStringResources strings = App.getApplication(getContext()).getStringResources();
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        // The value passed to the tap callback is not used; the result is always the whole
        // schedule argument.
        list.setAdapter(new SelectEventColorAdapter(getContext(), mSchedule.getColors(), data -> {
            SupportFragment.deliverDialogResult(this, mSchedule);
            // The grid has no button of its own, so the dialog is closed here after the result is
            // delivered.
            dismiss();
        }));
        return new AlertDialog.Builder(getContext())
                .setView(list)
                .setNegativeButton(strings.getString(SR.cancel_text), null)
                .create();
    }
}
