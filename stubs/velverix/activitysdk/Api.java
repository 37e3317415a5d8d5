// Stand-in for velverix.activitysdk.Api, the velverix engagement SDK's core (marketing campaigns and analytics
// upload are an outside service, not rebuilt here): initialize keeps the config it is given (also stored under
// "_config" in the SDK's KeyValueStore, where getStoredConfig reads it back) and records it in initialized;
// refreshes, queue runs and votes are recorded; isSyncEnabled answers syncEnabled.
package velverix.activitysdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Api {

    public static final List<String> initialized = new CopyOnWriteArrayList<>();
    public static final List<String> votes = new CopyOnWriteArrayList<>();
    public static boolean syncEnabled = true;
    public static int refreshes;

    private static final Api INSTANCE = new Api();
    private final Queue queue = new Queue();

    public static void initialize(Context context, String config) {
        KeyValueStore.putValue("_config", config, context);
        initialized.add(config);
    }

    public static String getStoredConfig(Context context) {
        return (String) KeyValueStore.getValue("_config", context);
    }

    public static boolean isSyncEnabled(Context context) {
        return syncEnabled;
    }

    public static void refresh(Context context) {
        refreshes++;
    }

    public static Api getInstance() {
        return INSTANCE;
    }

    public Queue getQueue() {
        return queue;
    }

    /** Records the measure type of the vote (the two keys name where the SDK keeps its voting state). */
    public void recordVote(String votedKey, String typeKey, String measureType) {
        votes.add(measureType);
    }

    /** The SDK's queue of events waiting for upload: process() is counted in processed. */
    public static class Queue {
        public int processed;

        public void process() {
            processed++;
        }
    }
}
