/*
 * Holds an error number, a result type string and a list of recognised strings, each read and
 * written through plain getters and setters.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Parameters of a speech recognition event; results_recognition holds the recognised text.
 */
public class RecordBean {

    private int error;
    private String result_type;
    /**
     * Null until set, so a caller taking the first text must check for null and for an empty list
     * before calling get(0).
     */
    private List<String> results_recognition;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }

    public void setResults_recognition(List<String> results_recognition) {
        this.results_recognition = results_recognition;
    }
}
