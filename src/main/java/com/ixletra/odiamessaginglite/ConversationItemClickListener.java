/*
 * List item handler that opens InboxMsgPrevNextActivity at the tapped position, passing the
 * conversation list and tag, then finishes this activity.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ConversationItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ConversationActivity activity;

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The keys go into the activity's shared extras bundle, so any keys it already holds
        // travel with the intent too.
        activity.extras.putSerializable("sendData", activity.conversations);
        activity.extras.putInt("index", position);
        activity.extras.putString("TAG", activity.tag);
        Intent intent = new Intent(activity, InboxMsgPrevNextActivity.class);
        intent.putExtras(activity.extras);
        activity.startActivity(intent);
        activity.finish();
    }

    ConversationItemClickListener(ConversationActivity conversationactivity)
    {
        super();
        activity = conversationactivity;
    }
}
