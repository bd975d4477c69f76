/*
 * Holds the log tag and the changeable base address that requests to the app's server start from.
 */
package com.od.go40.Utils;

public class AppConstants {

    public static final String TAG = "Go40";

    // The app's server; a run or a test points it at this machine.
    public static String SERVER_URL = "http://203.0.113.10:8080";
}
