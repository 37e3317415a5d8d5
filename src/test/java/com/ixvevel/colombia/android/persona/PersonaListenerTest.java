package com.ixvevel.colombia.android.persona;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonaListenerTest {

    /** The system's package broadcast; addressed to the receiver, as Robolectric drops the filter's data scheme. */
    private static int passesOn(boolean replacing) {
        Application app = RuntimeEnvironment.getApplication();
        // The pass counter lives on a singleton that outlives a test, so the result is the
        // difference from before the broadcast.
        int before = PersonaManager.getInstance().passes;
        // EXTRA_REPLACING true marks an update of a package already installed, and then no pass
        // may run.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))
                .setClass(app, PersonaListener.class).putExtra(Intent.EXTRA_UID, 10123).putExtra(Intent.EXTRA_REPLACING, replacing));
        shadowOf(Looper.getMainLooper()).idle();
        return PersonaManager.getInstance().passes - before;
    }

    @Test
    public void runsPersonaPassOnPackageBroadcast() {
        assertEquals(1, passesOn(false));
    }

    @Test
    public void runsPersonaPassOnBroadcastWithoutExtras() {
        Application app = RuntimeEnvironment.getApplication();
        int before = PersonaManager.getInstance().passes;
        // With no extras at all, the broadcast must count as a new install and give one pass.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")).setClass(app, PersonaListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PersonaManager.getInstance().passes - before);
    }

    @Test
    public void skipsPackageBeingReplaced() {
        assertEquals(0, passesOn(true));
    }
}
