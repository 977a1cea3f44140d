/*
 * Wires a MyCenterActivity to the views in its window. The constructor looks up each view by id,
 * casts it to the type the activity's field expects and stores it there. For clickable views it
 * also keeps the view in a private field of this binding and attaches a debouncing listener that
 * sends every click to the single handler target.onViewClicked. The only state the constructor and
 * unbind share is the target reference and those kept views. unbind is the reverse: it nulls each
 * activity field, detaches each listener and drops the target, so it works once per binding.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

/**
 * Holds the bound activity until unbind runs. A second unbind call fails instead of silently doing
 * nothing.
 */
public class MyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null here means the bindings are already
   * gone.
   */
  private MyCenterActivity target;

  /**
   * Each field of this kind keeps one clickable view so unbind can detach its listener later.
   * Views that only fill an activity field are not kept here, because they have no listener to
   * remove.
   */
  private View view7f09011e;

  private View view7f09013e;

  private View view7f09013f;

  private View view7f09013b;

  private View view7f090129;

  private View view7f09013d;

  private View view7f090126;

  private View view7f090123;

  private View view7f090130;

  private View view7f09011f;

  private View view7f09012a;

  private View view7f090120;

  private View view7f090136;

  private View view7f0905ba;

  private View view7f09038a;

  private View view7f09012d;

  private View view7f090128;

  private View view7f09016e;

  private View view7f090135;

  private View view7f090133;

  private View view7f090124;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched in the whole window.
   * Call it only after the activity has set its content view, or the required-view lookups below
   * will fail.
   */
  public MyCenterActivity_ViewBinding(MyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout-lookup order. If any required id is missing, or a view has the wrong type,
   * this throws and stops here, leaving the views bound so far in place on the target.
   */
  public MyCenterActivity_ViewBinding(final MyCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string only feeds
    // that error message and names both the field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout before the assignment. A layout change
    // that makes this view another type fails here with the field named in the message.
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    // Kept so unbind can call setOnClickListener(null) on exactly this view.
    view7f09011e = view;
    // The anonymous listener captures the final target. The view therefore holds a reference to
    // the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same method, so onViewClicked must tell
        // them apart by v, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_xiaoxi, "field 'centerXiaoxi' and method 'onViewClicked'");
    target.centerXiaoxi = Utils.castView(view, R.id.center_xiaoxi, "field 'centerXiaoxi'", ImageView.class);
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is display-only: findRequiredViewAsType finds and casts it in one step, and it
    // gets no listener and no kept field.
    target.centerXiaoxiNumText = Utils.findRequiredViewAsType(source, R.id.center_xiaoxi_num_text, "field 'centerXiaoxiNumText'", TextView.class);
    // The wrapper around the count text is clickable, so a tap on the badge area reaches
    // onViewClicked even though the text view above has no listener.
    view = Utils.findRequiredView(source, R.id.center_xiaoxi_num, "field 'centerXiaoxiNum' and method 'onViewClicked'");
    target.centerXiaoxiNum = Utils.castView(view, R.id.center_xiaoxi_num, "field 'centerXiaoxiNum'", RelativeLayout.class);
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The head image and the name text are display-only, so they are bound without listeners.
    target.myCenterHeadImg = Utils.findRequiredViewAsType(source, R.id.my_center_head_img, "field 'myCenterHeadImg'", ImageView.class);
    target.centerName = Utils.findRequiredViewAsType(source, R.id.center_name, "field 'centerName'", TextView.class);
    // The username text is clickable, unlike the name text just above. Clicks on it reach the
    // shared handler with this view as v.
    view = Utils.findRequiredView(source, R.id.center_username, "field 'centerUsername' and method 'onViewClicked'");
    target.centerUsername = Utils.castView(view, R.id.center_username, "field 'centerUsername'", TextView.class);
    view7f09013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_fuzhi, "field 'centerFuzhi' and method 'onViewClicked'");
    target.centerFuzhi = Utils.castView(view, R.id.center_fuzhi, "field 'centerFuzhi'", TextView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are display-only and get no listeners. If any one is missing from the
    // layout, binding stops at that view.
    target.centerIncardDay = Utils.findRequiredViewAsType(source, R.id.center_incard_day, "field 'centerIncardDay'", TextView.class);
    target.centerZongStudyDay = Utils.findRequiredViewAsType(source, R.id.center_zong_study_day, "field 'centerZongStudyDay'", TextView.class);
    target.centerLeiIncard = Utils.findRequiredViewAsType(source, R.id.center_lei_incard, "field 'centerLeiIncard'", TextView.class);
    target.centerCardOne = Utils.findRequiredViewAsType(source, R.id.center_card_one, "field 'centerCardOne'", RelativeLayout.class);
    // The field centerXianjin receives the view with id center_xianjin_item. The field name and
    // the id are paired here, not derived from each other.
    view = Utils.findRequiredView(source, R.id.center_xianjin_item, "field 'centerXianjin' and method 'onViewClicked'");
    target.centerXianjin = Utils.castView(view, R.id.center_xianjin_item, "field 'centerXianjin'", RelativeLayout.class);
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_card_three, "field 'centerCardThree' and method 'onViewClicked'");
    target.centerCardThree = Utils.castView(view, R.id.center_card_three, "field 'centerCardThree'", RelativeLayout.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The buxue, jiangjing and bangzhang items below are all bound as LinearLayout. A different
    // container type in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.center_buxue_item, "field 'centerBuxueItem' and method 'onViewClicked'");
    target.centerBuxueItem = Utils.castView(view, R.id.center_buxue_item, "field 'centerBuxueItem'", LinearLayout.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_jiangjing_item, "field 'centerJiangjingItem' and method 'onViewClicked'");
    target.centerJiangjingItem = Utils.castView(view, R.id.center_jiangjing_item, "field 'centerJiangjingItem'", LinearLayout.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_bangzhang_item, "field 'centerBangzhangItem' and method 'onViewClicked'");
    target.centerBangzhangItem = Utils.castView(view, R.id.center_bangzhang_item, "field 'centerBangzhangItem'", LinearLayout.class);
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the icon is bound as a plain field. Clicks come from the enclosing item bound next, not
    // from the icon itself.
    target.guangyuIcon = Utils.findRequiredViewAsType(source, R.id.guangyu_icon, "field 'guangyuIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.center_guangyu_item, "field 'centerGuangyuItem' and method 'onViewClicked'");
    target.centerGuangyuItem = Utils.castView(view, R.id.center_guangyu_item, "field 'centerGuangyuItem'", RelativeLayout.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with the guangyu icon, the help icon has no listener and the item after it takes the
    // clicks.
    target.helpIcon = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'helpIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.center_bangzhu_item, "field 'centerBangzhuItem' and method 'onViewClicked'");
    target.centerBangzhuItem = Utils.castView(view, R.id.center_bangzhu_item, "field 'centerBangzhuItem'", RelativeLayout.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This settings entry is cast to ImageView, unlike the neighbouring items, which are layouts.
    view = Utils.findRequiredView(source, R.id.center_shezhi_item, "field 'centerShezhiItem' and method 'onViewClicked'");
    target.centerShezhiItem = Utils.castView(view, R.id.center_shezhi_item, "field 'centerShezhiItem'", ImageView.class);
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field varsion_txt takes the view with id varsion_msg. The field name and the id are
    // paired here, not derived from each other.
    target.varsion_txt = Utils.findRequiredViewAsType(source, R.id.varsion_msg, "field 'varsion_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upCLs_layout, "field 'upCLsLayout' and method 'onViewClicked'");
    target.upCLsLayout = Utils.castView(view, R.id.upCLs_layout, "field 'upCLsLayout'", RelativeLayout.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The up button and the message button below are display-only. Their enclosing layouts are the
    // clickable views.
    target.upBtn = Utils.findRequiredViewAsType(source, R.id.up_btn, "field 'upBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msgLayout' and method 'onViewClicked'");
    target.msgLayout = Utils.castView(view, R.id.msg_layout, "field 'msgLayout'", RelativeLayout.class);
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.msg_btn, "field 'msgBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.center_huo_item, "field 'centerHuoItem' and method 'onViewClicked'");
    target.centerHuoItem = Utils.castView(view, R.id.center_huo_item, "field 'centerHuoItem'", LinearLayout.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field convert_item takes the view with id center_convert_item.
    view = Utils.findRequiredView(source, R.id.center_convert_item, "field 'convert_item' and method 'onViewClicked'");
    target.convert_item = Utils.castView(view, R.id.center_convert_item, "field 'convert_item'", LinearLayout.class);
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_remind_layout, "field 'clsRemindLayout' and method 'onViewClicked'");
    target.clsRemindLayout = Utils.castView(view, R.id.cls_remind_layout, "field 'clsRemindLayout'", LinearLayout.class);
    view7f09016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_note_item, "field 'centerNoteItem' and method 'onViewClicked'");
    target.centerNoteItem = Utils.castView(view, R.id.center_note_item, "field 'centerNoteItem'", LinearLayout.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_like_item, "field 'centerLikeItem' and method 'onViewClicked'");
    target.centerLikeItem = Utils.castView(view, R.id.center_like_item, "field 'centerLikeItem'", LinearLayout.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both cash images are display-only, with no listeners attached.
    target.pastIconCash = Utils.findRequiredViewAsType(source, R.id.past_icon_cash, "field 'pastIconCash'", ImageView.class);
    target.smallRedCash = Utils.findRequiredViewAsType(source, R.id.small_red_cash, "field 'smallRedCash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.center_card_invition, "field 'centerCardInvition' and method 'onViewClicked'");
    target.centerCardInvition = Utils.castView(view, R.id.center_card_invition, "field 'centerCardInvition'", RelativeLayout.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three lookups are display-only. An inviteLayout bound as a CardView in the layout
    // must stay a CardView, or castView throws.
    target.inviteBanner = Utils.findRequiredViewAsType(source, R.id.invite_banner, "field 'inviteBanner'", ImageView.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", CardView.class);
    target.centerBanner = Utils.findRequiredViewAsType(source, R.id.center_banner, "field 'centerBanner'", ImageView.class);
  }

  /**
   * Must be called at most once, after the constructor has succeeded. A constructor that threw
   * leaves no binding to unbind.
   */
  @Override
  public void unbind() {
    MyCenterActivity target = this.target;
    // A second call lands here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so the local copy is what the rest of this
    // method writes through.
    this.target = null;

    // Nulling every activity field lets the views be collected even while the activity object
    // lives on. Any later access to these fields from the activity sees null.
    target.centerBack = null;
    target.centerXiaoxi = null;
    target.centerXiaoxiNumText = null;
    target.centerXiaoxiNum = null;
    target.myCenterHeadImg = null;
    target.centerName = null;
    target.centerUsername = null;
    target.centerFuzhi = null;
    target.centerIncardDay = null;
    target.centerZongStudyDay = null;
    target.centerLeiIncard = null;
    target.centerCardOne = null;
    target.centerXianjin = null;
    target.centerCardThree = null;
    target.centerBuxueItem = null;
    target.centerJiangjingItem = null;
    target.centerBangzhangItem = null;
    target.guangyuIcon = null;
    target.centerGuangyuItem = null;
    target.helpIcon = null;
    target.centerBangzhuItem = null;
    target.centerShezhiItem = null;
    target.varsion_txt = null;
    target.upCLsLayout = null;
    target.upBtn = null;
    target.msgLayout = null;
    target.msgBtn = null;
    target.centerHuoItem = null;
    target.convert_item = null;
    target.clsRemindLayout = null;
    target.centerNoteItem = null;
    target.centerLikeItem = null;
    target.pastIconCash = null;
    target.smallRedCash = null;
    target.centerCardInvition = null;
    target.inviteBanner = null;
    target.inviteLayout = null;
    target.centerBanner = null;

    // The listeners are removed so the kept views no longer reference the activity through the
    // captured target. Each kept field is then nulled so this binding holds no views either. The
    // constructor set all these fields, so none is null here.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
