/*
 * Shows a dialog that the user cannot cancel, containing an image that Glide loads from imgPath
 * and stretched to the full window width over a transparent background. Taps go to an OnclickItem
 * listener: 0 for the close button, 1 for the image. The constructor builds the whole view, so the
 * listener must be set through setOnclickLinstener before the user can tap.
 */
package com.syritra.meditation.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.syritra.meditation.R;
import com.syritra.meditation.fragment.mianFragment.MainFragment;

public class AdvertisingDialog extends Dialog {
    private String imgPath;
    private OnclickItem onclickItem;
    public interface OnclickItem{
        void selectOnClickItem(int pos);
    }
    public AdvertisingDialog(Context context,String imgPath) {
        super(context);
        this.imgPath = imgPath;
        Init();
    }

    /**
     * Returns the same dialog so the call can be chained after the constructor.
     */
    public AdvertisingDialog setOnclickLinstener(OnclickItem onclickItem){
        this.onclickItem=onclickItem;
        return   AdvertisingDialog.this;
    }
    private void Init(){
        // The back key and outside touches do not close it; only the close button or an image tap
        // can dismiss it.
        setCancelable(false);
        this.setContentView(R.layout.advertis_dialog);
        CardView imageCard = (CardView)findViewById(R.id.image_card);
        ImageView imageView=(ImageView) findViewById(R.id.image);
        Glide.with(getContext()).load(imgPath).into(imageView);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(0);
                dismiss();
            }
        });
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(1);
                // An image tap dismisses the dialog only when MainFragment.jumpType is not 1. With
                // 1 the dialog stays open after the listener runs.
                if (MainFragment.jumpType!=1){
                    dismiss();
                }

            }
        });
        getWindow().setWindowAnimations(R.style.up_spring);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The transparent background leaves only the layout's own card visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.x = 0;//设置x坐标
        params.y = 0;//设置y坐标
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, with height fitted to the
        // content.
        params.width = -1;//设置窗口的宽和高
        params.height = -2;
        // The changed attributes take effect only once they are passed back to the window here.
        onWindowAttributesChanged(params);
    }
}
