package velverix.context.locationfinder;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.Timer;

import velverix.context.counthandler.DataBackupReceiver;
import velverix.context.utility.PermissionChecker;

/**
 * Polls location on a worker thread and broadcasts the last stored fix.
 */
public class LocationBroadcastService extends Service {
	Runnable locationRunnable = new LocationPollTask(this);

	private final IBinder binder = new LocationBinder(this);
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Thread thread = new Thread(null, locationRunnable, "LocationBroadcastService");
		thread.start();
		// START_STICKY asks the system to restart the service if it is killed.
		return Service.START_STICKY;
	}

    @Override
    public void onDestroy() {
    }

	/** Broadcasts the last stored location.
	 */
	protected static void sendLocationBroadcast(Context mContext, boolean isLocationChanged) {
		// Broadcast current known location
		String action = LocationConstants.actionPrefix
			+ (isLocationChanged ? ".LocationFinderLibrary.LOCATION_CHANGED" : ".LocationFinderLibrary.LOCATION_CHANGED_TICK");		
		
		// Restricted to this app's package, so other apps do not get the location.
		Intent i = new Intent(action);
		i.setPackage(mContext.getPackageName());
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
		
		i.putExtra("provider", sp.getString("LFT_SP_KEY_LAST_LOCATION_UPDATE_PROVIDER", ""));
		// Truncates to 6 decimals toward zero, e.g. 12.3456789 becomes 12.345678; the default
		// float is sent the same way when no fix is stored.
		i.putExtra("latitude", 
				(float) ((int)(sp.getFloat("LFT_SP_KEY_LAST_LOCATION_UPDATE_LAT", -2.147484E09F) * 1E6f)) / 1E6f);
		i.putExtra("longitude", 
				(float) ((int)(sp.getFloat("LFT_SP_KEY_LAST_LOCATION_UPDATE_LNG", -2.147484E09F) * 1E6f)) / 1E6f);
		// Integer.MAX_VALUE accuracy and time 0 mean nothing was stored.
		i.putExtra("accuracy", sp.getInt("LFT_SP_KEY_LAST_LOCATION_UPDATE_ACCURACY", Integer.MAX_VALUE));
		i.putExtra("updatetime", sp.getLong("LFT_SP_KEY_LAST_LOCATION_UPDATE_TIME", 0));
		i.putExtra("submittime", sp.getLong("LFT_SP_KEY_LAST_LOCATION_SUBMIT_TIME", 0));

		mContext.sendBroadcast(i, null);
	}
    
     

	@Override
	public IBinder onBind(Intent intent) {		
		return binder;
	}
	


	/**
	 * Use the LocationManager Single shot location update method to refresh
	 * location
	 * @return true if the single update was scheduled
	 */
	@TargetApi(9)
	public boolean requestLocationUpdate() {
		// Returns true once the timeout is scheduled, even if no update was requested for lack of
		// fine permission.
		boolean value = true;

		LocationManager mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	    Criteria criteria = new Criteria();
	    criteria.setAccuracy(Criteria.ACCURACY_FINE);
	    
	    boolean isFinePermission = PermissionChecker.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION");
	    
	    if (isFinePermission) {
			// Fine accuracy is kept when it is preferred or the network provider is off; otherwise
			// coarse is used.
			criteria.setAccuracy((LocationConstants.preferFineAccuracy == true || !mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) ?
					Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
		}

	    if(LocationSettings.singleUpdateEnabled == true) {
			
			// use the receiver's onReceive method to handle single updates
			Intent intent = new Intent(getApplicationContext(), DataBackupReceiver.class)
				.addCategory("INTENT_CATEGORY_ONE_SHOT_UPDATE");             
			// This action routes the fix to the empty location branch in DataBackupReceiver.
			intent.setAction("com.velverix.locationpassive");

			// FLAG_ONE_SHOT lets the PendingIntent fire only once, matching a single update.
			PendingIntent pin = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
			try {
				// Cleared before the request so the timeout task can tell whether an update came.
				LocationState.updateReceived = false;
				if (isFinePermission) {
					mLocationManager.requestSingleUpdate(criteria,pin);
				}
				LocationTimeoutTask timeoutTask = new LocationTimeoutTask(this, mLocationManager, pin);
				Timer timer = new Timer();
				// Timeout fires after 30 seconds.
				timer.schedule(timeoutTask, 30000L);
				return value;
			} catch(IllegalArgumentException e) {
			}
		}
		
		return false;
	}


}
