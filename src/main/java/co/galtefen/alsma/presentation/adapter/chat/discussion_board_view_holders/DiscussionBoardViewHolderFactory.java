/*
 * Builds the view holders for every discussion board item layout: structured, flat-feed and
 * focused, root and child, plus their video variants. Each factory method follows the same steps.
 * It inflates its generated binding against the parent without attaching to it and sets the action
 * listener as the binding's reply listener. It then reads the parent's measured width and passes
 * the binding, the listener and that width to the matching holder constructor. Flat-feed holders
 * also receive a message provider and the last read group position. The two flat video holders get
 * that position unwrapped to a nullable Integer, while the other flat holders keep the Optional.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBinding;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBinding;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBinding;
import co.galtefen.databinding.ItemDiscussionBoardFocusedBinding;
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBinding;

import com.annimon.stream.Optional;

/**
 * Has no fields, and every method is static and depends only on its arguments, so calls may come
 * in any order.
 */
public class DiscussionBoardViewHolderFactory {

    @NonNull
    public static
    StructuredDiscussionBoardRootViewHolder newRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean needRecalculateText) {
        // Passing the parent with attachToRoot false lets the inflated root take layout params
        // suited to the parent, while leaving it to the caller to add the view.
        ItemDiscussionBoardStructuredRootBinding binding = ItemDiscussionBoardStructuredRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The same listener goes to the binding's reply listener variable and to the holder
        // constructor, so layout expressions and holder code reach one object.
        binding.setReplyListener(listener);
        // Despite the name this is the parent's measured width, not the display width. It comes
        // from the parent's last measure pass and is 0 if the parent has not been measured yet.
        int screenWidth = parent.getMeasuredWidth();
        return new StructuredDiscussionBoardRootViewHolder(binding, listener, needRecalculateText, screenWidth);
    }

    @NonNull
    public static
    StructuredDiscussionBoardViewHolder newInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean needRecalculateText) {
        ItemDiscussionBoardStructuredBinding binding = ItemDiscussionBoardStructuredBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new StructuredDiscussionBoardViewHolder(binding, listener, needRecalculateText, screenWidth);
    }



    public static
    @NonNull
    FlatFeedRootMessageViewHolder newFlatFeedRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener,
                                                          FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> lastGroupReadPosition, boolean needRecalculateText) {
        // Unlike the flat video factories further down, this one forwards lastGroupReadPosition to
        // the holder still wrapped in its Optional.
        ItemDiscussionBoardFlatFeedRootBinding binding = ItemDiscussionBoardFlatFeedRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new FlatFeedRootMessageViewHolder(binding, listener, messageProvider, lastGroupReadPosition, needRecalculateText, screenWidth);
    }

    public static
    @NonNull
    FlatFeedChildMessageViewHolder newFlatFeedChildInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener,
                                                            FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> lastGroupReadPosition, boolean needRecalculateText) {
        ItemDiscussionBoardFlatFeedChildBinding binding = ItemDiscussionBoardFlatFeedChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new FlatFeedChildMessageViewHolder(binding, listener, messageProvider, lastGroupReadPosition, needRecalculateText, screenWidth);
    }

    /**
     * Same steps as the structured factories, using the focused layout. No message provider or
     * read position is involved.
     */
    public static
    FocusedMessageViewHolder newFocusedMessageInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean needRecalculateText) {
        ItemDiscussionBoardFocusedBinding binding = ItemDiscussionBoardFocusedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new FocusedMessageViewHolder(binding, listener, needRecalculateText, screenWidth);
    }

    public static
    FocusedRootMessageViewHolder newFocusedRootMessageInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean needRecalculateText) {
        ItemDiscussionBoardFocusedRootBinding binding = ItemDiscussionBoardFocusedRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new FocusedRootMessageViewHolder(binding, listener, needRecalculateText, screenWidth);
    }

    /**
     * Video variants keep the same constructor shape as their non-video counterparts, differing
     * only in the layout and holder class.
     */
    @NonNull
    public static DBStructuredRootVideoViewHolder newVideoRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean needRecalculateText) {
        ItemDiscussionBoardStructuredRootVideoBinding binding = ItemDiscussionBoardStructuredRootVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new DBStructuredRootVideoViewHolder(binding, listener, needRecalculateText, screenWidth);
    }


    @NonNull
    public static DBStructuredVideoViewHolder newVideoChildInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean needRecalculateText) {
        ItemDiscussionBoardStructuredVideoBinding binding = ItemDiscussionBoardStructuredVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        return new DBStructuredVideoViewHolder(binding, listener, needRecalculateText, screenWidth);
    }

    public static
    @NonNull
    DBFlatRootVideoViewHolder newFlatVideoRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener,
                                                       FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> lastGroupReadPosition, boolean needRecalculateText) {
        ItemDiscussionBoardFlatFeedRootVideoBinding binding = ItemDiscussionBoardFlatFeedRootVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        // orElse(null) turns an empty Optional into a null Integer, so this holder receives null
        // when there is no last read position. A present value such as 5 passes through as 5.
        return new DBFlatRootVideoViewHolder(binding, listener, messageProvider, lastGroupReadPosition.orElse(null), needRecalculateText, screenWidth);
    }

    public static
    @NonNull
    DBFlatChildVideoViewHolder newFlatVideoChildInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener,
                                                         FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> lastGroupReadPosition, boolean needRecalculateText) {
        ItemDiscussionBoardFlatFeedChildVideoBinding binding = ItemDiscussionBoardFlatFeedChildVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        int screenWidth = parent.getMeasuredWidth();
        // Unwrapped the same way as the flat video root above, so an empty Optional reaches the
        // child holder as null.
        return new DBFlatChildVideoViewHolder(binding, listener, messageProvider, lastGroupReadPosition.orElse(null), needRecalculateText, screenWidth);
    }
}
