/*
 * Acts as the AIR host. load builds and initializes, by reflection, the class that extension.xml
 * names, and online fakes the connectivity that the stubs check when their posted tasks run. The
 * run test calls each function with the argument 4 and prints the Log output. After each call it
 * advances the main looper four seconds, so delayed shows and closes happen before the next call.
 */
package com.zalnonex.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Plays Adobe AIR's part: run with mvn -B test -Dtest=ExtensionExample */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {

	/** Creates the initializer that extension.xml names, as AIR does. */
	static FREExtension load() throws Exception {
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("extension.xml"))
				.getElementsByTagName("initializer").item(0).getTextContent();
		// The first initializer element must hold a fully qualified class name with a public
		// no-argument constructor.
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		return extension;
	}

	static void online(Activity activity, boolean online) {
		// A null active network is what the stubs treat as offline; online gives a connected Wi-Fi
		// network.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
				: null);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		online(activity, true);
		FREExtension extension = load();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		// The first back press closes the Chartboost ad on screen; the second one exits.
		for (String key : new String[] {"cocoa", "cocob", "cococ", "cocod", "cocoe", "cocol", "cocol"}) {
			System.out.println("ActionScript calls " + key);
			// Every function receives the same argument, 4, whether or not it reads one.
			context.getFunctions().get(key).call(context, new FREObject[] {new FREObject(4)});
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		}
		context.dispose();
		extension.dispose();
	}
}
