/*
 * Backs a chat group list that may show a header row in front of the chat rows. The header exists
 * only while mNewContactList is not empty. When present, it sits at adapter position 0 and every
 * chat row shifts down by one, so getItemCount, getItem and the insert notifications all add or
 * subtract that offset. View types are enum ordinals, which onCreateViewHolder turns back into
 * ItemViewType to build views through the factory.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.view.Item.BasicItemView;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemTypesFactory;
import co.galtefen.alsma.presentation.view.Item.ItemActionListener;
import co.galtefen.alsma.presentation.view.Item.ItemViewType;
import co.galtefen.alsma.presentation.view.Item.NotAuthHeaderItemView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Chat rows in adapter order, without the header.
     */
    protected ArrayList<SynergyStream> mList = new ArrayList<>();
    /**
     * Feeds the header; while it is empty no header row is shown.
     */
    protected ArrayList<SynergyStream> mNewContactList = new ArrayList<>();
    protected int mUnreadInvitesCount;
    protected ItemActionListener mItemActionListener;

    public ChatGroupsAdapter(Context context, ItemActionListener itemActionListener) {
        super();
        this.mContext = context;
        this.mItemActionListener = itemActionListener;
    }

    /**
     * This call can turn the header on or off as well as change its contents, so the whole list is
     * refreshed rather than one row.
     */
    public void setNewContactList(List<SynergyStream> list, int unreadInvitesCount) {
        mNewContactList.clear();
        mNewContactList.addAll(list);
        mUnreadInvitesCount = unreadInvitesCount;

        ChatGroupsAdapter.this.notifyDataSetChanged();
    }

    public void updateItems(List<SynergyStream> list) {
        mList.clear();
        mList.addAll(list);
        ChatGroupsAdapter.this.notifyDataSetChanged();
    }

    public void addItems(List<SynergyStream> list) {
        final int beforeSize = mList.size();
        mList.addAll(list);
        // New rows start after the old rows and the header: with a header and three old rows, two
        // new rows are reported at positions 4 and 5.
        ChatGroupsAdapter.this.notifyItemRangeInserted(beforeSize + (isNewContactHeaderPresent() ? 1 : 0), list.size());
    }


    public void addItemsToFirst(List<SynergyStream> list) {
        mList.addAll(0, list);
        // Rows put at the front still come after the header, so the insertion starts at 1 when the
        // header is shown.
        ChatGroupsAdapter.this.notifyItemRangeInserted(isNewContactHeaderPresent() ? 1 : 0, list.size());
    }

    public void addItem(int position, SynergyStream stream) {
        mList.add(position, stream);
        ChatGroupsAdapter.this.notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mList.remove(position);
        ChatGroupsAdapter.this.notifyItemRemoved(position);
    }

    /**
     * The index of the removed item is not known here, so the whole list is refreshed.
     */
    public void removeItem(Object item) {
        mList.remove(item);
        ChatGroupsAdapter.this.notifyDataSetChanged();
    }

    public void moveToFirst(int position) {
        // Position 0 is already first, so nothing moves and no refresh is sent.
        if (position != 0) {
            SynergyStream item = mList.get(position);
            mList.remove(position);
            mList.add(0, item);
            ChatGroupsAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasicItemView view = ChatGroupItemTypesFactory.create(mContext, ItemViewType.getTypeByIndex(viewType));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        BasicItemView itemView = vh.view;
        // The id set on the view is the adapter position, so it counts the header row.
        itemView.setItemId(position);
        itemView.setItemActionListener(mItemActionListener);

        if (itemView instanceof NotAuthHeaderItemView) {
            ((NotAuthHeaderItemView) itemView).bind(mNewContactList, mUnreadInvitesCount, null);
        } else {
            itemView.bind(getItem(position), null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isNewContactHeaderPosition(position)) {
            return ItemViewType.NOT_AUTH_HEADER.ordinal();
        }
        return ItemViewType.CHAT_GROUP_ITEM.ordinal();
    }

    /**
     * Returns the backing list itself, so changes made through it send no notifications.
     */
    public ArrayList<SynergyStream> getList() {
        return mList;
    }

    public SynergyStream getItem(int position) {
        // Maps an adapter position to a list index: with a header, position 1 is mList index 0,
        // while position 0 would give index -1 and must not be passed here.
        return mList.get(position - (isNewContactHeaderPresent() ? 1 : 0));
    }

    public boolean isEmpty() {
        // The adapter is empty only when there are no chat rows and no header.
        return mList.isEmpty() && !isNewContactHeaderPresent();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mList.size() + (isNewContactHeaderPresent() ? 1 : 0);
    }

    public void clear() {
        mList.clear();
        ChatGroupsAdapter.this.notifyDataSetChanged();
    }

    public boolean isNewContactHeaderPosition(int position) {
        return isNewContactHeaderPresent() && position == 0;
    }

    public boolean isNewContactHeaderPresent() {
        return mNewContactList != null && !mNewContactList.isEmpty();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public BasicItemView view;

        ViewHolder(BasicItemView view) {
            super(view);

            this.view = view;
        }
    }

}
