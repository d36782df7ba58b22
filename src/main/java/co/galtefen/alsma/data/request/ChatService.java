/*
 * Declares the Retrofit endpoints for chat groups, messages, invites and contacts. Reads are GETs
 * with query parameters. Most writes are form POSTs. The rest send a JSON body the caller builds,
 * such as CreateGroupRequest or a JsonObject, with no separate session parameter. Boxed parameters
 * (Long, Integer, String) can be null and are then left out. Primitive long ids, as in
 * removeMessage and leaveGroup, are always sent. Single<Void> and Single<Object> endpoints only
 * tell the caller whether the call succeeded. Observables give back a typed response.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.request.models.CreateGroupRequest;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.ContactCheckResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.data.response.UnreadMessageResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

/**
 * Chat groups, messages, invites and contacts. Null query values and fields are left out.
 */
public interface ChatService {

  /**
   * Groups of the user, or one group by id. not_auth 1 asks for the groups the user is invited
   * to and has not accepted yet; with_network 1 limits them to the current network.
   */
  @GET("/api/chat/get_groups/")
  Observable<ChatStreamsResponse> getGroups(@Query("session_id") String sessionId,
                                            @Query("group_id") String groupId,
                                            @Query("search") String search,
                                            @Query("offset") Integer offset,
                                            @Query("limit") Integer limit,
                                            @Query("not_auth") Integer notAuth,
                                            @Query("seance_id") String seanceId,
                                            @Query("since_time") Long sinceTime,
                                            @Query("with_network") Integer withNetwork);

  /**
   * group_id is a nullable Long here, not the String used by getGroups. Paging goes through to_id,
   * direction and load_direction, which are passed on as given. Any null one, like a null filter
   * or tree_view_id, is simply left out of the query.
   */
  @GET("/api/chat/get_messages/")
  Observable<ChatMessagesResponse> getMessages(@Query("session_id") String sessionId,
                                               @Query("group_id") Long groupId,
                                               @Query("filter_unread") String filterUnread,
                                               @Query("filter_reply") String filterReply,
                                               @Query("limit") Integer limit,
                                               @Query("seance_id") String seanceId,
                                               @Query("feed_type") String feedType,
                                               @Query("to_id") Long toId,
                                               @Query("direction") String direction,
                                               @Query("load_direction") String loadDirection,
                                               @Query("tree_view_id") Long treeViewId);

  /**
   * Returns a Single, so one answer per subscription. A null group_id or feed_type is left out, so
   * the request can cover more than one group or feed.
   */
  @GET("/api/chat/get_unread_messages/")
  Single<UnreadMessageResponse> getUnreadMessage(@Query("session_id") String sessionId,
                                                 @Query("seance_id") String seanceId,
                                                 @Query("group_id") Long groupId,
                                                 @Query("feed_type") String feedType,
                                                 @Query("limit") Integer limit);

  /**
   * The whole CreateGroupRequest is converted into the JSON body. Anything the server needs,
   * including ids, has to be set on that object.
   */
  @POST("/api/chat/create_group/")
  Observable<CreateChatGroupResponse> createGroup(@Body CreateGroupRequest request);

  /**
   * The caller builds the JsonObject, so the keys and their spelling are up to the caller; nothing
   * here checks them.
   */
  @POST("/api/chat/edit_group/")
  Observable<ChatGroupEditResponse> editGroup(@Body JsonObject body);

  /**
   * recipient_id takes a numeric recipient, recipient any other.
   */
  @FormUrlEncoded
  @POST("/api/chat/send_message/")
  Observable<BaseResponse> sendMessage(@Field("session_id") String sessionId,
                                       @Field("group_id") String groupId,
                                       @Field("msg") String message,
                                       @Field("device_timestamp") String deviceTimestamp,
                                       @Field("guid") String guid,
                                       @Field("seance_id") String seanceId,
                                       @Field("recipient_id") String recipientId,
                                       @Field("parent_id") String parentId,
                                       @Field("recipient") String recipient);

  /**
   * Unlike sendMessage, this sends no seance_id, device_timestamp, guid or parent_id; the media
   * reference and its sub_data and type go instead.
   */
  @FormUrlEncoded
  @POST("/api/chat/send_media_message/")
  Observable<BaseResponse> sendMediaMessage(@Field("session_id") String sessionId,
                                            @Field("group_id") String groupId,
                                            @Field("msg") String message,
                                            @Field("media_ref") String mediaRef,
                                            @Field("sub_data") String subData,
                                            @Field("type") String type,
                                            @Field("recipient") String recipient);

  /**
   * Several messages in one JSON body give back one Single. The caller gets a single answer or
   * error for the whole batch, not one per message.
   */
  @POST("/api/chat/send_messages_batch/")
  Single<BaseResponse> sendMessagesBatch(@Body JsonObject body);

  /**
   * Both ids are primitive longs, so they are always in the form; the Void answer only signals
   * success or failure.
   */
  @FormUrlEncoded
  @POST("/api/chat/remove_message/")
  Single<Void> removeMessage(@Field("session_id") String sessionId,
                             @Field("group_id") long groupId,
                             @Field("id") long messageId,
                             @Field("seance_id") String seanceId);

  /**
   * Another caller-built JSON body with a Void answer: the caller gets no updated message back and
   * must apply the change locally if it needs it.
   */
  @POST("/api/chat/update_message/")
  Single<Void> updateMessage(@Body JsonObject body);

  /**
   * Unlike updateMessage, this returns an Observable of BaseResponse, so the caller can inspect
   * the server's answer.
   */
  @POST("/api/chat/read_messages/")
  Observable<BaseResponse> readMessages(@Body JsonObject body);

  /**
   * Sends no seance_id, unlike acceptInvite and blockInvite, which take the same group and user
   * ids.
   */
  @FormUrlEncoded
  @POST("/api/chat/invite_person/")
  Single<Void> invitePerson(@Field("session_id") String sessionId,
                            @Field("group_id") Long groupId,
                            @Field("user_id") String userId);

  @FormUrlEncoded
  @POST("/api/chat/accept_invite/")
  Single<Void> acceptInvite(@Field("session_id") String sessionId,
                            @Field("group_id") Long groupId,
                            @Field("user_id") String userId,
                            @Field("seance_id") String seanceId);

  /**
   * Same fields as acceptInvite; only the endpoint differs, so mixing up the two methods silently
   * does the opposite action.
   */
  @FormUrlEncoded
  @POST("/api/chat/block_invite/")
  Single<Void> blockInvite(@Field("session_id") String sessionId,
                           @Field("group_id") Long groupId,
                           @Field("user_id") String userId,
                           @Field("seance_id") String seanceId);

  /**
   * Carries no user_id, only the session, group and seance.
   */
  @FormUrlEncoded
  @POST("/api/chat/delete_invite/")
  Single<Void> deleteInvite(@Field("session_id") String sessionId,
                            @Field("group_id") Long groupId,
                            @Field("seance_id") String seanceId);

  /**
   * The contact calls identify the other user by a String user_id, while the group calls use Long
   * group ids.
   */
  @FormUrlEncoded
  @POST("/api/chat/delete_contact/")
  Single<Void> deleteContact(@Field("session_id") String sessionId,
                             @Field("user_id") String userId,
                             @Field("seance_id") String seanceId);

  @FormUrlEncoded
  @POST("/api/chat/block_contact/")
  Single<Void> blockContact(@Field("session_id") String sessionId,
                            @Field("user_id") String userId,
                            @Field("seance_id") String seanceId);

  @FormUrlEncoded
  @POST("/api/chat/unblock_contact/")
  Single<Void> unblockContact(@Field("session_id") String sessionId,
                              @Field("user_id") String userId,
                              @Field("seance_id") String seanceId);

  /**
   * The one contact call that is a GET; the answer says whether the given user is a contact.
   */
  @GET("/api/chat/is_contact/")
  Single<ContactCheckResponse> isUserContact(@Query("session_id") String sessionId,
                                             @Query("seance_id") String seanceId,
                                             @Query("user_id") String userId);

  /**
   * The group id is a primitive long and no seance_id is sent. The answer is read as a plain
   * Object, so only success or failure matters.
   */
  @FormUrlEncoded
  @POST("/api/chat/leave_group/")
  Single<Object> leaveGroup(@Field("session_id") String sessionId,
                            @Field("group_id") long groupId);

  @Deprecated
  @POST("/api/chat/remove_participants/")
  Single<Object> removeParticipants(@Body JsonObject body);
}
