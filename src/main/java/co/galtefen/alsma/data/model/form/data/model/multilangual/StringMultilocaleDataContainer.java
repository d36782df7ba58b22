/*
 * Fixes the container's value type to String, the type the localized string readers build
 * directly.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;

/**
 * One string in one language.
 */
public class StringMultilocaleDataContainer extends MultiLocaleDataContainer<String> {

    public StringMultilocaleDataContainer(@Nullable Long langId, @Nullable String value) {
        super(langId, value);
    }
}
