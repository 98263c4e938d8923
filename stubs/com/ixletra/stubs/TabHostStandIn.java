// Stand-in for the phone's tab screens (TabActivity, TabHost and the LocalActivityManager that runs each tab's
// activity). Robolectric's own shadows fake the tabs (getTabHost gives a detached TabHost whose TabWidget gets
// no tab views), so a TabActivity cannot run under them: these let the real TabActivity, TabHost and TabSpec
// run, and start each tab's activity as the phone would, one per tab. robolectric.properties registers them.
package com.ixletra.stubs;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class TabHostStandIn {
	private TabHostStandIn() {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		final Map<String, Activity> started = new HashMap<String, Activity>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			if (!started.containsKey(id)) {
				Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				started.put(id, Robolectric.buildActivity(c, intent).create().start().resume().get());
			}
			return started.get(id).getWindow();
		}
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
