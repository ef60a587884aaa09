// Stand-in for Firebase Messaging's RemoteMessage: a push's data and notification, built by whoever
// delivers it.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /**
     * The given map comes back as is, so null stays null here, whereas the real getData gives an
     * empty map.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title, body, icon, ticker;

        public Notification(String title, String body, String icon, String ticker) {
            this.title = title;
            this.body = body;
            this.icon = icon;
            this.ticker = ticker;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getIcon() {
            return icon;
        }

        public String getTicker() {
            return ticker;
        }
    }
}
