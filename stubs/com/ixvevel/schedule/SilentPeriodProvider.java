// Stand-in for com.ixvevel.schedule.SilentPeriodProvider, the news-app framework's store of the
// user's silent period (not in the first commit): b() is the stored {start, end}, null while none is
// stored; nothing here stores one.
package com.ixvevel.schedule;

import java.util.Date;

public class SilentPeriodProvider {

    private static final SilentPeriodProvider INSTANCE = new SilentPeriodProvider();

    private Date[] timings;

    public static SilentPeriodProvider a() {
        return INSTANCE;
    }

    public Date[] b() {
        return timings;
    }
}
