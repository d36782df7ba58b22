/*
 * Drives the chat screen toolbar from a SynergyStream: title, participant subtitle, participant
 * avatars, back action, and a menu of audio call, video call and overflow items. setSynergyStream
 * stores the stream and redraws, and updateToolbar may be called again to refresh. Menu items are
 * found by view tag, so repeated updates add them only once and only refresh their visibility.
 * User actions go out through IChatToolbarEventsListener; the overflow menu maps item ids 0–2 to
 * people, settings and leaving the chat, with leaving confirmed first.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemView;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.webrtc.ui.CallFragment;
import co.galtefen.databinding.ChatToolbarBinding;

import java.util.ArrayList;
import java.util.List;

class ChatToolbarHandler {

    /**
     * Tags set on the created item views; findViewWithTag on actionsMenu uses them to detect items
     * that already exist.
     */
    private static final String AUDIO_CALL_TAG = "AUDIO_CALL";
    private static final String VIDEO_CALL_TAG = "VIDEO_CALL";
    private static final String OVERFLOW_TAG = "OVERFLOW";
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    /**
     * Implemented by the owning screen. Each toolbar action maps to one callback, and
     * onStartCall's flag tells video calls from audio calls.
     */
    interface IChatToolbarEventsListener {

        void onBack();

        void onStartCall(boolean showVideo);

        void showPeopleFragment();

        void showChatSettings();

        void onLeaveGroupClick();

    }

    ;
    private final ChatToolbarBinding mBinding;
    private IStringResources mStringResources;
    private SynergyStream mStream;
    private IChatToolbarEventsListener mListener;

    ChatToolbarHandler(@NonNull ChatToolbarBinding binding,
                       @NonNull IStringResources stringResources,
                       @NonNull IChatToolbarEventsListener listener, @NonNull ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        mBinding = binding;
        mListener = listener;
        mStringResources = stringResources;
        mToolbarStyle = toolbarStyle;
    }

    /**
     * Must run before any direct updateToolbar() call, since updateToolbar reads mStream without a
     * null check.
     */
    void setSynergyStream(SynergyStream synergyStream) {
        mStream = synergyStream;
        updateToolbar();
    }

    private Context getContext() {
        return mBinding.getRoot().getContext();
    }

    void updateToolbar() {
        if (getContext() == null) return;
        IColorResources colorResources = App.getApplication(getContext()).getColorResources();
        mBinding.setBackClickListener(v -> mListener.onBack());
        mBinding.getRoot().setBackgroundColor(mToolbarStyle.getBackgroundColor());
        // Call and overflow items are built only for streams with NORMAL status; title, subtitle
        // and participants are updated for every status.
        if (mStream.getNotAuthStatus() == SynergyStream.NotAuthStatus.NORMAL) {
            MenuToolbarView menuToolbarView = new MenuToolbarView();
            // The first part requires getMediaChatId() to be null, which makes the negated part
            // always true. The result therefore reduces to: no media chat, fewer than 10 users,
            // and a network connection. For example, 5 users, no media chat and connected gives
            // true; 12 users gives false.
            boolean startCallAvailable =
                    ((mStream.getMediaChatId() == null)
                            && isSmallChat() && NetworkUtil.isConnected(getContext()))
                            && !((mStream.getMediaChatId() != null)
                            && CallFragment.getActiveMediaChatId() != null
                            && mStream.getMediaChatId().equals(CallFragment.getActiveMediaChatId()));

            // A new MenuToolbarView is created on each call, but it is attached to actionsMenu
            // only inside the overflow branch below. So all three items are added together on the
            // first update, and later updates build nothing.
            final View addAudioCallItem = mBinding.actionsMenu.findViewWithTag(AUDIO_CALL_TAG);
            if (addAudioCallItem == null) {
                ImageToolbarView audioCallHeader = new ImageToolbarView();
                audioCallHeader.setImage(R.drawable.ic_chat_audio_call_header);
                audioCallHeader.setOnClickListener(v -> mListener.onStartCall(false));
                menuToolbarView.addMenuItem(audioCallHeader);
                View audioCallView = audioCallHeader.getView(mBinding.actionsMenu);
                audioCallView.setTag(AUDIO_CALL_TAG);
                audioCallView.setVisibility(startCallAvailable ? View.VISIBLE : View.GONE);
            }
            final View addVideoCallItem = mBinding.actionsMenu.findViewWithTag(VIDEO_CALL_TAG);
            if (addVideoCallItem == null) {
                ImageToolbarView videoCallHeader = new ImageToolbarView();
                videoCallHeader.setImage(R.drawable.ic_chat_video_call_header);
                videoCallHeader.setOnClickListener(v -> mListener.onStartCall(true));
                menuToolbarView.addMenuItem(videoCallHeader);
                View videoCallView = videoCallHeader.getView(mBinding.actionsMenu);
                videoCallView.setTag(VIDEO_CALL_TAG);
                videoCallView.setVisibility(startCallAvailable ? View.VISIBLE : View.GONE);
            }

            {
                // On later updates the existing tagged views are found here and their visibility
                // follows the current startCallAvailable. On the first update they are not
                // attached yet, so the visibility set at creation applies.
                View populatedAudioCallView = mBinding.actionsMenu.findViewWithTag(AUDIO_CALL_TAG);
                if (populatedAudioCallView != null) {
                    populatedAudioCallView.setVisibility(startCallAvailable ? View.VISIBLE : View.GONE);
                }
                View populatedVideoCallView = mBinding.actionsMenu.findViewWithTag(VIDEO_CALL_TAG);
                if (populatedVideoCallView != null) {
                    populatedVideoCallView.setVisibility(startCallAvailable ? View.VISIBLE : View.GONE);
                }
            }

            final View overFlowView = mBinding.actionsMenu.findViewWithTag(OVERFLOW_TAG);
            if (overFlowView == null) {
                ImageToolbarView overFlowMenuItem = new ImageToolbarView();
                overFlowMenuItem.setImage(R.drawable.ic_overflow_menu);
                overFlowMenuItem.setOverlayColor(colorResources.getColorInt(CR.toolbar_content_color));
                overFlowMenuItem.setOnClickListener(v -> showToolbarOverflowMenu(v));
                menuToolbarView.addMenuItem(overFlowMenuItem);
                // getView is given actionsMenu, and the returned view is tagged for later lookups;
                // the whole menu view is added only after all items exist.
                overFlowMenuItem.getView(mBinding.actionsMenu).setTag(OVERFLOW_TAG);

                View view = menuToolbarView.getView(mBinding.actionsMenu);
                mBinding.actionsMenu.addView(view);
            }


        }
        // The count is 0 for the default private group or a one-to-one chat (exactly one other
        // participant). For example, 3 others and 4 users gives 4.
        int peopleCount = (mStream.isDefaultPrivateGroup() || mStream.getParticipantsWithOutMe().size() == 1)
                ? 0
                : mStream.getUsersCount();
        mBinding.setTitle(mStream.getGroupName());
        // The subtitle is empty when the stream is NOT_AUTH or the count is 0; otherwise it shows
        // the participant text for the count.
        mBinding.setSubTitle(mStream.getNotAuthStatus().equals(SynergyStream
                .NotAuthStatus.NOT_AUTH) || peopleCount == 0 ? "" :
                ChatGroupItemView.getParticipants(getContext(),
                        peopleCount));
        setParticipants(mStream.getParticipantsWithOutMe());
    }

    private void setParticipants(List<AlsmUser> participants) {
        mBinding.participantsWidget.setParticipants(participants);
    }

    private void showToolbarOverflowMenu(View v) {
        List<ToolbarOverflowMenu.MenuItem> menuItems = new ArrayList<>();
        // Ids 0, 1 and 2 here must match the switch cases below; the leave item is offered only
        // for groups that are not the default private one.
        menuItems.add(new ToolbarOverflowMenu.MenuItem(0, R.drawable.ic_add_16_0, SR.add_people_text));
        menuItems.add(new ToolbarOverflowMenu.MenuItem(1, R.drawable.ic_chat_settings_16, SR.settings_text));
        if (!mStream.isDefaultPrivateGroup()) {
            menuItems.add(new ToolbarOverflowMenu.MenuItem(2, R.drawable.ic_leave_group, SR.leave_chat_text));
        }

        new ToolbarOverflowMenu(getContext(), (menu, item) -> {
            switch (item.menuId){
                case 0:{
                    mListener.showPeopleFragment();
                    menu.dismiss();
                    break;
                }
                case 1:{
                    mListener.showChatSettings();
                    menu.dismiss();
                    break;
                }
                case 2:{
                    // The overflow menu closes at once while the confirmation dialog stays open;
                    // onLeaveGroupClick fires only from its positive button.
                    new AlertDialog.Builder(getContext())
                            .setMessage(mStringResources.getString(SR.confirmation_leave_chat_text))
                            .setPositiveButton(mStringResources.getString(SR.leave_btn_text), (dialog, which) -> {
                                dialog.dismiss();
                                mListener.onLeaveGroupClick();
                            })
                            .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    menu.dismiss();
                    break;
                }
            }
        }).show(v, menuItems);

    }

    /**
     * Chats with fewer than 10 users count as small, so 9 users qualifies and 10 does not; only
     * small chats may start calls.
     */
    private boolean isSmallChat() {
        return mStream.getUsersCount() < 10;
    }
}
