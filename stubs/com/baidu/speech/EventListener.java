/* Stand-in for Baidu speech's EventListener (com.baidu.speech, not served by the registry): receives the recogniser's events, e.g. "asr.partial" with its JSON params. */
package com.baidu.speech;

public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
