/*
 * Static helper that returns a field model's context object as a plain JsonElement.
 */
package co.galtefen.alsma.data.model.form.field;

import com.google.gson.JsonElement;

final public class IFormFieldModelDefaults {
    static public JsonElement getContext(IFormFieldModel model) {
        return model.getContext();
    }


}
