/*
 * Style whose text value is read as a long, with null read as 0.
 */
package co.galtefen.alsma.data.model.form.style;

public class CacheStyle implements IStyle {
    private String value;

    public long getValue() {
        return value == null ? 0 : Long.parseLong(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
