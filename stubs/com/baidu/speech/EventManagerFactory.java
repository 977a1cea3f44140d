/* Stand-in for Baidu speech's EventManagerFactory (com.baidu.speech, not served by the registry): no speech recogniser is rebuilt and nothing is recorded. "asr.start" reports asr.ready; "asr.stop" reports asr.partial with a final_result holding the words given to setSpokenText (what the person said, handed in by a run or test) and asr.finish, or, when nothing was said, asr.finish with an error; "asr.cancel" drops the recording and any event not yet delivered. Events reach the listeners on the main thread. */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    /** The asr.finish error when the recording held no speech. */
    public static final int ERROR_NO_SPEECH = 7;

    private static String sSpokenText;

    /** Makes the recogniser ("asr"). */
    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    /**
     * Entry point for a run or test: the words the person says during the next recording (from
     * asr.start to asr.stop). Each text is recognised once.
     */
    public static synchronized void setSpokenText(String text) {
        sSpokenText = text;
    }

    private static synchronized String takeSpokenText() {
        String text = sSpokenText;
        sSpokenText = null;
        return text;
    }

    private static final class Recognizer implements EventManager {

        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean recording;

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            try {
                if ("asr.start".equals(name)) {
                    handler.removeCallbacksAndMessages(null);
                    recording = true;
                    post("asr.ready", new JSONObject());
                } else if ("asr.stop".equals(name) && recording) {
                    recording = false;
                    String text = takeSpokenText();
                    if (TextUtils.isEmpty(text)) {
                        post("asr.finish", new JSONObject().put("error", ERROR_NO_SPEECH));
                    } else {
                        post("asr.partial", new JSONObject().put("result_type", "final_result")
                                .put("results_recognition", new JSONArray().put(text)));
                        post("asr.finish", new JSONObject().put("error", 0));
                    }
                } else if ("asr.cancel".equals(name)) {
                    recording = false;
                    handler.removeCallbacksAndMessages(null);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private void post(final String name, JSONObject params) {
            final String json = params.toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onEvent(name, json, null, 0, 0);
                    }
                }
            });
        }
    }
}
