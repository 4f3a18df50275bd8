/*
 * Abstract RxJava DisposableObserver that adds only a changeable tag string; subclasses still
 * supply onNext, onError and onComplete.
 */
package ee.cysalin.com.anetwork.framwork;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer base of every request. The tag names the request (set by the *ApiRequest method
 * before subscribing) and is handed to each callback, so one listener can tell its requests apart.
 */
public abstract class BaseNetWorkDisposable<T> extends DisposableObserver<T> {

    protected String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
