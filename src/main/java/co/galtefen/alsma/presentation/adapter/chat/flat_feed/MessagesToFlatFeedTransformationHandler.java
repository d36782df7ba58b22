package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.ChatMessageIdHelper;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IFlatFeedTransformerHelperCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Walks a sorted batch and marks each element first, last or quoting by comparing it with the
 * element before it. It then hands the batch to the helper.
 */
class MessagesToFlatFeedTransformationHandler implements ILoadDelegateCallback<List<SynergyChatMessage>> {

    private final IFlatFeedTransformer mTransformer;
    private final IFlatFeedTransformerHelperCallbacks mHelper;

    MessagesToFlatFeedTransformationHandler(IFlatFeedTransformer transformer, IFlatFeedTransformerHelperCallbacks helper) {
        mTransformer = transformer;
        mHelper = helper;
    }

    @Override
    public void onData(List<SynergyChatMessage> data, boolean shouldClean) {
        // wrappedList is indexed by the input size, which relies on the transformer adding exactly
        // one element per message.
        final int dataSize = data.size();
        // Holds only the messages of this batch seen so far, keyed by id string. Quoted parents
        // can be resolved from it without asking the helper.
        final Map<String, SynergyChatMessage> parentMap = new HashMap<>(dataSize);
        List<IGroupElement<SynergyChatMessage>> wrappedList = new ArrayList<>();

        mTransformer.transform(data, wrappedList);

        // Starts from the last element already shown, so the first new message links to existing
        // content. It is null when nothing is shown yet.
        IGroupElement<SynergyChatMessage> prevElement = mHelper.getLastElement();

        for (int i = 0; i < dataSize; i++) {
            IGroupElement<SynergyChatMessage> elementCurrent = wrappedList.get(i);

            // NOTE : check for duplicate of current last element if it was updated
            if (prevElement != null && compare(elementCurrent.get(), prevElement.get())) {
                // The replacement takes the shown element's flags, so an updated copy of the last
                // message keeps its position in its group.
                prevElement = new FlatMessageGroupElement(prevElement, elementCurrent.get());
                wrappedList.set(i, prevElement);
                continue;
            }

            // Registered before the flags are set, so later messages in this batch can find it as
            // a quoted parent. Duplicates handled above are not registered.
            parentMap.put(elementCurrent.get().getIdString(), elementCurrent.get());

            // if adapter do not have messages and list will insert first element of first current group
            if (i == 0 && prevElement == null) {
                // it is first message of first current group (through we don't know real group)
                elementCurrent.setIsFirst(true);
                // and new last for current group
                elementCurrent.setIsLast(true);
            } else {
                // if current message has no parent
                if (elementCurrent.get().getDepth() == 0 || elementCurrent.get().getParentMessageId() == null) {
                    // this is single message - no group
                    elementCurrent.setIsFirst(true);
                    elementCurrent.setIsLast(true);
                    // prevElement cannot be null here: either the helper supplied it or an earlier
                    // iteration set it.
                    prevElement.setIsLast(true);

                } else /* has parent id */ {
                    // previous message is the parent or shares the parent of the current one
                    boolean compare1 = compareWithParentId(prevElement.get(), elementCurrent.get().getParentMessageId());
                    // getParentMessageId is non-null here, because the null case took the branch
                    // above.
                    boolean compare2 = elementCurrent.get().getParentMessageId().equals(prevElement.get().getParentMessageId());
                    // A reply may keep or increase the depth within a group; a shallower reply
                    // breaks the group.
                    boolean depthCompare = elementCurrent.get().getDepth() >= prevElement.get().getDepth();
                    if ((compare1 || compare2) && depthCompare) {
                        // current message continues the current flat feed group (child element, not last)
                        elementCurrent.setIsFirst(false);
                        elementCurrent.setIsLast(true);
                        prevElement.setIsLast(false);
                        // NOTE : get back spike for quotes and update old one
                        boolean isMessageParent = compareWithParentId(prevElement.get(), elementCurrent.get().getParentMessageId());
                        prevElement.setIsParent(isMessageParent);
                    } else if (compareWithParentId(prevElement.get(), elementCurrent.get().getParentMessageId())) {
                        // previous message is the parent but the current one is shallower: skip it
                        continue;
                    } else {
                        // markup it as a root message, store original
                        elementCurrent.setHasQuote(true);
                        elementCurrent.setIsLast(true);

                        // NOTE : try to find parent of last message in next order
                        SynergyChatMessage quotedParent = elementCurrent.get().getParentMessage();
                        // Lookup order is the message's own parent, then this batch, then the
                        // helper. The result can still be null.
                        if (quotedParent == null) {
                            // try to check local map
                            quotedParent = parentMap.get(elementCurrent.get().getParentMessageId());
                        }
                        if (quotedParent == null) {
                            // if not - ask the helper
                            quotedParent = provideMessageById(elementCurrent.get().getParentMessageId());

                        }
                        elementCurrent.setQuotedParent(quotedParent);
                        prevElement.setIsLast(true);
                    }
                }
            }

            prevElement = elementCurrent;
        }
        // Elements that hit the skip branch stay in wrappedList with their flags unset.
        mHelper.onDoneUpdate(wrappedList, shouldClean);
    }

    @SuppressWarnings("SameParameterValue")
    private boolean compareWithParentId(SynergyChatMessage left, String right) {
        return ChatMessageIdHelper.compareIds(left, right);
    }

    private boolean compare(SynergyChatMessage left, SynergyChatMessage right) {
        return ChatMessageIdHelper.compareMessages(left, right);
    }

    @Nullable
    private SynergyChatMessage provideMessageById(String id) {

        IGroupElement<SynergyChatMessage> element = mHelper.getMessageById(id);

        if (element == null)
            return null;

        return element.get();
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; no state is reset and nothing is retried.
        Timber.e(t);
    }
}
