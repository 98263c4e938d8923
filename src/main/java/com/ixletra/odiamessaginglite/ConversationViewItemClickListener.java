/*
 * List item handler that opens InboxMsgPrevNextActivity on the tapped message, handing over the
 * conversation list, the activity's tag and the position.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ConversationViewItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ConversationViewActivity activity;

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // A fresh bundle means only these three keys reach the next screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sendData", activity.conversations);
        bundle.putString("TAG", activity.tag);
        bundle.putInt("index", position);
        Intent intent = new Intent(activity, InboxMsgPrevNextActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing takes this screen off the back stack, so going back from the preview does not
        // return here.
        activity.finish();
    }

    ConversationViewItemClickListener(ConversationViewActivity conversationviewactivity)
    {
        super();
        activity = conversationviewactivity;
    }
}
