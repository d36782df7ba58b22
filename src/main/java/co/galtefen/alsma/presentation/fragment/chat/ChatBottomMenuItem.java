package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import rx.functions.Action1;

/**
 * One entry of a message's action sheet: its label and what it does with the message.
 */
public class ChatBottomMenuItem {

    private final CharSequence mText;
    private final Action1<SynergyChatMessage> mAction;

    public ChatBottomMenuItem(CharSequence text, Action1<SynergyChatMessage> action) {
        mText = text;
        mAction = action;
    }

    public CharSequence getText() {
        return mText;
    }

    public Action1<SynergyChatMessage> getAction() {
        return mAction;
    }
}
