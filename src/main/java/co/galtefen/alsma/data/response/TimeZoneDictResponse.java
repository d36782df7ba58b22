/*
 * Dictionary of time zones read from "time_zones"; the list is null when that key is missing.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TimeZoneDictModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeZoneDictResponse extends BaseResponse {

    @SerializedName("time_zones")
    public List<TimeZoneDictModel> timeZones;
}
