/*
 * Turns taps and long presses on chat messages into actions. An attachment tap takes one route, in
 * order. Images go to the media viewer. Attachments without a local copy, or whose copy has
 * vanished, go to the web viewer. A local file goes to an app that handles its type, or else to a
 * store search for one. A long press gathers the items that apply, shows their labels in a bottom
 * sheet, and runs the chosen action on the pressed message.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatBottomMenuItem;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileUtils;

import com.squareup.okhttp.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.michaelbel.bottomsheet.BottomSheet;

import rx.functions.Action1;

/**
 * What a chat does when a message's attachment is tapped (images open in the media viewer, other
 * files from the local copy or the web) and when a message is long-pressed (a sheet with delete for
 * the user's own messages, copy, and the author's profile when the chat has a profile screen).
 */
public class MessageInteractionDelegate {

    private final AlsmSDK mSdk;
    private final IStringResources mStringResources;
    private final IChatDataProvider mChatDataProvider;
    /**
     * Can be changed at any time through setProfileViewId and is read only when a sheet is built,
     * so the latest value decides whether the profile item appears.
     */
    @Nullable
    private String mProfileViewId;

    public MessageInteractionDelegate(AlsmSDK sdk, IStringResources stringResources, IChatDataProvider chatDataProvider) {
        mSdk = sdk;
        mStringResources = stringResources;
        mChatDataProvider = chatDataProvider;
    }

    /** The screen that shows a message author's profile, or null when the chat has none. */
    public void setProfileViewId(@Nullable String profileViewId) {
        mProfileViewId = profileViewId;
    }

    public void onAttachmentClick(Context context, AlsmChatAttachment attachment) {
        if (attachment.getType() == AlsmChatAttachment.TypeGroup.GRAPHICS) {
            IMediaContainer image = attachment.asMediaContainer();
            if (image != null) {
                MediaActivity.start(context, image);
            }
            // Images stop here even when asMediaContainer gives null, in which case the tap does
            // nothing.
            return;
        }
        if (TextUtils.isEmpty(attachment.getCachedPath())) {
            WebActivity.showAttachment(context, attachment);
            return;
        }
        File file = new File(attachment.getCachedPath());
        if (!file.exists()) {
            // The local copy is gone: forget it and open the file from the web.
            attachment.setCachedPath(null);
            mChatDataProvider.cacheAttachmentByFileId(attachment.getFileId(), null);
            WebActivity.showAttachment(context, attachment);
            return;
        }
        String mimeType = attachment.getFileMimeType();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils.getUriForFile(context, file), mimeType);
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file through the Uri from
        // FileUtils, and FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The catch still covers a handler that is gone by the time startActivity runs. When there
        // is no handler and the MIME type is null or does not parse, neither branch runs and
        // nothing opens.
        if (DeviceUtils.hasIntentHandlers(context, intent)) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
            }
        } else if (mimeType != null && MediaType.parse(mimeType) != null) {
            // No app opens the type: search the store for one by the subtype ("pdf" for
            // "application/pdf").
            Uri search = Uri.parse(String.format(Locale.US, "https://play.google.com/store/search?q=%s&c=apps",
                    MediaType.parse(mimeType).subtype()));
            Intent store = new Intent(Intent.ACTION_VIEW, search);
            store.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(store);
        }
    }

    /** Shows the sheet of the message's actions; nothing when none applies. */
    public void onMessagePopUp(Context context, @Nullable IExplorableRouter router, SynergyChatMessage message,
                               Action1<SynergyChatMessage> deleteAction) {
        List<ChatBottomMenuItem> items = new ArrayList<>();
        // The message counts as own only when the author's id equals the signed-in account's id. A
        // message with no author or no author id is never own, so it gets no delete item.
        boolean own = message.getAuthor() != null
                && message.getAuthor().getId() != null
                && message.getAuthor().getId().equals(mSdk.getAccount().getId());
        if (own && !message.isDeleted()) {
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.stream_erasemsg), deleteAction));
        }
        // A deleted message offers neither delete nor copy, so at most the profile item remains;
        // without a profile screen, router or author the list is empty and no sheet appears.
        if (!message.isDeleted()) {
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.copy_message_text), msg -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(msg.getMessage(), msg.getMessage()));
            }));
        }
        if (mProfileViewId != null && router != null && message.getAuthor() != null) {
            // Copied to a local so the item opens the screen that was set when the sheet was
            // built, even if setProfileViewId changes before the tap.
            final String profileViewId = mProfileViewId;
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.stream_msgsettings_autor), msg ->
                    router.showScreen(profileViewId, Parameters.newBuilder().itemId(msg.getAuthor().getId()).build())));
        }
        if (items.isEmpty()) {
            return;
        }
        // Labels keep the order of items (delete, copy, profile), so the index the sheet reports
        // points at the same entry; an own, undeleted message with a profile screen shows three
        // rows, and row 1 copies.
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getText();
        }
        new BottomSheet.Builder(context)
                .setContentType(1)
                .setFullWidth(true)
                .setWindowDimming(125)
                .setItems(names, (dialog, i) -> {
                    // The action receives the pressed message, and the sheet is dismissed only
                    // after the action returns.
                    items.get(i).getAction().call(message);
                    dialog.dismiss();
                })
                .create()
                .show();
    }
}
