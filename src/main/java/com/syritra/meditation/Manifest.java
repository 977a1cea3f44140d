package com.syritra.meditation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {

    public static final class permission {

        /**
         * Permission name is the app package followed by ".permission.JPUSH_MESSAGE".
         */
        public static final String JPUSH_MESSAGE = "com.syritra.meditation.permission.JPUSH_MESSAGE";
    }
}
