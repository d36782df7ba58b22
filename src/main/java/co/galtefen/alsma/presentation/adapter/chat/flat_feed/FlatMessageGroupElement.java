package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.utils.Preconditions;

/**
 * After transformation chat messages (which are already in some sort of chronological order)
 * we need to build group elements from them.
 * <p>
 * Each element group could be one of three types:
 * <p>
 * First - it can have parent (checked by id), but if previous message is not a parent of current
 * one - then it's first message of new parents trail.
 * <p>
 * Last - it's last message in parents trail.
 * <p>
 * Alone - messages that do not have parentId can't have next messages.
 */
class FlatMessageGroupElement implements IGroupElement<SynergyChatMessage> {

    private SynergyChatMessage mData;
    private boolean mIsFirst;
    private boolean mHasQuote;
    private boolean mIsLast;
    private SynergyChatMessage mQuotedParent;

    /**
     * Copies the first, last and quote flags and the quoted parent from the element being
     * replaced, so new data for the same message keeps its place in its group.
     */
    public FlatMessageGroupElement(@NonNull IGroupElement<SynergyChatMessage> last, @NonNull SynergyChatMessage data) {
        this(data);
        mIsFirst = last.isFirst();
        mHasQuote = last.hasQuote();
        mIsLast = last.isLast();
        mQuotedParent = last.getQuotedParent();
    }

    public FlatMessageGroupElement(@NonNull SynergyChatMessage message) {
        Preconditions.checkNotNull(message, "Group Element cannot be without data");
        mData = message;
    }

    @Override
    @NonNull
    public SynergyChatMessage get() {
        return mData;
    }

    @Override
    public void update(@NonNull SynergyChatMessage data) {
        mData = data;
    }

    /**
     * Flat feed elements never report being a parent, and setIsParent below has no effect.
     */
    @Override
    public boolean isParent() {
        return false;
    }

    @Override
    public void setIsParent(boolean isParent) {

    }

    @Override
    public boolean isFirst() {
        return mIsFirst;
    }

    @Override
    public boolean isLast() {
        return mIsLast;
    }

    @Override
    public void setIsFirst(boolean first) {
        mIsFirst = first;
    }

    @Override
    public void setIsLast(boolean last) {
        mIsLast = last;
    }

    @Override
    public boolean hasQuote() {
        return mHasQuote;
    }

    @Override
    public void setHasQuote(boolean hasQuote) {
        mHasQuote = hasQuote;
    }

    @Override
    @Nullable
    public SynergyChatMessage getQuotedParent() {
        return mQuotedParent;
    }

    @Override
    public void setQuotedParent(@NonNull SynergyChatMessage quotedParent) {
        mQuotedParent = quotedParent;
    }

    @Override
    public boolean equals(Object obj) {
        // When both messages have a guid, the guid alone decides. Otherwise the ids must match.
        // Group flags never take part in equality.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        if (mData.getGuid() != null
                && ((FlatMessageGroupElement) obj).mData.getGuid() != null) {
            return mData.getGuid().equals(((FlatMessageGroupElement) obj).mData.getGuid());
        }

        if (mData.getId() != ((FlatMessageGroupElement) obj).mData.getId())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mData.hashCode();
    }
}
