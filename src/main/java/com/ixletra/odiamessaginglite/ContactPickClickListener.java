/*
 * Click handler for the Create_msg screen that starts the contact picker limited to phone entries;
 * the chosen entry returns to Create_msg's onActivityResult under request code 1.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ContactPickClickListener
    implements android.view.View.OnClickListener
{

    final Create_msg createMsg;

    public final void onClick(View view)
    {
        Uri uri = Uri.parse("content://contacts");
        Intent intent = new Intent("android.intent.action.PICK", uri);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        createMsg.startActivityForResult(intent, 1);
    }

    ContactPickClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
