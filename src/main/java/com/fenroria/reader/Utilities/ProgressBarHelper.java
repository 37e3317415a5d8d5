package com.fenroria.reader.Utilities;

import com.fenroria.reader.Activities.BaseActivity;

/**
 * Keeps the activity whose loading indicator a screen uses, and whether it may be cancelled.
 */
public class ProgressBarHelper {
    private BaseActivity activity;
    /**
     * Both values are fixed at construction.
     */
    private boolean isCancelable;

    public ProgressBarHelper(BaseActivity activity, boolean isCancelable) {
        this.activity = activity;
        this.isCancelable = isCancelable;
    }
}
