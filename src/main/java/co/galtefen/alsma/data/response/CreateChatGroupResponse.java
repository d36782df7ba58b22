/*
 * Holds the created chat group from the "group" key; it is null when the key is absent.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.SynergyStream;

import com.google.gson.annotations.SerializedName;

public class CreateChatGroupResponse extends BaseResponse {

    @SerializedName("group")
    public SynergyStream group;
}
