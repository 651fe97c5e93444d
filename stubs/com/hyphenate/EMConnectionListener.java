package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK: told when the link to the chat server comes up or goes down.
 * The stand-in never connects, so it calls neither.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
