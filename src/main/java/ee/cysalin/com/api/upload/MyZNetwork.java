/*
 * Owns one OkHttpClient shared by every service. It caches Retrofit instances by base URL, and
 * service proxies by base URL plus interface name. getApi resolves the interface's host through
 * its annotations and HostManager, then reuses or builds the Retrofit and the proxy. The static
 * addObservable methods put a request on the io and main threads. The client runs header injection
 * first and MyNetInterceptorImpl after it.
 */
package ee.cysalin.com.api.upload;

import android.text.TextUtils;

import ee.cysalin.com.anetwork.ZNet;
import ee.cysalin.com.anetwork.annotation.ZNetApi;
import ee.cysalin.com.anetwork.framwork.Intercepter.MyNetInterceptorImpl;
import ee.cysalin.com.anetwork.framwork.ZNetRxUtils;
import ee.cysalin.com.anetwork.host.Host;
import ee.cysalin.com.anetwork.host.HostManager;
import ee.cysalin.com.bean.NetwordResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services of the Api interfaces and runs their requests. The base URL of a
 * service is the one HostManager holds for the host named by the interface's @ZNetApi (or @Host)
 * annotation at the time getApi is called, so a host registered again through ZNet.addHost is
 * used by the next request. One Retrofit is kept per base URL.
 */
public class MyZNetwork {

    /**
     * Built once in the constructor and shared by every Retrofit, so all hosts use the same
     * connections and interceptors.
     */
    private final OkHttpClient mOkHttpClient;
    private final Map<String, Retrofit> mRetrofits = new HashMap<>(4);
    /**
     * Keyed as baseUrl#className, so the same interface under a new URL gets a new proxy while the
     * proxy for the old URL stays cached.
     */
    private final Map<String, Object> mApis = new HashMap<>(8);

    private MyZNetwork() {
        // Interceptors run in the order they are added, so the headers are already on the request
        // when MyNetInterceptorImpl receives it.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeadParamInterceptor())
                .addInterceptor(new MyNetInterceptorImpl())
                .build();
    }

    public static MyZNetwork getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param service an Api interface annotated with @ZNetApi(host = ...) or @Host(host = ...)
     */
    public synchronized <T> T getApi(Class<T> service) {
        // Resolved on every call, so a changed host applies at once. A host with no URL throws
        // IllegalStateException here, before any cache lookup.
        String baseUrl = getBaseUrl(service);
        String key = baseUrl + "#" + service.getName();
        Object api = mApis.get(key);
        if (api == null) {
            Retrofit retrofit = mRetrofits.get(baseUrl);
            // Built with Gson conversion and the RxJava2 call adapter, so interface methods may
            // return Observable.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(mOkHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                mRetrofits.put(baseUrl, retrofit);
            }
            api = retrofit.create(service);
            mApis.put(key, api);
        }
        // cast only checks the type; the proxy stored under this key was created for this same
        // service.
        return service.cast(api);
    }

    private String getBaseUrl(Class<?> service) {
        String hostName = null;
        ZNetApi zNetApi = service.getAnnotation(ZNetApi.class);
        // ZNetApi wins when its host is not empty; otherwise Host is used. With neither
        // annotation, hostName stays null.
        if (zNetApi != null && !TextUtils.isEmpty(zNetApi.host())) {
            hostName = zNetApi.host();
        } else {
            Host host = service.getAnnotation(Host.class);
            if (host != null) {
                hostName = host.host();
            }
        }
        String url = HostManager.getInstance().getHost(hostName);
        // An empty registered URL is treated the same as a missing one.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("no host registered for " + hostName + " (" + service.getName() + ")");
        }
        // Retrofit needs a base URL that ends with a slash.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The request runs on an io thread and its result is delivered on the main thread.
     */
    public static <T> Observable<T> addObservable(Observable<T> observable) {
        // Only sets the threads; the caller still has to subscribe for the request to run.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads: subscribes the callback directly, the result is not unwrapped.
     */
    public static void addObservable(Observable<NetwordResult> observable, UploadCallBack callBack) {
        // Subscribing starts the upload; only after that is the callback handed to
        // ZNetRxUtils.addDisposable.
        addObservable(observable).subscribe(callBack);
        ZNetRxUtils.getInstance().addDisposable(callBack);
    }

    /**
     * Adds ZNet's header parameters, read on every request so later changes apply.
     */
    private static class HeadParamInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // header replaces any value of the same name already on the request instead of adding
            // a second one.
            Request.Builder builder = chain.request().newBuilder();
            Map<String, String> headParam = ZNet.getInstance().getHeadParam();
            for (Map.Entry<String, String> entry : headParam.entrySet()) {
                // Null keys and values are skipped, because OkHttp rejects null header names and
                // values.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Created on the first getInstance, which is also when the constructor builds the client.
     */
    private static class SingletonHolder {
        private static final MyZNetwork INSTANCE = new MyZNetwork();
    }
}
