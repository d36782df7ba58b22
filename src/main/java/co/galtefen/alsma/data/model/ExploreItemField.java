/*
 * Maps a location level name, such as apartment, building, street, city, state or country, to a
 * LocationEntry. Each entry has a default name and optional per-language names.
 * getSublineByDataName joins the names from the requested level up through state, separated by
 * commas. When a language id is given, each entry's name for that language is used instead of the
 * default.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;

public class ExploreItemField extends HashMap<String, ExploreItemField.LocationEntry> {


    /**
     * Each instance is one translation of a location name: the text plus its language id.
     */
    public class MultiLanguageLocationEntry {

        private String value;
        private Long lang_id;

        public String getName() {
            return value;
        }

        public Long getLanguageId() {
            return lang_id;
        }
    }

    public class LocationEntry
    {
        private String id;
        private String name;
        private List<MultiLanguageLocationEntry> names;


        public LocationEntry()
        {

        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MultiLanguageLocationEntry> getNames() {
            return names;
        }

        /**
         * Returns the first translation whose lang_id equals langId. When there are no
         * translations or none matches, the default name is returned. For example, with names
         * [{value:"Köln", lang_id:2}], langId 2 gives "Köln", and langId 3 gives name.
         */
        public String getName(long langId) {
            return names == null ? name :
                    Stream.of(names)
                    .filter(n -> n.lang_id != null && n.lang_id == langId)
                    .findFirst()
                    .map(n -> n.getName())
                    .orElse(name);
        }
    }

    /**
     * Returns null when the map has no entry for that level.
     */
    public LocationEntry getLocationEntryByDataName(String locationInputTypeName)
    {
       return get(locationInputTypeName);
    }

    public ExploreItemField()
    {}


    // cases fall through on purpose: each level also appends all broader levels
    public @NonNull String getSublineByDataName(String locationInputTypeName, @Nullable Long langId)
    {
        // For "street", the result has street, city and state in that order, for example "Main St,
        // Springfield, IL". A name that matches no case yields "", and a null name throws
        // NullPointerException in the switch.
        StringBuilder sb = new StringBuilder();
        switch (locationInputTypeName)
        {
            case "apartment" :

                appendIfNotEmpty(get("apartment"), langId, sb);

            case "building" :

                appendIfNotEmpty(get("building"), langId, sb);

            case "street":

                appendIfNotEmpty(get("street"), langId, sb);

            case "city":

                appendIfNotEmpty(get("city"), langId, sb);

            case "state":

                appendIfNotEmpty(get("state"), langId, sb);

                // Without this break, "state" would fall into the country case and return "",
                // discarding everything already appended.
                break;

            case "country":

                return "";

        }

        return sb.toString();
    }

    /**
     * Skips a missing entry or an empty name. The ", " separator is added only before a second or
     * later part, so a missing level leaves no doubled commas.
     */
    private void appendIfNotEmpty(LocationEntry entry, @Nullable Long langId, StringBuilder sb)
    {
        if (entry != null)
        {
            String entryName = langId == null ? entry.getName() : entry.getName(langId);
            if (!TextUtils.isEmpty(entryName))
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(entryName);
            }
        }
    }

}
