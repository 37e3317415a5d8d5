package com.fenroria.reader.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Fragments.NotificationFragment;

import java.util.ArrayList;

/**
 * Navigation to the app's information pages, outside links and the home screen.
 */
public class DisplayInfoConstants {

    public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/newsportal";

    public static void goToDisplayPrivacyPolicy(Activity activity) {
        goToDisplayNotificationLink(activity, ApiConstant.PRIVACY_POLICY_URL);
    }

    public static void goToDisplayTermsOfUse(Activity activity) {
        goToDisplayNotificationLink(activity, ApiConstant.TERM_CONDITION_URL);
    }

    /**
     * Opens the home screen with the extras the app was launched with (a push hands the article to
     * open through them), and closes the calling screen.
     */
    public static void attemptToLoadHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        // Extras are copied only when there are some; getExtras returns null when the intent
        // carries none.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        // Finished so Back from the home screen does not return to the calling screen.
        activity.finish();
    }

    public static void goToSendFeedbackActivity(Activity activity) {
        // With ACTION_SENDTO, a mailto: URI is answered only by mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ApiConstant.MAIL_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, Functions.getDeviceName());
        // Through a chooser, startActivity does not throw when no mail app is installed.
        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    public static void attemptToLoadAppNotificationSettings(Activity activity) {
        // ACTION_APP_NOTIFICATION_SETTINGS needs Android 8.0 (API 26) or later; EXTRA_APP_PACKAGE
        // selects this app's page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    public static void setRateOnMarket(Activity activity) {
        Functions.openPlayStore(activity);
    }

    public static String getFacebookPageURL(Context context) {
        // context is not used, and the same URL is always returned.
        return FACEBOOK_PAGE_URL;
    }

    /**
     * Opens a link from a feed (ads, results) in the browser.
     */
    public static void goToDisplayNotificationLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the article of a tapped push: the launch extras carry its IntentConstants.ARTICLE_ID
     * and, optionally, CATEGORY_ID.
     */
    public static void goToNotificationDetailIfExists(Activity activity, Bundle extras) {
        // extras must not be null. If checkString rejects the article id, nothing is opened.
        String articleId = extras.getString(IntentConstants.ARTICLE_ID);
        if (!Functions.checkString(articleId)) {
            return;
        }
        // A missing category id becomes "", so both lists hold one entry each, in step.
        String categoryId = extras.getString(IntentConstants.CATEGORY_ID, "");
        ArrayList<String> articleIds = new ArrayList<>();
        articleIds.add(articleId);
        ArrayList<String> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        IntentConstants.goToArticleDetails(activity, true, false, NotificationFragment.fragTitle, "", 0, "", articleIds, categoryIds);
    }
}
