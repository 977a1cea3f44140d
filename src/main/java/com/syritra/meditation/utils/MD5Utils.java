package com.syritra.meditation.utils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * MD5 digests, used as the local file names of downloaded media.
 */
public class MD5Utils {

    /**
     * The MD5 of text as 32 lower-case hex digits.
     */
    public static String getPwd(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
