// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk.model;

/** A player state change and its cause code (0 = no error). */
public class StateInfo {
    private final int causeCode;

    public StateInfo(int causeCode) {
        this.causeCode = causeCode;
    }

    public int getCauseCode() {
        return causeCode;
    }
}
