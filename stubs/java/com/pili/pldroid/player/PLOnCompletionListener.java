// Stand-in for PLDroidPlayer (not served by any registry here): only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
