/*
 * Turns incoming push messages into system notifications. Each start request carries a JSON push
 * object in the "pushObject" extra. The service adds "type" and "msid" values derived from its
 * deep link, keeps the object in pendingObjects and hands it to PushRegistry, where the service is
 * also registered as a PushListener. onPushReceived shows the first filtered entry through
 * showPush, which passes its fields to a network task, and the package-visible show* methods build
 * a NotificationData, queue a story, article, photo or image request, and postNotification builds
 * and posts the notification. activeCount counts start requests, and stopServiceIfDone stops the
 * service once that count reaches zero.
 */
package com.ixvevel.np.shared.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.ixvevel.np.coke.event.AnalyticsEvent;
import com.ixvevel.np.coke.manager.AnalyticsManager;
import com.ixvevel.np.core.config.AppConfig;
import com.ixvevel.np.core.push.PushListener;
import com.ixvevel.np.core.push.PushResponseListener;
import com.ixvevel.np.data.model.feed.items.ArticleRequest;
import com.ixvevel.np.data.model.feed.items.FeedItemRequest;
import com.ixvevel.np.data.model.feed.items.PhotoGalleryRequest;
import com.ixvevel.np.data.model.source.ConfigSource;
import com.ixvevel.np.network.http.request.ImageRequest;
import com.ixvevel.np.network.http.request.JsonRequest;
import com.ixvevel.np.queue.RequestQueue;
import com.ixvevel.np.shared.Drawables;
import com.ixvevel.np.shared.manager.AppComponent;
import com.ixvevel.np.shared.manager.NetworkManager;
import com.ixvevel.np.shared.manager.PushRegistry;
import com.ixvevel.np.shared.npcoke.AnalyticsReporter;
import com.ixvevel.np.shared.push.PushArrayFilter;
import com.ixvevel.np.shared.push.model.PushPayload;
import com.ixvevel.np.shared.push.receiver.SaveBroadcasterReceiver;
import com.ixvevel.np.shared.push.receiver.ShareBroadcastReceiver;
import com.ixvevel.np.shared.settings.Preferences;
import com.ixvevel.np.shared.utils.ShareHelper;
import com.ixvevel.schedule.SilentPeriodProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started-only service: onBind returns null, so clients cannot bind to it.
 */
public class ManageAndDisplayPushService extends Service implements PushListener {

    /**
     * Queue obtained in onCreate under this instance's toString() value; every content and image
     * request of this service goes through it.
     */
    private RequestQueue requestQueue;
    private SharedPreferences preferences;
    /**
     * Read from preferences on each start request, so postNotification uses the values from the
     * latest request.
     */
    private boolean soundEnabled, vibrationEnabled;
    /**
     * JSON push objects handed to PushRegistry by onStartCommand; onDestroy passes each one back
     * to PushRegistry.b.
     */
    ArrayList<JSONObject> pendingObjects;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Incremented once per start intent that has extras and decremented in stopServiceIfDone; the
     * service stops when it falls to zero or below.
     */
    private int activeCount=0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The preferences and the queue must exist before the service registers itself as a
        // listener, because onPushReceived and the show* methods use both.
        requestQueue = AppConfig.c(this).c().a(toString());
        preferences= Preferences.a(this);
        pendingObjects = new ArrayList<>();
        // Registration is paired with PushRegistry.b(this) in onDestroy, which runs before the
        // pending objects are withdrawn.
        PushRegistry.a(this).a(this);
    }

    @Override
    public void onDestroy() {
        PushRegistry.a(this).b(this);
        cancelPendingObjects();
        super.onDestroy();
    }

    private void cancelPendingObjects(){
        // The loop calls PushRegistry.b once for each object, in insertion order; an empty list
        // does nothing.
        if(pendingObjects!=null && pendingObjects.size()>0){
            for(int i=0;i<pendingObjects.size();i++){
                PushRegistry.a(this).b(pendingObjects.get(i));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // An intent with no extras is ignored: activeCount is left unchanged and the service is
        // not stopped here.
        if (intent != null && intent.getExtras() != null) {
            activeCount++;
            // Both settings default to true, so sound and vibration stay on until the user turns
            // them off.
            vibrationEnabled = preferences.getBoolean("notificationVibrationEnabled", true);
            soundEnabled= preferences.getBoolean("notificationSoundEnabled", true);

            // An empty or missing "pushObject" string stops the service without registering
            // anything.
            String str = intent.getExtras().getString("pushObject");
            if (!TextUtils.isEmpty(str)) {
                try {

                    JSONObject json = new JSONObject(str);
                    // getString throws a JSONException when "dl" is absent, which the catch below
                    // turns into stopSelf.
                    String deepLink = json.getString("dl");

                    // With no deep link, "type" and "msid" are set to empty strings. If a deep
                    // link is present but AppComponent returns a null payload, neither key is
                    // written.
                    if (TextUtils.isEmpty(deepLink)) {
                        json.put("type", "");
                        json.put("msid", "");
                    } else {

                        PushPayload pushPayload = AppComponent.c(this).n().a(this, deepLink);
                        if(pushPayload!=null) {
                            json.put("type", pushPayload.c());
                            json.put("msid", pushPayload.a());
                        }
                    }

                    // The object is kept locally and handed to PushRegistry.d, so onDestroy can
                    // later pass it back to PushRegistry.b.
                    pendingObjects.add(json);
                    PushRegistry.a(this).d(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSelf();
                }
            } else {
                stopSelf();
            }
        }

        // The return value is the Service default, so the platform's standard restart behaviour
        // applies.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onPushReceived(PushResponseListener listener, JSONArray array) {

        JSONArray filteredArray= PushArrayFilter.a(this, array);

        // Nothing is shown when the filter returns null or an empty array, or when the current
        // time falls inside the user's silent period.
        if (filteredArray==null || filteredArray.length() <= 0 || isSilentPeriod()) {
            stopSelf();
            return;
        }

        try {
            // Only the entry at index 0 is shown. A cast failure or a JSON error falls into the
            // catch and stops the service.
            showPush((JSONObject) filteredArray.get(0));
            // The shown entry is saved as its JSON string under "keyLatestPushValue" after
            // showPush has handed it to the network task.
            preferences.edit().putString("keyLatestPushValue", String.valueOf(filteredArray.get(0))).apply();
        } catch (Exception e) {
            stopSelf();
        }
    }

    @Override
    public void onEmptyResult(PushResponseListener listener, JSONArray array) {

    }

    private void showPush(JSONObject jsonPushMessage) {

        try {
            // "message", "dl", "su" and "uuid" are all required; if any is missing, a
            // JSONException stops the service before any task is queued.
            String message = jsonPushMessage.getString("message");
            String deepLinksrc = jsonPushMessage.getString("dl");
            String su = jsonPushMessage.getString("su");

            final String uuid = jsonPushMessage.getString("uuid");
            final NotificationData notificationData = new NotificationData();
            NetworkManager.a(this).a(new PushDataFetchTask(this, notificationData, uuid, message, su, deepLinksrc, jsonPushMessage));

        } catch (JSONException e) {
            e.printStackTrace();
            stopSelf();
        }

    }

    /**
     * The listener carries every field of the push, so the story lookup under the "Notification"
     * tag can finish the notification once it completes.
     */
    void loadRemoteNotification(final String message, final JSONObject json, ConfigSource source, final String storyId, final String uuid, final String su, final String deepLink, final String image) {

        PushLoadListener pushLoad= new PushLoadListener(this, message, uuid, storyId, su, source, deepLink, image, json);
        AppComponent.c(this).n().a(this, storyId, pushLoad, "Notification");

    }

    /**
     * Logs delivery, then queues a FeedItemRequest for the story. The feed listener completes the
     * notification on success and the error listener receives the same NotificationData.
     */
    void showTextNotification(final String notificationId, final String storyId, String message, String deepLinkSource,String shareLink, ConfigSource source, final String uuid, final String appTitle) {
        trackDelivered(storyId);
        final NotificationData notificationData = new NotificationData();
        notificationData.a(notificationId).b(message).e(shareLink).a(createLaunchIntent(deepLinkSource, message)).a(true).b(false).b((PendingIntent) null).c(false).c(message).d(appTitle);
        FeedRequestTask request = new FeedRequestTask(this, FeedItemRequest.class, storyId, new FeedItemListener(this, shareLink, notificationData,message, deepLinkSource, storyId, uuid, appTitle), new FeedErrorListener(this, notificationData), source);
        requestQueue.a(request);
    }

    /**
     * Same flow as showTextNotification but with a PhotoGalleryRequest; this variant passes an
     * empty string to c where the text and simple variants pass the message.
     */
    void showCardNotification(final String notificationId, final String su, final String storyId, final String message, final String deepLinkSource, final String shareLink, final String uuid, ConfigSource source, final String appTitle) {
        trackDelivered(storyId);
        final NotificationData notificationData = new NotificationData();
        notificationData.a(notificationId).b(message).e(shareLink).a(createLaunchIntent(deepLinkSource, message)).a(true).b(false).b((PendingIntent) null).c(false).c("").d(appTitle);
        PhotoRequestTask request = new PhotoRequestTask(this, PhotoGalleryRequest.class, storyId, new PhotoRequestListener(this, notificationData, deepLinkSource, storyId, su, uuid, appTitle), new PhotoErrorListener(this, notificationData), source);
        requestQueue.a(request);
    }


    /**
     * Same flow with an ArticleRequest; its listener receives the message and share link so it can
     * finish the notification.
     */
    final void showSimpleNotification(final String notificationId, String storyId, final String message, String deepLinkSource, String shareLink, ConfigSource source, final String uuid, String appTitle) {
        trackDelivered(storyId);
        final NotificationData notificationData = new NotificationData();
        notificationData.a(notificationId).b(message).e(shareLink).a(createLaunchIntent(deepLinkSource, message)).a(true).b(false).b((PendingIntent) null).c(false).c(message).d(appTitle);
        ArticleRequestTask request = new ArticleRequestTask(this, ArticleRequest.class, storyId, new ArticleRequestListener(this, message, notificationData, shareLink, deepLinkSource, storyId, uuid, appTitle), new ArticleErrorListener(this, notificationData), source);
        requestQueue.a(request);
    }

    /**
     * Sends a GET for actionURL; the JSON listener carries the story id, type and text, and the
     * error listener receives the same NotificationData.
     */
    private void requestAndShow(final NotificationData data , final String link, final String storyId, final String actionURL, final String deepLinkSource, final int type, final String message,final String uuid, final String appTitle) {
        // method 0 is a GET request
        JsonRequest contentRequest = new JsonRequest(0, actionURL, new JsonRequestListener(this, storyId, data, link, message, type, deepLinkSource, uuid, appTitle), new ErrorListener(this, data));
        requestQueue.a(contentRequest);
    }

    /**
     * Unlike the other show methods, this one records no delivery event and uses the caller's
     * PendingIntent for b. It requests the image at 100 by 100 with centre crop in RGB_565 to keep
     * the bitmap small.
     */
    void showBitmapNotification(String notificationId, final String imageUrl, String message, final String synopsis, final String deepLinkSource, final String shareLink, final PendingIntent pendingIntent, final String appTitle) {
        final NotificationData notificationData = new NotificationData();
        notificationData.a(notificationId)
                .b(message)
                .e(shareLink)
                .a(createLaunchIntent(deepLinkSource, message))
                .a(true).b(true)
                .b(pendingIntent)
                .c(false)
                .c(synopsis)
                .d(appTitle);
        ImageRequest imageRequest = new ImageRequest(imageUrl, new ImageSuccessListener(this, notificationData), 100, 100, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new ImageErrorListener(this, notificationData));
        requestQueue.a(imageRequest);
    }

    PendingIntent createLaunchIntent(String deepLinkSource, String message) {

        // Starts from the app's launcher intent, so tapping the notification opens the app's main
        // entry activity.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The deep-link extras are added only when a deep link exists; otherwise the tap just
        // launches the app.
        if (!TextUtils.isEmpty(deepLinkSource)) {
            intent.putExtra("deepLink", deepLinkSource);
            intent.putExtra("message", message);
            intent.putExtra("isNotification", true);
        }
        return PendingIntent.getActivity(getApplicationContext(), randomRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A fresh random request code per PendingIntent; with FLAG_UPDATE_CURRENT, two intents sharing
     * a code and matching otherwise would collapse into one, with the later extras winning.
     */
    private int randomRequestCode() {
        return new Random().nextInt();
    }

    void postNotification(final NotificationData data) {

        // When no bitmap was set, the app icon is decoded and used as the large icon.
        if (data.f() == null) {
            data.a(BitmapFactory.decodeResource(getResources(), Drawables.app_icon));
        }
        // The notification id defaults to the current time. A non-empty data.a() is parsed as a
        // long instead, for example "42" gives 42, and either value is cast to int when posting,
        // keeping only the low 32 bits.
        long idx = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (!TextUtils.isEmpty(data.a())) {
            idx = Long.parseLong(data.a());
        }

        final int statusBarIcon = Drawables.icon_statusbar;
        final String appTitle = Preferences.b(this);

        // If Preferences.b returns an empty title, nothing is posted and stopServiceIfDone is not
        // called for this notification.
        if (!TextUtils.isEmpty(appTitle)) {

            String pushAppTitle = data.d();
            if (TextUtils.isEmpty(pushAppTitle)) {
                // Falls back to the second colon-separated segment of the stored title; for
                // example "x:Daily News" gives "Daily News".
                pushAppTitle = appTitle.split(":")[1];
            }

            if (Build.VERSION.SDK_INT >= 16) {
                final Notification.Builder builder;
                // From Android 8 a notification without a channel is not shown.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Creating a channel again with the same id leaves the existing channel in
                    // place, so calling this for every notification is harmless.
                    notificationManager.createNotificationChannel(new NotificationChannel("PushNotification", "Notification", NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(this, "PushNotification");
                } else {
                    builder = new Notification.Builder(this);
                }
                if (data.h()) {
                    // The share action reuses the flag from data.i(), the same flag that decides
                    // the save action below, to mark the share as "DL" or "NDL".
                    builder.addAction(Drawables.share_article, "Share", createShareIntent(data.b(), data.e(), data.i(), pushAppTitle));
                }
                if (data.i()) {
                    builder.addAction(Drawables.save_article, "Save Article", data.j());
                }
                builder.setStyle(new Notification.BigTextStyle().bigText(buildStyledText(data.b(), data.c())).setBigContentTitle(pushAppTitle)).setSmallIcon(statusBarIcon).setContentIntent(data.g())
                        .setContentText(data.b()).setContentTitle(pushAppTitle).setAutoCancel(true).setLargeIcon(data.f())
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setWhen(System.currentTimeMillis());
                // Each setDefaults call replaces the earlier DEFAULT_LIGHTS rather than adding to
                // it. When data.k() is true, only lights remain and the service is not stopped
                // below.
                if(!data.k() && soundEnabled && vibrationEnabled){
                    builder.setDefaults(android.app.Notification.DEFAULT_ALL);
                }else if(!data.k() && vibrationEnabled){
                    builder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
                }else if(!data.k() && soundEnabled){
                    builder.setDefaults(android.app.Notification.DEFAULT_SOUND);
                }
                Notification notification = builder.build();
                try {
                    // A failed notify is printed and passed to the error reporter, so a posting
                    // error does not crash the service.
                    notificationManager.notify((int) idx, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                    com.a.a.a_2.a(e);
                }
            } else {
                final NotificationCompat.Builder builderCompat = new NotificationCompat.Builder(this);
                if (data.h()) {
                    builderCompat.addAction(Drawables.share_article, "Share", createShareIntent(data.b(), data.e(), data.i(), pushAppTitle));
                }
                if (data.i()) {
                    builderCompat.addAction(Drawables.save_article, "Save Article", data.j());
                }
                builderCompat.setStyle(new NotificationCompat.BigTextStyle().bigText(buildStyledText(data.b(), data.c())).setBigContentTitle(pushAppTitle)).setSmallIcon(statusBarIcon).setContentIntent(data.g()).setContentText(data.b()).setContentTitle(pushAppTitle).setAutoCancel(true).setLargeIcon(data.f()).setDefaults(Notification.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis());
                // This branch for older versions checks only the two user settings and does not
                // look at data.k().
                if(soundEnabled && vibrationEnabled){
                    builderCompat.setDefaults(Notification.DEFAULT_ALL);
                }else if(vibrationEnabled){
                    builderCompat.setDefaults(Notification.DEFAULT_VIBRATE);
                }else if(soundEnabled){
                    builderCompat.setDefaults(Notification.DEFAULT_SOUND);
                }
                notificationManager.notify((int) idx, builderCompat.build());
            }
            // When data.k() is true, the service keeps running and activeCount is not decremented.
            if (!data.k()) {
                stopServiceIfDone();
            }
        }

    }

    private void stopServiceIfDone(){
        activeCount--;
        if(activeCount<=0){
            stopSelf();
        }
    }

    private SpannableString buildStyledText(String title, String bodyText) {
        // remove all html tags from the body text.

        if (!TextUtils.isEmpty(bodyText)) {
            // Tags are stripped with a regex, and a newline is placed before the body so it starts
            // on its own line under the bold title.
            bodyText = "\n" + bodyText.replaceAll("<[^>]*>", "");
        }
        SpannableString headline;
        if (!TextUtils.isEmpty(bodyText)) {
            String news = bodyText;
            // The newline counts toward the length. A 400-character body becomes 401 characters,
            // is cut to its first 299, and keeps the newline plus 298 characters.
            if (news.length() > 300) {
                news = news.substring(0, 299);
            }
            headline = new SpannableString(title + news);
            // Only the title range is bold; when the body is empty the text is the bare title with
            // no span.
            headline.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            headline = new SpannableString(title);
        }
        return headline;
    }

    private PendingIntent createShareIntent(String text, String shareLink, boolean isDeepLinkFlag, String subject) {
        String shareText = ShareHelper.a(this, text, shareLink);
        // The type extra tells the receiver whether the shared item came with the deep-link flag
        // set.
        String type = isDeepLinkFlag ? "DL" : "NDL";
        Intent postBroadCast = new Intent(this, ShareBroadcastReceiver.class);
        postBroadCast.setAction(Intent.ACTION_SEND);
        postBroadCast.setType("text/plain");
        postBroadCast.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The share text is prefixed with a space and a newline, and the headline is forced to a
        // string, so a null text becomes "null".
        postBroadCast.putExtra(Intent.EXTRA_TEXT, " \n" + shareText);
        postBroadCast.putExtra("headline", "" + text);
        postBroadCast.putExtra("type", type);
        PendingIntent pi = PendingIntent.getBroadcast(this, randomRequestCode(), postBroadCast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pi;
    }

    /**
     * Builds the broadcast for the "Save Article" action; uuid must be non-null because it is
     * upper-cased for the "pid" extra.
     */
    final PendingIntent createSaveIntent(String storyId, String headline, int type, String imageUrl, String uuid) {
        Intent postBroadCast = new Intent(this, SaveBroadcasterReceiver.class);
        postBroadCast.putExtra("detail", headline);
        postBroadCast.putExtra("id", storyId);
        postBroadCast.putExtra("type", type);
        postBroadCast.putExtra("headline", imageUrl);
        postBroadCast.putExtra("pid", uuid.toUpperCase());
        // a distinct request code keeps each notification's save extras apart
        PendingIntent pi = PendingIntent.getBroadcast(this, randomRequestCode(), postBroadCast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pi;
    }

    private void trackDelivered(String storyId) {
        // Delivery is logged only when an application context is available.
        if(getApplicationContext()!=null) {
            AnalyticsEvent analyticsEvent = AnalyticsManager.a().c();
            // The event is named "notification_delivered" and tagged with the story id.
            analyticsEvent.c("notification_delivered").g(storyId);
            AnalyticsReporter.a(getApplicationContext(), analyticsEvent);
        }
    }


    private boolean isSilentPeriod(){
        boolean isSilentPeriod = false;
        // The check is off by default; when it is disabled, or when the provider does not return
        // exactly two dates, pushes are never held back.
        if(preferences.getBoolean("notificationSilentPeriodEnabled", false)){
            //get saved timings;
            Date[] timings = SilentPeriodProvider.a().b();
            if(timings!=null && timings.length==2) {
                Calendar currentCalendar = Calendar.getInstance();
                // Setting the hour and minute to their current values and the seconds to zero
                // keeps today's date. The comparison therefore uses full Date values, and both
                // bounds are exclusive, so a time exactly equal to the start or the end counts as
                // outside the period.
                currentCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.getTime().getHours());
                currentCalendar.set(Calendar.MINUTE, currentCalendar.getTime().getMinutes());
                currentCalendar.set(Calendar.SECOND, 0);
                Date currentTime = currentCalendar.getTime();
                isSilentPeriod = currentTime.before(timings[1]) && currentTime.after(timings[0]);
            }
        }
        return isSilentPeriod;
    }

}
