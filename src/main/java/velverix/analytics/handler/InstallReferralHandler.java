package velverix.analytics.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import velverix.activitysdk.KeyValueStore;

/**
 * Receives the install referrer broadcast, stores it and passes it on
 * to the app's other install referrer receivers.
 */
public class InstallReferralHandler extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            // Stays false if reading the stored value or the intent throws, so a failed check
            // never overwrites the saved referrer.
            boolean saveReferrer = false;
            try {

                String referrerData = (String) KeyValueStore.getValue("_ref", context);

                // Nothing stored yet, so any incoming referrer is saved, even an empty one.
                if (referrerData == null || referrerData.length() <= 0) {
                     saveReferrer = true;
                } else {

                    String referrer = intent.getStringExtra("referrer");

                    // A missing or empty referrer, or one equal to the stored value ignoring case,
                    // is not saved again, and no other receiver is notified.
                    if ((referrer == null) || (referrer.length() <= 0) || (referrer.equalsIgnoreCase(referrerData))) {
                         saveReferrer = false;
                    } else {
                         saveReferrer = true;
                    }
                }

            } catch (Exception ee) { }

            if (saveReferrer == true) {
                saveReferrer(context, intent);
                try {

                    // Lists every receiver for the install referrer action on the device; the
                    // filter below keeps only this app's own.
                    List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.vending.INSTALL_REFERRER"), 0);

                    for (ResolveInfo resolveInfo : resolveInfos) {
                        String action = intent.getAction();
                        // Skips this class so it never calls itself, and forwards only when the
                        // incoming action really is the install referrer.
                        if (resolveInfo.activityInfo.packageName.equals(context.getPackageName()) && "com.android.vending.INSTALL_REFERRER".equals(action) && !this.getClass().getName().equals(resolveInfo.activityInfo.name)) {

                            try {

                                System.out.println("Appice Passing install referrer to : " + resolveInfo.activityInfo.name);
                                // Each receiver is built by reflection with its no-argument
                                // constructor; if one fails to load or throws, it is skipped and
                                // the loop goes on.
                                Class<?> parentClass = Class.forName(resolveInfo.activityInfo.name);
                                BroadcastReceiver br = (BroadcastReceiver) parentClass.newInstance();
                                br.onReceive(context, intent);

                            } catch (Throwable t) {
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

        /**
         * Save referrer and installer information.
         */
        public void saveReferrer(Context context, Intent intent) {
            // fetch referrer
            String referrer = intent.getStringExtra("referrer");
            System.out.println("Appice Current Referrer info : "+referrer);

            // save referrer if present
            if (null != referrer)
                KeyValueStore.putValue("_ref", referrer, context);

            // With no installer package recorded, "self" is stored, so "_installer" always holds a
            // value after a save.
            String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (packageName != null && packageName.length() > 0) {
                KeyValueStore.putValue("_installer", packageName, context);
            } else {
                KeyValueStore.putValue("_installer", "self", context);
            }
        }
}
