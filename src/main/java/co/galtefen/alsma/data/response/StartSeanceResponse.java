/*
 * Reply to starting a seance. It holds flags for which cached data has updates (explore menu, UI
 * and data languages, assembly views, UI text, settings), the new settings, the network name, the
 * view cache contexts, the seance id and a version string.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartSeanceResponse extends BaseResponse {

    @SerializedName("explore_menu_items_updated")
    public boolean exploreUpdated;

    public boolean supported_ui_langs_updated;

    public boolean supported_assembly_views_updated;

    public boolean supported_data_langs_updated;

    @SerializedName("ui_text_updated")
    public boolean uiTextUpdated;

    public boolean settings_updated;

    public InstancePreferences.InstancePreferencesUpdateModel settings;

    public String network_name;

    public List<ContextModelResponse> view_cache_contexts;

    public String seance_id;

    @SerializedName("AndroidVersion")
    public String androidVersion;
}
