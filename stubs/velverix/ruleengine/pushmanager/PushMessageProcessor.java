// Stand-in for velverix.ruleengine.pushmanager.PushMessageProcessor, the velverix engagement SDK's processor of the
// push messages its server sends (marketing campaigns and push delivery are outside services, not rebuilt here): the
// messages it is given are recorded in processed.
package velverix.ruleengine.pushmanager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushMessageProcessor {

    public static final List<String> processed = new CopyOnWriteArrayList<>();

    public void processMessage(String message, Context context) {
        processed.add(message);
    }
}
