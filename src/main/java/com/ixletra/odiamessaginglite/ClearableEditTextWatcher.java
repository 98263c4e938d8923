/*
 * TextWatcher bound to a ClearableEditText whose three callbacks take no action, so registering it
 * leaves text changes untouched; it only keeps a reference to that edit text.
 */
package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearableEditTextWatcher
    implements TextWatcher
{

    final ClearableEditText editText;

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    ClearableEditTextWatcher(ClearableEditText clearableedittext)
    {
        super();
        editText = clearableedittext;
    }
}
