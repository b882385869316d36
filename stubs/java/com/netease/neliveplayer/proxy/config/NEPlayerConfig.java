// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.proxy.config;

/** Private player configuration (no settings are read by this app). */
public class NEPlayerConfig {
}
