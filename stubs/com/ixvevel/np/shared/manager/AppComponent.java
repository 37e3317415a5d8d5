// Stand-in for com.ixvevel.np.shared.manager.AppComponent, the news-app framework's component that
// hands out its parts (not in the first commit). n() is its deep-link part: a(context, deepLink)
// reads a deep link "<scheme>://<type>/.../<msid>" into a PushPayload (null when it has no type or
// id), and a(context, sid, listener, source) hands the title of the selected publication (the part
// after ':' of Preferences.b) to the listener.
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvevel.np.shared.push.model.PushPayload;
import com.ixvevel.np.shared.settings.Preferences;

public class AppComponent {

    private static final AppComponent INSTANCE = new AppComponent();

    private final DeepLinks deepLinks = new DeepLinks();

    public static AppComponent c(Context context) {
        return INSTANCE;
    }

    public DeepLinks n() {
        return deepLinks;
    }

    public interface LoadListener {
        void onLoaded(String publicationTitle);
    }

    public static class DeepLinks {

        public PushPayload a(Context context, String deepLink) {
            Uri uri = Uri.parse(deepLink);
            String type = uri.getHost();
            String msid = uri.getLastPathSegment();
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(msid)) {
                return null;
            }
            return new PushPayload(type, msid);
        }

        public void a(Context context, String sid, LoadListener listener, String source) {
            String publication = Preferences.b(context);
            listener.onLoaded(publication.substring(publication.indexOf(':') + 1));
        }
    }
}
