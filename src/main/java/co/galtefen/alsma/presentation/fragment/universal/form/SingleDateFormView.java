package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

/**
 * Date field on its own in the form, showing its title and pickers in its own view.
 */
public class SingleDateFormView extends DateFormView {

    public SingleDateFormView(FormEntity entity) {
        super(entity);
    }
}
