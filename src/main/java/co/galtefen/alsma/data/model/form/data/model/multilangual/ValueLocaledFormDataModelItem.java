/*
 * Keeps a list row's id, value and labels in each language for Gson and exposes them to data
 * binding. Gson skips the transient fields. Of these, currentLocale picks which labels entry
 * getLabel and setLabel use, and setCurrentLocale moves it. Value and label changes fire binding
 * notifications.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.BR;

/**
 * A row of a phone, e-mail or text list field.
 */
public class ValueLocaledFormDataModelItem extends BaseObservable implements ILocaleLabeledFormDataItem {

    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("labels")
    private List<MultiLocaleDataContainer<String>> labels;

    private transient Integer tempId;
    /**
     * Starts at 0, so until setCurrentLocale runs, getLabel only finds a label whose language id
     * is 0.
     */
    private transient long currentLocale;
    private transient boolean noLabel;

    @Nullable
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Override
    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    @Nullable
    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(@Nullable String value) {
        this.value = value;
        notifyPropertyChanged(BR.value);
    }

    @Nullable
    @Override
    public String getLabel() {
        MultiLocaleDataContainer<String> label = find(currentLocale);
        return label == null ? null : label.getValue();
    }

    @Override
    public void setLabel(@Nullable String label) {
        // Only the current locale's entry changes; the labels in other languages stay as they are.
        MultiLocaleDataContainer<String> container = find(currentLocale);
        if (container != null) {
            container.setValue(label);
        } else {
            if (labels == null) {
                labels = new ArrayList<>();
            }
            labels.add(new MultiLocaleDataContainer<>(currentLocale, label));
        }
        notifyPropertyChanged(BR.label);
    }

    @Nullable
    @Override
    public List<MultiLocaleDataContainer<String>> getLabels() {
        return labels;
    }

    @Override
    public void setLabels(@Nullable List<MultiLocaleDataContainer<String>> labels) {
        // The current locale is kept, so if the new list lacks it, getLabel returns null until
        // setCurrentLocale is called again.
        this.labels = labels;
        notifyPropertyChanged(BR.label);
    }

    @Override
    public void setCurrentLocale(long locale, long fallbackLocale) {
        // With labels for languages 2 and 1, setCurrentLocale(3, 1) shows language 1, and with
        // only language 2 it shows 2. With no labels, or with a first entry that has no language,
        // it keeps 3 and getLabel returns null.
        long shown = locale;
        if (find(locale) == null) {
            if (find(fallbackLocale) != null) {
                shown = fallbackLocale;
            } else if (labels != null && !labels.isEmpty() && labels.get(0).getLangId() != null) {
                shown = labels.get(0).getLangId();
            }
        }
        // It notifies only on a real change, so repeated calls with the same result do not rebind
        // the label.
        if (shown != currentLocale) {
            currentLocale = shown;
            notifyPropertyChanged(BR.label);
        }
    }

    @Override
    public boolean isNoLabel() {
        return noLabel;
    }

    @Override
    public void setNoLabel(boolean noLabel) {
        if (this.noLabel != noLabel) {
            this.noLabel = noLabel;
            notifyPropertyChanged(BR.noLabel);
        }
    }

    @Nullable
    private MultiLocaleDataContainer<String> find(long locale) {
        if (labels == null) {
            return null;
        }
        for (MultiLocaleDataContainer<String> label : labels) {
            // Entries with a null language id never match, so getLabel never returns a label that
            // has no language.
            if (label.getLangId() != null && label.getLangId() == locale) {
                return label;
            }
        }
        return null;
    }
}
