/*
 * Sends in the background through Create_msg: it runs prepareSend, posts one progress signal, then
 * runs sendAll. The progress step restores the send button's background on the UI thread. On
 * completion it sets sendDone, picks a delay from sendCount and calls finishSend.
 */
package com.ixletra.odiamessaginglite;

import android.os.AsyncTask;

public final class SendTask extends AsyncTask {
	
	final Create_msg createMsg;
	
	public SendTask(Create_msg create_msg) {
		super();
		this.createMsg = create_msg;
	}
	
	 protected final Object doInBackground(Object... params) {
		 createMsg.prepareSend();
		  // This empty progress call only triggers onProgressUpdate on the UI thread, so the
		  // button changes while sendAll is still running.
		  publishProgress(new String[0]);
		  createMsg.sendAll();
		  return null;
		 }
	 	
		// can use UI thread here
		protected final void onPreExecute() {
		  super.onPreExecute();
		}
		 protected final void onProgressUpdate(Object... progress) {
		        super.onProgressUpdate(progress);
		        createMsg.sendButton.setBackgroundDrawable(createMsg.sendBackground);
		    }
		 protected final void onPostExecute(Object result) {
		    super.onPostExecute(result);
		    createMsg.sendDone = true;
		    // For counts 3 to 10 the delay is sendCount plus one seconds, so a count of 5 gives
		    // 6000. Any other count leaves delayMillis as it was.
		    switch (createMsg.sendCount) {
		    	case 3:
		    		createMsg.delayMillis = 4000L;
		    		break;
		    	case 4:
		    		createMsg.delayMillis = 5000L;
		    		break;
		    	case 5:
		    		createMsg.delayMillis = 6000L;
		    		break;
		    	case 6:
		    		createMsg.delayMillis = 7000L;
		    		break;
		    	case 7:
		    		createMsg.delayMillis = 8000L;
		    		break;
		    	case 8:
		    		createMsg.delayMillis = 9000L;
		    		break;
		    	case 9:
		    		createMsg.delayMillis = 10000L;
		    		break;
		    	case 10:
		    		createMsg.delayMillis = 11000L;
		    		break;
		    }
		    createMsg.finishSend();
		 }
}
