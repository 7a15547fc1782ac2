/*
 * Collects player fields under fixed keys, and build returns a copy so later setter calls do not
 * change maps already built.
 */
package com.seldara.android;

import java.util.HashMap;
import java.util.Map;

/** Player metadata builder: the fields go to the offer wall as extra fields. */
public final class PlayerMetaDataBuilder {
    private final Map<String, String> fields = new HashMap<>();

    public PlayerMetaDataBuilder setPlayerId(String playerId) {
        fields.put("player_id", playerId);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
