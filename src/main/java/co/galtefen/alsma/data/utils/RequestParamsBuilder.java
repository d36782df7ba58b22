/*
 * Turns strings and files into OkHttp request bodies and multipart form parts for uploads. Text
 * values become text/plain bodies. A file becomes a form part with the caller's part name, the
 * file's own name and a media type taken from its extension. createMultipartBody wraps the file in
 * ProgressRequestBody, which streams it in chunks and reports the share written to the listener
 * after each chunk.
 */
package co.galtefen.alsma.data.utils;

import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmApi;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Builds the parts of multipart upload requests.
 */
public class RequestParamsBuilder {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");
    /**
     * Most bytes read from the file per step, so the listener is called once per chunk; with full
     * reads a 20480-byte file reports 8192/20480 = 0.4, then 0.8, then 1.0.
     */
    private static final long PROGRESS_STEP = 8 * 1024;

    private RequestParamsBuilder() {
    }

    public static RequestBody getTextPlainRequestBody(@Nullable String value) {
        // A null value is sent as an empty text, so the part is still present.
        return RequestBody.create(TEXT_PLAIN, value == null ? "" : value);
    }

    /**
     * The file as a form part named partName, typed by its extension.
     */
    public static MultipartBody.Part getImageMultipartBody(String filePath, String partName) {
        File file = new File(filePath);
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(mediaTypeOf(file), file));
    }

    /**
     * Like getImageMultipartBody, reporting the share written (0..1) to the listener.
     */
    public static MultipartBody.Part createMultipartBody(String filePath, String partName, @Nullable AlsmApi.IUploadProgressListener listener) {
        File file = new File(filePath);
        return MultipartBody.Part.createFormData(partName, file.getName(), new ProgressRequestBody(file, mediaTypeOf(file), listener));
    }

    private static MediaType mediaTypeOf(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // The extension is lowercased, so "PHOTO.JPG" looks up "jpg"; a missing or unknown
        // extension falls back to application/octet-stream.
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return MediaType.parse(mime != null ? mime : "application/octet-stream");
    }

    private static class ProgressRequestBody extends RequestBody {

        private final File mFile;
        private final MediaType mMediaType;
        @Nullable
        private final AlsmApi.IUploadProgressListener mListener;

        ProgressRequestBody(File file, MediaType mediaType, @Nullable AlsmApi.IUploadProgressListener listener) {
            mFile = file;
            mMediaType = mediaType;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mMediaType;
        }

        @Override
        public long contentLength() {
            // Read from disk each time it is asked, and also used as the total in writeTo.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // When total is 0 (an empty or missing file) the listener gets no updates.
            long total = contentLength();
            long written = 0;
            // try-with-resources closes the file source even when writing to the sink throws.
            try (Source source = Okio.source(mFile)) {
                Buffer buffer = new Buffer();
                long read;
                while ((read = source.read(buffer, PROGRESS_STEP)) != -1) {
                    // Moves the chunk out of the buffer, so the next read starts from an empty
                    // buffer.
                    sink.write(buffer, read);
                    written += read;
                    if (mListener != null && total > 0) {
                        mListener.onProgressUpdate((double) written / total);
                    }
                }
            }
        }
    }
}
