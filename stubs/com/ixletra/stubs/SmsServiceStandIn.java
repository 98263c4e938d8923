// Stand-in for the phone's SMS service ("isms"), which Robolectric does not have. SmsManager asks it only
// which subscription (SIM) sends, and whether SMS over IMS is on, before dividing a message; this phone has
// one SIM, subscription 1, and no IMS. The sends themselves go to Robolectric's own SmsManager shadow.
package com.ixletra.stubs;

import android.os.Binder;

import com.android.internal.telephony.ISms;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

final class SmsServiceStandIn {
	static final int SUBSCRIPTION = 1;

	private SmsServiceStandIn() {
	}

	static void register() {
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(
				ISms.class.getClassLoader(), new Class<?>[] { ISms.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getPreferredSmsSubscription":
						return SUBSCRIPTION;
					case "isImsSmsSupportedForSubscriber":
						return false;
					case "asBinder":
						return new Binder();
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				}));
	}
}
