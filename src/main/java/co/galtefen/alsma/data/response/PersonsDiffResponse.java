/*
 * Person diff reply with the changed person ids and an actual timestamp in two forms.
 * getPersonsIds never returns null. getActualDtTs parses its string into a Long and throws
 * NumberFormatException on non-numeric text.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class PersonsDiffResponse extends BaseResponse {

    private List<String> persons_ids;
    private String actual_dt_ts;
    private String actual_dt;

    public @NonNull
    List<String> getPersonsIds() {
        return persons_ids == null ? Collections.emptyList() : persons_ids;
    }

    public @Nullable
    Long getActualDtTs() {
        return actual_dt_ts == null ? null : Long.parseLong(actual_dt_ts);
    }

    public @Nullable
    String getActualDt() {
        return actual_dt;
    }
}
