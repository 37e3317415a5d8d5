package com.ixvevel.colombia.android.persona;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvevel.colombia.android.internal.ContextProvider;

/**
 * Receives system broadcasts and runs persona processing,
 * except for broadcasts about a package that is being replaced
 */
public class PersonaListener extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
				
		// A broadcast without extras carries no replacing flag.
		if (intent.getExtras() != null && intent.getExtras().containsKey("android.intent.extra.REPLACING")) {
			boolean replacing = intent.getExtras().getBoolean("android.intent.extra.REPLACING");
			// A package being replaced skips processing.
			if (replacing)
				return;
		}
		if( context != null ) {
            ContextProvider.init(context);
        }

        // Processing needs an initialized context provider, and is skipped when none exists.
        if( ContextProvider.getContext() != null ) {
            PersonaManager.getInstance().createCC(context);
			PersonaManager.getInstance().process(context);
		}
	}

}
