/*
 * Sends POST requests as a url-encoded form or as a multipart upload, and hands the parsed JSON
 * answer to a CallBack. Both entry points turn parameters into strings, fetch a cached Retrofit
 * interface for the base URL and pass the Observable to run. run parses on an IO thread and relays
 * each event to the CallBack on the main thread. Gson's target type is the CallBack's declared
 * type argument.
 */
package com.eldaria.pattonutil1_0.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/** Posts forms (and multipart uploads) with Retrofit + RxJava and hands the parsed answer to a CallBack. */
public class PostUtil {

    /** Receives the request's life cycle on the main thread; onSuccess gets the parsed answer. */
    public interface CallBack<T> {
        void onSubscribe(Disposable d);

        void onSuccess(T t);

        void onError(Throwable e);

        void onComplete();
    }

    /** Retrofit endpoints: a url-encoded form and a multipart form. */
    interface Api {
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String path, @FieldMap Map<String, String> fields);

        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String path, @PartMap Map<String, RequestBody> fields,
                                        @Part List<MultipartBody.Part> files);
    }

    /**
     * Holds one Api per normalized base URL, so Retrofit is built once for each base.
     */
    private static final Map<String, Api> APIS = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    /**
     * Sends params as a url-encoded form; null keys are dropped and null values become empty
     * strings.
     */
    public static <T> void PostWithMapBack(String baseUrl, String path, Map<String, ?> params, CallBack<T> callBack) {
        run(api(baseUrl).post(path, strings(params)), callBack);
    }

    /**
     * names[i] is the form field name for files[i]. Each file goes as application/octet-stream
     * under its own file name, and each param as a text/plain part.
     */
    public static <T> void PostWithMapBack(String baseUrl, String path, Map<String, ?> params, String[] names,
                                           File[] files, CallBack<T> callBack) {
        Map<String, RequestBody> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : strings(params).entrySet()) {
            fields.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue()));
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), files[i]);
            parts.add(MultipartBody.Part.createFormData(names[i], files[i].getName(), body));
        }
        run(api(baseUrl).upload(path, fields, parts), callBack);
    }

    private static Api api(String baseUrl) {
        // A non-empty pattonutil.baseUrl system property replaces the caller's base URL for every
        // request.
        String override = System.getProperty("pattonutil.baseUrl");
        String base = override != null && !override.isEmpty() ? override : baseUrl;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        Api api = APIS.get(base);
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(base)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Api.class);
            APIS.put(base, api);
        }
        return api;
    }

    /**
     * Copies params in their iteration order through String.valueOf, so 3 becomes "3" and null
     * becomes ""; a null map yields an empty map.
     */
    private static Map<String, String> strings(Map<String, ?> params) {
        Map<String, String> out = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null) {
                    out.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        }
        return out;
    }

    private static <T> void run(Observable<ResponseBody> call, final CallBack<T> callBack) {
        // The type is read before subscribing because the callback's class decides what Gson
        // builds.
        final Type type = answerType(callBack);
        // The network call and the parsing run on an IO thread, and every callback is delivered on
        // the main thread.
        call.map(body -> {
            try {
                // body.string() reads the whole response. IO and parse errors reach onError, and
                // so does a null parse result, because RxJava 2's map rejects null.
                T parsed = GSON.fromJson(body.string(), type);
                return parsed;
            } finally {
                // Closes the body even when parsing throws.
                body.close();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onSubscribe(d);
                    }

                    @Override
                    public void onNext(T t) {
                        callBack.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }

    /** The type argument the caller gave its CallBack, else HttpResult<Map<String,Object>>. */
    private static Type answerType(CallBack<?> callBack) {
        // Only finds CallBack when the callback's own class implements it directly, as an
        // anonymous class does. A raw or type-variable argument falls back to the default.
        for (Type t : callBack.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == CallBack.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        // The anonymous TypeToken subclass keeps the full generic type for Gson.
        return new TypeToken<HttpResult<Map<String, Object>>>() {
        }.getType();
    }
}
