/*
 * Retrofit GET endpoints that download the instance's resources: UI texts, named dictionaries,
 * time zones and the UI and data language lists, plus a call that tells the server the settings
 * update has finished. Most calls take session_id and seance_id as query parameters; the
 * dictionary call takes a dictionary name and seance_id only.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;
import co.galtefen.alsma.data.response.TimeZoneDictResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

/**
 * Each call returns an Rx stream that emits the server's answer or an error.
 */
public interface UpdateResourcesService {

  /**
   * UI texts of the session's instance; AlsmApi hands in the session id.
   */
  @GET("/api/resources/ui_texts_update/")
  Observable<TextResourcesUpdateResponse> downloadUiTextResourcesUpdate(@Query("session_id") String sessionId,
                                                                        @Query("seance_id") String seanceId);

  /**
   * One dictionary by name ("eml", "colors", "langs_list", "msi_types", "msi_alert_types"); the
   * answer carries it under the same name.
   */
  @GET("/api/resources/dict_items/")
  Observable<DownloadDictionaryItemsResponse> downloadDictItems(@Query("dict_name") String dictName,
                                                                @Query("seance_id") String seanceId);

  /**
   * A Single, so it emits exactly one answer or one error.
   */
  @GET("/api/resources/time_zones/")
  Single<TimeZoneDictResponse> getTimeZones(@Query("session_id") String sessionId,
                                            @Query("seance_id") String seanceId);

  /**
   * UI languages; data languages below share the same response type.
   */
  @GET("/api/resources/ui_langs_update/")
  Observable<LanguagesResourcesUpdateResponse> downloadUiLangsUpdate(@Query("session_id") String sessionId,
                                                                     @Query("seance_id") String seanceId);

  @GET("/api/resources/data_langs_update/")
  Observable<LanguagesResourcesUpdateResponse> downloadDataLangsUpdate(@Query("session_id") String sessionId,
                                                                       @Query("seance_id") String seanceId);

  /**
   * Void means no body is read; only success or error matters.
   */
  @GET("/api/resources/settings_update_completed/")
  Observable<Void> setSettingsUpdateCompleted(@Query("session_id") String sessionId,
                                              @Query("seance_id") String seanceId);
}
