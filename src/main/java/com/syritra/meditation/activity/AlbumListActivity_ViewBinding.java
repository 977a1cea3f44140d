/*
 * Connects AlbumListActivity's annotated fields and click handler to views in its layout through
 * ButterKnife. The constructor looks up each required view under the source root and stores it in
 * the activity. It also routes clicks on the back and buy views to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and listeners, and it can
 * succeed only once.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  private View albumBeckView;

  private View loadBuyBtnView;

  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    // With only the activity given, the window's decor view becomes the search root, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with a message naming the field and method, rather than later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.album_beck, "field 'albumBeck' and method 'onViewClicked'");
    target.albumBeck = Utils.castView(view, R.id.album_beck, "field 'albumBeck'", RelativeLayout.class);
    // Kept so that unbind can detach this view's click listener.
    albumBeckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumCrad = Utils.findRequiredViewAsType(source, R.id.album_crad, "field 'albumCrad'", CardView.class);
    target.albumRev = Utils.findRequiredViewAsType(source, R.id.album_rev, "field 'albumRev'", RecyclerView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.load_buy_layout, "field 'buyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.load_buy_btn, "field 'loadBuyBtn' and method 'onViewClicked'");
    target.loadBuyBtn = Utils.castView(view, R.id.load_buy_btn, "field 'loadBuyBtn'", TextView.class);
    loadBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumBeck = null;
    target.albumCrad = null;
    target.albumRev = null;
    target.albumTitle = null;
    target.buyLayout = null;
    target.loadBuyBtn = null;

    // Removing the listeners stops them from holding the activity after unbind.
    albumBeckView.setOnClickListener(null);
    albumBeckView = null;
    loadBuyBtnView.setOnClickListener(null);
    loadBuyBtnView = null;
  }
}
