package velverix.ruleengine.pushmanager;

import com.google.android.gms.iid.InstanceIDListenerService;

public class SdkGcmIDListenerService extends InstanceIDListenerService{
	@Override
    public void onTokenRefresh() {
		try{
			PushManager.getInstance(getApplicationContext()).refreshRegistration(true);
		} catch(Exception ex){
			ex.printStackTrace();
		}
    }
}
