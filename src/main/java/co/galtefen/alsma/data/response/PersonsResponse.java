/*
 * Response listing persons, read from the "persons" array.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.AlsmUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PersonsResponse extends BaseResponse {

    @SerializedName("persons")
    private List<AlsmUser> users;

    public @NonNull
    List<AlsmUser> getUsers() {
        // A missing array gives a fresh empty list that is not stored, so additions to it are
        // lost.
        return users == null ? new ArrayList<>() : users;
    }
}
