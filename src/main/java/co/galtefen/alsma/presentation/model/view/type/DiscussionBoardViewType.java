package co.galtefen.alsma.presentation.model.view.type;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;

import rx.SingleSubscriber;

/**
 * A discussion board: a chat stream that an ad space shows as a widget. Opened as a screen, it
 * shows the chats.
 */
public class DiscussionBoardViewType extends BaseViewType<BaseExploreResponse<?>> {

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
     * The board's messages come from the chat service, not from the view API.
     */
    @Override
    public Class provideExploreResponseClass() {
        return null;
    }
}
