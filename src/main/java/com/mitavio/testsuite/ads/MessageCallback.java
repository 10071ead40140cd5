/*
 * Single-method callback that receives an android.os.Message via onMessage.
 */
package com.mitavio.testsuite.ads;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message msg);
}
