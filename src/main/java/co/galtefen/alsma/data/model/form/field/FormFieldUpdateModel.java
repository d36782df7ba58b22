package co.galtefen.alsma.data.model.form.field;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.style.IStyle;

import java.util.List;

/**
 * Changes to a form field sent with the form's data ("__field_options") or made by the app. It is
 * read from the same JSON as a FormFieldModel; a member left null keeps the field's own value.
 */
public class FormFieldUpdateModel {

    private String name;
    private Boolean mandatory;
    private Boolean at_new;
    private Boolean at_edit;
    private Boolean at_view;
    private Boolean label_is_invisible;
    private List<IStyle> styles;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Boolean getMandatory() {
        return mandatory;
    }

    @Nullable
    public Boolean getAtNew() {
        return at_new;
    }

    @Nullable
    public Boolean getAtEdit() {
        return at_edit;
    }

    @Nullable
    public Boolean getAtView() {
        return at_view;
    }

    @Nullable
    public Boolean getLabelIsInvisible() {
        return label_is_invisible;
    }

    /**
     * Styles added to the field's own ones.
     */
    @Nullable
    public List<IStyle> getStyles() {
        return styles;
    }

    public void setStyles(@Nullable List<IStyle> styles) {
        this.styles = styles;
    }
}
