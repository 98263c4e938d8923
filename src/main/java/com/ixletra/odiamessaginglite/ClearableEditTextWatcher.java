package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Holds the ClearableEditText it was created for; all three callbacks are empty, so edits trigger
 * nothing.
 */
final class ClearableEditTextWatcher
    implements TextWatcher
{

    final ClearableEditText editText;

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    ClearableEditTextWatcher(ClearableEditText clearableedittext)
    {
        super();
        editText = clearableedittext;
    }
}
