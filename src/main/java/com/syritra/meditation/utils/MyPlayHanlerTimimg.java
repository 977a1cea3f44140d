/*
 * Declares a Handler subclass that adds nothing to android.os.Handler.
 */
package com.syritra.meditation.utils;

import android.os.Handler;

public class MyPlayHanlerTimimg extends Handler {
}
