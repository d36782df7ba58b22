/*
 * Declares the Retrofit endpoints for schedule entries. Create, update and delete send their whole
 * request object as the JSON body and all three answer a ScheduleResponse. The two GETs send their
 * ids and dates as query strings.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse;
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule;
import co.galtefen.alsma.data.response.ScheduleDelete;
import co.galtefen.alsma.data.response.ScheduleResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ScheduleService {

  @POST("/api/schedule/create/")
  Observable<ScheduleResponse> createSchedule(@Body AlsmRequestSchedule schedule);

  /**
   * Sends the same AlsmRequestSchedule type as create; the server tells them apart only by the
   * endpoint.
   */
  @POST("/api/schedule/update/")
  Observable<ScheduleResponse> updateSchedule(@Body AlsmRequestSchedule schedule);

  @POST("/api/schedule/delete/")
  Observable<ScheduleResponse> deleteSchedule(@Body ScheduleDelete scheduleDelete);

  /**
   * start_dt and end_dt are plain strings, so the caller decides their format; a null bound is
   * left out of the query.
   */
  @GET("/api/schedule/get_my_schedule/")
  Observable<ScheduleResponse> getMySchedule(@Query("session_id") String sessionId,
                                             @Query("start_dt") String startDate,
                                             @Query("end_dt") String endDate,
                                             @Query("seance_id") String seanceId);

  /**
   * The participants come back in their own AlsmParticipantsResponse type, not in a
   * ScheduleResponse.
   */
  @GET("/api/schedule/get_participants/")
  Observable<AlsmParticipantsResponse> getParticipants(@Query("session_id") String sessionId,
                                                       @Query("plan_id") String planId,
                                                       @Query("seance_id") String seanceId);
}
