/*
 * Response wrapping the single schedule the server returns under "schedule".
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.schedule.AlsmSchedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleResponse extends BaseResponse {

    @SerializedName("schedule")
    public AlsmSchedule mSchedule;
}
