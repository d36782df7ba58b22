package co.galtefen.alsma.data.model.ad;

import java.util.List;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Content shown as a text (its subject) over or beside its picture, styled by its styles; a click
 * on it reacts as the content says.
 */
public interface IMixedAdIdea extends IImaginable, IClickable {

    List<IStyle> getStyles();

    String getSubject();
}
