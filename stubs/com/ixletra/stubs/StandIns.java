// Registers the stand-ins for the phone's SMS store (authorities sms and mms-sms), its contacts store
// (com.android.contacts) and its SMS service with Robolectric, as the phone would have them. Tests and the
// start command call it.
package com.ixletra.stubs;

import org.robolectric.Robolectric;

public final class StandIns {
	private StandIns() {
	}

	/** One provider instance serves both SMS authorities, so threadID and the sms rows share their threads. */
	public static void register() {
		Robolectric.setupContentProvider(SmsStoreProvider.class, "sms;mms-sms");
		Robolectric.setupContentProvider(ContactsStoreProvider.class, "com.android.contacts");
		SmsServiceStandIn.register();
	}
}
