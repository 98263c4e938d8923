package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

/**
 * Handles a choice in the template option dialog.
 */
final class AddTemplateChoiceListener implements DialogInterface.OnClickListener {
    final AddTemplateActivity addTemplateActivity;

    AddTemplateChoiceListener(AddTemplateActivity addTemplateActivity) {
        this.addTemplateActivity = addTemplateActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The chosen index goes into a static field before applySelectedKeyboard runs. The dialog is
        // dismissed only after both steps.
        TransliterationUtils.selectedOption = which;
        this.addTemplateActivity.applySelectedKeyboard();
        dialogInterface.dismiss();
    }
}
