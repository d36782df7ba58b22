package co.galtefen.alsma.presentation.fragment.chat.event;

/**
 * Posted when a call of a chat group starts or ends, so that screens of that group update their
 * call buttons.
 */
public class CallChangeEvent {

    private final String mGroupId;

    public CallChangeEvent(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
