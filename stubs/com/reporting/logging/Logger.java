// Stand-in for com.reporting.logging.Logger, a crash/error reporting library (an outside service, not
// rebuilt here): the errors it is given are recorded in logged and written to the log.
package com.reporting.logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {

    public static final List<Throwable> logged = new CopyOnWriteArrayList<>();

    public static void log(Throwable throwable) {
        logged.add(throwable);
        Log.w("Logger", "reported", throwable);
    }
}
