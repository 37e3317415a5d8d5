package com.fenroria.reader;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenroria.reader.Api.ApiConstant;
import com.google.gson.Gson;

import java.io.File;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application object: holds the shared Gson and the Retrofit instances of the app's servers, and
 * clears the app's stored data on request.
 */
public class MyApplication extends Application {

    private static Gson gson;
    private static Retrofit retrofit, itsRetrofit, bannerRetrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        // CONNECTIVITY_ACTION is not delivered to manifest-declared receivers on newer Android, so
        // the receiver is registered here in code for the whole process.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The screen that waits for a network sets itself here while it is shown, and null when it
     * leaves.
     */
    public static void setConnectivityListener(NetworkChangeReceiver.ConnectivityReceiverListener listener) {
        NetworkChangeReceiver.connectivityReceiverListener = listener;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Retrofit on BASE_URL; BASE_URL has no trailing slash, which Retrofit needs.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(ApiConstant.BASE_URL + "/");
        }
        return retrofit;
    }

    // Retrofit on the CMS API; the endpoint paths are relative to it.
    public static Retrofit getItsRetrofit() {
        if (itsRetrofit == null) {
            // ITS_BASE_URL is used as it stands, so it must already end with "/" or Retrofit's
            // builder throws.
            itsRetrofit = build(ApiConstant.ITS_BASE_URL);
        }
        return itsRetrofit;
    }

    // The banner list is served by the CMS API as well.
    public static Retrofit getBannerRetrofit() {
        if (bannerRetrofit == null) {
            // This is its own instance, separate from itsRetrofit, even though it uses the same
            // base URL.
            bannerRetrofit = build(ApiConstant.ITS_BASE_URL);
        }
        return bannerRetrofit;
    }

    // The callbacks update views, so they are handed to the main thread.
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();
    }

    /**
     * Empties the cache folder; preferences, databases and files stay.
     */
    public void clearApplicationData(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir.exists()) {
            for (String s : cacheDir.list()) {
                deleteDir(new File(cacheDir, s));
                Log.i("Data", "Debug Data : deleted " + s);
            }
        }
    }

    /**
     * Depth-first: children are deleted before their folder, because File.delete fails on a folder
     * that is not empty. It stops and returns false at the first failure, and a plain file is
     * deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (String child : dir.list()) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        // This line is reached for a plain file and for a folder whose children are all gone.
        return dir != null && dir.delete();
    }
}
