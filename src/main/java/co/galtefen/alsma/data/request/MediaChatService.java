/*
 * Declares the Retrofit form POSTs for the steps of a call in a chat group. createMediaChat takes
 * just a session and group. The other three each also need a media_chat_id, so a call has to exist
 * before it can be offered, readied or rejected. None of these methods send a seance_id.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.MediaChatResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

/**
 * Calls in a chat group; the server relays each step to the group over the socket.
 */
public interface MediaChatService {

  @FormUrlEncoded
  @POST("/api/media_chat/create/")
  Single<MediaChatResponse> createMediaChat(@Field("session_id") String sessionId,
                                            @Field("group_id") String groupId);

  /**
   * Addressed to one user_id with no group id; the other steps name the group instead of a user.
   */
  @FormUrlEncoded
  @POST("/api/media_chat/offer/")
  Observable<BaseResponse> mediaChatOffer(@Field("session_id") String sessionId,
                                          @Field("media_chat_id") String mediaChatId,
                                          @Field("user_id") String userId);

  /**
   * Marks the caller ready; it sends the same three fields as userReject.
   */
  @FormUrlEncoded
  @POST("/api/media_chat/ready/")
  Single<BaseResponse> setUserReadyStatus(@Field("session_id") String sessionId,
                                          @Field("group_id") String groupId,
                                          @Field("media_chat_id") String mediaChatId);

  @FormUrlEncoded
  @POST("/api/media_chat/reject/")
  Observable<BaseResponse> userReject(@Field("session_id") String sessionId,
                                      @Field("group_id") String groupId,
                                      @Field("media_chat_id") String mediaChatId);
}
