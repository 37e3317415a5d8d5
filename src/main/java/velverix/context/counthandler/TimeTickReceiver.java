package velverix.context.counthandler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import velverix.activitysdk.Api;
import velverix.context.database.CampaignDatabase;
import velverix.context.database.CampaignTable;
import velverix.context.database.PushCampaignRecord;
import velverix.context.database.PushCampaignRule;
import velverix.context.utility.SharedPrefs;
import velverix.core.voting.MeasureType;

/**
 * Wakes on a repeating alarm to record a time vote; also sets the alarm interval from the active
 * push campaigns.
 */
public class TimeTickReceiver   extends BroadcastReceiver {


	public TimeTickReceiver(){

	}


		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				Api.getInstance().recordVote("votingmgr_already_voted", "votingmgr_voting_type", MeasureType.TIME.toString());
			} catch (Exception e){}
	}


	
	/**
	 * Sets the tick alarm to the shortest interval among active push campaigns, or cancels it when
	 * no interval beats 15 minutes. With force, any old alarm is cancelled first and the alarm is
	 * always set again.
	 */
	public static void scheduleTicks(Context context, boolean force) {
		try {
			//cancel if any old request is there.
			if(force) cancelTickAlarm(context);


			boolean reschedule;

			//Get the active push list. and check which one has minimum interval.

			{

					List<PushCampaignRecord> list = CampaignDatabase
							.getInstance(context)
							.query(CampaignTable.EAppPushCmpTbl,
									0L,"");

				// Only intervals shorter than 15 minutes start a tick alarm.
				long minDiff = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

					if (list !=null && list.size() > 0){
						Iterator<PushCampaignRecord> iterator = list.iterator();
					while (iterator.hasNext()) {
						boolean completed = false;
						try {
							PushCampaignRecord record = iterator.next();
							if(record !=null) {
								PushCampaignRule pushRule = new PushCampaignRule(record.getData());
								// A rule that isCompleted is left out, as is one that has already
								// triggered maxCount times; -1 means no limit.
								completed = pushRule.isCompleted();

								int maxEventCount = pushRule.getMaxCount();
								int alreadyTriggered = record.getTriggerCount();
								if(!completed){
									if(maxEventCount == -1 || (alreadyTriggered < maxEventCount)) {
										// Only "PUSH" campaigns add to the interval.
										if (pushRule.getType().equalsIgnoreCase("PUSH")) {
											long interval = pushRule.getInterval();
											if (interval < minDiff)
												minDiff = interval;
										}
									}
								}
							}
						}catch(Exception ex){}
					}

				long prevDiffStored = SharedPrefs.getLong("pushMinLastDiffTime", context);


					if(minDiff < AlarmManager.INTERVAL_FIFTEEN_MINUTES) {

						if(force) {
							reschedule = true;
						} else {
							// Same interval as stored: the alarm is kept while it is still set (a
							// cancel or a reboot drops it). For example, stored 600000 with new
							// minimum 300000 cancels and sets a faster alarm.
							if(prevDiffStored == minDiff) {
								reschedule = PendingIntent.getBroadcast(context, 100, new Intent(context, TimeTickReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null;
							}else if(prevDiffStored > minDiff){
								cancelTickAlarm(context);
								reschedule = true;
							} else {
								reschedule = true;
							}
						}

					/** We have at-least one push to execute. **/
					if (reschedule) {
						setTickAlarm(context, minDiff);
						SharedPrefs.putLong("pushMinLastDiffTime", minDiff, context);
					}
				}else {

						// No campaign needs ticks faster than 15 minutes, so the alarm is stopped.
						cancelTickAlarm(context);
					}

			} else {
					// No campaigns at all, so any alarm is stopped.
					cancelTickAlarm(context);
				}

		}
		}
		  catch(Exception e) {
			  }
		}


	private static void setTickAlarm(Context context, long interval){
		try{
		final Intent intent = new Intent(context,TimeTickReceiver.class);
		// Request code 100 and the same intent must match cancelTickAlarm, or the cancel will not
		// find this alarm.
		PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am =(AlarmManager)context.getSystemService(android.content.Context.ALARM_SERVICE);
		// First tick fires 1 second after boot time, on elapsed time since boot, so it is always
		// in the past and fires at once; then it repeats every interval and wakes the device.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, interval, retryPendingIntent);
		}catch(Exception ex){}
	}

	private static void cancelTickAlarm(Context context){
		try {
			final Intent intent = new Intent(context,
					TimeTickReceiver.class);
			PendingIntent retryPendingIntent = PendingIntent
					.getBroadcast(context, 100, intent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			am.cancel(retryPendingIntent);
			retryPendingIntent.cancel();
		}catch (Exception ex){}
	}

}
