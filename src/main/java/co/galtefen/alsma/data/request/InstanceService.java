/*
 * Declares the Retrofit endpoints that register this app instance and fetch its settings and
 * terms. The two register calls are form POSTs that send no session. Each also sends a primitive
 * web int, which is always present, while null strings are dropped. getInstancePreferences and
 * getTermsAndConds are GETs that need the session and seance ids, so they only work once a session
 * exists.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.RegisterBatchResponse;
import co.galtefen.alsma.data.response.TermsAndCondsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface InstanceService {

  /**
   * Contact and deeplink fields are optional; any null one is dropped. web is a primitive int and
   * always sent.
   */
  @FormUrlEncoded
  @POST("/api/instance/register/")
  Observable<BaseResponse> registerInstance(@Field("key") String key,
                                            @Field("name") String name,
                                            @Field("email") String email,
                                            @Field("phone") String phone,
                                            @Field("account_deeplink") String accountDeeplink,
                                            @Field("instance_id") String instanceId,
                                            @Field("locale") String locale,
                                            @Field("web") int web);

  /**
   * Registers the instance and answers the start-up requests in one go. The arguments are the
   * product, a pre-production instance id, the UI platform, the environment, the OS, the UI
   * language and the UI link hash.
   */
  @FormUrlEncoded
  @POST("/api/instance/register_batch/")
  Observable<RegisterBatchResponse> registerInstanceBatch(@Field("access_product_id") String accessProductId,
                                                          @Field("preprod_instance_id") String preprodInstanceId,
                                                          @Field("ui_platform") String uiPlatform,
                                                          @Field("environment") String environment,
                                                          @Field("os_name") String osName,
                                                          @Field("ui_lang") String uiLang,
                                                          @Field("ui_link_hash") String uiLinkHash,
                                                          @Field("web") int web);

  /**
   * The answer is read straight into the nested InstancePreferencesUpdateModel type, not into a
   * BaseResponse wrapper.
   */
  @GET("/api/instance/get_settings/")
  Single<InstancePreferences.InstancePreferencesUpdateModel> getInstancePreferences(
          @Query("session_id") String sessionId,
          @Query("seance_id") String seanceId);

  /**
   * cond_id chooses the terms document; a null one is left out of the query.
   */
  @GET("/api/instance/get_terms_and_conds/")
  Single<TermsAndCondsResponse> getTermsAndConds(@Query("session_id") String sessionId,
                                                 @Query("cond_id") String condId,
                                                 @Query("seance_id") String seanceId);
}
