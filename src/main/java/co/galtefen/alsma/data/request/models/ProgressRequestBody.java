/*
 * Wraps another OkHttp RequestBody to report upload progress: writeTo sends the wrapped body's
 * bytes through a counting sink, which gives the listener the running total and the content length
 * after every chunk.
 */
package co.galtefen.alsma.data.request.models;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import timber.log.Timber;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final ProgressListener mListener;

    public ProgressRequestBody(RequestBody dealer, ProgressListener mListener) {
        this.mRequestBody = dealer;
        this.mListener = mListener;
    }

    @Override public MediaType contentType() {
        return mRequestBody.contentType();
    }

    /**
     * A failure while computing the wrapped length is logged and reported as -1, which OkHttp
     * treats as an unknown length.
     */
    @Override public long contentLength() throws IOException {
        try {
            return mRequestBody.contentLength();
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink;
        CountingSink countingSink = new CountingSink(sink);
        bufferedSink = Okio.buffer(countingSink);

        mRequestBody.writeTo(bufferedSink);

        // Flushing pushes the last buffered bytes through the counting sink, so the listener sees
        // the final total before writeTo returns.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        CountingSink(final Sink delegate) {
            super(delegate);
        }

        /**
         * Counts only after the delegate write succeeds, and calls contentLength again for each
         * chunk. For a 1000-byte body written as 600 and then 400 bytes, the listener gets (600,
         * 1000) and then (1000, 1000).
         */
        @Override public void write(final @NonNull Buffer source, final long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            mListener.onRequestProgress(bytesWritten, contentLength());
        }
    }
}
