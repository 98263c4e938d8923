/*
 * List item handler for a TemplateDialog that appends the tapped row's text to the Create_msg
 * message field, then closes the dialog.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class InsertSuggestionClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Create_msg createMsg;
    private final TemplateDialog dialog;

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The text comes from the row's temptext view, not from the adapter at position.
        String selectedText = ((TextView)view.findViewById(R.id.temptext)).getText().toString();
        String currentText = createMsg.messageEdit.getText().toString();
        // For "Hi" and a row "there" the field becomes "Hi there"; an empty field gets " there"
        // with a leading space.
        createMsg.messageEdit.setText(currentText + " " + selectedText);
        dialog.dismiss();
    }

    InsertSuggestionClickListener(Create_msg createmsg, TemplateDialog templatedialog)
    {
        super();
        createMsg = createmsg;
        dialog = templatedialog;
    }
}
