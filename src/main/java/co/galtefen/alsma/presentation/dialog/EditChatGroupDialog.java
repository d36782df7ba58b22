/*
 * Builds an alert holding a single EditText prefilled with the name argument, and returns the
 * trimmed text to the opener through SupportFragment.deliverDialogResult.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.resources.SR;
import android.widget.EditText;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * Edits the name of a chat group. Save answers the opener with the new name, trimmed; an empty
 * name is not saved.
 */
@EFragment
public class EditChatGroupDialog extends DialogFragment {

    /**
     * Injected by AndroidAnnotations from the fragment argument named "name"; a null value leaves
     * the field empty.
     */
    @FragmentArg("name")
    String mName;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IStringResources strings = App.getApplication(getContext()).getStringResources();
        EditText editText = new EditText(getContext());
        // Sentence capitalisation makes the keyboard offer a capital first letter.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setText(mName);
        return new AlertDialog.Builder(getContext())
                .setView(editText)
                .setPositiveButton(strings.getString(SR.save_text), (dialog, which) -> {
                    // For example "  Team A  " is saved as "Team A", while "   " trims to empty
                    // and nothing is delivered; either way the button closes the dialog.
                    String name = editText.getText() == null ? "" : editText.getText().toString().trim();
                    if (!name.isEmpty()) {
                        SupportFragment.deliverDialogResult(this, name);
                    }
                })
                .setNegativeButton(strings.getString(SR.cancel_text), null)
                .create();
    }
}
