/* Stand-in for Baidu speech's EventManager (com.baidu.speech, not served by the registry): commands go in through send ("asr.start", "asr.stop", "asr.cancel"), events come out to the registered listeners. */
package com.baidu.speech;

public interface EventManager {

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
