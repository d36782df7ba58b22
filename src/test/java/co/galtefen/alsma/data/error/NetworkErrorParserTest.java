/*
 * Feeds NetworkErrorParser Retrofit HttpExceptions built from a status and a body, plus plain
 * throwables, and checks the Optional it returns. An HTTP failure becomes an ApiError carrying the
 * status, the message, a numeric id and typed error_data entries. An IOException becomes a
 * NetworkError that wraps it, and any other throwable gives an empty Optional.
 */
package co.galtefen.alsma.data.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import co.galtefen.alsma.data.error.data.ErrorDataDeserializer;
import co.galtefen.alsma.data.error.data.IErrorData;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;

/** A failed call becomes the error the app shows: the server's error answer, or "no connection". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkErrorParserTest {
    // The error-data adapter is registered the way AlsmApi registers it.
    private final NetworkErrorParser parser = new NetworkErrorParser(new GsonBuilder()
            .registerTypeAdapter(new TypeToken<Map<String, IErrorData>>() {
            }.getType(), new ErrorDataDeserializer()).create());

    /**
     * Builds the exception Retrofit raises for an unsuccessful response. Response.error requires a
     * code of 400 or above.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void errorAnswerGivesTextIdAndTypedErrorData() {
        // error_id is sent as the string "17". error_data has two known keys and one unknown key.
        Throwable error = parser.parseNetworkError(http(403, "{\"error\":\"Closed community\",\"error_id\":\"17\","
                + "\"error_data\":{\"terms_and_conds\":{\"network_id\":\"n5\",\"community_name\":\"Club\"},"
                + "\"accounts\":[{\"id\":\"a1\"},{\"id\":\"a2\"}],\"other\":{\"x\":1}}}"), ApiError.class).get();

        ApiError apiError = (ApiError) error;
        assertEquals(403, apiError.getStatus());
        assertEquals("Closed community", apiError.getErrorMessage());
        // The string id comes back parsed as a Long.
        assertEquals(Long.valueOf(17), apiError.getErrorId());
        // Each error_data key picks its model: terms_and_conds gives a TermsAndCondsData, and
        // accounts gives a MultipleAccountsData whose size is the array length.
        TermsAndCondsData terms = (TermsAndCondsData) apiError.getErrorData("terms_and_conds");
        assertEquals("n5", terms.getNetworkId());
        assertEquals("Club", terms.getCommunityName());
        assertEquals(2, ((MultipleAccountsData) apiError.getErrorData("accounts")).size());
        // An unrecognised key is dropped, so looking it up gives null.
        assertNull(apiError.getErrorData("other"));
    }

    @Test
    public void unreadableBodyStillGivesTheStatus() {
        // An HTML body can't be read as the error JSON, yet an ApiError is still produced.
        ApiError apiError = (ApiError) parser.parseNetworkError(http(502, "<html>Bad gateway</html>"), ApiError.class).get();
        assertEquals(502, apiError.getStatus());
        // With no readable body, the message is the empty string and the id is null, while
        // getMessage still gives HttpException's "HTTP <code>" text.
        assertEquals("", apiError.getErrorMessage());
        assertNull(apiError.getErrorId());
        assertEquals("HTTP 502", apiError.getMessage());
    }

    @Test
    public void noConnectionIsANetworkErrorAndOtherFailuresPassUnparsed() {
        IOException timeout = new IOException("timeout");
        Throwable error = parser.parseNetworkError(timeout, ApiError.class).get();
        assertTrue(error instanceof NetworkError);
        // The original IOException is kept as the cause.
        assertSame(timeout, error.getCause());

        // An IllegalStateException is neither an HTTP failure nor an I/O failure, so the Optional
        // is empty.
        assertFalse(parser.parseNetworkError(new IllegalStateException("bug"), ApiError.class).isPresent());
    }
}
