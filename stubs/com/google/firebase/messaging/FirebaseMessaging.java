// Stand-in for Firebase Cloud Messaging, which no registry here serves: it only logs each topic.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Only logs; the library subscribes with Firebase.
     */
    public void subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "subscribeToTopic " + topic);
    }
}
