/*
 * Decorates a RequestBody. Content type and length are passed to the wrapped body, and writeTo
 * sends its bytes through a counting sink. That sink calls the listener after each chunk reaches
 * the underlying sink.
 */
package ee.cysalin.com.api.upload;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a file part and reports the bytes written so far to the listener (when there is one).
 * The reports come from the thread that sends the request.
 */
public class UploadProgressRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final UploadProgressListener mListener;

    public UploadProgressRequestBody(RequestBody requestBody, @Nullable UploadProgressListener listener) {
        this.mRequestBody = requestBody;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write. If the wrapped body reports -1 for an unknown length, the listener
        // gets -1 as the total.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            // current starts at 0 on every writeTo, so a request that is written again counts from
            // zero.
            private long current = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after super.write returns, so a chunk whose write throws is never
                // added to the total.
                current += byteCount;
                if (mListener != null) {
                    mListener.onProgress(current, total);
                }
            }
        });
        mRequestBody.writeTo(countingSink);
        // The buffered wrapper holds data until it is flushed; without this, the last bytes would
        // neither reach sink nor be counted.
        countingSink.flush();
    }
}
