/*
 * Declares two callbacks, each handed the SimpleExoPlayer instance it concerns.
 */
package com.syritra.meditation;

import com.google.android.exoplayer2.SimpleExoPlayer;

public interface  MeditationInterface {
    void musicEnd(SimpleExoPlayer player);

    void musicSEnd(SimpleExoPlayer player);
}
