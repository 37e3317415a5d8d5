// Stand-in for velverix.ruleengine.action.RuleActionTask, the velverix engagement SDK's run of its campaign rules'
// actions (marketing campaigns are an outside service, not rebuilt here): each execute() records the intent it was
// given in run.
package velverix.ruleengine.action;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RuleActionTask {

    public static final List<Intent> run = new CopyOnWriteArrayList<>();

    private final Intent intent;

    public RuleActionTask(Intent intent, Context context) {
        this.intent = intent;
    }

    public void execute() {
        run.add(intent);
    }
}
