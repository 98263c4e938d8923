/*
 * Background task for the Trash screen: it shows a spinner dialog, loads trash messages and
 * prepares their adapter off the UI thread, then binds the adapter to the list and dismisses the
 * dialog. An exception is recorded in failed and errorMessage and shown as a long toast from
 * onProgressUpdate.
 */
package com.ixletra.odiamessaginglite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

public final class TrashTask extends AsyncTask
{

    String errorMessage;
    boolean failed;
    final Trash trash;

    private Integer processTrash()
    {
        try
        {
            trash.loadTrashMessages();
            // Hands control to the UI thread between the two load steps; onProgressUpdate sets the
            // root view's background.
            publishProgress(new Integer[0]);
            trash.prepareTrashAdapter();
        }
        catch (Exception exception)
        {
            // Keeps the exception's toString text for the toast shown on the UI thread.
            errorMessage = exception.toString();
            failed = true;
            // This second publish reaches onProgressUpdate with failed set; a failure after the
            // first publish triggers two updates.
            publishProgress(new Integer[0]);
        }
        return null;
    }

    protected final Object doInBackground(Object params[])
    {
        return processTrash();
    }

    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        // On failure the adapter is not bound, so the list keeps whatever it showed before.
        if (!failed)
        {
            trash.listView.setAdapter(trash.adapter);
        }
        // Dismissed on both paths; after a failure onProgressUpdate has already dismissed it once.
        trash.progressDialog.dismiss();
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        trash.progressDialog = new ProgressDialog(trash);
        trash.progressDialog.setTitle("Trash");
        trash.progressDialog.setMessage("Please wait a moment ..");
        trash.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        trash.progressDialog.show();
    }

    protected final void onProgressUpdate(Object values[])
    {
        super.onProgressUpdate(values);
        if (failed)
        {
            trash.progressDialog.dismiss();
            Toast.makeText(trash, errorMessage, Toast.LENGTH_LONG).show();
        }
        // Runs on every update, failed or not, so the background is set in both paths.
        trash.rootView.setBackgroundDrawable(trash.backgroundDrawable);
    }

    public TrashTask(Trash trash1)
    {
        super();
        failed = false;
        trash = trash1;
    }
}
