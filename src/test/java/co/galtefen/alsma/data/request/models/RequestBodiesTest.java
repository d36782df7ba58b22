/*
 * Serializes ExploreRequest and SubmitRequest with a Gson configured like the app's, then parses
 * the text back into a JsonObject so fields can be checked by name. The explore tests cover the
 * static api version, the builder's search, paging, language, filter and context settings, and the
 * default for filters. They also check which fields the equals and hashCode used as the cache key
 * take into account. The submit test checks that each form model type is written as its bare
 * server value.
 */
package co.galtefen.alsma.data.request.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.filter.ScanCodeFilter;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.deserializers.BooleanDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.JsonElementDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringDataModelSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.LongSerializationPolicy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The JSON bodies of /api/view/explore and /api/view/submit, and the explore cache key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestBodiesTest {
    // Set up as AlsmApi sets up its Gson for these bodies.
    private final Gson gson = new GsonBuilder()
            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
            .registerTypeAdapter(StringFormDataModel.class, new StringDataModelSerializer())
            .registerTypeAdapter(BooleanFormDataModel.class, new BooleanDataModelSerializer())
            .registerTypeAdapter(JsonElementFormDataModel.class, new JsonElementDataModelSerializer())
            .create();

    /**
     * sApiVersion is a static field, so it is set before each test; the body's api_version comes
     * from it.
     */
    @Before
    public void apiVersion() {
        ExploreRequest.sApiVersion = "8.3.5";
    }

    /**
     * Writes the request with this Gson and parses it back, so the assertions compare JSON trees
     * rather than text.
     */
    private JsonObject body(Object request) {
        return JsonParser.parseString(gson.toJson(request)).getAsJsonObject();
    }

    @Test
    public void exploreBodyCarriesSearchPageFiltersAndMergedContext() {
        // The context is given as an array of two objects, and the filters are one item-id filter
        // and one scan-code filter.
        ExploreRequest request = ExploreRequest.newBuilder().setSelectorName("events").searchItem("jazz")
                .page(2).limit(20).setLanguageId(3L)
                .setFilters(Arrays.asList(new ItemIdFilter("42"), new ScanCodeFilter("QR-1")))
                .setContext(JsonParser.parseString("[{\"a\":1,\"b\":1},{\"b\":2}]"))
                .cacheResponse(true, 60000).build();
        // The session id is set after build, directly on the request.
        request.setSessionId("s1");

        JsonObject json = body(request);
        assertEquals("8.3.5", json.get("api_version").getAsString());
        assertEquals("events", json.get("selector_name").getAsString());
        assertEquals("jazz", json.get("search_value").getAsString());
        assertEquals(2, json.get("page").getAsInt());
        // language_id is a Long, and LongSerializationPolicy.STRING writes it as the string "3"
        // rather than a number.
        assertEquals("3", json.get("language_id").getAsString());
        assertEquals("s1", json.get("session_id").getAsString());
        // The context array is merged into one object, and later entries win: b is 1 in the first
        // object and 2 in the second, which gives {"a":1,"b":2}.
        assertEquals(JsonParser.parseString("{\"a\":1,\"b\":2}"), json.get("context"));
        // Each filter has its own form: the item-id filter lists value_id entries, and the
        // scan-code filter has a single value.
        assertEquals(JsonParser.parseString("[{\"filter_sn\":\"item_id\",\"items\":[{\"value_id\":\"42\"}]},"
                + "{\"filter_sn\":\"scan_code\",\"value\":\"QR-1\"}]"), json.get("filters"));
        // The cache settings given to cacheResponse stay out of the body.
        assertFalse(json.has("shouldCacheResponse") || json.has("lifeTime"));
    }

    @Test
    public void exploreWithoutFiltersSendsAnEmptyList() {
        // The newBuilder(String) form sets selector_id, not selector_name.
        JsonObject json = body(ExploreRequest.newBuilder("sel-1").build());
        assertEquals("sel-1", json.get("selector_id").getAsString());
        // With no filters set, the body still carries filters as an empty array.
        assertEquals(0, json.getAsJsonArray("filters").size());
    }

    @Test
    public void cacheKeyIgnoresSessionButNotThePage() {
        ExploreRequest first = ExploreRequest.newBuilder("sel").searchItem("x").page(1).build();
        first.setSessionId("old");
        ExploreRequest again = ExploreRequest.newBuilder("sel").searchItem("x").page(1).setSeanceId("se2").build();
        again.setSessionId("new");
        // Different session ids, and a seance id set on only one request, still give equal
        // requests with equal hash codes. A different page does not.
        assertEquals(first, again);
        assertEquals(first.hashCode(), again.hashCode());
        assertNotEquals(first, ExploreRequest.newBuilder("sel").searchItem("x").page(2).build());
    }

    @Test
    public void submitBodyWritesEachFieldValueInItsServerForm() {
        Map<String, IFormDataModel> fields = new LinkedHashMap<>();
        fields.put("name", new StringFormDataModel("Ann"));
        fields.put("agree", new BooleanFormDataModel(true));
        fields.put("extra", new JsonElementFormDataModel(JsonParser.parseString("{\"k\":[1,2]}")));
        SubmitRequest request = SubmitRequest.newBuilder().viewId("v9").itemId("i1").setFields(fields)
                .items(Arrays.asList(new ItemIdFilter("7"), new ItemIdFilter("8"))).build();

        JsonObject json = body(request);
        // Each model is unwrapped by its serializer, so a string, a boolean and a nested JSON
        // object appear as bare values under their keys.
        assertEquals(JsonParser.parseString("{\"name\":\"Ann\",\"agree\":true,\"extra\":{\"k\":[1,2]}}"), json.get("fields"));
        // The items filters are written as a plain array of their id strings, unlike the filter
        // objects in the explore body.
        assertEquals(JsonParser.parseString("[\"7\",\"8\"]"), json.get("items"));
        assertEquals("v9", json.get("view_id").getAsString());
        // withContextCheck is true on this request but, like filters, it is not written to the
        // body.
        assertTrue(request.isWithContextCheck());
        assertFalse(json.has("withContextCheck") || json.has("filters"));
    }
}
