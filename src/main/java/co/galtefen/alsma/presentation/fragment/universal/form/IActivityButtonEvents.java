package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

/**
 * Receives the clicks of an activity button.
 */
public interface IActivityButtonEvents {

    void onClick(FormEntity entity);
}
