package com.syritra.meditation.utils;

/**
 * The player's timing handler: the same as MyPlayHanlerTimimg, a plain Handler on the creating
 * thread's looper.
 */
public class MyHandler extends MyPlayHanlerTimimg {
}
