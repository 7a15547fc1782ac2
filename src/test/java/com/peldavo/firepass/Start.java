/*
 * Reads the words of the args system property as commands and prints what each one does. --package
 * name[:code] installs a package, --referrer sets the store referrer, and --view prints a platform
 * view and its first child. Any other word is a method, called with the key=value words that
 * follow it. After each call, flush prints the new Dart callbacks, then opens and destroys each
 * activity the call launched.
 */
package com.peldavo.firepass;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start, not one of the tests: plays the Dart side with -Dargs as the README says. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Dart dart;
    /**
     * Count of invokedOnDart entries already printed, so each flush prints only new ones.
     */
    private int seenOnDart;

    @Test
    public void run() throws Exception {
        dart = new Dart();
        System.out.println("MainActivity started");
        // An unset property trims and splits to a single empty word, which the empty-word check
        // skips.
        String[] words = System.getProperty("args", "").trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals("--package")) {
                // Appending ":1" supplies a default. "pkg" gives code 1, while
                // "com.android.vending:83000000" keeps 83000000 as the second piece.
                String[] nameAndCode = (words[++i] + ":1").split(":");
                Dart.install(nameAndCode[0], Long.parseLong(nameAndCode[1]));
            } else if (words[i].equals("--referrer")) {
                InstallReferrerClient.storeReferrer = words[++i];
            } else if (words[i].equals("--view")) {
                ViewGroup view = dart.view(words[++i]);
                ViewGroup banner = (ViewGroup) view.getChildAt(0);
                System.out.println("> view " + words[i] + "\n  " + view + " holding " + banner + " of " + banner.getChildCount() + " ad views");
            } else if (!words[i].isEmpty()) {
                int method = i;
                List<String> arguments = new ArrayList<>();
                while (i + 1 < words.length && words[i + 1].contains("=")) arguments.addAll(List.of(words[++i].split("=", 2)));
                System.out.println("> " + String.join(" ", Arrays.copyOfRange(words, method, i + 1)));
                String reply = dart.call(words[method], arguments.toArray(new String[0]));
                flush();
                System.out.println("  reply: " + reply);
            }
        }
    }

    private void flush() throws Exception {
        while (seenOnDart < dart.messenger.invokedOnDart.size()) {
            System.out.println("  to Dart: " + dart.messenger.invokedOnDart.get(seenOnDart++));
        }
        for (Intent intent; (intent = Dart.started()) != null; ) {
            System.out.println("  intent: " + intent.toUri(0));
            // An intent with no component, such as a VIEW of a URL, is printed but not opened.
            if (intent.getComponent() == null) continue;
            Class<? extends Activity> wall = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(wall, intent).setup();
            System.out.println("  opened " + wall.getSimpleName());
            // The recursive call prints the callbacks from onCreate and opens any activity
            // launched while this one came up, before this one is destroyed.
            flush();
            controller.destroy();
            System.out.println("  closed " + wall.getSimpleName());
            flush();
        }
    }
}
