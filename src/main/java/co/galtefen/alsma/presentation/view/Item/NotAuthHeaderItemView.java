/*
 * Shows one text line: a localised label, followed by the unread invite count in brackets when
 * that count is above zero. The count is not part of the bound data, so it is stored in a field
 * before the base bind triggers onBind.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;

/**
 * The header row over the chat groups that leads to the pending chat requests: their label with
 * the number of unread invites.
 */
public class NotAuthHeaderItemView extends BasicItemView<List<SynergyStream>> {

    private final TextView mTitle;
    /**
     * This value starts at 0 and is kept across binds. The two-argument bind leaves it as it was
     * last set.
     */
    private int mUnreadInvitesCount;

    public NotAuthHeaderItemView(Context context) {
        super(context);
        int padding = DeviceUtils.convertDpToPixel(16, context);
        mTitle = new TextView(context);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(List<SynergyStream> requests, int unreadInvitesCount, @Nullable Object tag) {
        // The count must be set before bind(requests, tag) is called, because that call runs
        // onBind, which reads it.
        mUnreadInvitesCount = unreadInvitesCount;
        bind(requests, tag);
    }

    @Override
    protected void onBind(List<SynergyStream> requests, @Nullable Object tag) {
        CharSequence title = App.getString(getContext(), SR.new_chat_requests_text);
        // For a label L and 2 unread invites this gives "L (2)"; with 0 invites it is just L.
        mTitle.setText((title != null ? title : "") + (mUnreadInvitesCount > 0 ? " (" + mUnreadInvitesCount + ")" : ""));
    }
}
