/*
 * Static helpers shared across screens: starting activities with various task flags, reading
 * trimmed EditText text, picking bundled fonts, validating emails and non-blank strings, checking
 * connectivity, loading images with Glide, parsing HTML, sharing or rating the app, and showing
 * simple dialogs. Most methods keep no state and act only on the Context or Activity passed in.
 * The shared state is three static fields. Of the two listener fields, only
 * okDialogDismissListener is read here, by showAlertDialogWithOk. The third, progressLoader, is
 * replaced by showProgress and dismissed by closeProgress, so a close acts on the latest show.
 */
package com.fenroria.reader.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.R;

public class Functions {
    private static Gson gson;

    /**
     * Callback for the showMessage overload that takes a listener; its Ok button reports true, and
     * nothing in this class reports false.
     */
    public interface DialogOptionsSelectedListener {
        void onSelect(boolean isOk);
    }

    public static DialogOptionsSelectedListener dialogOptionsSelectedListener;

    /**
     * Callback run by showAlertDialogWithOk when its Ok button is pressed.
     */
    public interface OkDialogDismissListener {
        void onDismiss();
    }

    /**
     * Read when Ok is tapped, not when the dialog is built, so whatever listener is set at that
     * moment runs; it stays set across dialogs until a caller changes it.
     */
    public static OkDialogDismissListener okDialogDismissListener;

    public static boolean isValidEmailAddress(String email) {
        String ePattern = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is what allows the start from a non-Activity context such as an
     * application context.
     */
    public static void fireIntent(Context cnt, Class cls) {
        Intent intent = new Intent(cnt, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cnt.startActivity(intent);
    }

    /**
     * Manufacturer and model from Build, joined by one space.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " " + model;
    }


    /**
     * Starts nothing; it only finishes the given activity.
     */
    public static void fireIntent(Activity cnt) {
        cnt.finish();
    }

    /**
     * The result comes back to the calling activity's onActivityResult with the same requestCode.
     */
    public static void fireIntentForResult(Activity activity, Class<?> intentToOpen, int requestCode) {
        Intent intent = new Intent(activity, intentToOpen);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void fireIntentForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * NEW_TASK together with CLEAR_TASK empties the target's task before it starts, so it becomes
     * the only activity there and Back cannot return to earlier screens; the caller is not
     * finished explicitly.
     */
    public static void fireIntentWithClearFlag(Activity cnt, Class cls) {
        Intent intent = new Intent(cnt, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cnt.startActivity(intent);
    }

    /**
     * Same flags as fireIntentWithClearFlag, and the caller is also finished right after the
     * start.
     */
    public static void FunctionsfireIntentWithClearFlagWithWithPendingTransition(Activity cnt, Class cls) {
        Intent intent = new Intent(cnt, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cnt.startActivity(intent);
        cnt.finish();
    }

    /**
     * Adds the clear-task flags to the caller's own intent in place, so any extras it already
     * carries are kept.
     */
    public static void fireIntentWithClearFlagWithWithPendingTransition(Activity cnt, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cnt.startActivity(intent);
        cnt.finish();
    }

    public static void fireIntentWithClearFlagWithWithPendingTransition(Activity cnt, Class cls) {
        Intent intent = new Intent(cnt, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cnt.startActivity(intent);
        cnt.finish();
    }

    public static void fireIntentWithData(Context cnt, Intent i) {
        cnt.startActivity(i);
    }

    /**
     * Leading and trailing whitespace is dropped, so "  abc " gives "abc".
     */
    public static String toStringEditText(EditText etv) {
        return etv.getText().toString().trim();
    }

    /**
     * Whitespace-only input counts as empty because the text is trimmed first.
     */
    public static boolean isEmptyEditText(EditText etv) {
        return TextUtils.isEmpty((etv.getText().toString().trim()));
    }

    /**
     * Maps 1 to regular, 2 to medium, 3 to semibold and 4 to bold; any other value, such as 0 or
     * 5, falls back to regular. A new Typeface is created from the asset on every call.
     */
    public static Typeface getFontType(Context context, int font_type) {

        Typeface tf = null;

        if (font_type == 1) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
        } else if (font_type == 2) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/medium.ttf");
        } else if (font_type == 3) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/semibold.ttf");
        } else if (font_type == 4) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        } else
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");

        return tf;

    }

    /**
     * Tries the store app through the market scheme first; if no app handles it,
     * ActivityNotFoundException sends the user to the store's web page for the same package.
     */
    public static void openPlayStore(Context context) {
        String appPackageName = context.getPackageName();

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Serializes with the Gson returned by MyApplication.getGson(); the empty-string prefix only
     * forces a String result.
     */
    public static String jsonString(Object s) {
        return "" + MyApplication.getGson().toJson(s);
    }

    /**
     * False for null, empty or whitespace-only input; " a " is true.
     */
    public static boolean checkString(String s) {
        return s != null && s.trim().length() > 0;
    }


    /**
     * True only when an active network exists and reports connected; having no active network at
     * all gives false.
     */
    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    // This function to load the image in imageview .
    public static void loadImage(final Context context, String url, ImageView imageView, final ProgressBar progressBar) {
        // The same url is also requested as the thumbnail, and the placeholder and error drawables
        // are the same resource. Both listener callbacks hide the progress bar, so it disappears
        // whether the load succeeds or fails. Both return false, so Glide still sets the image or
        // the error drawable on the view itself. DiskCacheStrategy.ALL keeps both the source and
        // the transformed image on disk.
        Glide.with(context).load(url).thumbnail(Glide.with(context).load(url)).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).apply(new RequestOptions().fitCenter().placeholder(R.drawable.ngs).error(R.drawable.ngs).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    /**
     * Starts from an empty Spanned, so null input returns empty text rather than null. From API 24
     * (N) the overload with FROM_HTML_MODE_LEGACY is used; older versions only have the
     * one-argument form.
     */
    public static Spanned fromHtml(String html) {
        Spanned result = SpannableStringBuilder.valueOf("");
        if (html != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
        }
        return result;
    }

    /**
     * Plain text made of the share_text string, a newline and the store web address for this
     * package, offered through a chooser titled Share.
     */
    public static void shareApp(Context context) {
        final String appPackageName = context.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = context.getResources().getString(R.string.share_text) + "\n" + "http://play.google.com/store/apps/details?id=" + appPackageName;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "http://publisher.example/");
        context.startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    /**
     * Not cancelable, so only Ok closes it. The listener passed in, not the static field of the
     * same name, is called with true before the dialog is dismissed, and a null listener is
     * skipped.
     */
    public static void showMessage(Context context, String msg, DialogOptionsSelectedListener dialogOptionsSelectedListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", (dialog, id) -> {
            if (dialogOptionsSelectedListener != null) {
                dialogOptionsSelectedListener.onSelect(true);
            }
            dialog.dismiss();
        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Title and message dialog that Back cannot close; Ok runs okDialogDismissListener if it is
     * set, then dismisses.
     */
    public static void showAlertDialogWithOk(Context context, final String title, final String msg) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", (dialog, id) -> {
            if (okDialogDismissListener != null)
                okDialogDismissListener.onDismiss();
            dialog.dismiss();
        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The cancelable flag decides whether Back or an outside tap may also dismiss the dialog,
     * besides Ok.
     */
    public static void showMessage(Context context, String msg, boolean cancelable) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setMessage(msg).setCancelable(cancelable).setPositiveButton("Ok", (dialog, id) -> {
            dialog.dismiss();
        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Holds the most recently shown loader so closeProgress can find it; only one is tracked at a
     * time.
     */
    public static AppProgressLoader progressLoader;

    /**
     * A loader still showing is dismissed before the reference is replaced, so a second call
     * doesn't leave an earlier loader on screen with no way to close it. Exceptions from that
     * dismiss are ignored. Gravity is set on the dialog's window after show.
     */
    public static void showProgress(Context context) {
        if (progressLoader != null) {
            try {
                if (progressLoader.isShowing())
                    progressLoader.dismiss();
            } catch (Exception ignore) {
            }
        }
        progressLoader = new AppProgressLoader(context);
        progressLoader.show(context, null, false);
        progressLoader.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing when no loader exists or it is already hidden, and exceptions from dismiss are
     * ignored. The reference is kept, so the next showProgress still checks it.
     */
    public static void closeProgress() {
        try {
            if (progressLoader != null && progressLoader.isShowing())
                progressLoader.dismiss();
        } catch (Exception ignore) {
        }
    }
}
