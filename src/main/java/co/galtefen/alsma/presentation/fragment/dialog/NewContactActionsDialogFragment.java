/*
 * Shows a context menu for a new contact's chat request as an AlertDialog: a title plus five
 * actions to open the chat, view the profile, accept or delete the request, or block the
 * invitation. newInstance puts the title into the arguments. onAttach takes the parent fragment as
 * the listener and loads the localized strings. onCreateDialog wires each label to one listener
 * method, followed by dismissal.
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

public class NewContactActionsDialogFragment extends DialogFragment {
	public static final String TITLE_KEY = "title";

	private EditText mEditText;
	private ActionDialogListener mListener;
	private IStringResources mStringResources;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Only the parent fragment can act as listener. A parent that does not implement this
		// ActionDialogListener leaves mListener null, and every action then does nothing.
		Fragment parent = getParentFragment();
		if (parent instanceof ActionDialogListener) {
			mListener = (ActionDialogListener) parent;
		}

		// onCreateDialog reads all five labels from this, so it has to be set in onAttach, which
		// runs first.
		mStringResources = App.getApplication(getContext()).getStringResources();
	}

	/**
	 * Storing the title in the arguments, not a field, keeps it available when the framework
	 * recreates the fragment.
	 */
	public static NewContactActionsDialogFragment newInstance(String title) {
		NewContactActionsDialogFragment frag = new NewContactActionsDialogFragment();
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
		// The null parent is used because the builder receives the view through setView.
		View view = inflater.inflate(R.layout.chat_new_contact_actions_dialog, null);

		TextView title = view.findViewById(R.id.lbl_your_name);
		// This expects the arguments bundle that newInstance sets; a fragment created another way
		// has none.
		title.setText(getArguments().getString(TITLE_KEY));

		TextView openChat = view.findViewById(R.id.open_chat);
		openChat.setText(mStringResources.getString(SR.open_chat_context_menu_text));
		// The dialog closes only when a listener handled the tap; with no listener it stays open.
		openChat.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onOpenChatClick();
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

		TextView acceptChatRequest = view.findViewById(R.id.accept_chat_request);
		acceptChatRequest.setText(mStringResources.getString(SR.accept_chat_request_context_menu_text));
		acceptChatRequest.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onAcceptChatRequestClick();
				this.dismiss();
			}
		});

		TextView deleteChatRequest = view.findViewById(R.id.delete_chat_request);
		deleteChatRequest.setText(mStringResources.getString(SR.delete_chat_request_context_menu_text));
		deleteChatRequest.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onDeleteChatRequestClick();
				this.dismiss();
			}
		});

		// This label reuses the generic block text, but it reports onBlockInvitationClick rather
		// than a contact-block callback.
		TextView block = view.findViewById(R.id.block);
		block.setText(mStringResources.getString(SR.block_text));
		block.setOnClickListener(vClicked -> {
			if (mListener != null) {
				mListener.onBlockInvitationClick();
				this.dismiss();
			}
		});

		builder.setView(view);
		return builder.create();
	}

	/**
	 * Each tap calls exactly one of these methods on the parent fragment, then dismisses the
	 * dialog.
	 */
	public interface ActionDialogListener {
		void onOpenChatClick();

		void onViewProfileClick();

		void onAcceptChatRequestClick();

		void onDeleteChatRequestClick();

		void onBlockInvitationClick();
	}
}
