/*
 * Shows a loading dialog whose content is the app_progress_loader layout stretched over a
 * transparent window, with the title, cancel flag and cancel listener reset on each call. The
 * three-argument show passes a null listener, which clears any listener set by an earlier call.
 */
package com.fenroria.reader.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.fenroria.reader.R;

public class AppProgressLoader extends Dialog {

    public AppProgressLoader(Context context) {
        super(context);

    }

    public void show(Context context, CharSequence title, boolean cancelable) {
        show(context, title, cancelable, null);
    }

    /**
     * Every call inflates a fresh content view that replaces the previous one, so showing the same
     * instance twice still shows one spinner.
     */
    public void show(Context context, CharSequence title, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        setTitle(title);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        View view = getLayoutInflater().inflate(R.layout.app_progress_loader, null);
        // Clearing the window background leaves only the inflated layout visible, with no default
        // dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        show();

    }

}
