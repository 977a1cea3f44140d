/*
 * Shows a fixed two-button WeChat share sheet. It builds its layout in the constructor, reports
 * which button was pressed through OnclickItem, then dismisses itself; it does no sharing of its
 * own.
 */
package com.syritra.meditation.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syritra.meditation.R;

public class ShareDialog extends Dialog {
    /**
     * Must be set through setOnclickLinstener before a button can be pressed, because both
     * handlers call it directly.
     */
    private OnclickItem onclickItem;
    public ShareDialog(Context context) {
        super(context);
        Init();
    }


    public ShareDialog setOnclickLinstener(OnclickItem onclickItem){
        this.onclickItem = onclickItem;
        return this;
    }
    public interface OnclickItem{
        void selectOnClickItem(int pos);
    }
    private void Init(){

        setContentView(R.layout.wx_share_dialog);
        findViewById(R.id.wx_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ee","eee");
                // 0 is the friend button; the handler below sends 1 for the timeline button.
                onclickItem.selectOnClickItem(0);
                dismiss();
            }
        });

        findViewById(R.id.wx_q_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ee","eee3");
                onclickItem.selectOnClickItem(1);
                dismiss();
            }
        });


        // Same bottom-sheet window setup as ShareCardDialog, plus an enter/exit animation taken
        // from R.style.takePhotoStyle.
        getWindow().setWindowAnimations(R.style.takePhotoStyle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.x = 0;
        params.y = ScreenUtils.getScreenHeight(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
    }
}
