/*
 * Connects ClsTimeActivity's annotated fields to their views and the back row's click to
 * onViewClicked. The constructor looks up every view by id under a source view and stores it on
 * the target. unbind clears those fields and the click listener, and it may be called only once.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;

public class ClsTimeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ClsTimeActivity target;

  /**
   * Keeps the back row so unbind can remove its click listener.
   */
  private View view7f090165;

  public ClsTimeActivity_ViewBinding(ClsTimeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClsTimeActivity_ViewBinding(final ClsTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.clsRev = Utils.findRequiredViewAsType(source, R.id.cls_rev, "field 'clsRev'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.suo_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.jieCard = Utils.findRequiredViewAsType(source, R.id.jie_card, "field 'jieCard'", CardView.class);
    target.clsBgi = Utils.findRequiredViewAsType(source, R.id.cls_bgi, "field 'clsBgi'", ImageView.class);
    target.clsTimeName = Utils.findRequiredViewAsType(source, R.id.cls_time_name, "field 'clsTimeName'", TextView.class);
    target.clsBeckImg = Utils.findRequiredViewAsType(source, R.id.cls_beck_img, "field 'clsBeckImg'", ImageView.class);
    target.clsAlbumImg = Utils.findRequiredViewAsType(source, R.id.cls_album_img, "field 'clsAlbumImg'", ImageView.class);
    target.clasTitle = Utils.findRequiredViewAsType(source, R.id.clas_title, "field 'clasTitle'", TextView.class);
    target.classMsg = Utils.findRequiredViewAsType(source, R.id.class_msg, "field 'classMsg'", TextView.class);
    target.clasTimeNum = Utils.findRequiredViewAsType(source, R.id.clas_time_num, "field 'clasTimeNum'", TextView.class);
    target.clasPlayImg = Utils.findRequiredViewAsType(source, R.id.clas_play_img, "field 'clasPlayImg'", ImageView.class);
    target.clasPopNum = Utils.findRequiredViewAsType(source, R.id.clas_pop_num, "field 'clasPopNum'", TextView.class);
    // The same view is both stored in clsBeck and given the click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.cls_beck, "field 'clsBeck' and method 'onViewClicked'");
    target.clsBeck = Utils.castView(view, R.id.cls_beck, "field 'clsBeck'", RelativeLayout.class);
    view7f090165 = view;
    // The debouncing listener ignores taps that come too fast, then forwards the view to
    // onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suoImg3 = Utils.findRequiredViewAsType(source, R.id.suo_img3, "field 'suoImg3'", TextView.class);
    target.clsTimeAppber = Utils.findRequiredViewAsType(source, R.id.cls_time_appber, "field 'clsTimeAppber'", AppBarLayout.class);
    target.suoBuyLayout = Utils.findRequiredViewAsType(source, R.id.suo_buy_layout, "field 'suoBuyLayout'", RelativeLayout.class);
    target.loadBuyBtn = Utils.findRequiredViewAsType(source, R.id.load_buy_btn, "field 'loadBuyBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ClsTimeActivity target = this.target;
    // A second call fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clsRev = null;
    target.relativeLayout = null;
    target.jieCard = null;
    target.clsBgi = null;
    target.clsTimeName = null;
    target.clsBeckImg = null;
    target.clsAlbumImg = null;
    target.clasTitle = null;
    target.classMsg = null;
    target.clasTimeNum = null;
    target.clasPlayImg = null;
    target.clasPopNum = null;
    target.clsBeck = null;
    target.suoImg3 = null;
    target.clsTimeAppber = null;
    target.suoBuyLayout = null;
    target.loadBuyBtn = null;

    // Removing the listener drops its reference to the target so the activity can be freed.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
