// Plain stand-in for the Hyphenate chat SDK: only the members this app calls; no server, messages are kept in memory.
package com.hyphenate.chat;

/** Content of a message. */
public abstract class EMMessageBody {
}
