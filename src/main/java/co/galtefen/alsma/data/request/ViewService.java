/*
 * Declares the view endpoints as a Retrofit interface: Retrofit builds the implementation, and
 * each method turns its arguments into one HTTP request whose method, path and encoding come from
 * its annotations. Results are RxJava Observable or Single values, so a request is sent only when
 * subscribed to, and it then yields the decoded body or an error. Most calls carry session_id and
 * seance_id. Many overloads share /api/view/explore and differ only in whether they send form
 * fields or a JSON body, and in how the reply is decoded.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.GetViewsByContextRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.request.models.TreeExploreRequest;
import co.galtefen.alsma.data.response.DownloadMenuResponse;
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse;
import co.galtefen.alsma.data.response.ExploreRawResponse;
import co.galtefen.alsma.data.response.GetBadgeItemsResponse;
import co.galtefen.alsma.data.response.GetViewsByContextResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.ViewInfoResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

@SuppressWarnings({"RedundantSuppression", "unused"})
public interface ViewService {

  // Retrofit leaves any null query parameter out of the URL, so a null languageId sends no
  // language_id at all.
  @GET("/api/instance/download_views/")
  @Deprecated
  Observable<DownloadViewsAssembleResponse> downloadViewsAssemble(
          @Query("session_id") String sessionId,
          @Query("language_id") Long languageId,
          @Query("seance_id") String seanceId);

  // The response type is Void, so the body is discarded and subscribers learn only whether the
  // call succeeded or failed.
  @GET("/api/instance/assembly_views_update_completed/")
  Observable<Void> notifySuccessViewsAssembleLoadComplete(
          @Query("session_id") String sessionId,
          @Query("seance_id") String seanceId);

  @POST("/api/instance/get_views_by_context/")
  Observable<GetViewsByContextResponse> getViewsByContext(@Body GetViewsByContextRequest getViewsByContextRequest);

  // The converter writes the request object as the JSON body, and the reply is decoded into
  // ExploreRawResponse rather than returned as bytes.
  @POST("/api/view/explore")
  Single<ExploreRawResponse> exploreWithRawResponse(@Body ExploreRequest exploreRequest);

  // Java overload resolution picks among the form-encoded explore methods by argument count and
  // types: here selector_id is a Long, while the next overload takes Strings plus an item_id. Null
  // field values are left out of the form.
  @FormUrlEncoded
  @POST("/api/view/explore")
  Observable<ResponseBody> explore(@Field("session_id") String session_id,
                                   @Field("selector_id") Long selector_id,
                                   @Field("seance_id") String seanceId);

  @FormUrlEncoded
  @POST("/api/view/explore")
  Observable<ResponseBody> explore(@Field("session_id") String session_id,
                                   @Field("selector_id") String selector_id,
                                   @Field("item_id") String item_id,
                                   @Field("seance_id") String seanceId);

  // Returns the undecoded OkHttp ResponseBody, which the subscriber must read or close to release
  // the connection.
  @FormUrlEncoded
  @POST("/api/view/explore")
  Observable<ResponseBody> exploreWithRawResponse(@Field("session_id") String session_id,
                                                  @Field("selector_id") String selector_id,
                                                  @Field("seance_id") String seanceId);

  // view_sn and view_id are both sent, and a null in either drops that parameter from the query.
  @GET("/api/view/download_view_menu")
  Observable<DownloadMenuResponse> downloadViewMenu(@Query("session_id") String sessionId,
                                                    @Query("view_sn") String viewSymbolicName,
                                                    @Query("view_id") String viewId,
                                                    @Query("prev_menu_item_id") String activeMenuItemId,
                                                    @Query("language_id") Long languageId,
                                                    @Query("seance_id") String seanceId);

  // Paged form of explore; passing null for page and limit sends only the session, selector, item
  // and seance fields.
  @FormUrlEncoded
  @POST("/api/view/explore")
  Observable<ResponseBody> explore(@Field("session_id") String session_id,
                                   @Field("selector_id") Long selector_id,
                                   @Field("item_id") Long item_id,
                                   @Field("page") Integer page,
                                   @Field("limit") Integer limit,
                                   @Field("seance_id") String seanceId);

  // Adds search_value to the paged form and returns a Single, which yields exactly one raw body or
  // an error.
  @FormUrlEncoded
  @POST("/api/view/explore")
  Single<ResponseBody> explore(@Field("session_id") String session_id,
                               @Field("selector_id") Long selector_id,
                               @Field("item_id") Long item_id,
                               @Field("search_value") String searchItem,
                               @Field("page") Integer page,
                               @Field("limit") Integer limit,
                               @Field("seance_id") String seanceId);

  // Uses the same endpoint and body as the other JSON explore calls, but decodes the reply
  // straight into a typed list response of ExploreDataFormDataModel items.
  @POST("/api/view/explore")
  Single<BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>>
  exploreForExploreDataToText(@Body ExploreRequest exploreRequest);

  // The static type of the body object picks between these two overloads, and both return the body
  // undecoded.
  @POST("/api/view/explore")
  Single<ResponseBody> explore(@Body ExploreRequest exploreRequest);

  @POST("/api/view/explore")
  Single<ResponseBody> explore(@Body TreeExploreRequest exploreRequest);

  // api/view/submit

  @POST("/api/view/submit")
  Observable<SubmitResponse> submit(@Body JsonObject submitRequest);

  // Typed variant of submit; the JsonObject variant above sends any JSON body and returns an
  // Observable instead of a Single.
  @POST("/api/view/submit")
  Single<SubmitResponse> submit(@Body SubmitRequest submitRequest);

  // api/view/submit_activity

  @POST("/api/view/submit_activity")
  Observable<SubmitResponse> submitActivity(@Body JsonObject submitRequest);

  @POST("/api/view/submit_activity")
  Single<SubmitResponse> submitActivity(@Body SubmitActivityRequest submitRequest);

  // Both get_view_info methods call the same endpoint, one naming the view by view_id and the one
  // below by view_sn.
  @GET("/api/view/get_view_info")
  Single<ViewInfoResponse> getViewInfoByViewId(@Query("session_id") String sessionId,
                                               @Query("view_id") String viewId,
                                               @Query("language_id") Long languageId,
                                               @Query("seance_id") String seanceId);

  @GET("/api/view/get_view_info")
  Single<ViewInfoResponse> getViewInfoBySymbolicNameSingle(@Query("session_id") String sessionId,
                                                           @Query("view_sn") String symbolicName,
                                                           @Query("language_id") Long languageId,
                                                           @Query("seance_id") String sessionSeanceId);


  // Form-encoded, and the decoded UpdateBadgeData is the Single's value.
  @FormUrlEncoded
  @POST("/api/view/list_item_open")
  Single<UpdateBadgeData> listItemOpen(@Field("session_id")               String sessionId,
                                       @Field("seance_id")                String sessionSeanceId,
                                       @Field("item_id")                  String listItemId);

  @GET("/api/view/get_badge_items")
  Single<GetBadgeItemsResponse> getBadgeItems(
          @Query("session_id") String sessionId,
          @Query("seance_id") String sessionSeanceId,
          @Query("menu_badge_style_value") String menuBadgeStyleValue);
}
