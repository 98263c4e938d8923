package com.ixletra.odiamessaginglite;

import android.widget.TabHost;

/**
 * Swaps the selected and unselected backgrounds between the two tabs of [MyTabActivity]. Padding
 * is set again after each background change, as updateTabStyles does.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
	final MyTabActivity activity;

	TabChangeListener(MyTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
		TabHost tabHost = activity.tabHost;
		if (tabId.equals(activity.builtInTemplateTag)) {
			setBackground(tabHost, 0, R.drawable.selctedtab);
			setBackground(tabHost, 1, R.drawable.nonselectedtab);
		} else if (tabId.equals(activity.templateTag)) {
			setBackground(tabHost, 0, R.drawable.nonselectedtab);
			setBackground(tabHost, 1, R.drawable.selctedtab);
		}
	}

	private static void setBackground(TabHost tabHost, int index, int resId) {
		tabHost.getTabWidget().getChildAt(index).setBackgroundResource(resId);
		tabHost.getTabWidget().getChildAt(index).setPadding(10, 25, 10, 8);
	}
}
