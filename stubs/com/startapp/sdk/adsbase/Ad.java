// Stand-in for the StartApp ad SDK's Ad, which is not served here.
package com.startapp.sdk.adsbase;

public class Ad {
}
