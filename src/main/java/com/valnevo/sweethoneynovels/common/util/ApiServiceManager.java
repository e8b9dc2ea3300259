package com.valnevo.sweethoneynovels.common.util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for an API interface.
 * All API paths are absolute, so the base url only chooses the server. When the system property
 * "api.base.url" is set (e.g. http://127.0.0.1:8080/), every request goes there instead.
 */
public class ApiServiceManager {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    public static Retrofit createRetrofit(String url) {
        String baseUrl = url;
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (override != null && override.length() > 0) {
            baseUrl = override;
        }
        // Retrofit wants a base url that ends with "/"
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
