/*
 * Page of chat messages read from "msgs", along with a limit, the last message id, and a
 * last-actual date and sequence id received as strings. parseDate must run after deserialization;
 * until it does, getLastActualDt returns null.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import io.realm.RealmList;

public class ChatMessagesResponse extends BaseResponse {
    @SerializedName("msgs")
    public RealmList<SynergyChatMessage> chatMessages;
    public String last_message_id;
    @SerializedName("limit")
    public int limit;
    private String last_actual_dt;
    private String last_seq_id;
    private Long __last_actual_dt;

    public void parseDate() {
        if (last_actual_dt != null) {
            // T and Z are quoted literals in the pattern, so only text of exactly that shape
            // matches; the resulting Date is stored as epoch milliseconds.
            final Date date = DateTimeUtils.getInstance().parse(last_actual_dt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
            __last_actual_dt = date.getTime();
        }
    }

    public @Nullable
    Long getLastActualDt() {
        return __last_actual_dt;
    }

    public @Nullable
    Long getLastSeqId() {
        // Long.parseLong throws NumberFormatException on non-numeric text; an absent value gives
        // null.
        return (last_seq_id == null) ? null : Long.parseLong(last_seq_id);
    }
}
