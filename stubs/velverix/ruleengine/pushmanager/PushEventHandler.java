// Stand-in for velverix.ruleengine.pushmanager.PushEventHandler, the velverix engagement SDK's handler
// of its campaign-push events (marketing campaigns are an outside service, not rebuilt here): the
// intents it is given are recorded in handled.
package velverix.ruleengine.pushmanager;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushEventHandler {

    public static final List<Intent> handled = new CopyOnWriteArrayList<>();

    public void handleIntent(Context context, Intent intent) {
        handled.add(intent);
    }
}
