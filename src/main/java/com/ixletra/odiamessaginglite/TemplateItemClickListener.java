/*
 * Tapping a saved template opens the message composer with that template's text.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    final TemplateActivity activity;

    TemplateItemClickListener(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    public final void onItemClick(AdapterView<?> list, View selectedView, int position, long id) {
        // The position indexes templates directly, and the body goes to Create_msg under
        // "forward", the same extra the built-in template list uses.
        String body = this.activity.templates.get(position).text;
        Intent intent = new Intent(this.activity, Create_msg.class);
        intent.putExtra("forward", body);
        this.activity.startActivity(intent);
    }
}
