package co.galtefen.alsma.data.model.form.data.model.base;

import androidx.annotation.Nullable;

/**
 * One row of a list field (urls, phones, e-mails …) in one language: the row id, its value and
 * the label shown beside it.
 */
public interface ILabeledFormDataModelItem {

    @Nullable
    String getId();

    @Nullable
    Long getLanguageId();

    @Nullable
    String getLabel();

    @Nullable
    String getValue();
}
