/*
 * Page of chat groups ("groups"), with the page number, page count, unread message and invite
 * counts, and a row limit. A last-actual date and a sequence id arrive as strings. parseTime
 * converts the date into epoch milliseconds for getLastActualDt and must be called first; until
 * then that getter returns null.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ChatStreamsResponse extends BaseResponse {

    @SerializedName("page")
    public int page;


    @SerializedName("groups")
    public List<SynergyStream> streams;

    @SerializedName("page_count")
    public int pageCount;

    @SerializedName("unread_cnt")
    public int unreadCnt;

    @SerializedName("unread_invites_cnt")
    public int unreadInvitesCount;

    /**
     * The JSON key row_count is mapped to this field.
     */
    @SerializedName("row_count")
    public int limit;

    /**
     * Starts true for every new instance.
     */
    public boolean isFromApi = true;

    public String on_click_profile_view_id;

    private String last_actual_dt;

    private String last_seq_id;
    private Long __lastActualDt;

    public void parseTime() {
        if (last_actual_dt != null) {
            final Date date = DateTimeUtils.getInstance().parse(last_actual_dt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
            __lastActualDt = date.getTime();
        }
    }

    public @Nullable
    Long getLastActualDt() {
        return __lastActualDt;
    }

    public @Nullable
    Long getLastSeqId() {
        // A null sequence id gives null; any other non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return (last_seq_id == null) ? null : Long.parseLong(last_seq_id);
    }
}
