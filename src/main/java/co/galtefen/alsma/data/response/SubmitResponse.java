package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The stored item (id, item_id), the view to open next if any, and the start view to switch to
 * if the submit changed it.
 */
public class SubmitResponse extends BaseResponse {

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("on_click_view_id")
    private String onClickViewId;

    @SerializedName("name")
    private String name;

    public String switch_current_view;

    public String getItemId() {
        return itemId;
    }

    /**
     * The saved item's name, when the server sends it.
     */
    public @Nullable
    String getName() {
        return name;
    }

    public @Nullable
    String getOnClickViewId() {
        return onClickViewId;
    }

    public @Nullable
    ContextModelResponse getCurrentStateContext() {
        return current_state_context;
    }
}
