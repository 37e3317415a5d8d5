package velverix.ruleengine.pushmanager;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class SdkGcmListenerService extends GcmListenerService{

	@Override
	public void onMessageReceived(String from, Bundle bundle) {

		String message = bundle.getString("message");
		System.out.println("Nimbus GCM message received");
		try{
			new PushMessageProcessor().processMessage(message, getApplicationContext());
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
