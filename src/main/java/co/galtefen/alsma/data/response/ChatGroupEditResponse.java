package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.SynergyStream;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The edited group, as the first and only entry of "info".
 */
public class ChatGroupEditResponse extends BaseResponse {

    @SerializedName("info")
    private List<SynergyStream> info;

    public List<SynergyStream> getInfo() {
        return info == null ? Collections.emptyList() : info;
    }
}
