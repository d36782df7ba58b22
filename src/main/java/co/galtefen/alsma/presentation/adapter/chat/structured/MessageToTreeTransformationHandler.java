package co.galtefen.alsma.presentation.adapter.chat.structured;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.utils.ChatMessageTree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Hands loaded messages to a tree adapter: a message that starts a thread, or whose parent is shown
 * or comes earlier in the same batch, goes under its parent; one whose parent is not loaded yet is
 * kept aside as parentless until the parent arrives. A batch that renews the feed first clears it.
 */
public class MessageToTreeTransformationHandler implements ILoadDelegateCallback<List<SynergyChatMessage>> {

    private final MessageToTreeTransformer mTransformer;
    private final ITransformerHelperCallbacks<SynergyChatMessage, ChatMessageTree> mCallbacks;

    public MessageToTreeTransformationHandler(MessageToTreeTransformer transformer,
                                              ITransformerHelperCallbacks<SynergyChatMessage, ChatMessageTree> callbacks) {
        mTransformer = transformer;
        mCallbacks = callbacks;
    }

    @Override
    public void onData(List<SynergyChatMessage> data, boolean renew) {
        if (renew) {
            mCallbacks.prepareFirstLoad();
        }
        if (data == null) {
            data = new ArrayList<>();
        }

        Set<String> known = new HashSet<>();
        if (!renew) {
            for (SynergyChatMessage shown : mCallbacks.getMessages()) {
                addIds(known, shown);
            }
        }

        List<ChatMessageTree> withParent = new ArrayList<>();
        List<ChatMessageTree> parentless = new ArrayList<>();
        for (ChatMessageTree tree : mTransformer.transform(data)) {
            SynergyChatMessage message = tree.getData();
            String parentId = MessageToTreeTransformer.directParentId(message);
            if (parentId == null || known.contains(parentId)) {
                withParent.add(tree);
                addIds(known, message);
            } else {
                parentless.add(tree);
            }
        }

        mCallbacks.onAddedWithParent(withParent);
        mCallbacks.onAddedParentless(parentless);
        mCallbacks.onReady(renew);
    }

    private static void addIds(Set<String> ids, SynergyChatMessage message) {
        ids.add(message.getIdString());
        if (message.getGuid() != null) {
            ids.add(message.getGuid());
        }
    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error);
    }
}
