/*
 * Binds the views of a StudyCalendarActivity layout to that activity's fields and sends clicks on
 * twelve of them to the activity's single onViewClicked method. The constructor looks up each id
 * under a root view, checks and casts it to the field's type, and stores it on the target. For
 * each clickable view it also keeps its own reference, so unbind can later detach the listener.
 * Construction must come first; unbind may then run once, clearing the activity's fields, removing
 * every listener and dropping its own references.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.syritra.meditation.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the bound activity and the twelve clickable views from construction until unbind; once
 * unbind has run, the null target field marks the bindings as cleared.
 */
public class StudyCalendarActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; a null value here is what makes a
     * second unbind throw.
     */
    private StudyCalendarActivity target;

    /**
     * Each of these twelve fields holds one view that received a click listener, and nothing else
     * reads it except unbind, which uses it to remove that listener.
     */
    private View view7f0904fc;
    private View view7f090466;
    private View view7f0900e0;
    private View view7f0900dd;
    private View view7f0904e3;
    private View view7f090224;
    private View view7f090222;
    private View view7f090653;
    private View view7f0900e1;
    private View view7f0900c8;
    private View view7f0904f0;
    private View view7f0900c7;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * attached to the window, or the first required lookup below fails.
     */
    public StudyCalendarActivity_ViewBinding(StudyCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below is searched under source; a missing view or a view of the wrong class throws
     * at once, so binding either completes for all fields or stops at the first mismatch.
     */
    public StudyCalendarActivity_ViewBinding(final StudyCalendarActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only to build the error message when the id is absent or
        // the view's class does not match the field's type.
        target.riliData = Utils.findRequiredViewAsType(source, R.id.rili_data, "field 'riliData'", RelativeLayout.class);
        // For clickable views the lookup and the cast are split, so that the uncast View can be
        // stored in a field for unbind as well as cast for the activity's field.
        view = Utils.findRequiredView(source, R.id.stu_load_img, "field 'stuLoadimg' and method 'onViewClicked'");
        target.stuLoadimg = Utils.castView(view, R.id.stu_load_img, "field 'stuLoadimg'", RelativeLayout.class);
        view7f0904fc = view;
        // The debouncing listener ignores a further click that arrives before its posted reset has
        // run on the main thread, so two very quick taps give one doClick instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same method with the tapped view, so the activity
                // has to tell the sources apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // The loading indicator, finish icon and loading text are plain fields with no click
        // handling, unlike stuLoadimg above.
        target.stu_load_img_av = Utils.findRequiredViewAsType(source, R.id.stu_load_img_av, "field 'stu_load_img_av'", AVLoadingIndicatorView.class);
        target.stu_load_img_finish = Utils.findRequiredViewAsType(source, R.id.stu_load_img_finish, "field 'stu_load_img_finish'", ImageView.class);
        target.stu_load_text = Utils.findRequiredViewAsType(source, R.id.stu_load_text, "field 'stu_load_text'", TextView.class);
        target.stuHead = Utils.findRequiredViewAsType(source, R.id.stu_head, "field 'stuHead'", RelativeLayout.class);
        target.stuCldTitle = Utils.findRequiredViewAsType(source, R.id.stu_cld_title, "field 'stuCldTitle'", TextView.class);
        target.stuCldDateImg = Utils.findRequiredViewAsType(source, R.id.stu_cld_date_img, "field 'stuCldDateImg'", ImageView.class);
        target.stuCldDate = Utils.findRequiredViewAsType(source, R.id.stu_cld_date, "field 'stuCldDate'", TextView.class);
        target.inCard = Utils.findRequiredViewAsType(source, R.id.incard_day, "field 'inCard'", TextView.class);
        target.startDay = Utils.findRequiredViewAsType(source, R.id.start_stu_day, "field 'startDay'", TextView.class);
        // Same pattern as stuLoadimg: the view is found, cast, kept in its own field for unbind,
        // then given a click listener.
        view = Utils.findRequiredView(source, R.id.riqi_card, "field 'riqiCard' and method 'onViewClicked'");
        target.riqiCard = Utils.castView(view, R.id.riqi_card, "field 'riqiCard'", RelativeLayout.class);
        view7f090466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.stuDayFinish = Utils.findRequiredViewAsType(source, R.id.stu_day_finish, "field 'stuDayFinish'", TextView.class);
        target.stuTimeCard = Utils.findRequiredViewAsType(source, R.id.stu_time_card, "field 'stuTimeCard'", RelativeLayout.class);
        // The cast is checked against the calendar library's CalendarView class, so if this id
        // holds some other view class, binding fails here.
        target.studyCalendar = Utils.findRequiredViewAsType(source, R.id.study_calendar, "field 'studyCalendar'", CalendarView.class);
        target.calaendarCard = Utils.findRequiredViewAsType(source, R.id.calaendar_card, "field 'calaendarCard'", RelativeLayout.class);
        target.helpTitle1 = Utils.findRequiredViewAsType(source, R.id.help_title1, "field 'helpTitle1'", TextView.class);
        target.helpCenldar = Utils.findRequiredViewAsType(source, R.id.help_cenldar, "field 'helpCenldar'", TextView.class);
        target.buxueHelp = Utils.findRequiredViewAsType(source, R.id.buxue_help, "field 'buxueHelp'", TextView.class);
        target.helpCard = Utils.findRequiredViewAsType(source, R.id.help_card, "field 'helpCard'", RelativeLayout.class);
        // calendarNext and calendarBeck below are both clickable; each gets its own listener,
        // though both forward to the same activity method.
        view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
        target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", RelativeLayout.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.calenderYearMonth = Utils.findRequiredViewAsType(source, R.id.calender_year_month, "field 'calenderYearMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.calendar_beck, "field 'calendarBeck' and method 'onViewClicked'");
        target.calendarBeck = Utils.castView(view, R.id.calendar_beck, "field 'calendarBeck'", RelativeLayout.class);
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weiStdYuan = Utils.findRequiredViewAsType(source, R.id.wei_std_yuan, "field 'weiStdYuan'", ImageView.class);
        target.weiStdText = Utils.findRequiredViewAsType(source, R.id.wei_std_text, "field 'weiStdText'", TextView.class);
        target.yiStdYuan = Utils.findRequiredViewAsType(source, R.id.yi_std_yuan, "field 'yiStdYuan'", ImageView.class);
        target.yiStdText = Utils.findRequiredViewAsType(source, R.id.yi_std_text, "field 'yiStdText'", TextView.class);
        target.yiCardYuan = Utils.findRequiredViewAsType(source, R.id.yi_card_yuan, "field 'yiCardYuan'", ImageView.class);
        target.yiCardText = Utils.findRequiredViewAsType(source, R.id.yi_card_text, "field 'yiCardText'", TextView.class);
        target.yiBuStdYuan = Utils.findRequiredViewAsType(source, R.id.yi_bu_std_yuan, "field 'yiBuStdYuan'", ImageView.class);
        target.yiBuStdText = Utils.findRequiredViewAsType(source, R.id.yi_bu_std_text, "field 'yiBuStdText'", TextView.class);
        // stdBeck follows the same split lookup so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.std_beck, "field 'stdBeck' and method 'onViewClicked'");
        target.stdBeck = Utils.castView(view, R.id.std_beck, "field 'stdBeck'", RelativeLayout.class);
        view7f0904e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.riliJumpIn = Utils.findRequiredViewAsType(source, R.id.rili_jump_in, "field 'riliJumpIn'", ImageView.class);
        // riliNameIcon and liriCard are checked as CardView, not RelativeLayout, so the layout
        // must use that class for these ids.
        target.riliNameIcon = Utils.findRequiredViewAsType(source, R.id.rili_name_icon, "field 'riliNameIcon'", CardView.class);
        target.riliWxHeadImg = Utils.findRequiredViewAsType(source, R.id.rili_wx_head_img, "field 'riliWxHeadImg'", ImageView.class);
        target.liriCard = Utils.findRequiredViewAsType(source, R.id.liri_card, "field 'liriCard'", CardView.class);
        target.riliWxName = Utils.findRequiredViewAsType(source, R.id.rili_wx_name, "field 'riliWxName'", TextView.class);
        target.clsName = Utils.findRequiredViewAsType(source, R.id.cls_name, "field 'clsName'", TextView.class);
        target.riliWXNameID = Utils.findRequiredViewAsType(source, R.id.rili_wx_name_id, "field 'riliWXNameID'", TextView.class);
        // fuGouBuy is a TextView, yet it still gets a click listener; nothing limits click binding
        // to layouts.
        view = Utils.findRequiredView(source, R.id.fu_gou_buy, "field 'fuGouBuy' and method 'onViewClicked'");
        target.fuGouBuy = Utils.castView(view, R.id.fu_gou_buy, "field 'fuGouBuy'", TextView.class);
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field names here are spelled differently from their ids; the quoted string always
        // names the field, not the id.
        target.expriyCardLayout = Utils.findRequiredViewAsType(source, R.id.expiry_card_layout, "field 'expriyCardLayout'", RelativeLayout.class);
        target.expriyDay = Utils.findRequiredViewAsType(source, R.id.expiry_day_text, "field 'expriyDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fu_buy_btn, "field 'fuBuyBtn' and method 'onViewClicked'");
        target.fuBuyBtn = Utils.castView(view, R.id.fu_buy_btn, "field 'fuBuyBtn'", TextView.class);
        view7f090222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // calenderFootLayout is bound to the calendar_layout id and gets no click listener.
        target.calenderFootLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calenderFootLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.yindao_layout, "field 'yinDaoLayout' and method 'onViewClicked'");
        target.yinDaoLayout = Utils.castView(view, R.id.yindao_layout, "field 'yinDaoLayout'", RelativeLayout.class);
        view7f090653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // calendarXinShou, buxueDialog, stopView and buxueBtn below each repeat the clickable
        // pattern, adding four more entries that unbind must clear.
        view = Utils.findRequiredView(source, R.id.calendar_xinshou, "field 'calendarXinShou' and method 'onViewClicked'");
        target.calendarXinShou = Utils.castView(view, R.id.calendar_xinshou, "field 'calendarXinShou'", RelativeLayout.class);
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buxue_dialog, "field 'buxueDialog' and method 'onViewClicked'");
        target.buxueDialog = Utils.castView(view, R.id.buxue_dialog, "field 'buxueDialog'", RelativeLayout.class);
        view7f0900c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_view, "field 'stopView' and method 'onViewClicked'");
        target.stopView = Utils.castView(view, R.id.stop_view, "field 'stopView'", ImageView.class);
        view7f0904f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buxue_btn, "field 'buxueBtn' and method 'onViewClicked'");
        target.buxueBtn = Utils.castView(view, R.id.buxue_btn, "field 'buxueBtn'", TextView.class);
        view7f0900c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // dialogMsg is the last lookup and has no listener; reaching this line means every
        // required view was found.
        target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the rest of the method
        // can still reach the activity's fields.
        StudyCalendarActivity target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so even if a later step threw, a repeated
        // call would still be rejected by the check above.
        this.target = null;

        // After these assignments any activity code that reads a bound field gets null, so such
        // code must not run after unbind.
        target.riliData = null;
        target.stuLoadimg = null;
        target.stu_load_img_av = null;
        target.stu_load_img_finish = null;
        target.stu_load_text = null;
        target.stuHead = null;
        target.stuCldTitle = null;
        target.stuCldDateImg = null;
        target.stuCldDate = null;
        target.inCard = null;
        target.startDay = null;
        target.riqiCard = null;
        target.stuDayFinish = null;
        target.stuTimeCard = null;
        target.studyCalendar = null;
        target.calaendarCard = null;
        target.helpTitle1 = null;
        target.helpCenldar = null;
        target.buxueHelp = null;
        target.helpCard = null;
        target.calendarNext = null;
        target.calenderYearMonth = null;
        target.calendarBeck = null;
        target.weiStdYuan = null;
        target.weiStdText = null;
        target.yiStdYuan = null;
        target.yiStdText = null;
        target.yiCardYuan = null;
        target.yiCardText = null;
        target.yiBuStdYuan = null;
        target.yiBuStdText = null;
        target.stdBeck = null;
        target.riliJumpIn = null;
        target.riliNameIcon = null;
        target.riliWxHeadImg = null;
        target.liriCard = null;
        target.riliWxName = null;
        target.clsName = null;
        target.riliWXNameID = null;
        target.fuGouBuy = null;
        target.expriyCardLayout = null;
        target.expriyDay = null;
        target.fuBuyBtn = null;
        target.calenderFootLayout = null;
        target.yinDaoLayout = null;
        target.calendarXinShou = null;
        target.buxueDialog = null;
        target.stopView = null;
        target.buxueBtn = null;
        target.dialogMsg = null;

        // Each anonymous listener captures the target, so a view that outlives this object would
        // otherwise keep the activity reachable through its listener; removing them breaks that
        // link.
        view7f0904fc.setOnClickListener(null);
        view7f0904fc = null;
        view7f090466.setOnClickListener(null);
        view7f090466 = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f0904e3.setOnClickListener(null);
        view7f0904e3 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f090653.setOnClickListener(null);
        view7f090653 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f0904f0.setOnClickListener(null);
        view7f0904f0 = null;
        // The last of the twelve; each setOnClickListener(null) here needs the matching field to
        // be non-null, which the constructor ensures for every one of them.
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
    }
}
