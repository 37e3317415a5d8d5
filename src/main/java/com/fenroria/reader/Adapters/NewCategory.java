/*
 * A bare RecyclerView.ViewHolder that only wraps the given item view.
 */
package com.fenroria.reader.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NewCategory extends RecyclerView.ViewHolder {

    public NewCategory(View view) {
        super(view);
    }

}
