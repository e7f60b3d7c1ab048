package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp's client builder under the name the API code uses: the timeouts are set through methods,
 * the connection pool and the interceptors through the fields its callers write.
 */
public final class HttpClientBuilder {
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    public ConnectionPool connectionPool;
    public final List<Interceptor> interceptors = new ArrayList<>();

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder callTimeout(long timeout, TimeUnit unit) {
        builder.callTimeout(timeout, unit);
        return this;
    }

    OkHttpClient.Builder toOkHttpBuilder() {
        if (connectionPool != null) {
            builder.connectionPool(connectionPool);
        }
        builder.interceptors().addAll(interceptors);
        return builder;
    }
}
