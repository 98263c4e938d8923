/*
 * Swaps the backgrounds of the two template tabs when the selection changes. The selected tab gets
 * dialoguebutton and the other gets tab_blue_round.
 */
package com.ixletra.odiamessaginglite;

import android.widget.TabHost;

final class TemplateTabListener implements TabHost.OnTabChangeListener {

	final TemplateDialog dialog;
private final TabHost mTabHost;
	
	TemplateTabListener(TemplateDialog dialog, TabHost host) {
		this.dialog = dialog;
		this.mTabHost = host;
	}

	
	@Override
	public final void onTabChanged(String tabId) {
		
		 // Tags are compared with the dialog's builtInTabTag and myTabTag, and any other tag
		 // changes nothing. Index 0 is the built-in tab and 1 the user tab, matching the dialog's
		 // addTab order.
		 if (tabId.equals(dialog.builtInTabTag)) {
		        
		
		mTabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.dialoguebutton); //selected
		       mTabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_blue_round);
		       
		    } else if (tabId.equals(dialog.myTabTag)) {
		        
		
		
		
		       mTabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_blue_round);
		       mTabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.dialoguebutton); //selected
		   
		    }
	}
}
