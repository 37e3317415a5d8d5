package velverix.jni.connector;

import android.content.Context;
import android.net.wifi.ScanResult;

public class PlacesHandler {

	private String dbPath = "";
	private Context context = null;
	
	public PlacesHandler(Context context){
		this.context = context;
		try{
			if (useSameDb()){
				dbPath = "/data/data/" + this.context.getPackageName()+ "/databases/userdata.db";
			} else {
				dbPath = "/data/data/" + this.context.getPackageName()+ "/databases/places.db";				
			}
		} catch (UnsatisfiedLinkError e){
			dbPath = "/data/data/" + this.context.getPackageName()+ "/databases/userdata.db";
		} catch (Exception e){
			dbPath = "/data/data/" + this.context.getPackageName()+ "/databases/userdata.db";
		}
	}
	
	public static native String processWifiData(String dbPath, ScanResult[] results);
	public static native boolean isProcessWifiData();
	public static native boolean isProcessWifiNative();
	public static native boolean useSameDb();
	
	public String processScanResults(ScanResult[] results){
		return processWifiData(dbPath, results);
	}

}
