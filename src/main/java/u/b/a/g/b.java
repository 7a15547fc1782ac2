package u.b.a.g;

import java.util.HashMap;
import java.util.Map;

/** Player metadata builder: the fields go to the offer wall as extra fields. */
public final class b {
    private final Map<String, String> a = new HashMap<>();

    public b a(String playerId) {
        a.put("player_id", playerId);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(a);
    }
}
