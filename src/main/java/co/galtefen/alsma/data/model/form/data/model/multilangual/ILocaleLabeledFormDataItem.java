package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import java.util.List;

/**
 * One row of a list field with its label in every language. The shown label follows the current
 * locale; the list rows bind to value, label and noLabel.
 */
public interface ILocaleLabeledFormDataItem extends Observable {

    @Nullable
    String getId();

    void setId(@Nullable String id);

    /**
     * Marks a row the user added; such a row has no id until the server gives it one.
     */
    void setTempId(int tempId);

    @Bindable
    @Nullable
    String getValue();

    void setValue(@Nullable String value);

    /**
     * The label in the current locale.
     */
    @Bindable
    @Nullable
    String getLabel();

    /**
     * Sets the label of the current locale.
     */
    void setLabel(@Nullable String label);

    @Nullable
    List<MultiLocaleDataContainer<String>> getLabels();

    void setLabels(@Nullable List<MultiLocaleDataContainer<String>> labels);

    /**
     * Picks the shown label: the one in locale, else the one in fallbackLocale, else the first.
     */
    void setCurrentLocale(long locale, long fallbackLocale);

    @Bindable
    boolean isNoLabel();

    void setNoLabel(boolean noLabel);
}
