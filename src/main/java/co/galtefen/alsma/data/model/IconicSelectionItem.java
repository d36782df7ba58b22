/*
 * Describes a selectable icon entry with an id, an active flag, an image, a name or titles, an
 * unsupported marker, and raw fields and context JSON. Clicking it never triggers anything,
 * because getClickReaction always returns the shared none() reaction. When the name is empty,
 * getName builds it from the titles on the first call and stores it.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IconicSelectionItem
    implements IClickable
        , IImaginable
{
    @SerializedName("id")
    String id;
    private boolean active;

    /**
     * Accepts either "img_id" or "img_file_id" in the JSON for this field.
     */
    @Nullable
    @SerializedName(value = "img_id", alternate = "img_file_id")
    private String img_file_id;
    private String img_file_url;

    private List<String> titles;
    private String name;
    private boolean unsupported = false;
    private String unsupported_name;

    /**
     * Kept as raw JSON and never parsed by this class.
     */
    @Nullable
    private JsonElement fields;

    @Nullable
    @SerializedName("context")
    private JsonElement context;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    public String getName() {
        // without a name, build one from the titles, one per line
        if (TextUtils.isEmpty(name) && titles != null && !titles.isEmpty())
        {
            // The joined text is written back into name, so later calls return it even if titles
            // change. For example, ["Red","Blue"] becomes "Red\nBlue".
            name = Stream.of(titles).collect(StringBuilder::new, (sb, t) -> {
                if (sb.length() > 0)
                    sb.append('\n');
                sb.append(t);
            }).toString();
        }

        return name;
    }

    public boolean isActive() {
        return active;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_file_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    public JsonElement getFields() {
        return fields;
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    public String getUnsupportedName() {
        return unsupported_name;
    }

    @Override
    public ClickReaction getClickReaction() {
        return ClickReaction.none();
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    /**
     * Always returns null, which matches the none() click reaction.
     */
    public String getOnClickViewId() {
        return null;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
