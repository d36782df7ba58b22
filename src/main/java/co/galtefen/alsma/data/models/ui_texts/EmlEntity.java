package co.galtefen.alsma.data.models.ui_texts;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry of the error message list: the server's error id, its symbolic name and the id of the
 * translation shown for it.
 */
public class EmlEntity extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private long id;
    @SerializedName("symbolic_name")
    private String symbolic_name;
    @SerializedName("tr_id")
    private long tr_id;

    public long getId() {
        return id;
    }

    public String getSymbolic_name() {
        return symbolic_name;
    }

    public long getTr_id() {
        return tr_id;
    }
}
