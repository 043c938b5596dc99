/*
 * Process-wide mutable settings for ad display and backend endpoints, kept as static fields shared
 * by every caller.
 */
package com.renmerix.models;

import com.renmerix.apitoken.ApiToken;

import java.io.Serializable;

public class Constant implements Serializable {
    //Main AD data
    public static String adMobPublisherId;
    public static String adMobInterstitialId;
    public static String adMobBannerId;

    public static boolean isInterstitial;
    public static boolean isBanner;

    /**
     * Both counters are mutable statics starting at 3 and 0.
     */
    public static int AD_COUNT_SHOW = 3;
    public static int AD_COUNT = 0;

    //Backend addresses, settings that default to the published ones
    public static String API_URL = System.getProperty("renmerix.api", "https://sports.example/app/api.php");
    public static String TOKEN_URL = System.getProperty("renmerix.token", ApiToken.apitoken);

}
