/*
 * Shows a contact context menu as an AlertDialog with a title and four actions: start chat, view
 * profile, remove from contacts and block. newInstance stores the title in the arguments. onAttach
 * takes the parent fragment as the listener and fetches the localized string source, and
 * onCreateDialog needs both. Each action calls one listener method and then closes the dialog.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;

public class ContactActionsDialogFragment extends DialogFragment {
	public static final String TITLE_KEY = "title";

	private EditText mEditText;
	private ActionDialogListener mListener;
	private IStringResources mStringResources;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The listener is looked up only on the parent fragment, not on the activity. If the
		// parent does not implement ActionDialogListener, mListener stays null and taps do
		// nothing.
		Fragment parent = getParentFragment();
		if (parent instanceof ActionDialogListener) {
			mListener = (ActionDialogListener) parent;
		}

		// This must be set before onCreateDialog runs, because every label there is read from
		// mStringResources.
		mStringResources = App.getApplication(getContext()).getStringResources();
	}

	/**
	 * The title goes into the arguments bundle rather than a field, so it is still there when the
	 * framework recreates the fragment.
	 */
	public static ContactActionsDialogFragment newInstance(String title) {
		ContactActionsDialogFragment frag = new ContactActionsDialogFragment();
		Bundle args = new Bundle();
		args.putString(TITLE_KEY, title);
		frag.setArguments(args);
		return frag;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The view is inflated with a null parent because it is handed to the builder through
		// setView and not attached here.
		View view = inflater.inflate(R.layout.chat_contact_actions_dialog, null);

		TextView title = view.findViewById(R.id.lbl_your_name);
		// This relies on the fragment having been made through newInstance, which is what puts the
		// arguments bundle and title in place.
		title.setText(getArguments().getString(TITLE_KEY));

		TextView startChat = view.findViewById(R.id.start_chat);
		startChat.setText(mStringResources.getString(SR.start_chat_text));
		// dismiss() sits inside the null check, so without a listener the dialog stays open after
		// a tap.
		startChat.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onStartChatClick();
				this.dismiss();
			}
		});

		TextView viewProfile = view.findViewById(R.id.view_profile);
		viewProfile.setText(mStringResources.getString(SR.veiw_profile_text));
		viewProfile.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onViewProfileClick();
				this.dismiss();
			}
		});

		TextView removeFromContacts = view.findViewById(R.id.remove_from_contacts);
		removeFromContacts.setText(mStringResources.getString(SR.remove_from_contacts_text));
		removeFromContacts.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onRemoveFromContactsClick();
				this.dismiss();
			}
		});

		TextView block = view.findViewById(R.id.block);
		block.setText(mStringResources.getString(SR.block_text));
		block.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onBlockContactClick();
				this.dismiss();
			}
		});

		builder.setView(view);
		return builder.create();
	}

	/**
	 * The parent fragment implements these callbacks. A tap calls exactly one of them and then
	 * dismisses the dialog.
	 */
	public interface ActionDialogListener {
		void onStartChatClick();

		void onViewProfileClick();

		void onRemoveFromContactsClick();

		void onBlockContactClick();
	}
}
