package app.core;

import okhttp3.OkHttpClient;

/** The OkHttp client under the name the API code uses, built from an {@link HttpClientBuilder}. */
public class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttpBuilder());
    }
}
