package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface LocationService {

  /**
   * Body: session_id, seance_id and the address parts as "fields"; answers the matching location
   * entries.
   */
  @POST("/api/location/check_address/")
  Single<CheckAndGetAddressResponse> checkAddress(@Body JsonObject body);
}
