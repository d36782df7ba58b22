/*
 * Checks the form-field value adapters against each JSON shape a field's value can arrive in. They
 * are registered in one Gson because values nested inside a model are read as their own registered
 * types. The header-text test shows one interface type giving a single-language or a
 * multi-language model depending on whether an object or an array arrives. Other tests cover
 * labeled phone rows, toggle truth values and explore-data item lists, including the shapes that
 * map to a fallback or to null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A form field's server value read into the model its field view shows (as AlsmApi registers them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormDataModelsTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ITextFormDataModel.class, new TextDataModelDeserializer())
            .registerTypeAdapter(BooleanFormDataModel.class, new BooleanDataModelSerializer())
            .registerTypeAdapter(ILabeledFormDataModelItem.class, new LabeledDataModelItemParser())
            .registerTypeAdapter(LabeledFormDataModel.class, new LabelDataModelParser())
            .registerTypeAdapter(StringMultilocaleDataContainer.class, new StringMultilocaleDatContainerDeserializer())
            .registerTypeAdapter(TextLocaleFormDataModel.class, new TextLocaleDataModelDeserializer())
            .registerTypeAdapter(ExploreDataFormDataModelCollection.class, new ExploreDataFormDataModelCollectionDeserializer())
            .create();

    @Test
    public void localizedTextKeepsItsTextIdAndOneValuePerLanguage() {
        // The two entries name the language differently, lang_id and language_id.
        TextLocaleFormDataModel text = gson.fromJson("{\"tid\":\"t1\",\"value\":[{\"lang_id\":1,\"value\":\"Hi\"},"
                + "{\"language_id\":2,\"value\":\"Salut\"}]}", TextLocaleFormDataModel.class);
        assertEquals("t1", text.getTid());
        List<StringMultilocaleDataContainer> values = text.getValue();
        assertEquals(2, values.size());
        // The second entry used language_id, yet its id still comes back through getLangId.
        assertEquals(Long.valueOf(2), values.get(1).getLangId());
        assertEquals("Salut", values.get(1).getValue());

        // A bare string becomes a one-element list with no language id.
        TextLocaleFormDataModel plain = gson.fromJson("\"only\"", TextLocaleFormDataModel.class);
        assertNull(plain.getValue().get(0).getLangId());
        assertEquals("only", plain.getValue().get(0).getValue());
    }

    @Test
    public void headerTextIsSingleOrMultiLanguageByItsShape() {
        // An object with value and language_id is read as the single-language TextFormDataModel.
        TextFormDataModel single = (TextFormDataModel) gson.fromJson(
                "{\"value\":\"Board\",\"language_id\":4}", ITextFormDataModel.class);
        assertEquals("Board", single.getValue());
        assertEquals(Long.valueOf(4), single.getLanguageId());

        // An array makes the same interface type come out as TextLocaleFormDataModel instead.
        ITextFormDataModel multi = gson.fromJson("[{\"lang_id\":1,\"value\":\"A\"}]", ITextFormDataModel.class);
        assertTrue(multi instanceof TextLocaleFormDataModel);
        assertEquals("A", ((TextLocaleFormDataModel) multi).getValue().get(0).getValue());
    }

    @Test
    public void phoneListReadsLabeledRowsBareValuesAndASingleRow() {
        // One array mixes a labeled object row with a bare string.
        LabeledFormDataModel phones = gson.fromJson(
                "[{\"id\":\"p1\",\"label\":\"Work\",\"value\":\"+100\",\"language_id\":2},\"+200\"]", LabeledFormDataModel.class);
        assertEquals(2, phones.size());
        assertEquals("Work", phones.get(0).getLabel());
        assertEquals(Long.valueOf(2), phones.get(0).getLanguageId());
        // The bare string becomes a row that has its value but no label.
        assertNull(phones.get(1).getLabel());
        assertEquals("+200", phones.get(1).getValue());

        // A single object that is not wrapped in an array still gives a one-row list.
        LabeledFormDataModel one = gson.fromJson("{\"id\":\"p9\",\"value\":\"+300\"}", LabeledFormDataModel.class);
        assertEquals("p9", one.get(0).getId());
    }

    @Test
    public void toggleAcceptsTheServersTruthValues() {
        // The toggle accepts the string "1", a {"value":true} object, the number 0 and the string
        // "no". The first two give true and the last two give false.
        assertTrue(gson.fromJson("\"1\"", BooleanFormDataModel.class).getValue());
        assertTrue(gson.fromJson("{\"value\":true}", BooleanFormDataModel.class).getValue());
        assertEquals(false, gson.fromJson("0", BooleanFormDataModel.class).getValue());
        assertEquals(false, gson.fromJson("\"no\"", BooleanFormDataModel.class).getValue());
    }

    @Test
    public void exploreDataFieldKeepsItsItemsAndNothingElse() {
        // The second item has name instead of title, and its text still appears in the result
        // string.
        ExploreDataFormDataModelCollection items = gson.fromJson(
                "[{\"id\":\"e1\",\"title\":\"Keynote\"},{\"id\":\"e2\",\"name\":\"Lunch\"}]", ExploreDataFormDataModelCollection.class);
        assertEquals("e2", items.getModels().get(1).getId());
        // getResultString joins the items' texts with a newline, so "Keynote" and "Lunch" give
        // "Keynote\nLunch".
        assertEquals("Keynote\nLunch", items.getResultString());
        // A single object gives null here, unlike the phone list, which wraps a lone object into a
        // one-row list.
        assertNull(gson.fromJson("{\"id\":\"e1\"}", ExploreDataFormDataModelCollection.class));
    }
}
