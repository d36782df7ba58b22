/*
 * Declares the Retrofit endpoints for sessions, seances, sign-in, device tokens and networks. Each
 * one is a POST, and with the Rx adapter the request goes out when the returned Observable or
 * Single is subscribed. createNewSession is the only form method that sends an instance_id instead
 * of a session_id. Every other form method sends session_id, and all of them except seanceEnd also
 * send seance_id. setOnlineStatus alone takes a raw JSON body, so the caller must put those ids
 * into it.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.AuthUserResponse;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.EnterNetworkResponse;
import co.galtefen.alsma.data.response.JoinCommunityResponse;
import co.galtefen.alsma.data.response.LoginResponse;
import co.galtefen.alsma.data.response.SessionResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

/**
 * Sessions, seances, sign-in and networks. Null fields are left out of the form.
 */
public interface AuthUserService {

  /**
   * Sends only the instance id; the SessionResponse carries the session that the other calls here
   * take as session_id.
   */
  @FormUrlEncoded
  @POST("/api/auth/session_create/")
  Observable<SessionResponse> createNewSession(@Field("instance_id") String instanceId);

  /**
   * ts is passed as a string the caller formats. A null networkId or seanceId is left out of the
   * form rather than sent empty.
   */
  @FormUrlEncoded
  @POST("/api/auth/seance_start/")
  Observable<StartSeanceResponse> seanceStart(@Field("ts") String timestamp,
                                              @Field("session_id") String sessionId,
                                              @Field("network_id") String networkId,
                                              @Field("seance_id") String seanceId);

  /**
   * Unlike seanceStart, this sends no seance_id, only the timestamp and session. The answer is
   * read with the same StartSeanceResponse type.
   */
  @FormUrlEncoded
  @POST("/api/auth/seance_end/")
  Observable<StartSeanceResponse> seanceEnd(@Field("ts") String timestamp,
                                            @Field("session_id") String sessionId);

  /**
   * Sends the email with the session and seance; the answer is read as a LoginResponse rather than
   * a plain BaseResponse.
   */
  @FormUrlEncoded
  @POST("/api/auth/user_existence/")
  Observable<LoginResponse> createUserExistence(@Field("email") String email,
                                                @Field("session_id") String sessionId,
                                                @Field("seance_id") String seanceId);

  /**
   * Sends no email; only the session, the password and the seance go in the form.
   */
  @FormUrlEncoded
  @POST("/api/auth/authenticate/")
  Observable<BaseResponse> authenticate(@Field("session_id") String sessionId,
                                        @Field("password") String password,
                                        @Field("seance_id") String seanceId);

  /**
   * The community code is optional on the wire; passing null drops the field.
   */
  @FormUrlEncoded
  @POST("/api/auth/sign_up/")
  Observable<BaseResponse> signUp(@Field("session_id") String sessionId,
                                  @Field("first_name") String firstName,
                                  @Field("last_name") String lastName,
                                  @Field("email") String email,
                                  @Field("password") String password,
                                  @Field("community_code") String communityCode,
                                  @Field("seance_id") String seanceId);

  /**
   * A Single, so the caller gets exactly one answer or one error, not a stream.
   */
  @FormUrlEncoded
  @POST("/api/auth/reset_password/")
  Single<BaseResponse> resetPassword(@Field("session_id") String sessionId,
                                     @Field("email") String email,
                                     @Field("seance_id") String seanceId);

  /**
   * Takes the device token alongside the session, for example the one AlsmFirebaseMessagingService
   * saves under "device_token".
   */
  @FormUrlEncoded
  @POST("/api/auth/logout/")
  Observable<AuthUserResponse> logout(@Field("session_id") String sessionId,
                                      @Field("device_token") String deviceToken,
                                      @Field("seance_id") String seanceId);

  /**
   * The platform is a free string chosen by the caller; the token and platform are sent with the
   * session and seance.
   */
  @FormUrlEncoded
  @POST("/api/auth/register_device_token/")
  Observable<BaseResponse> registerDeviceToken(@Field("session_id") String sessionId,
                                               @Field("platform") String platform,
                                               @Field("device_token") String deviceToken,
                                               @Field("seance_id") String seanceId);

  /**
   * The JSON body is sent as built; no form encoding and no separate session parameter.
   */
  @POST("/api/auth/set_online_status/")
  Observable<BaseResponse> setOnlineStatus(@Body JsonObject body);

  @FormUrlEncoded
  @POST("/api/auth/network_enter/")
  Single<EnterNetworkResponse> networkEnter(@Field("session_id") String sessionId,
                                            @Field("seance_id") String seanceId,
                                            @Field("network_id") String networkId);

  /**
   * Both password and invite_code may be null; either one is then omitted, so the caller can send
   * just the one it has.
   */
  @FormUrlEncoded
  @POST("/api/auth/join_community/")
  Observable<JoinCommunityResponse> joinCommunity(@Field("session_id") String sessionId,
                                                  @Field("community_id") String communityId,
                                                  @Field("seance_id") String seanceId,
                                                  @Field("password") String password,
                                                  @Field("invite_code") String inviteCode);

  @FormUrlEncoded
  @POST("/api/auth/check_community_password/")
  Observable<BaseResponse> checkCommunityPwd(@Field("session_id") String sessionId,
                                             @Field("password") String password,
                                             @Field("seance_id") String seanceId);

  /**
   * Has the same parameter set as networkEnter, but the answer is read as a
   * SwitchUserInNetworkResponse.
   */
  @FormUrlEncoded
  @POST("/api/auth/user_switch/")
  Single<SwitchUserInNetworkResponse> userSwitch(@Field("session_id") String sessionId,
                                                 @Field("seance_id") String seanceId,
                                                 @Field("network_id") String networkId);
}
