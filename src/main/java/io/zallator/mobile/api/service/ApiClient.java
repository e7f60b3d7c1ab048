package io.zallator.mobile.api.service;

import app.core.AppStartup;
import okhttp3.ConnectionPool;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.JsonFactory;
import app.core.LambdaAdapter;
import app.core.RetryPolicy;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.Json;

public final class ApiClient {
    /**
     * volatile so an instance published by one thread is seen by all others.
     */
    public static volatile ApiClient instance;
    public static final Companion Companion = new Companion();
    public final HttpClient client;
    /** The application context the client works for. */
    public final Context appContext;
    /** The device's API settings (its vendor id). */
    public final ApiSettings settings;
    /** The JSON configuration every request and answer goes through. */
    public final Json json;

    public ApiClient(Context context) {
        // AppStartup is initialized before the HTTP client is built.
        AppStartup.INSTANCE.initialize(context);
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        settings = new ApiSettings(appContext);
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect allows 15 seconds; read, write and whole-call limits are 10 seconds each.
        builder.connectTimeout(15L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        builder.callTimeout(10L, unit);
        // Пул: до 10 простаивающих соединений, каждое живёт 5 минут
        builder.connectionPool = new ConnectionPool(10, 5L, TimeUnit.MINUTES);
        RetryPolicy interceptor = new RetryPolicy(5);
        // Registered as an interceptor, so every request made by this client passes through it.
        builder.interceptors.add(interceptor);
        client = new HttpClient(builder);
        json = JsonFactory.build(new LambdaAdapter(20));
    }

    /** The one client of the process, made on first use. */
    public static ApiClient getInstance(Context context) {
        ApiClient current = instance;
        if (current == null) {
            synchronized (ApiClient.class) {
                current = instance;
                if (current == null) {
                    current = new ApiClient(context);
                    instance = current;
                }
            }
        }
        return current;
    }

    /** Makes sure the client exists; screens call this before they use the API. */
    public static void initialize(Context context) {
        getInstance(context);
    }

    /** The same accessor under the name Kotlin callers use: {@code ApiClient.Companion.get(context)}. */
    public static final class Companion {
        public ApiClient get(Context context) {
            return getInstance(context);
        }
    }
}
