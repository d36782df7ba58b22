package co.galtefen.alsma.presentation.fragment.chat.chat_initialization;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.databinding.ChatLiftViewBinding;

/**
 * A screen that shows a discussion board: its list and, where it has one, the lift that jumps to
 * the unread messages.
 */
public interface IStreamView {

    RecyclerView getRecyclerView();

    @Nullable
    ChatLiftViewBinding getLiftView();
}
