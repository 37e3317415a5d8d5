package com.ixvevel.np.shared.push.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * What one push notification shows, filled with the fluent setters and read by postNotification:
 * a() the id (numeric, or empty for a time-based one), b() the text, c() the body under it, d() the
 * title, e() the link a share sends, f() the large icon, g() the tap intent, h() whether it has the
 * Share action, i() whether it has the Save action and j() that action's intent, k() whether it
 * stays silent.
 */
class NotificationData {

    /**
     * Fields start as null or false. postNotification reads whatever the setters left.
     */
    private String id;
    private String text;
    private String body;
    private String appTitle;
    private String shareLink;
    private Bitmap largeIcon;
    private PendingIntent contentIntent;
    private PendingIntent saveIntent;
    private boolean share;
    private boolean save;
    private boolean silent;

    /**
     * Overloads share a letter and differ by argument type: a(String) sets the id,
     * a(PendingIntent) the tap intent, a(boolean) the Share action, and a(Bitmap) the icon.
     */
    NotificationData a(String id) {
        this.id = id;
        return this;
    }

    /**
     * b(String) sets the text, b(PendingIntent) the Save intent, and b(boolean) the Save action.
     * c(String) sets the body and c(boolean) silence.
     */
    NotificationData b(String text) {
        this.text = text;
        return this;
    }

    NotificationData c(String body) {
        this.body = body;
        return this;
    }

    NotificationData d(String appTitle) {
        this.appTitle = appTitle;
        return this;
    }

    NotificationData e(String shareLink) {
        this.shareLink = shareLink;
        return this;
    }

    NotificationData a(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    NotificationData b(PendingIntent saveIntent) {
        this.saveIntent = saveIntent;
        return this;
    }

    NotificationData a(boolean share) {
        this.share = share;
        return this;
    }

    NotificationData b(boolean save) {
        this.save = save;
        return this;
    }

    NotificationData c(boolean silent) {
        this.silent = silent;
        return this;
    }

    NotificationData a(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    /**
     * A getter's letter need not match its setter's. For example, f() reads a(Bitmap), g() reads
     * a(PendingIntent), and j() reads b(PendingIntent).
     */
    String a() {
        return id;
    }

    String b() {
        return text;
    }

    String c() {
        return body;
    }

    String d() {
        return appTitle;
    }

    String e() {
        return shareLink;
    }

    Bitmap f() {
        return largeIcon;
    }

    PendingIntent g() {
        return contentIntent;
    }

    boolean h() {
        return share;
    }

    boolean i() {
        return save;
    }

    PendingIntent j() {
        return saveIntent;
    }

    boolean k() {
        return silent;
    }
}
