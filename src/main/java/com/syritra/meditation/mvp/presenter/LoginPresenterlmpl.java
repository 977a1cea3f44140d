/*
 * Ties the shared presenter base to the login screen; select_btn receives a check box and its
 * checked state but runs no statements.
 */
package com.syritra.meditation.mvp.presenter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.base.BaseParserter;

public class LoginPresenterlmpl extends BaseParserter<LoginActivity> {

    public void select_btn(AppCompatCheckBox compatCheckBox, boolean isChecked) {
    }
}
