/*
 * Holds a group of flat-feed message elements directly in the list given to the constructor, so
 * adds and removals write through to that list, and getAllElements returns that same list.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroup;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;

class FlatFeedGroup implements IGroup<IGroupElement<SynergyChatMessage>> {

    private List<IGroupElement<SynergyChatMessage>> mElements;

    public FlatFeedGroup(List<IGroupElement<SynergyChatMessage>> elements) {
        mElements = elements;
    }

    @Override
    public void addToGroup(IGroupElement<SynergyChatMessage> element) {
        mElements.add(element);
    }

    @Override
    public void removeFromGroup(IGroupElement<SynergyChatMessage> element) {
        mElements.remove(element);
    }

    @Override
    @NonNull
    public IGroupElement<SynergyChatMessage> getLastElement() {
        // Throws IndexOutOfBoundsException when the group is empty.
        return mElements.get(mElements.size() - 1);
    }

    @Override
    @NonNull
    public List<IGroupElement<SynergyChatMessage>> getAllElements() {
        return mElements;
    }
}
