/*
 * Checks the explore-answer deserializers through one Gson that registers them together, so nested
 * values are read by the same adapters. One test reads a mixed list, where the "type" key picks a
 * links block and every other entry becomes a structured item. Another reads a table row whose
 * data map keeps only nested values. The last reads a list's extra fields, which give an agenda
 * calendar or null.
 */
package co.galtefen.alsma.data.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.response.extra.ListFieldsData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.util.HashSet;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Table rows and a list's extra fields as AlsmApi's Gson reads them from an explore answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExploreItemsDeserializerTest {
    /**
     * The Boolean adapter is registered so that the string "1" in online_indicator can come out as
     * Boolean.TRUE.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(StructuredTableItem.class, new StructuredTableItemDeserializer())
            .registerTypeAdapter(ListFieldsData.class, new ListFieldsDataDeserializer())
            .registerTypeAdapter(IExploreListModel.class, new ExploreListModelDeserializer())
            .registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer())
            .create();

    @Test
    public void listItemsAreLinkBlocksByTheirTypeElseStructuredItems() {
        // The list has three entries: a links_item with one link, an item with a title, a string
        // flag and a real boolean, and an item with only an id, which covers the missing-flag
        // case.
        List<IExploreListModel> items = gson.fromJson("[{\"type\":\"links_item\",\"links\":[{\"id\":\"l1\",\"url\":\"u\"}]},"
                + "{\"id\":\"s1\",\"title\":\"Ann\",\"online_indicator\":\"1\",\"is_unread\":true},{\"id\":\"s2\"}]",
                new TypeToken<List<IExploreListModel>>() {
                }.getType());
        assertEquals(1, ((LinksItem) items.get(0)).getLinks().size());
        StructuredListItem person = (StructuredListItem) items.get(1);
        assertEquals("Ann", person.getTitle());
        // online_indicator arrives as the string "1" and is expected as Boolean.TRUE.
        assertEquals(Boolean.TRUE, person.getOnlineIndicator());
        assertEquals(true, person.isUnread());
        // An item with no online_indicator leaves the getter null rather than false.
        assertNull(((StructuredListItem) items.get(2)).getOnlineIndicator());
    }

    @Test
    public void tableRowKeepsOnlyNestedValuesForItsCells() {
        // The row mixes scalars (title, seats), a JSON null and two nested values, so the expected
        // key set shows which ones the data map drops.
        StructuredTableItem row = gson.fromJson("{\"id\":\"r1\",\"sp_object_type\":\"event\",\"title\":\"Talk\","
                + "\"seats\":3,\"none\":null,\"place\":{\"lat\":1.5},\"speakers\":[{\"id\":\"p1\"}]}", StructuredTableItem.class);
        assertEquals("r1", row.getId());
        assertEquals("event", row.getSpObjectType());
        // id and sp_object_type go to their own getters. Of the other keys, only the object
        // "place" and the array "speakers" are kept, so title, seats and none are absent.
        assertEquals(new HashSet<>(Arrays.asList("place", "speakers")), row.getDataMap().keySet());
        assertEquals(1, row.getDataMap().get("speakers").getAsJsonArray().size());
    }

    @Test
    public void listFieldsCarryTheAgendaCalendarOrNothing() {
        // The answer holds an agenda_calendar with one filter range and a current filter. The time
        // strings are kept as text, not parsed.
        ListFieldsData fields = gson.fromJson("{\"agenda_calendar\":{\"filters\":[{\"from_dt\":\"2026-12-01T00:00:00+0000\","
                + "\"to_dt\":\"2026-12-02T00:00:00+0000\"}],\"current_filter\":{\"from_dt\":\"2026-12-01T00:00:00+0000\"}}}",
                ListFieldsData.class);
        assertEquals(1, fields.getAgendaCalendar().getFilters().size());
        assertEquals("2026-12-02T00:00:00+0000", fields.getAgendaCalendar().getFilters().get(0).to_dt);
        assertEquals("2026-12-01T00:00:00+0000", fields.getAgendaCalendar().getCurrentFilter().from_dt);

        // An object without agenda_calendar and a top-level array both give null instead of an
        // empty ListFieldsData.
        assertNull(gson.fromJson("{\"other\":1}", ListFieldsData.class));
        assertNull(gson.fromJson("[1]", ListFieldsData.class));
    }
}
