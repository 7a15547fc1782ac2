// Stand-in: Flutter engine, with no Dart VM and no rendering.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public static class DartExecutor {
        private final BinaryMessenger binaryMessenger = new BinaryMessenger();

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }

    public static class PlatformViewsController {
        private final PlatformViewRegistry registry = new PlatformViewRegistry();

        public PlatformViewRegistry getRegistry() {
            return registry;
        }
    }

    public static class PlatformViewRegistry {
        private final Map<String, PlatformViewFactory> factories = new HashMap<>();
        private int nextViewId;

        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            return factories.putIfAbsent(viewTypeId, factory) == null;
        }

        /** The Dart side's request for a view, as for an AndroidView. */
        public PlatformView createView(Context context, String viewTypeId, Object args) {
            // This method is not part of Flutter's registry, where the engine creates views
            // itself. Here an unregistered type gives a NullPointerException, and ids count up
            // from 0.
            return factories.get(viewTypeId).create(context, nextViewId++, args);
        }
    }
}
