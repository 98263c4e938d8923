/*
 * Opens the message composer pre-filled with a built-in template when a list row is tapped.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BuiltInTemplateItemClickListener implements AdapterView.OnItemClickListener {
    final BuiltInTemplateActivity activity;

    BuiltInTemplateItemClickListener(BuiltInTemplateActivity builtInTemplateActivity) {
        this.activity = builtInTemplateActivity;
    }

    public final void onItemClick(AdapterView<?> list, View selectedView, int position, long id) {
        // The row position indexes templates directly, so the list and templates must keep the
        // same order; the text reaches Create_msg under the "forward" extra.
        String body = this.activity.templates.get(position).text;
        Intent intent = new Intent(this.activity, Create_msg.class);
        intent.putExtra("forward", body);
        this.activity.startActivity(intent);
    }
}
