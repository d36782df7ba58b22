package co.galtefen.alsma.presentation.model.view.type;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;

import rx.SingleSubscriber;

/**
 * The chat view: the chats screen. Its parameters' specific data can ask it to start a chat with
 * participants or to open a chat group (see the write methods).
 */
public class ChatViewType extends BaseViewType<BaseExploreResponse<?>> {

    static final String START_CHAT_PARTICIPANTS = "START_CHAT_PARTICIPANTS";
    static final String START_CHAT_GROUP = "START_CHAT_GROUP";

    /**
     * Asks the chats screen to start a chat with the user of the given id.
     */
    public static void writeParticipantsToBundle(Bundle bundle, String participantId) {
        bundle.putStringArray(START_CHAT_PARTICIPANTS, new String[]{participantId});
    }

    /**
     * Asks the chats screen to open the chat group of the given id.
     */
    public static void writeStartGroupToBundle(Bundle bundle, String groupId) {
        bundle.putString(START_CHAT_GROUP, groupId);
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> customSubscriber) {
        return ChatContainerFragment.newInstance(parameters);
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    /**
     * The chats are not explored through the view API.
     */
    @Override
    public Class provideExploreResponseClass() {
        return null;
    }
}
