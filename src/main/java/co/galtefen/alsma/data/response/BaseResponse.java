/*
 * Common reply fields, mapped from their JSON names through Gson's SerializedName: error text and
 * id, user-exists and authenticated flags, person and user ids, an id and an instance id. Every
 * response class here extends it. Both settings hooks return null here, and subclasses may
 * override them.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.base.IAppSettingsResponse;

import com.google.gson.annotations.SerializedName;

public class BaseResponse implements IAppSettingsResponse {

    public ContextModelResponse current_state_context;

    public String ts;

    @SerializedName("error")
    public @Nullable
    String errorMessage;

    @SerializedName("error_id")
    public String errorId;

    @SerializedName("username_exists")
    public boolean hasUser;

    @SerializedName("user_authenticated")
    public boolean isAuthenticated;

    @SerializedName("person_id")
    public long personId;

    @SerializedName("user_id")
    public long userId;

    @SerializedName("id")
    public String id;

    @SerializedName("instance_id")
    public String instanceId;

    @Override
    public @Nullable
    Long getCurrentLanguageId() {
        return null;
    }

    @Override
    public @Nullable
    String getNewCurrentView() {
        return null;
    }
}
