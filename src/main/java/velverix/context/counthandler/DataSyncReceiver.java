package velverix.context.counthandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velverix.activitysdk.Api;
import velverix.context.sync.ContextSyncTask;
import velverix.context.utility.SharedPrefs;
import velverix.core.voting.MeasureType;
import velverix.jni.connector.ConnectorManager;
import velverix.ruleengine.action.RuleActionTask;
import velverix.ruleengine.pushmanager.PushManager;

/**
 * Periodic entry point that runs every sync and processing step in turn.
 */
public class DataSyncReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
	

			// Records when this tick ran, before any step below can fail.
			SharedPrefs.putLong("appLastTickedTime",System.currentTimeMillis(), context);

			// Refreshes state first so the steps below work from current data.
			Api.refresh(context);
			// Every step has its own try, so one failure does not stop the rest.
			try {
				ConnectorManager.getInstance(context).sync();
			} catch (Exception e){}
			try {
				Api.getInstance().getQueue().process();
			} catch (Exception e){}
			try {
				new ContextSyncTask(context).start();
			} catch (Exception e){}
			try {
				new DeviceInfoSyncer(context).sync();
			} catch (Exception e){}
			try {
				// Empty rule id and action with Forced "false" ask RuleActionTask for a general,
				// unforced pass.
				Intent ruleIntent = new Intent();
				ruleIntent.putExtra("RuleId", "");
				ruleIntent.putExtra("RuleAction", "");
				ruleIntent.putExtra("Forced", "false");
				new RuleActionTask(ruleIntent, context).execute();
			} catch (Exception e){}
			try {
			 	Api.getInstance().recordVote("votingmgr_already_voted", "votingmgr_voting_type", MeasureType.TIME.toString());
			} catch (Exception e){}


			// Find location
			try {
				startLocationTask(context.getApplicationContext());
			} catch (Exception e){}
				
			try {
				if (Api.isSyncEnabled(context)) {
					new AppSyncTask(context).execute();
				}
			} catch (Exception e){}



			/********Push Update  Sync Start *********/
			
			try {				
				// Campaigns are refreshed before processing so processing sees the latest list.
				PushManager.refreshCampaigns(context);
				PushManager.processCampaigns(context);
			} catch (Exception e){}

			/********Push Update  Sync Ends *********/
			
			
						
			//Send the init
			try {
				new InitTask(context.getApplicationContext()).execute();
			} catch (Exception e){}

		}




	private void startLocationTask(Context context){
			// Passes this receiver to the task.
			AsyncLocationTask locationTask=new AsyncLocationTask(this);
			locationTask.execute(context);
	}
}
