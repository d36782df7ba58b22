package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import androidx.recyclerview.widget.SortedListAdapterCallback;

/**
 * Orders the callers of a group video call by name (then id). The order does not depend on the
 * flags the adapter changes in place, so a changed caller is still found where it was. A caller
 * marked for update is always rebound.
 */
class SortedListCallback extends SortedListAdapterCallback<GroupVideoCallersAdapter.VideoCallerViewModel> {

    SortedListCallback(GroupVideoCallersAdapter adapter) {
        super(adapter);
    }

    @Override
    public int compare(GroupVideoCallersAdapter.VideoCallerViewModel o1, GroupVideoCallersAdapter.VideoCallerViewModel o2) {
        String name1 = o1.getUser().getName() == null ? "" : o1.getUser().getName();
        String name2 = o2.getUser().getName() == null ? "" : o2.getUser().getName();
        int byName = name1.compareToIgnoreCase(name2);
        if (byName != 0) {
            return byName;
        }
        return String.valueOf(o1.getUser().getId()).compareTo(String.valueOf(o2.getUser().getId()));
    }

    @Override
    public boolean areContentsTheSame(GroupVideoCallersAdapter.VideoCallerViewModel oldItem, GroupVideoCallersAdapter.VideoCallerViewModel newItem) {
        return !newItem.isMarkedForUpdate() && oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(GroupVideoCallersAdapter.VideoCallerViewModel item1, GroupVideoCallersAdapter.VideoCallerViewModel item2) {
        return item1.getUser().getId() != null && item1.getUser().getId().equals(item2.getUser().getId());
    }
}
