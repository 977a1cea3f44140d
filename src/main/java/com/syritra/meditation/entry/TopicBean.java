/*
 * Wraps a code, a message and a list of DataBean sentences, each with an id, a sort number, the
 * sentence text and an audio address. toString covers only the outer bean. DataBean has no
 * toString of its own, so data prints as a list of default object texts.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Spoken practice sentences of a lesson; exampleSentence marks the key words with <qxmx> tags.
 */
public class TopicBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TopicBean{code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private int id;
        /**
         * Stored as given; nothing here orders the list by it, so the list keeps the order it was
         * set in.
         */
        private int sort;
        /**
         * Held raw with any markup still inside, so callers that display it must strip or style
         * the tags themselves.
         */
        private String exampleSentence;
        private String audioUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getExampleSentence() {
            return exampleSentence;
        }

        public void setExampleSentence(String exampleSentence) {
            this.exampleSentence = exampleSentence;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }
    }
}
