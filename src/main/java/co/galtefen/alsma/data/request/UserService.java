package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.PersonsDiffResponse;
import co.galtefen.alsma.data.response.PersonsResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface UserService {

  /**
   * Body: session_id, seance_id and persons_ids.
   */
  @POST("/api/user/get_users_info/")
  Single<PersonsResponse> getUsersInfo(@Body JsonObject body);

  /**
   * Body: session_id, seance_id, stream_ids and since_time; answers the ids of the persons of
   * those streams changed since then.
   */
  @POST("/api/user/get_users_diff/")
  Single<PersonsDiffResponse> getUsersDiff(@Body JsonObject body);
}
