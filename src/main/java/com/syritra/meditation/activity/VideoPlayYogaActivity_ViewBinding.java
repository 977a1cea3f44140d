/*
 * Connects the views of the yoga video screen's layout to fields of VideoPlayYogaActivity and
 * sends clicks on eighteen of them to the activity's single onViewClicked method. The constructor
 * looks up each view by id under a root view, checks its type and stores it on the activity. For
 * clickable views it also keeps its own reference and attaches a debouncing click listener. unbind
 * undoes this: it clears the activity's thirty-five view fields, detaches every listener and drops
 * the kept references, and it may run only once per instance.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.syritra.meditation.mvp.view.Myview.MyGSYVideoPlayer;
import com.syritra.meditation.mvp.view.Myview.MyGSYYoyaVideoPlayer;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements ButterKnife's Unbinder, so the caller can release every binding made by the
 * constructor with one unbind call.
 */
public class VideoPlayYogaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, whose null check uses
   * it to detect a second call.
   */
  private VideoPlayYogaActivity target;

  /**
   * There is one field per view that got a click listener, kept only so unbind can detach it;
   * views bound without a listener get no such field.
   */
  private View view7f0901a6;

  private View view7f0905e7;

  private View view7f090209;

  private View view7f0901a4;

  private View view7f0901a8;

  private View view7f0905d8;

  private View view7f0901aa;

  private View view7f090399;

  private View view7f0904d9;

  private View view7f0900ba;

  private View view7f09015d;

  private View view7f0904d3;

  private View view7f090059;

  private View view7f0902a5;

  private View view7f0903b2;

  private View view7f090517;

  private View view7f09015e;

  private View view7f0902f8;

  /**
   * Searches the activity's whole window by using its decor view as root, so the content layout
   * must already be set (for example via setContentView) or the required lookups below throw.
   */
  public VideoPlayYogaActivity_ViewBinding(VideoPlayYogaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds under any root the caller supplies; every id looked up below must exist beneath source,
   * or binding stops at the first missing one.
   */
  public VideoPlayYogaActivity_ViewBinding(final VideoPlayYogaActivity target, View source) {
    this.target = target;

    // A reused scratch variable: each clickable view is fetched into it once, then both cast into
    // the activity field and given a listener, without a second lookup.
    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method, so the error message points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws with the field description if the
    // layout declares an incompatible widget, so a type mismatch surfaces at bind time.
    target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
    // Kept so unbind can remove the listener set on the next line.
    view7f0901a6 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run a
    // re-enable step posted on the first one, so a fast double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter, not this.target, so the listener keeps
        // the activity reachable until unbind removes it. The clicked view is the only argument,
        // so onViewClicked receives no other hint of which of the eighteen sources fired.
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling use findRequiredViewAsType, which looks up and type-checks
    // in one call and keeps no extra reference. The field videoLayout is read from the id
    // video_player, while the id video_layout feeds videoLayoutFu next, so trace layout changes by
    // id, not by field name.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoLayout'", MyGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayoutFu' and method 'onViewClicked'");
    target.videoLayoutFu = Utils.castView(view, R.id.video_layout, "field 'videoLayoutFu'", RelativeLayout.class);
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fns_btn, "field 'videoFnsBtn' and method 'onViewClicked'");
    target.videoFnsBtn = Utils.castView(view, R.id.fns_btn, "field 'videoFnsBtn'", TextView.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only containers and labels follow; any of these ids missing from the layout still
    // stops binding with an exception, even though nothing here listens to them.
    target.videoFuLayout = Utils.findRequiredViewAsType(source, R.id.video_fu_layout, "field 'videoFuLayout'", RelativeLayout.class);
    target.videoFnsBtnLayout = Utils.findRequiredViewAsType(source, R.id.video_fns_btn_fu_layout, "field 'videoFnsBtnLayout'", RelativeLayout.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'videoTitleLayout'", RelativeLayout.class);
    target.videoTitleLine = Utils.findRequiredViewAsType(source, R.id.video_title_line, "field 'videoTitleLine'", RelativeLayout.class);
    target.videoClsTitle = Utils.findRequiredViewAsType(source, R.id.video_cls_title, "field 'videoClsTitle'", TextView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'dialogBtn' and method 'onViewClicked'");
    target.dialogBtn = Utils.castView(view, R.id.dialog_btn, "field 'dialogBtn'", TextView.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_layout, "field 'dialogLayout' and method 'onViewClicked'");
    target.dialogLayout = Utils.castView(view, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_back_fu, "field 'videoBackFu' and method 'onViewClicked'");
    target.videoBackFu = Utils.castView(view, R.id.video_back_fu, "field 'videoBackFu'", ImageView.class);
    view7f0905d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as the library's AVLoadingIndicatorView, so the layout must declare that class or a
    // subclass at av_load, or the type check fails.
    target.videoLoad = Utils.findRequiredViewAsType(source, R.id.av_load, "field 'videoLoad'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.dialog_play, "field 'dialogPlay' and method 'onViewClicked'");
    target.dialogPlay = Utils.castView(view, R.id.dialog_play, "field 'dialogPlay'", TextView.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_dialog_exit, "field 'dialogExit' and method 'onViewClicked'");
    target.dialogExit = Utils.castView(view, R.id.net_dialog_exit, "field 'dialogExit'", TextView.class);
    view7f090399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netDialog = Utils.findRequiredViewAsType(source, R.id.net_dialog, "field 'netDialog'", RelativeLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_icon, "field 'start_icon' and method 'onViewClicked'");
    target.start_icon = Utils.castView(view, R.id.start_icon, "field 'start_icon'", ImageView.class);
    view7f0904d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second player view, of a different custom type from videoLayout; both players must be
    // present in the layout for binding to succeed.
    target.yoyaVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_yoga_play, "field 'yoyaVideoPlayer'", MyGSYYoyaVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.bottom_video_layout, "field 'bottomVideoLayout' and method 'onViewClicked'");
    target.bottomVideoLayout = Utils.castView(view, R.id.bottom_video_layout, "field 'bottomVideoLayout'", RelativeLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tiShiTitle = Utils.findRequiredViewAsType(source, R.id.video_yoga_title, "field 'tiShiTitle'", TextView.class);
    // Bound only as a RecyclerView; no adapter or layout manager is set here.
    target.yogaRev = Utils.findRequiredViewAsType(source, R.id.yoga_rev, "field 'yogaRev'", RecyclerView.class);
    target.yogaActionList = Utils.findRequiredViewAsType(source, R.id.yoga_action_list, "field 'yogaActionList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // addText is bound without a listener, while its neighbours srollView, addImg and imgBtn all
    // send clicks to onViewClicked.
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", EditText.class);
    // Calling setOnClickListener on this ScrollView also makes it clickable, so taps on it that no
    // clickable child takes reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.sroll_view, "field 'srollView' and method 'onViewClicked'");
    target.srollView = Utils.castView(view, R.id.sroll_view, "field 'srollView'", ScrollView.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'imgBtn' and method 'onViewClicked'");
    target.imgBtn = Utils.castView(view, R.id.img_btn, "field 'imgBtn'", TextView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id note_layout feeds the field videoNote, another place where the field and id names
    // differ.
    view = Utils.findRequiredView(source, R.id.note_layout, "field 'videoNote' and method 'onViewClicked'");
    target.videoNote = Utils.castView(view, R.id.note_layout, "field 'videoNote'", RelativeLayout.class);
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_pic, "field 'switchPic' and method 'onViewClicked'");
    target.switchPic = Utils.castView(view, R.id.switch_pic, "field 'switchPic'", RelativeLayout.class);
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_icon, "field 'clearIcon' and method 'onViewClicked'");
    target.clearIcon = Utils.castView(view, R.id.clear_icon, "field 'clearIcon'", ImageView.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last binding: jump_btn maps to jumpNoteBtn. A clickable view added here needs its own
    // view field and a matching detach-and-null pair in unbind.
    view = Utils.findRequiredView(source, R.id.jump_btn, "field 'jumpNoteBtn' and method 'onViewClicked'");
    target.jumpNoteBtn = Utils.castView(view, R.id.jump_btn, "field 'jumpNoteBtn'", TextView.class);
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings; a second call throws IllegalStateException, because the first call
   * clears target.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field resets below can still reach
    // the activity.
    VideoPlayYogaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is rejected even if a later step in this
    // call throws.
    this.target = null;

    // Nulling the activity's view fields drops the activity's references to the views; any later
    // use of these fields by the activity fails with a NullPointerException instead of reaching
    // stale views.
    target.dialogDismiss = null;
    target.videoLayout = null;
    target.videoLayoutFu = null;
    target.videoFnsBtn = null;
    target.videoFuLayout = null;
    target.videoFnsBtnLayout = null;
    target.videoTitleLayout = null;
    target.videoTitleLine = null;
    target.videoClsTitle = null;
    target.dialogTitle = null;
    target.dialogMsg = null;
    target.dialogBtn = null;
    target.dialogLayout = null;
    target.videoBackFu = null;
    target.videoLoad = null;
    target.dialogPlay = null;
    target.dialogExit = null;
    target.netDialog = null;
    target.showImg = null;
    target.start_icon = null;
    target.yoyaVideoPlayer = null;
    target.bottomVideoLayout = null;
    target.tiShiTitle = null;
    target.yogaRev = null;
    target.yogaActionList = null;
    target.clearBtn = null;
    target.headLayout = null;
    target.addText = null;
    target.srollView = null;
    target.addImg = null;
    target.imgBtn = null;
    target.videoNote = null;
    target.switchPic = null;
    target.clearIcon = null;
    target.jumpNoteBtn = null;

    // Detaching each listener removes the view-to-activity link, since every listener holds the
    // activity; nulling the stored view afterwards releases this object's own reference to it.
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0905e7.setOnClickListener(null);
    view7f0905e7 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f0905d8.setOnClickListener(null);
    view7f0905d8 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f0904d9.setOnClickListener(null);
    view7f0904d9 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    // This list must match the constructor: a clickable view added there but not detached here
    // would keep its listener, and through it the activity, reachable.
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
  }
}
