/*
 * Opens the tapped previous message in ShowUserPrevNextMsgActivity, passing the whole message list
 * and the tapped position.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class PreviousMsgItemClickListener implements AdapterView.OnItemClickListener {
    final ShowPreviousMsgActivity activity;

    PreviousMsgItemClickListener(ShowPreviousMsgActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The whole list is sent rather than one message, so the target screen also has the
        // neighbouring messages. It travels as a Serializable under the literal key "prevMsg",
        // with the tap position under "index".
        bundle.putSerializable("prevMsg", this.activity.prevMessages);
        bundle.putInt("index", position);
        Intent intent = new Intent(this.activity, ShowUserPrevNextMsgActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
