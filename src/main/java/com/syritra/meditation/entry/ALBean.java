/*
 * Carries the reply of the upload-credentials request as code, message and a nested data object.
 * The getters and setters only store and return values, with no checks.
 */
package com.syritra.meditation.entry;

/**
 * Temporary upload credentials for note images (oss/credentials).
 */
public class ALBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The key id, key secret, security token and endpoint are read together from data. Nothing
     * here checks that they are present or still valid.
     */
    public static class DataBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }
    }
}
