/*
 * Holds each part of the combined start-up response in its own private field, filled by Gson under
 * the key in its annotation. The getters only hand each part back. None copies it or supplies a
 * default, so a part the server leaves out reads as null, and callers must check before use.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;
import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answers of the start-up requests in one response: the registered instance (instanceId),
 * its new session and seance, settings, dictionaries, UI texts, data languages and terms.
 */
public class RegisterBatchResponse extends BaseResponse {

    /**
     * Only the annotated key strings tie these fields to the JSON, so a field may be renamed
     * freely, but changing a key string silently leaves that part null.
     */
    @SerializedName("create_session")
    private SessionResponse createSession;

    @SerializedName("seance_start")
    private StartSeanceResponse seanceStart;

    @SerializedName("download_settings_update")
    private InstancePreferences.InstancePreferencesUpdateModel downloadSettingsUpdate;

    @SerializedName("download_dict_items")
    private DownloadDictionaryItemsResponse downloadDictItems;

    /**
     * UI texts come as one flat list of string resources, while data languages come as update
     * packages.
     */
    @SerializedName("ui_texts_update_package")
    private List<StringResource> uiTextsUpdatePackage;

    @SerializedName("data_langs_update_package")
    private List<LanguageResourceUpdatePackage> dataLangsUpdatePackage;

    @SerializedName("terms_and_conds")
    private TermsAndCondsResponse termsAndConds;

    public SessionResponse getCreateSession() {
        return createSession;
    }

    public StartSeanceResponse getSeanceStart() {
        return seanceStart;
    }

    public InstancePreferences.InstancePreferencesUpdateModel getDownloadSettingsUpdate() {
        return downloadSettingsUpdate;
    }

    public DownloadDictionaryItemsResponse getDownloadDictItems() {
        return downloadDictItems;
    }

    public List<StringResource> getUiTextsUpdatePackage() {
        return uiTextsUpdatePackage;
    }

    public List<LanguageResourceUpdatePackage> getDataLangsUpdatePackage() {
        return dataLangsUpdatePackage;
    }

    public TermsAndCondsResponse getTermsAndConds() {
        return termsAndConds;
    }
}
