/*
 * Upload callback contract: begin and end bracket a request, fail or success report by request
 * tag, and progress reports current against total.
 */
package ee.cysalin.com.api.upload;

import ee.cysalin.com.anetwork.error.NetwordException;

/**
 * 上传回调
 */

public interface UploadProgressListener<T> {

    void onBegin();

    void onEnd();

    void onFail(String reqTag, NetwordException e);

    void onSuccess(String reqTag, T data);

    void onProgress(long current, long total);
}
