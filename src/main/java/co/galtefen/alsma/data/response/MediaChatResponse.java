/*
 * Response carrying the id of a media chat, from "media_chat_id".
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

public class MediaChatResponse extends BaseResponse {

    @SerializedName("media_chat_id")
    public String mediaChatId;
}
