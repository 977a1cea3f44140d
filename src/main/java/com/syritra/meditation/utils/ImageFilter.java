package com.syritra.meditation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Description: 进行高斯模糊
 * <p>
 */
public class ImageFilter {

    private static final float BITMAP_SCALE = 0.4f;

    /**
     * Returns a blurred bitmap at 40% of the source size, so 1000x500 comes back as 400x200. A
     * side under 2 px rounds to 0 and createScaledBitmap throws. The radius must be in (0, 25] for
     * ScriptIntrinsicBlur.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {

        int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The blur result is copied back over the scaled bitmap. Only the scaled copy is written,
        // and the source bitmap is never touched.
        Bitmap outputBitmap = inputBitmap;

        // Initialize RenderScript and the script to be used
        RenderScript renderScript = RenderScript.create(context);
        // U8_4 matches the 4-bytes-per-pixel ARGB_8888 layout.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));


        // Create an Allocation for the RenderScript to use for input
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        // Create an Allocation for the RenderScript to use as output
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());

        // Set the radius of the blur
        script.setRadius(radius);
        // Set the input for the script
        script.setInput(tmpIn);
        // Run the script with the output Allocation as the target
        script.forEach(tmpOut);
        // Copy the data in the output Allocation to the output bitmap
        tmpOut.copyTo(outputBitmap);

        // Shutdown RenderScript to free up resources
        renderScript.destroy();

        return outputBitmap;
    }
}
