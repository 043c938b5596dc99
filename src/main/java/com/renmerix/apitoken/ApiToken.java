/*
 * Declares a Retrofit GET of token.php, with the response parsed into a TvToken.
 */
package com.renmerix.apitoken;

import com.renmerix.models.TvToken;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiToken {

    public static String apitoken="https://203.0.113.10/tokenapi/";
    @GET("token.php")
    public Call<TvToken> getTvToken();





}
