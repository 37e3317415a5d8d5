package velverix.context.counthandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velverix.ruleengine.pushmanager.PushEventHandler;

/**
 * Hands every broadcast it receives to a new PushEventHandler.
 */
public class ActionEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new PushEventHandler().handleIntent(context, intent);
	}

}
