/*
 * Keeps process-wide state. onCreate records the instance and opens the default Realm into the
 * static realm field that other classes query, so both stay null until onCreate has run.
 * addToRequestQueue builds the Volley queue on the first request and reuses it after that.
 */
package com.od.go40;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.realm.Realm;

public class GoApplication extends Application {

    public static Realm realm;

    private static GoApplication instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        realm = Realm.getDefaultInstance();
    }

    public static synchronized GoApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }
}
