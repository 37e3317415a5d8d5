package velverix.context.counthandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velverix.activitysdk.Api;
import velverix.context.sync.ContextSyncTask;

/**
 * Reacts to boot, package install or removal, and the one-shot location update action.
 */
public class DataBackupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
			final String actionName = intent.getAction();
			// Throws if the intent has no action, since nothing here catches it.
			if (actionName.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
				// Starts the SDK again after reboot using the config saved earlier.
				Api.initialize(context,Api.getStoredConfig(context));	
				
			} else if (actionName.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)
					|| actionName.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {
				/********* App installed or removed *********/

				try {
					// Each sync sits in its own try so a failure in the first one still lets the
					// second run.
					if (Api.isSyncEnabled(context)) {
						new AppSyncTask(context).execute();
					}
				} catch (Exception e){}

				try {
					if (Api.isSyncEnabled(context)) {
						new ContextSyncTask(context).start();
					}
				} catch (Exception e){}
			} else if (actionName.equalsIgnoreCase("com.velverix.locationpassive")) {
			} 
		}
	
}
