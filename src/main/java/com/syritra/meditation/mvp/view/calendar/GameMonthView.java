/*
 * Draws each day cell of a month calendar: the day number, or 今 for today, raised by a sixth of
 * the cell height, and for days with a scheme a status icon, a small text line or a blue dot. A
 * scheme splits on Constants.SPLIT_SEPARATOR into a text part and a type part that picks the
 * layout. getSchemeBitmap sets schemeState, which onDrawText reads to colour the shared
 * mSchemeTextPaint.
 */
package com.syritra.meditation.mvp.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;

public class GameMonthView extends MonthView {

    private Context mContext;
    private int mColorScheme;
    private int mRadius;
    public static final String SCHEME_TYPE_DAY = "day";

    public static final String SCHEME_TYPE_DATA = "data";
    public static final String SCHEME_TYPE_SIDE = "side";
    public static final String SCHEME_TYPE_BOTH = "both";

    /**
     * Set only in getSchemeBitmap: 1 for the three named statuses, 2 otherwise, 0 before any call.
     * It reflects whichever cell last looked up an icon, not necessarily the cell being drawn.
     */
    private int schemeState;

    public GameMonthView(Context context) {
        super(context);
        mContext = context;

        mColorScheme = context.getResources().getColor(R.color.bg_322);


        mSchemeTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);

        orthogon.setColor(getResources().getColor(R.color.bleak));
        blueYuan.setColor(getResources().getColor(R.color.bg_blue));
    }



    /**
     * 绘制选中的日子
     *
     * @param calendar  日历日历calendar
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme hasScheme 非标记的日期
     * @return true 则绘制onDrawScheme
     */

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Nothing marks the selection itself, so a selected day looks like any other; returning
        // true still lets the scheme layer be painted.
        return true;
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //日历选中样式
        int cx = x + mItemWidth / 2;
        // Icon centre, a sixth of the cell height above the middle: a 60-pixel-high cell gives 30
        // - 10 = 20 pixels below the top.
        int cy = y + mItemHeight / 2 - mItemHeight / 6;
        // Baseline for the small scheme text and today's dot: the library baseline pushed down by
        // the smaller of 8.5sp in pixels and a quarter of the cell width, plus 4, so an 80-wide
        // cell caps the shift at 20 + 4 = 24.
        float textBaseLine = mTextBaseLine + (y + Math.min(ConvertUtils.sp2px(8.5f), mItemWidth / 4) + 4);

        String[] split = calendar.getScheme().split(Constants.SPLIT_SEPARATOR);
        Log.e("123",  calendar.toString() + calendar.getScheme());
        // Without a separator there is no type part, so no extra mark is drawn.
        if(split.length<=1){
            return;
        }
        String schemeType = split[1];
        switch (schemeType) {
            // Only today gets a mark here: a blue dot of radius 10 one pixel right of centre, and
            // only when a scheme type is set.
            case "day":
                if(!TextUtils.isEmpty(calendar.getSchemeType())){
                    Bitmap bitmap = getSchemeBitmap(calendar.getSchemeType(), mContext);
                    blueYuan.setColor(mContext.getResources().getColor(R.color.bg_blue));
                    if(calendar.isCurrentDay()){
                        canvas.drawCircle(cx+1,textBaseLine,10,blueYuan);
                    }
                }
                break;
            // Status icon at the raised centre plus today's dot, both needing a scheme type.
            case "data":
                if(!TextUtils.isEmpty(calendar.getSchemeType())){
                    Bitmap bitmap = getSchemeBitmap(calendar.getSchemeType(), mContext);
                    canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() / 2, new Paint());
                    blueYuan.setColor(mContext.getResources().getColor(R.color.bg_blue));
                    if(calendar.isCurrentDay()){
                        canvas.drawCircle(cx+1,textBaseLine,10,blueYuan);
                    }
                }
                break;
            // Icon when a scheme type exists, and the text part in any case, at 8.5sp capped to a
            // quarter of the cell width.
            case "both":
                if(!TextUtils.isEmpty(calendar.getSchemeType())){
                    Bitmap bitmap = getSchemeBitmap(calendar.getSchemeType(), mContext);
                    canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() / 2, new Paint());
                }
                mSchemeTextPaint.setColor(mContext.getResources().getColor(R.color.bleak));
                mSchemeTextPaint.setTextSize(Math.min(ConvertUtils.sp2px(8.5f), mItemWidth / 4));

                canvas.drawText(String.valueOf(split[0]), cx, textBaseLine, mSchemeTextPaint);
                break;
            // Side days and any unknown type show only the text part under the number.
            case "side":
            default:
                mSchemeTextPaint.setColor(mContext.getResources().getColor(R.color.bleak));
                mSchemeTextPaint.setTextSize(Math.min(ConvertUtils.sp2px(8.5f), mItemWidth / 4));

                canvas.drawText(String.valueOf(split[0]), cx, textBaseLine, mSchemeTextPaint);
                break;
        }
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Raised by the same sixth of the cell height as the icon centre in onDrawScheme.
        float textBaseLine = mTextBaseLine + y - mItemHeight / 6;
        x = x + mItemWidth / 2;
        Paint paint;
        // White after any of the three named statuses, black after any other or before any lookup.
        if(schemeState==1){
            mSchemeTextPaint.setColor(Color.WHITE);
        }else {
            mSchemeTextPaint.setColor(Color.BLACK);
        }
        // Restores the regular day size, since onDrawScheme shrinks this shared paint for its
        // small text.
        mSchemeTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
        if (hasScheme) {
            String[] split = calendar.getScheme().split(Constants.SPLIT_SEPARATOR);
            // Side days and schemes without a type part keep the plain month paint, while other
            // scheme types use the scheme paint.
            if (split.length <= 1 || SCHEME_TYPE_SIDE.equals(split[1])) {
                paint = mCurMonthTextPaint;
            }else {
                paint = mSchemeTextPaint;
            }
        } else {
            paint = mCurMonthTextPaint;
        }

        if (calendar.isCurrentDay()) {
            //当天日期
            canvas.drawText("今", x, textBaseLine, paint);
        }else {
            canvas.drawText(String.valueOf(calendar.getDay()), x, textBaseLine, paint);
        }

    }

    /**
     * Maps a status to its icon: repairPunch, punch and study set schemeState to 1, any other
     * value to 2. schemeType must be non-null, as a switch on null throws, and each drawable must
     * be a BitmapDrawable for the cast.
     */
    public Bitmap getSchemeBitmap(String schemeType, Context context) {
        Drawable drawable;
        switch (schemeType){
            case "repairPunch":
                schemeState = 1;
                drawable = context.getResources().getDrawable(R.drawable.yibuxue);
                break;
            case "punch":
                //已经打卡
                schemeState = 1;
                drawable = context.getResources().getDrawable(R.drawable.yidaka);

                break;
            case "study":
                //已经学习
                schemeState = 1;
                drawable = context.getResources().getDrawable(R.drawable.yixuewan);
                break;
            //未学习
            default:
                schemeState = 2;
                drawable = context.getResources().getDrawable(R.drawable.weixuexi);
                break;
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
