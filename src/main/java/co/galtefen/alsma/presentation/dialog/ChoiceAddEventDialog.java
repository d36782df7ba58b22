/*
 * Shows a two-button alert whose labels come from the arguments bundle, and reports the user's
 * answer to a callback once. The builder-style setters fill the bundle and onCreateDialog reads it
 * when the dialog is built. Both button handlers and onDismiss go through answer, which lets only
 * the first report through.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;

import org.androidannotations.annotations.EFragment;

import rx.functions.Action1;

/**
 * Asks whether an agenda change applies to the whole series. The callback gets 0 for the left
 * button (the whole series), 1 for the right one (this item only) and null when the dialog is
 * dismissed without a choice.
 */
@EFragment
public class ChoiceAddEventDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_LEFT_BUTTON = "left_button";

    private Action1<Integer> mCallback;
    private boolean mAnswered;

    /**
     * Creates the arguments bundle on first use, so the setters can be chained on a fresh instance
     * that was given no arguments.
     */
    private Bundle args() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public ChoiceAddEventDialog setMessage(SR message) {
        args().putSerializable(KEY_MESSAGE, message);
        return this;
    }

    public ChoiceAddEventDialog setLeftButtonText(SR text) {
        args().putSerializable(KEY_LEFT_BUTTON, text);
        return this;
    }

    public void setCallback(Action1<Integer> callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IStringResources strings = App.getApplication(getContext()).getStringResources();
        SR message = (SR) args().getSerializable(KEY_MESSAGE);
        SR left = (SR) args().getSerializable(KEY_LEFT_BUTTON);
        // A missing left label falls back to the OK text; the right button always reads the false
        // text. A missing message leaves the alert without one.
        return new AlertDialog.Builder(getContext())
                .setMessage(message == null ? null : strings.getString(message))
                .setPositiveButton(left == null ? strings.getString(SR.ok_btn_text) : strings.getString(left), (dialog, which) -> answer(0))
                .setNegativeButton(strings.getString(SR.false_text), (dialog, which) -> answer(1))
                .create();
    }

    /**
     * A button tap also closes the dialog, so this runs after answer(0) or answer(1) too; the flag
     * in answer keeps it from sending null afterwards.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        answer(null);
    }

    private void answer(Integer index) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        if (mCallback != null) {
            mCallback.call(index);
        }
    }
}
