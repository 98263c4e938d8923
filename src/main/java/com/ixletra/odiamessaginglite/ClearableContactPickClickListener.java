/*
 * Click handler for ClearableEditText that opens the contact picker for phone numbers from the
 * edit text's context, which must be an Activity or the cast fails.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ClearableContactPickClickListener
    implements android.view.View.OnClickListener
{

    final ClearableEditText editText;

    public final void onClick(View view)
    {
        Uri uri = Uri.parse("content://contacts");
        Intent intent = new Intent("android.intent.action.PICK", uri);
        // setType clears the data URI set above, so only this MIME type selects the picker.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        ((Activity)editText.context).startActivityForResult(intent, 1);
    }

    ClearableContactPickClickListener(ClearableEditText clearableedittext)
    {
        super();
        editText = clearableedittext;
    }
}
