/* Stand-in for Aliyun SLS's Log (com.aliyun.sls.android.sdk.model, not served by the registry): one log entry, its key-value contents in insertion order. */
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private final Map<String, String> contents = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        contents.put(key, value);
    }

    public Map<String, String> getContents() {
        return contents;
    }
}
