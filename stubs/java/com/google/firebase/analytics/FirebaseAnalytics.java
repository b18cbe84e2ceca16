// Stand-in for Firebase Analytics: keeps every logged event (name + a copy of its Bundle)
// in memory for tests and writes it to android.util.Log. Nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics(stand-in)";
    private static final List<LoggedEvent> EVENTS = new ArrayList<LoggedEvent>();
    private static FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        LoggedEvent event = new LoggedEvent(name, copy);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        Log.i(TAG, "event " + name + " " + copy + (collectionEnabled ? "" : " (collection disabled)"));
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<LoggedEvent>(EVENTS));
        }
    }

    public static void clearLoggedEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
