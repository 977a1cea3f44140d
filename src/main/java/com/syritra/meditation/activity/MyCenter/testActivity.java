/*
 * Shows the activity_test layout and nothing else, with no bound views or listeners.
 */
package com.syritra.meditation.activity.MyCenter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syritra.meditation.R;

public class testActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
