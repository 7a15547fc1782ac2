// Stand-in: Flutter engine (encodes nothing).
package io.flutter.plugin.common;

/**
 * Has no encode or decode methods, unlike Flutter's codec.
 */
public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
