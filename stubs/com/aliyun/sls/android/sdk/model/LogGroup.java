/* Stand-in for Aliyun SLS's LogGroup (com.aliyun.sls.android.sdk.model, not served by the registry): the logs of one request, with their topic and source. */
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {

    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("topic=").append(topic).append(" source=").append(source);
        for (Log log : logs) {
            text.append(' ').append(log.getContents());
        }
        return text.toString();
    }
}
