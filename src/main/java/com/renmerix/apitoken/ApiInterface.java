/*
 * Builds a Retrofit client for the token endpoint. Each createAPI call makes a fresh OkHttp client
 * and Retrofit instance and returns an ApiToken implementation whose calls go to
 * Constant.TOKEN_URL, with responses parsed by Gson.
 */
package com.renmerix.apitoken;

import com.renmerix.models.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiInterface {


    public static ApiToken createAPI() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        //set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okclient = new OkHttpClient.Builder()

                .addNetworkInterceptor(chain -> {
                    final Request originalRequest = chain.request();
                    final Request newRequest = originalRequest.newBuilder()
                            .header("User-Agent","UaSecurity")
                            .build();
                    return chain.proceed(newRequest);
                })
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .cache(null).build();


        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Constant.TOKEN_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okclient)
                .build();
        
        return retrofit.create(ApiToken.class);

    }
}
