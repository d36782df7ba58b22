package co.galtefen.alsma.data.response.extra;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The agenda filter options a list offers, with the one the server applied.
 */
public class AgendaCalendarData {

    @SerializedName("filters")
    private List<AgendaFilterParameter> filters;

    @SerializedName("current_filter")
    private AgendaFilterParameter currentFilter;

    public List<AgendaFilterParameter> getFilters() {
        return filters;
    }

    public @Nullable
    AgendaFilterParameter getCurrentFilter() {
        return currentFilter;
    }
}
