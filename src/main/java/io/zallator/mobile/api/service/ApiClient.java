package io.zallator.mobile.api.service;

import app.core.AppStartup;
import app.core.ComponentFactory;
import app.core.ConnectionPoolConfig;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.JsonFactory;
import app.core.LambdaAdapter;
import app.core.RetryPolicy;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class ApiClient {
    /**
     * volatile so an instance published by one thread is seen by all others.
     */
    public static volatile ApiClient instance;
    public static final ComponentFactory factory = new ComponentFactory(29);
    public final HttpClient client;

    public ApiClient(Context context) {
        // AppStartup is initialized before the HTTP client is built.
        AppStartup.INSTANCE.initialize(context);
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect allows 15 seconds; read, write and whole-call limits are 10 seconds each.
        builder.connectTimeout(15L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        builder.callTimeout(10L, unit);
        // Пул: до 10 простаивающих соединений, каждое живёт 5 минут
        builder.connectionPool = new ConnectionPoolConfig(10, 5L, TimeUnit.MINUTES);
        RetryPolicy interceptor = new RetryPolicy(5);
        // Registered as an interceptor, so every request made by this client passes through it.
        builder.interceptors.add(interceptor);
        client = new HttpClient(builder);
        JsonFactory.build(new LambdaAdapter(20));
    }
}
