package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.BaseResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface FileService {

  /**
   * Stores one file; the answer's id is the new file id. The parts carry session_id, seance_id
   * and an optional image quality.
   */
  @Multipart
  @POST("/api/file/upload/")
  Observable<BaseResponse> upload(@PartMap Map<String, RequestBody> params,
                                  @Part MultipartBody.Part file);
}
