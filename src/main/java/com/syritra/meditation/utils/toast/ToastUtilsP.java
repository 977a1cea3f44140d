package com.syritra.meditation.utils.toast;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short warning toasts that need no Context.
 */
public class ToastUtilsP {

    public static void showWarn(String msg) {
        ToastUtils.showShort(msg);
    }
}
