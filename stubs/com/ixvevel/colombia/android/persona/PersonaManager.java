// Stand-in for the Colombia ad SDK's PersonaManager (the user-profiling pass of the ad service, not rebuilt
// here): records the context it was given and counts the passes it was asked to run.
package com.ixvevel.colombia.android.persona;

import android.content.Context;

public class PersonaManager {
    private static PersonaManager instance;
    Context context;
    int passes;

    public static synchronized PersonaManager getInstance() {
        if (instance == null) {
            instance = new PersonaManager();
        }
        return instance;
    }

    public void createCC(Context context) {
        this.context = context;
    }

    public void process(Context context) {
        passes++;
    }
}
