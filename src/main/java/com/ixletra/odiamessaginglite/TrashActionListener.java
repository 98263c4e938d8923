/*
 * Each click starts a new TrashTask with no arguments, since an AsyncTask instance can run only
 * once.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;

final class TrashActionListener implements View.OnClickListener {
    final Trash trash;

    TrashActionListener(Trash trash) {
        this.trash = trash;
    }

    public final void onClick(View view) {
        new TrashTask(this.trash).execute(new String[0]);
    }
}
