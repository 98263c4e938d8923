/*
 * A long press on a saved template asks for confirmation and deletes it through
 * TemplateDeleteListener if the user answers Yes.
 */
package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class TemplateItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TemplateActivity activity;

    TemplateItemLongClickListener(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    public final boolean onItemLongClick(AdapterView<?> list, View selectedView, int position, long id) {
        // The text is read now and held by the delete listener, so the Yes button deletes by this
        // text.
        String body = this.activity.templates.get(position).text;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.delete_confirm);
        builder.setMessage("Do you want to Delete ?");
        // Because the dialog is not cancelable, back or an outside tap does not close it, so one
        // of the two buttons must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new TemplateDeleteListener(this, body));
        builder.setNegativeButton("No", new TemplateCancelListener(this));
        builder.create().show();
        return true;
    }
}
