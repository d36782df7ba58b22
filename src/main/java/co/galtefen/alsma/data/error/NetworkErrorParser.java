/*
 * Classifies a failure from a Retrofit call. An ApiError or NetworkError that was already made
 * passes through unchanged. Any IOException is wrapped in a NetworkError. A retrofit HttpException
 * has its status and error body turned into an ApiError by parseBody. Anything else yields an
 * empty Optional, so the caller can handle it another way.
 */
package co.galtefen.alsma.data.error;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.error.data.IErrorData;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Turns a failed call into the app's errors: no connection becomes a NetworkError, an HTTP error
 * answer becomes an ApiError read from its JSON body ({"error": text, "error_id": id,
 * "error_data": {key: payload}}).
 */
public class NetworkErrorParser {

    /**
     * Used only to read the error_data object into typed payloads.
     */
    private final Gson mGson;

    public NetworkErrorParser(Gson gson) {
        mGson = gson;
    }

    /**
     * Empty when the throwable is neither, or when the result is not an instance of errorClass.
     */
    @NonNull
    public <E extends ApiError> Optional<Throwable> parseNetworkError(Throwable throwable, Class<E> errorClass) {
        // Already converted errors are returned as they are, without the errorClass check below.
        if (throwable instanceof ApiError || throwable instanceof NetworkError) {
            return Optional.of(throwable);
        }
        if (throwable instanceof IOException) {
            return Optional.of(new NetworkError(throwable));
        }
        if (!(throwable instanceof HttpException)) {
            return Optional.empty();
        }
        HttpException httpException = (HttpException) throwable;
        // response() may be null; parseBody then gets no body, and the ApiError carries only the
        // status.
        ApiError error = parseBody(httpException.code(), httpException.response() != null ? httpException.response().errorBody() : null);
        // parseBody always builds a plain ApiError, so this passes for ApiError.class and gives
        // empty for any subclass.
        if (!errorClass.isInstance(error)) {
            return Optional.empty();
        }
        return Optional.of(error);
    }

    private ApiError parseBody(int status, ResponseBody body) {
        String message = null;
        Long errorId = null;
        Map<String, IErrorData> data = null;
        if (body != null) {
            try {
                // string() reads the whole body. Any failure here or below, such as bad JSON or a
                // read error, is caught, and fields read before it are kept: a valid error and
                // error_id with a malformed error_data still give that message and id.
                JsonElement element = JsonParser.parseString(body.string());
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    if (object.has("error") && object.get("error").isJsonPrimitive()) {
                        message = object.get("error").getAsString();
                    }
                    if (object.has("error_id") && object.get("error_id").isJsonPrimitive()) {
                        try {
                            // getAsString accepts both 42 and "42"; a value like 4.2 or true fails
                            // to parse, is logged and leaves the id null.
                            errorId = Long.parseLong(object.get("error_id").getAsString());
                        } catch (NumberFormatException e) {
                            Timber.w("Error id is not a number: %s", object.get("error_id"));
                        }
                    }
                    if (object.has("error_data") && object.get("error_data").isJsonObject()) {
                        data = mGson.fromJson(object.get("error_data"), new TypeToken<Map<String, IErrorData>>() {
                        }.getType());
                    }
                }
            } catch (Exception e) {
                Timber.w(e, "Unreadable error body");
            }
        }
        return new ApiError(status, message, errorId, data);
    }
}
