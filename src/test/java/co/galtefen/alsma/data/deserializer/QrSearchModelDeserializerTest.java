/*
 * Reads QR-scan search answers through a Gson with only QrSearchModelDeserializer registered. The
 * tests cover the three JSON shapes it accepts and the array shape it rejects.
 */
package co.galtefen.alsma.data.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.galtefen.alsma.data.models.device.QrScanSearchModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The QR scanner's search answer: a bare value, an object with view info and items, or nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrSearchModelDeserializerTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(QrScanSearchModel.class, new QrSearchModelDeserializer()).create();

    @Test
    public void bareValueBecomesTheSearchValueAlone() {
        // A JSON string at the top level is taken as the search value, and view info and items
        // stay null rather than empty.
        QrScanSearchModel model = gson.fromJson("\"ABC-42\"", QrScanSearchModel.class);
        assertEquals("ABC-42", model.getSearchValue());
        assertNull(model.getViewInfo());
        assertNull(model.getItems());
    }

    @Test
    public void objectCarriesViewInfoItemsAndValue() {
        // Items keep the order of the array, so index 1 is the second entry, id "b".
        QrScanSearchModel model = gson.fromJson(
                "{\"view_info\":{\"id\":\"v1\"},\"items\":[{\"id\":\"a\"},{\"id\":\"b\"}],\"search_value\":\"q\"}",
                QrScanSearchModel.class);
        assertEquals("v1", model.getViewInfo().getId());
        assertEquals(2, model.getItems().size());
        assertEquals("b", model.getItems().get(1).getId());
        assertEquals("q", model.getSearchValue());
    }

    @Test
    public void nullSearchValueLeavesTheValueNull() {
        // An explicit JSON null for search_value gives a null string while view_info is still
        // read.
        QrScanSearchModel model = gson.fromJson("{\"view_info\":{\"id\":\"v1\"},\"search_value\":null}",
                QrScanSearchModel.class);
        assertEquals("v1", model.getViewInfo().getId());
        assertNull(model.getSearchValue());
    }

    @Test
    public void arrayGivesNoModel() {
        // A top-level array gives a null model instead of an exception.
        assertNull(gson.fromJson("[1,2]", QrScanSearchModel.class));
    }
}
