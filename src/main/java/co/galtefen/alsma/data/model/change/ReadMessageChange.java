package co.galtefen.alsma.data.model.change;

/**
 * Messages of a chat group were marked read (count -1: all of them).
 */
public class ReadMessageChange implements IChange {

    private final long groupId;
    private final int count;

    public ReadMessageChange(long groupId, int count) {
        this.groupId = groupId;
        this.count = count;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getCount() {
        return count;
    }
}
