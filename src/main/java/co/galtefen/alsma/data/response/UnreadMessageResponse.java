/*
 * Unread chat messages from "msgs". When the field is absent, getMessages returns the immutable
 * raw Collections.EMPTY_LIST instead of null.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.Collections;
import java.util.List;

public class UnreadMessageResponse extends BaseResponse {

    private List<SynergyChatMessage> msgs;

    public @NonNull
    List<SynergyChatMessage> getMessages() {
        return msgs == null ? Collections.EMPTY_LIST : msgs;
    }

}
