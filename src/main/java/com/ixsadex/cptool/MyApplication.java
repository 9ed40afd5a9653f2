/*
 * Application subclass that owns the app-wide Connection. Companion.getInstance exposes it to code
 * that has no Context.
 */
package com.ixsadex.cptool;

import android.app.Application;

import app.protocol.SessionCredentials;

import firmware.Connection;

/**
 * Holds the one charger connection that every screen shares, and sets the sign-in credentials
 * from the settings when the app starts.
 */
public class MyApplication extends Application {
    public static final Companion Companion = new Companion();
    private static MyApplication instance;
    private Connection cpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns this object to anything the later steps reach. It
        // is null before onCreate runs.
        instance = this;
        SessionCredentials.setCredentials(getString(R.string.session_app_id),
                getString(R.string.session_user_id), getString(R.string.session_device_key));
        // Built once per process, so every screen that calls getCpClient shares this connection.
        cpClient = new Connection(this);
    }

    public final Connection getCpClient() {
        return cpClient;
    }

    public static final class Companion {
        private Companion() {
        }

        public final MyApplication getInstance() {
            return instance;
        }
    }
}
