// Stand-in for PLDroidPlayer (not served by any registry here): only the members this app calls.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by name ("timeout", "mediacodec", ...). */
public class AVOptions {
    final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }
}
