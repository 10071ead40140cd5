/*
 * Forwards each message handled on the given Looper to a MessageCallback that is held weakly, so
 * pending messages do not keep that owner alive.
 */
package com.mitavio.testsuite.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards messages to an owner held only by a weak reference.
 */
public class WeakHandler extends Handler {
    /**
     * Stays null when the constructor receives a null owner; handleMessage then drops every
     * message.
     */
    public WeakReference<MessageCallback> owner;

    public WeakHandler(MessageCallback owner, Looper looper) {
        super(looper);
        if (owner != null) {
            this.owner = new WeakReference<>(owner);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Read into a local once, so the null check and the dereference use the same reference.
        WeakReference<MessageCallback> owner = this.owner;
        if (owner != null) {
            MessageCallback callback = owner.get();
            if (callback != null) {
                callback.onMessage(msg);
            }
        }
    }
}
