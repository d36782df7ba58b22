package co.galtefen.alsma.presentation.other;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Subline icons whose own colours carry their meaning (participation and acceptance states), so
 * they are shown untinted. Ids are the server's, with hyphens.
 */
public class SublineTintExclusions {

    private static final Set<String> EXCLUDED_ICONS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "participation-status-going",
            "participation-status-maybe",
            "participation-status-dontgo",
            "ic-accepted")));

    public static boolean isIconExcluded(String iconId) {
        return iconId != null && EXCLUDED_ICONS.contains(iconId);
    }
}
