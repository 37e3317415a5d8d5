package com.ixvevel.colombia.android.commons;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.TextureView;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvevel.colombia.android.internal.ScriptUrlProvider;
import com.ixvevel.colombia.android.service.ItemMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Utility functions for internal ad handling, layout etc.
 */
public final class CommonUtil {
    /**
     * Small, Medium and large sizes
     */
    public static int smallSize = 30;
    public static int mediumSize = 60;
    public static int largeSize = 65;
    /**
     * The media aspect ratio
     */
    public static float aspectRatio = 4f / 3f;
    /**
     * Script tag that loads the ad script
     */
    public static String scriptTag;

    static {
        // Runs once when the class is first loaded, so scriptTag is built only after
        // ScriptUrlProvider has been initialized; reversing the two lines would read the script
        // URL before initialization.
        ScriptUrlProvider.initialize();
        scriptTag = "<script type=\"text/javascript\" src=\""+ScriptUrlProvider.getScriptUrl()+"\"></script>";
    }

    /**
     * Adjusts the relative layout size depending upon available size
     *
     * @param context
     * @param layout
     */
    public static void adjustLayoutSize(Context context, RelativeLayout layout) {
        //get the size of layout and adjust size to the screen size. Keep the aspect ratio
        LayoutParams params = layout.getLayoutParams();
        // Only acts when the layout params have no explicit positive size; a layout that already
        // has a fixed width and height is left alone.
        if (params.width <= 0 || params.height <= 0) {
            // If the view has already been measured in both directions, its measured size is
            // copied into the params as is, with no aspect change.
            if (layout.getWidth() > 0 && layout.getHeight() > 0) {
                params.width = layout.getWidth();
                params.height = layout.getHeight();
                layout.setLayoutParams(params);
            } else {
                // The context must be an Activity or this cast throws ClassCastException; the
                // display size is the fallback bound when the layout has not been measured.
                Display display = (((Activity) context).getWindowManager().getDefaultDisplay());
                int width = display.getWidth();
                int height = display.getHeight();
                if (layout.getWidth() > 0) {
                    params.width = layout.getWidth();
                    // A known width gives a 4:3 height, e.g. width 800 gives height 600.
                    params.height = layout.getWidth() * 3 / 4;
                    // On a landscape screen the height is capped at the screen height and the
                    // width recomputed, e.g. height 720 gives width 960.
                    if (width > height) {
                        if (params.height > height) {
                            params.width = (int) (height * aspectRatio);
                            params.height = height;
                        }
                    }
                } else if (layout.getHeight() > 0) {
                    // A known height gives a 4:3 width, e.g. height 300 gives width 400; on a
                    // portrait screen the width is then capped at the screen width.
                    params.width = layout.getHeight() * 4 / 3;
                    params.height = layout.getHeight();
                    if (height > width) {
                        if (params.width > width) {
                            params.width = width;
                            params.height = (int) (width / aspectRatio);
                        }
                    }
                } else {
                    // With no measured size at all, the 4:3 box is fitted to the shorter screen
                    // side, e.g. 1920x1080 gives 1440x1080.
                    if (width > height) {
                        params.width = (int) (height * aspectRatio);
                        params.height = height;
                    } else {
                        params.width = width;
                        params.height = (int) (width / aspectRatio);
                    }
                }
                layout.setLayoutParams(params);
            }
        }
    }

    /**
     * Fit the video to its parent layout. Scale it properly depending upon its actual size and layout size
     *
     * @param parentLayout The parent layout
     * @param player       The item media player
     * @param videoView    The video view
     */
    public static void fitVideoToLayout(FrameLayout parentLayout, TextureView videoView, ItemMediaPlayer
            player, ImageView pauseIcon) {
        //get layout params of parent and video
        int layoutWidth = parentLayout.getWidth();
        int layoutHeight = parentLayout.getHeight();

        //get video width and height
        float videoWid = player.getVideoWidth();
        float videoHgt = player.getVideoHeight();
        // A zero video height makes this ratio infinite or NaN, and the int casts below then give
        // extreme or zero sizes.
        float aspectRatio = videoWid / videoHgt;

        //set video layout based on ratio
        LayoutParams params = videoView.getLayoutParams();
        // Compares the scale factors for each axis; the smaller one decides, so the video fits
        // inside the parent without cropping (letterbox).
        if (layoutWidth / videoWid > layoutHeight / videoHgt) {
            //fill height
            params.width = (int) (layoutHeight * aspectRatio);
            params.height = layoutHeight;
        } else {
            params.width = layoutWidth;
            params.height = (int) (layoutWidth / aspectRatio);
        }
        videoView.setLayoutParams(params);
        // The pause icon, when given, shares the same params object, so it is sized exactly like
        // the video.
        if (pauseIcon != null)
            pauseIcon.setLayoutParams(params);
    }

    /**
     * Fit the video to full screen of the device
     *
     * @param context      The activity context
     * @param player       The item media player
     * @param videoView    The video view
     */
    public static void fitVideoToScreen(Context context, TextureView videoView, ItemMediaPlayer
            player, ImageView pauseIcon) {
        //get screen size and layout params of video
        Display display = (((Activity) context).getWindowManager().getDefaultDisplay());
        // Same fitting rule as fitVideoToLayout, but bounded by the whole display, and no pause
        // icon is resized here.
        int layoutWidth = display.getWidth();
        int layoutHeight = display.getHeight();

        //get video width and height
        float videoWid = player.getVideoWidth();
        float videoHgt = player.getVideoHeight();
        float aspectRatio = videoWid / videoHgt;

        //set video layout based on ratio
        LayoutParams params = videoView.getLayoutParams();
        if (layoutWidth / videoWid > layoutHeight / videoHgt) {
            //fill height
            params.width = (int) (layoutHeight * aspectRatio);
            params.height = layoutHeight;
        } else {
            params.width = layoutWidth;
            params.height = (int) (layoutWidth / aspectRatio);
        }
        videoView.setLayoutParams(params);
    }

    /**
     * Returns device screen width
     *
     * @param context
     * @return Screen width
     */
    public static int getScreenWidth(Context context) {
        return (((Activity) context).getWindowManager().getDefaultDisplay()).getWidth();
    }

    /**
     * Returns device screen height
     *
     * @param context
     * @return Screen height
     */
    public static int getScreenHeight(Context context) {
        return (((Activity) context).getWindowManager().getDefaultDisplay()).getHeight();
    }

    /**
     * Checks if the given string denotes URL
     *
     * @param str The string to evaluate
     * @return True if str is URL otherwise false
     */
    public static boolean isHttpUrl(String str) {
        return str.startsWith("http://") || str.startsWith("https://");
    }

    /**
     * Checks if the device has a connected network
     *
     * @param context
     * @return True if a network is connected
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Tells where a call-to-action URL is to be opened
     *
     * @param url     The call-to-action URL
     * @param context
     * @return 1 for a market URL that an installed store can open, 0 for the browser
     */
    public static int getUriTypeFromUrl(String url, Context context) {
        if (url != null && url.startsWith("market://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Opens a market URL in the store app
     *
     * @param url      The market URL
     * @param activity
     */
    public static void openMarketUri(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a call-to-action URL in the browser; a market URL opens as its Play Store web page
     *
     * @param url     The call-to-action URL
     * @param context
     */
    public static void openCTAInBrowser(String url, Context context) {
        if (url.startsWith("market://")) {
            url = "https://play.google.com/store/apps/" + url.substring("market://".length());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Resizes the image view appropriately to keep aspect ratio w.r.t. image bitmap
     *
     * @param bitmap
     * @param view   The image view
     */
    public static void setScaledBitmap(Bitmap bitmap, ImageView view) {
        int layoutWidth = view.getWidth();
        int layoutHeight = view.getHeight();

        //get bitmap width and height
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float aspectRatio = bitmapWidth / bitmapHeight;

        //set view layout based on ratio
        LayoutParams params = view.getLayoutParams();
        // Same fit-inside rule as for video; the view must already be measured, or a zero size
        // reaches createScaledBitmap, which rejects non-positive dimensions.
        if (layoutWidth / bitmapWidth > layoutHeight / bitmapHeight) {
            //fill height
            params.width = (int) (layoutHeight * aspectRatio);
            params.height = layoutHeight;
        } else {
            params.width = layoutWidth;
            params.height = (int) (layoutWidth / aspectRatio);
        }
        view.setLayoutParams(params);
        // The bitmap is rescaled to the new view size without filtering, so downscaling may look
        // jagged.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, params.width, params.height,
                false);
        view.setImageBitmap(resizedBitmap);
    }

    /**
     * Get the density value manually
     *
     * @param context
     * @return The density
     */
    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Convert dp to pixels, rounded to the nearest pixel
     */
    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10.6
        // becomes 11.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Convert dp to pixels
     *
     * @param dp
     * @param context
     * @return the number of pixels for the given dp
     */
    private static float dpToPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Convert dp to pixels
     *
     * @param dp      Number of dp
     * @param context
     */
    public static int dpToPxScaled(float dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses densityDpi over the 160 dpi baseline, e.g. 10dp at 480 dpi is 30px.
        return Math.round(dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * Convert pixels to dp
     *
     * @param px      Number of pixels
     * @param context
     */
    public static int pxToDp(int px, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Inverse of dpToPxScaled, e.g. 30px at 480 dpi is 10dp.
        return Math.round(px / (displayMetrics.densityDpi / 160f));
    }

    /**
     * Downloads the bitmap
     *
     * @param url The image URL
     * @return The bitmap of the given image
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection httpConn = null;
        try {
            URL url1 = new URL(url);
            httpConn = (HttpURLConnection) url1.openConnection();
            httpConn.setDoInput(true);
            httpConn.connect();
            InputStream inputStream = httpConn.getInputStream();
            // Returns null on an IOException or when the stream cannot be decoded; the connection
            // and stream are not closed here.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes base64 string
     *
     * @param encodedString Encoded string
     * @return Decoded byte array
     */
    private static byte[] decodeBase64(String encodedString) {
        // Throws IllegalArgumentException on malformed input, which is not caught.
        return Base64.decode(encodedString, Base64.DEFAULT);
    }

    /**
     * Encodes the given byte array to base64
     *
     * @param bytes The byte array
     * @return The encoded string
     */
    private static String encodeBase64(byte[] bytes) {
        // DEFAULT flags insert line breaks into long output.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Video source of the ad
     */
    public enum VideoSource {
        NONE,
        VAST_URL,
        VPAID_URL,
        SCRIPT,
        VAST_XML
    }

    /**
     * Ad mute mode
     */
    public enum AudioMode {
        MUTE,
        UNMUTE
    }

    public enum AutoPlay {
        OFF,
        ON
    }

    /**
     * Pause mode of the video
     */
    public enum VideoPauseMode {
        NONE,
        NOT_STARTED,
        AUTO_PAUSE,
        USER_PAUSE,
        COMPLETED
    }

    /**
     * Error state of video loading
     */
    public enum VideoErrorMode {
        NONE,
        ERROR,
        ERROR_RESET_REQUEST
    }

    /**
     * Gets video frame bitmap from given url
     *
     * @param url Video url
     * @return The frame bitmap
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Bitmap getVideoFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // The empty header map sends no extra request headers with the fetch.
            retriever.setDataSource(url, new HashMap<String, String>());
            // With no time given, returns a frame the retriever picks as representative; any
            // failure leaves the result null.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release always runs so native resources are freed, even after a failure.
                retriever.release();
            } catch (IOException | RuntimeException ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }
}
