/*
 * Holds one multipart field: a name and a text, plus a body that only file parts have. Values are
 * set by the constructors and read back through the getters.
 */
package ee.cysalin.com.api.upload;

import okhttp3.RequestBody;

/**
 * One part of an upload form: a file part (name, file name, body) or a plain field (name, value).
 */
public class UploadFormDataParams {

    private String name;
    /**
     * The field value, or the file name of a file part.
     */
    private String value;
    /**
     * Only set for file parts.
     */
    private RequestBody body;

    /**
     * Leaves body null, which marks a plain field.
     */
    public UploadFormDataParams(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Passing a null body here gives the same state as the two-argument constructor.
     */
    public UploadFormDataParams(String name, String value, RequestBody body) {
        this.name = name;
        this.value = value;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public RequestBody getBody() {
        return body;
    }
}
