/*
 * Wires a OneHundredActivity to its window's views in the same way. Most views are only looked up,
 * cast and stored on the activity, while the two clickable ones are also kept here with a
 * debouncing listener that calls target.onViewClicked. unbind clears the activity fields, then
 * detaches and drops the two kept views, and fails if it runs a second time.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;

public class OneHundredActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private OneHundredActivity target;

  /**
   * These two kept views are the ones unbind must detach listeners from.
   */
  private View view7f090176;

  private View view7f090165;

  /**
   * Searches the whole window's decor view, so the content view must already be set.
   */
  public OneHundredActivity_ViewBinding(OneHundredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or mistyped id throws during this constructor, and views bound before it stay
   * assigned on the target.
   */
  public OneHundredActivity_ViewBinding(final OneHundredActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fram_layout, "field 'frameLayout'", FrameLayout.class);
    // Of the views bound here, only come_day and cls_beck get click listeners.
    view = Utils.findRequiredView(source, R.id.come_day, "field 'comeDay' and method 'onViewClicked'");
    target.comeDay = Utils.castView(view, R.id.come_day, "field 'comeDay'", TextView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves both clickable views, so it must distinguish them through v.
        target.onViewClicked(v);
      }
    });
    // The views from here to the next clickable one are display-only. Each one's type must match
    // its layout element, or castView throws.
    target.clsBgi = Utils.findRequiredViewAsType(source, R.id.cls_bgi, "field 'clsBgi'", ImageView.class);
    target.clsAlbumImg = Utils.findRequiredViewAsType(source, R.id.cls_album_img, "field 'clsAlbumImg'", ImageView.class);
    target.clasCard = Utils.findRequiredViewAsType(source, R.id.clas_card, "field 'clasCard'", CardView.class);
    target.clasTitle = Utils.findRequiredViewAsType(source, R.id.clas_title, "field 'clasTitle'", TextView.class);
    target.classMsg = Utils.findRequiredViewAsType(source, R.id.class_msg, "field 'classMsg'", TextView.class);
    target.classLin = Utils.findRequiredViewAsType(source, R.id.class_lin, "field 'classLin'", LinearLayout.class);
    target.classYuanImg = Utils.findRequiredViewAsType(source, R.id.class_yuan_img, "field 'classYuanImg'", ImageView.class);
    target.clasTimeNum = Utils.findRequiredViewAsType(source, R.id.clas_time_num, "field 'clasTimeNum'", TextView.class);
    target.clasPlayImg = Utils.findRequiredViewAsType(source, R.id.clas_play_img, "field 'clasPlayImg'", ImageView.class);
    target.clasPopNum = Utils.findRequiredViewAsType(source, R.id.clas_pop_num, "field 'clasPopNum'", TextView.class);
    target.jiesuo = Utils.findRequiredViewAsType(source, R.id.jiesuo, "field 'jiesuo'", TextView.class);
    target.suoImg3 = Utils.findRequiredViewAsType(source, R.id.suo_img3, "field 'suoImg3'", TextView.class);
    target.suoLayout = Utils.findRequiredViewAsType(source, R.id.suo_layout, "field 'suoLayout'", RelativeLayout.class);
    target.jieCard = Utils.findRequiredViewAsType(source, R.id.jie_card, "field 'jieCard'", CardView.class);
    target.bei = Utils.findRequiredViewAsType(source, R.id.bei, "field 'bei'", CardView.class);
    target.clsBeckImg = Utils.findRequiredViewAsType(source, R.id.cls_beck_img, "field 'clsBeckImg'", ImageView.class);
    // The back image above is display-only. Taps are taken by this enclosing layout.
    view = Utils.findRequiredView(source, R.id.cls_beck, "field 'clsBeck' and method 'onViewClicked'");
    target.clsBeck = Utils.castView(view, R.id.cls_beck, "field 'clsBeck'", RelativeLayout.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clsTimeName = Utils.findRequiredViewAsType(source, R.id.cls_time_name, "field 'clsTimeName'", TextView.class);
    // Toolbar, AppBarLayout and RecyclerView are cast to their library classes, so the layout must
    // use those exact widget families.
    target.clsTbr = Utils.findRequiredViewAsType(source, R.id.cls_tbr, "field 'clsTbr'", Toolbar.class);
    target.clsTimeAppber = Utils.findRequiredViewAsType(source, R.id.cls_time_appber, "field 'clsTimeAppber'", AppBarLayout.class);
    target.clsRev = Utils.findRequiredViewAsType(source, R.id.cls_rev, "field 'clsRev'", RecyclerView.class);
    target.dayLayout = Utils.findRequiredViewAsType(source, R.id.day_layout, "field 'dayLayout'", RelativeLayout.class);
  }

  /**
   * Runs at most once per binding.
   */
  @Override
  public void unbind() {
    OneHundredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity. Code that touches these fields afterwards
    // sees null.
    target.frameLayout = null;
    target.comeDay = null;
    target.clsBgi = null;
    target.clsAlbumImg = null;
    target.clasCard = null;
    target.clasTitle = null;
    target.classMsg = null;
    target.classLin = null;
    target.classYuanImg = null;
    target.clasTimeNum = null;
    target.clasPlayImg = null;
    target.clasPopNum = null;
    target.jiesuo = null;
    target.suoImg3 = null;
    target.suoLayout = null;
    target.jieCard = null;
    target.bei = null;
    target.clsBeckImg = null;
    target.clsBeck = null;
    target.clsTimeName = null;
    target.clsTbr = null;
    target.clsTimeAppber = null;
    target.clsRev = null;
    target.dayLayout = null;

    // Detaches both listeners so the views no longer reach the activity through the captured
    // target.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
