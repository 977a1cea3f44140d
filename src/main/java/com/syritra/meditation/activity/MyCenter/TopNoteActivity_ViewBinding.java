/*
 * Connects TopNoteActivity's thirteen view fields to its layout. Taps on the back area, the top
 * button and the image overlay go to target.onViewClicked, which picks the action by view id. The
 * activity-only constructor searches the window's decor view, and the two-argument form searches
 * any given root. Each clickable view is also kept in a field so unbind can detach its listener
 * after the target's fields are cleared. unbind works once and throws on a second call.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopNoteActivity_ViewBinding implements Unbinder {
  private TopNoteActivity target;

  private View centerBackClickView;
  private View topBtnClickView;
  private View imgLayoutClickView;

  @UiThread
  public TopNoteActivity_ViewBinding(TopNoteActivity target) {
    // Lookups start from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopNoteActivity_ViewBinding(final TopNoteActivity target, View source) {
    this.target = target;

    View view;
    // Required: a layout without center_back fails here with a message naming centerBack and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    centerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.rev = Utils.findRequiredViewAsType(source, R.id.rev, "field 'rev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onViewClicked'");
    target.topBtn = Utils.castView(view, R.id.top_btn, "field 'topBtn'", ImageView.class);
    topBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reftesh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.notWork = Utils.findRequiredViewAsType(source, R.id.not_work, "field 'notWork'", TextView.class);
    target.headLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'headLine'", RelativeLayout.class);
    // imgLayout gets a listener because onViewClicked hides it on tap, which closes the image
    // preview.
    view = Utils.findRequiredView(source, R.id.img_layout, "field 'imgLayout' and method 'onViewClicked'");
    target.imgLayout = Utils.castView(view, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    imgLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // These two are plain lookups with no listener, so unbind only nulls them.
    target.noteNoDataLayout = Utils.findRequiredViewAsType(source, R.id.note_no_data_layout, "field 'noteNoDataLayout'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopNoteActivity target = this.target;
    // Guards against a second unbind, since the first call nulls this.target right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.headLayout = null;
    target.rev = null;
    target.topBtn = null;
    target.refreshLayout = null;
    target.notWork = null;
    target.headLine = null;
    target.imgLayout = null;
    target.img = null;
    target.noteNoDataLayout = null;
    target.noDataText = null;

    centerBackClickView.setOnClickListener(null);
    centerBackClickView = null;
    topBtnClickView.setOnClickListener(null);
    topBtnClickView = null;
    // Detaching each listener releases the anonymous listener object that holds target.
    imgLayoutClickView.setOnClickListener(null);
    imgLayoutClickView = null;
  }
}
