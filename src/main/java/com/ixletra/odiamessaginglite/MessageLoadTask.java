/*
 * Background task for ConversationViewActivity that shows a non-cancelable horizontal progress
 * dialog, loads conversations off the UI thread, then shows them in the list through a
 * TemplateListAdapter and closes the dialog.
 */
package com.ixletra.odiamessaginglite;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class MessageLoadTask extends AsyncTask
{

    final ConversationViewActivity activity;
    ProgressDialog progressDialog;

    protected final Object doInBackground(Object params[])
    {
        // Publishing before the load moves the bar from 20 to 50; nothing else updates it until
        // the dialog closes.
        publishProgress(new Integer[0]);
        activity.loadConversations();
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        // Runs on the UI thread after loadConversations has filled the activity's conversations
        // list.
        activity.listView.setAdapter(new TemplateListAdapter(activity, activity.conversations));
        progressDialog.cancel();
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading messages ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(20);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so only the cancel in onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected final void onProgressUpdate(Object values[])
    {
        super.onProgressUpdate(values);
        progressDialog.setProgress(50);
    }

    private MessageLoadTask(ConversationViewActivity conversationviewactivity)
    {
        super();
        activity = conversationviewactivity;
    }

    /**
     * Delegates to the private constructor that stores the activity.
     */
    MessageLoadTask(ConversationViewActivity conversationviewactivity, byte marker)
    {
        this(conversationviewactivity);
    }

}
