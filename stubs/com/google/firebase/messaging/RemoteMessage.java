package com.google.firebase.messaging;

// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging, not
// served): it reads the extras of a MESSAGING_EVENT intent in the form FCM delivers them: "from",
// the notification payload under "gcm.n.*" keys (body, link).

import android.net.Uri;
import android.os.Bundle;

public final class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.n.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The notification payload; null for a data-only message. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {
        private final String body;
        private final String link;

        Notification(Bundle bundle) {
            body = bundle.getString(NOTIFICATION_PREFIX + "body");
            link = bundle.getString(NOTIFICATION_PREFIX + "link");
        }

        public String getBody() {
            return body;
        }

        public Uri getLink() {
            return link != null ? Uri.parse(link) : null;
        }
    }
}
