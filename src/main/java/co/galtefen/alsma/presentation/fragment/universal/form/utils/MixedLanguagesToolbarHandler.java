package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.Optional;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Decides whether a form's values are in mixed languages, that is no one language holds a value
 * for every translated field, and makes the "mixed" entry of the language selector then.
 */
public class MixedLanguagesToolbarHandler {

    /**
     * Values without languages (numbers, flags, …) are left out. Mixed when the translated values
     * have no language in common; never mixed when the current language holds all of them.
     */
    public static boolean isMixedLanguage(List<IFormDataModel> dataModels, Optional<LangsEntity> currentLanguage) {
        Set<Long> common = null;
        for (IFormDataModel data : dataModels) {
            Set<Long> languages = languagesOf(data);
            if (languages == null) {
                continue;
            }
            if (common == null) {
                common = new HashSet<>(languages);
            } else {
                common.retainAll(languages);
            }
        }
        if (common == null) {
            return false;
        }
        if (currentLanguage.isPresent() && common.contains(currentLanguage.get().getId())) {
            return false;
        }
        return common.isEmpty();
    }

    /**
     * The selector entry for mixed values, named like the current language; null without one.
     */
    @Nullable
    public static LangsEntity createMixedEntity(@Nullable LangsEntity currentLanguage) {
        return currentLanguage == null ? null : new LangsEntity(currentLanguage, true);
    }

    /**
     * The languages that hold a non-empty value, or null for a value that has no languages.
     */
    @Nullable
    private static Set<Long> languagesOf(@Nullable IFormDataModel data) {
        if (data instanceof TextLocaleFormDataModel) {
            return languagesOf(((TextLocaleFormDataModel) data).getValue());
        }
        if (data instanceof LocaleEntityDataModel) {
            return languagesOf(((LocaleEntityDataModel) data).getName());
        }
        if (data instanceof TextFormDataModel) {
            TextFormDataModel text = (TextFormDataModel) data;
            if (text.getLanguageId() == null || TextUtils.isEmpty(text.getValue())) {
                return null;
            }
            Set<Long> languages = new HashSet<>();
            languages.add(text.getLanguageId());
            return languages;
        }
        return null;
    }

    @Nullable
    private static Set<Long> languagesOf(@Nullable List<?> containers) {
        if (containers == null) {
            return null;
        }
        Set<Long> languages = new HashSet<>();
        for (Object item : containers) {
            MultiLocaleDataContainer<?> container = (MultiLocaleDataContainer<?>) item;
            if (container.getLangId() != null && !TextUtils.isEmpty(container.getValue())) {
                languages.add(container.getLangId());
            }
        }
        return languages.isEmpty() ? null : languages;
    }
}
