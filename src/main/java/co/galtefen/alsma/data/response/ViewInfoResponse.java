package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.view.type.IViewType;

import com.google.gson.annotations.SerializedName;

/**
 * One view's description, parsed into its view type by ViewTypeDeserializer.
 */
public class ViewInfoResponse extends BaseResponse {

    @SerializedName("view_info")
    private IViewType viewInfo;

    public IViewType getViewInfoEntity() {
        return viewInfo;
    }
}
