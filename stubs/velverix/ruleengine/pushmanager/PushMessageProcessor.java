// Stand-in for velverix.ruleengine.pushmanager.BookmarkStore, the velverix engagement SDK's processor of the push
// messages its server sends (misnamed in the SDK; marketing campaigns and push delivery are outside services, not
// rebuilt here): the messages it is given are recorded in processed.
package velverix.ruleengine.pushmanager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookmarkStore {

    public static final List<String> processed = new CopyOnWriteArrayList<>();

    public void processMessage(String message, Context context) {
        processed.add(message);
    }
}
