/*
 * Deserializes dictionary lists, each under its own JSON key, on top of the base response fields.
 * getCurrentDict chooses the list a caller gets when it does not say which dictionary was asked
 * for.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.TimeZoneDictModel;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmModel;

/**
 * Dictionary lists, keyed by dictionary name. A single-dictionary download fills one of them; the
 * batch registration fills all.
 */
public class DownloadDictionaryItemsResponse extends BaseResponse {

    @SerializedName("eml")
    public List<EmlEntity> emlList;

    @SerializedName("colors")
    public List<MsiColorEntity> colorsList;

    @SerializedName("langs_list")
    public List<LangsEntity> langsList;

    @SerializedName("msi_alert_types")
    public List<MsiAlertTypeEntity> msiAlertTypes;

    @SerializedName("msi_types")
    public List<MsiTypeEntity> msiTypes;

    @SerializedName("time_zones")
    public List<TimeZoneDictModel> timeZones;

    /**
     * The first dictionary the response carries, or null when it carries none.
     */
    @SuppressWarnings("unchecked")
    public @Nullable
    <T extends RealmModel> List<T> getCurrentDict() {
        // The order of this array sets the priority, so if eml and colors both arrive, eml is
        // returned. The cast is unchecked, so the caller's T must match the list that is actually
        // present.
        final List<?>[] lists = {emlList, colorsList, langsList, msiAlertTypes, msiTypes, timeZones};
        for (List<?> list : lists) {
            if (list != null) {
                return (List<T>) list;
            }
        }
        return null;
    }
}
