/*
 * Holds one compression request: only the constructor sets the three values and only getters read
 * them, so a request never changes once built; nothing rejects a null path, a null callback or a
 * size of zero or below.
 */
package ee.cysalin.com.base;

import ee.cysalin.com.api.upload.CompressCallback;

/**
 * What ImageUtil.compressBitmap needs: the picture's path, the size to compress toward (in KB)
 * and where the result goes (the compressed file's path on success).
 */
public class CompressImgParams {

    private String path;
    private int size;
    private CompressCallback callback;

    public CompressImgParams(String path, int size, CompressCallback callback) {
        this.path = path;
        this.size = size;
        this.callback = callback;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public CompressCallback getCallback() {
        return callback;
    }
}
