/*
 * Test harness that launches MainActivity under Robolectric and plays the Dart side. It sends
 * method calls over the engine's binary messenger, idles the main looper so replies arrive,
 * creates platform views and reads the activities the app started. install registers a package
 * with the shadow package manager so lookups for it succeed.
 */
package com.peldavo.firepass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Dart side of a launched MainActivity, for the tests and the start. */
final class Dart {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();

    /**
     * Arguments come as alternating keys and values; for example call("X", "a", "1", "b") puts
     * only a=1, because an unpaired last key is dropped.
     */
    String call(String method, String... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        // Methods prefixed "IronSource." go to that plugin's channel, and all others go to the
        // app's channel.
        String channel = method.startsWith("IronSource.") ? "com.kuzgun.ironsource" : "com.peldavo.firepass/channel";
        BinaryMessenger.Reply reply = messenger.send(channel, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        // Tests compare the reply's text, such as "success null".
        return reply.toString();
    }

    ViewGroup view(String type) {
        return (ViewGroup) activity.getFlutterEngine().getPlatformViewsController().getRegistry().createView(activity, type, null).getView();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the next started activity, so each call consumes one; a missing extra shows up as
     * "null" in the result.
     */
    static String extras(String... names) {
        Intent intent = started();
        StringBuilder values = new StringBuilder();
        for (String name : names) values.append(intent.getStringExtra(name)).append(' ');
        return values.toString().trim();
    }

    static void install(String packageName, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(versionCode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
