/*
 * Drives four style-group deserializers (table, label, form, title) one key at a time through the
 * read helper. Each call wraps the JSON in a throwaway type, so Gson hands the group a real
 * JsonDeserializationContext together with the element, and the "style" string is pulled out as
 * the key. The first test checks the style class and parsed value each group builds. The second
 * checks that keys of another group, or keys written with different case, come back null.
 */
package co.galtefen.alsma.data.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize;
import co.galtefen.alsma.data.model.form.style.form.FormBackgroundColor;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle;
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileNoShadow;
import co.galtefen.alsma.data.model.form.style.title.TitleFontWeight;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The style groups that StyleDeserializer falls back on: each builds its styles from the server's
 * "style" key and answers null for any other group's key, so the chain can go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModularStyleDeserializersTest {

    /**
     * This empty type exists only so a lambda adapter can be registered for it; no instance of it
     * is ever built.
     */
    private static final class Probe {
    }

    /** Runs the group deserializer with a real Gson context, keyed by the element's "style". */
    private static Object read(IModularStyleDeserializer<?> group, String json) {
        // A one-element array lets the lambda hand its result out, since a captured local must be
        // effectively final.
        Object[] result = new Object[1];
        new GsonBuilder().registerTypeAdapter(Probe.class, (JsonDeserializer<Probe>) (element, type, context) -> {
            // The element must be an object with a string "style". Otherwise getAsJsonObject or
            // getAsString throws before the group runs.
            result[0] = group.deserialize(element.getAsJsonObject().get("style").getAsString(), element, context);
            // Returning null is fine because only the captured result is used; the value fromJson
            // returns is thrown away.
            return null;
        }).create().fromJson(json, Probe.class);
        return result[0];
    }

    @Test
    public void eachGroupBuildsItsStylesWithTheirValues() {
        TableBgColorStyle tableBg = (TableBgColorStyle) read(new TableStyleDeserializer(),
                "{\"style\":\"table_bg_color\",\"value\":\"#FF0000\"}");
        // applyStyle hands the parsed colour to a callback, which stores it in an array for the
        // same reason.
        int[] color = new int[1];
        tableBg.applyStyle(c -> color[0] = c);
        // "#FF0000" is expected as the ARGB int 0xFFFF0000, so a six-digit colour gets a fully
        // opaque alpha.
        assertEquals(0xFFFF0000, color[0]);
        // A key with no value still builds its style object.
        assertTrue(read(new TableStyleDeserializer(), "{\"style\":\"table_tile_no_shadow\"}") instanceof TableTileNoShadow);

        // A label's weight is read into the title's weight class.
        TitleFontWeight labelWeight = (TitleFontWeight) read(new LabelStyleDeserializer(),
                "{\"style\":\"label_font_weight\",\"value\":\"700\"}");
        // The numeric weight "700" maps to BOLD and the named weight "medium" maps to MEDIUM, so
        // both forms are accepted.
        assertEquals(FontWeight.Weight.BOLD, labelWeight.getWeight());
        assertEquals(FontWeight.Weight.MEDIUM, ((TitleFontWeight) read(new LabelStyleDeserializer(),
                "{\"style\":\"label_font_weight\",\"value\":\"medium\"}")).getWeight());

        // The form background keeps the colour as its string rather than converting it to an int.
        assertEquals("#00FF00", ((FormBackgroundColor) read(new FormStyleDeserializer(),
                "{\"style\":\"form_bg_color\",\"value\":\"#00FF00\"}")).getValue());
        assertTrue(read(new FormStyleDeserializer(), "{\"style\":\"hide_icon\"}") instanceof HideIconStyle);

        // The "px" suffix is stripped, so "18px" gives the int 18.
        assertEquals(18, ((TitleFontSize) read(new TitleStyleDeserializer(),
                "{\"style\":\"title_font_size\",\"value\":\"18px\"}")).getValue());
    }

    @Test
    public void keysOfOtherGroupsGiveNull() {
        assertNull(read(new TableStyleDeserializer(), "{\"style\":\"label_text_color\",\"value\":\"#000000\"}"));
        assertNull(read(new LabelStyleDeserializer(), "{\"style\":\"title_font_weight\",\"value\":\"700\"}"));
        assertNull(read(new FormStyleDeserializer(), "{\"style\":\"table_bg_color\",\"value\":\"#000000\"}"));
        // "Title_font_size" differs from the title group's own key only by its capital T, so key
        // matching is case-sensitive.
        assertNull(read(new TitleStyleDeserializer(), "{\"style\":\"Title_font_size\",\"value\":\"12\"}"));
    }
}
