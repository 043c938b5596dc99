/*
 * Holds one public mutable token string, null until assigned.
 */
package com.renmerix.models;

public class TvToken {

    public String token;
}
