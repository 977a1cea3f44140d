/*
 * Binds the views of a VideoPlayActivity layout to the activity's fields and wires their click
 * handling, following the ButterKnife generated-binding pattern. The constructor searches a source
 * view by resource id, casts each match to the field's declared type and stores it on the target.
 * For seventeen clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and it keeps each of those views in a private field. unbind later reverses
 * the work: it nulls the activity's fields and detaches every listener, and it may succeed only
 * once per binding.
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
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the bound activity plus one reference per view that received a listener, so unbind can
 * detach exactly those listeners without searching the hierarchy again.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the flag that tells unbind whether the
   * bindings were already cleared.
   */
  private VideoPlayActivity target;

  /**
   * One field per clickable view, kept only so unbind can reach the view again and call
   * setOnClickListener(null); none is read anywhere else.
   */
  private View dialogDismissClickView;
  private View fnsBtnClickView;
  private View dialogBtnClickView;
  private View dialogLayoutClickView;
  private View videoBackFuClickView;
  private View dialogPlayClickView;
  private View dialogExitClickView;
  private View startIconClickView;
  private View clearBtnClickView;
  private View srollViewClickView;
  private View addImgClickView;
  private View imgBtnClickView;
  private View switchPicClickView;
  private View videoNoteClickView;
  private View clearIconClickView;
  private View jumpNoteBtnClickView;
  private View noteIconClickView;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched; the
   * activity's content must already be set, or the first required lookup throws.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout missing any listed id, or holding it with an incompatible
   * view type, makes construction throw instead of leaving a field null.
   */
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Reused local for the views that need both a typed field and a click listener, since the same
    // object must be cast for the field and kept for unbind.
    View view;
    // The description string names both the field and the handler method; ButterKnife's Utils puts
    // it into the exception message when the id is not found, so a failure points at the binding
    // to check.
    view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
    target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
    dialogDismissClickView = view;
    // Every listener passes the clicked view itself, so onViewClicked has to tell the sources
    // apart, for example by v.getId(); adding a clickable view here means adding a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step and is used for fields that get no
    // click handler.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoLayout'", MyGSYVideoPlayer.class);
    // The id video_layout feeds videoLayoutFu, while videoLayout above comes from video_player;
    // ids and field names do not line up one to one, so renaming must follow each pair as written.
    target.videoLayoutFu = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayoutFu'", RelativeLayout.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoMsg = Utils.findRequiredViewAsType(source, R.id.video_msg, "field 'videoMsg'", TextView.class);
    // The id fns_btn is bound to videoFnsBtn and also reports its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fns_btn, "field 'videoFnsBtn' and method 'onViewClicked'");
    target.videoFnsBtn = Utils.castView(view, R.id.fns_btn, "field 'videoFnsBtn'", TextView.class);
    fnsBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoFuLayout = Utils.findRequiredViewAsType(source, R.id.video_fu_layout, "field 'videoFuLayout'", RelativeLayout.class);
    target.videoFnsBtnLayout = Utils.findRequiredViewAsType(source, R.id.video_fns_btn_fu_layout, "field 'videoFnsBtnLayout'", RelativeLayout.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'videoTitleLayout'", RelativeLayout.class);
    target.videoTitleLine = Utils.findRequiredViewAsType(source, R.id.video_title_line, "field 'videoTitleLine'", RelativeLayout.class);
    target.videoClsTitle = Utils.findRequiredViewAsType(source, R.id.video_cls_title, "field 'videoClsTitle'", TextView.class);
    // The field name starts with a capital letter; it is used exactly as declared on the activity.
    target.ClsMsgLayout = Utils.findRequiredViewAsType(source, R.id.cls_msg_layout, "field 'ClsMsgLayout'", ScrollView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'dialogBtn' and method 'onViewClicked'");
    target.dialogBtn = Utils.castView(view, R.id.dialog_btn, "field 'dialogBtn'", TextView.class);
    dialogBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole dialog_layout container is clickable, so taps anywhere on it that no child
    // consumes also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_layout, "field 'dialogLayout' and method 'onViewClicked'");
    target.dialogLayout = Utils.castView(view, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    dialogLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_back_fu, "field 'videoBackFu' and method 'onViewClicked'");
    target.videoBackFu = Utils.castView(view, R.id.video_back_fu, "field 'videoBackFu'", ImageView.class);
    videoBackFuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading indicator comes from the com.wang.avi library and is bound by type like the
    // platform views.
    target.videoLoad = Utils.findRequiredViewAsType(source, R.id.av_load, "field 'videoLoad'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.dialog_play, "field 'dialogPlay' and method 'onViewClicked'");
    target.dialogPlay = Utils.castView(view, R.id.dialog_play, "field 'dialogPlay'", TextView.class);
    dialogPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id net_dialog_exit is bound to the field dialogExit, not to a field named after the id.
    view = Utils.findRequiredView(source, R.id.net_dialog_exit, "field 'dialogExit' and method 'onViewClicked'");
    target.dialogExit = Utils.castView(view, R.id.net_dialog_exit, "field 'dialogExit'", TextView.class);
    dialogExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netDialog = Utils.findRequiredViewAsType(source, R.id.net_dialog, "field 'netDialog'", RelativeLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    // The field start_icon keeps an underscore, so the description string and the activity's field
    // must match that spelling.
    view = Utils.findRequiredView(source, R.id.start_icon, "field 'start_icon' and method 'onViewClicked'");
    target.start_icon = Utils.castView(view, R.id.start_icon, "field 'start_icon'", ImageView.class);
    startIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yogaRev = Utils.findRequiredViewAsType(source, R.id.yoga_rev, "field 'yogaRev'", RecyclerView.class);
    target.yogaActionList = Utils.findRequiredViewAsType(source, R.id.yoga_action_list, "field 'yogaActionList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", EditText.class);
    // A ScrollView also gets a click listener here; it goes through the same onViewClicked entry
    // point as the buttons.
    view = Utils.findRequiredView(source, R.id.sroll_view, "field 'srollView' and method 'onViewClicked'");
    target.srollView = Utils.castView(view, R.id.sroll_view, "field 'srollView'", ScrollView.class);
    srollViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    addImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'imgBtn' and method 'onViewClicked'");
    target.imgBtn = Utils.castView(view, R.id.img_btn, "field 'imgBtn'", TextView.class);
    imgBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_pic, "field 'switchPic' and method 'onViewClicked'");
    target.switchPic = Utils.castView(view, R.id.switch_pic, "field 'switchPic'", RelativeLayout.class);
    switchPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id note_layout is bound to the field videoNote, so a search by id will not find this
    // field by its name.
    view = Utils.findRequiredView(source, R.id.note_layout, "field 'videoNote' and method 'onViewClicked'");
    target.videoNote = Utils.castView(view, R.id.note_layout, "field 'videoNote'", RelativeLayout.class);
    videoNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_icon, "field 'clearIcon' and method 'onViewClicked'");
    target.clearIcon = Utils.castView(view, R.id.clear_icon, "field 'clearIcon'", ImageView.class);
    clearIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id jump_btn is bound to jumpNoteBtn.
    view = Utils.findRequiredView(source, R.id.jump_btn, "field 'jumpNoteBtn' and method 'onViewClicked'");
    target.jumpNoteBtn = Utils.castView(view, R.id.jump_btn, "field 'jumpNoteBtn'", TextView.class);
    jumpNoteBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable binding; its view is also kept in noteIconClickView, matching the final
    // detach step in unbind.
    view = Utils.findRequiredView(source, R.id.note_icon, "field 'noteIcon' and method 'onViewClicked'");
    target.noteIcon = Utils.castView(view, R.id.note_icon, "field 'noteIcon'", RelativeLayout.class);
    noteIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind, or one after a failed clear, finds target already null and throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // activity even while the remaining steps run.
    this.target = null;

    // Each bound field on the activity is reset, 36 in all, so the activity stops holding the old
    // view hierarchy and any later access sees null rather than a stale view.
    target.dialogDismiss = null;
    target.videoLayout = null;
    target.videoLayoutFu = null;
    target.videoTitle = null;
    target.videoMsg = null;
    target.videoFnsBtn = null;
    target.videoFuLayout = null;
    target.videoFnsBtnLayout = null;
    target.videoTitleLayout = null;
    target.videoTitleLine = null;
    target.videoClsTitle = null;
    target.ClsMsgLayout = null;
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
    target.yogaRev = null;
    target.yogaActionList = null;
    target.clearBtn = null;
    target.headLayout = null;
    target.addText = null;
    target.srollView = null;
    target.addImg = null;
    target.imgBtn = null;
    target.switchPic = null;
    target.videoNote = null;
    target.clearIcon = null;
    target.jumpNoteBtn = null;
    target.noteIcon = null;

    // The anonymous listeners capture target, so removing them from the views cuts the path from
    // the view tree back to the activity; each stored view is then dropped as well.
    dialogDismissClickView.setOnClickListener(null);
    dialogDismissClickView = null;
    fnsBtnClickView.setOnClickListener(null);
    fnsBtnClickView = null;
    dialogBtnClickView.setOnClickListener(null);
    dialogBtnClickView = null;
    dialogLayoutClickView.setOnClickListener(null);
    dialogLayoutClickView = null;
    videoBackFuClickView.setOnClickListener(null);
    videoBackFuClickView = null;
    dialogPlayClickView.setOnClickListener(null);
    dialogPlayClickView = null;
    dialogExitClickView.setOnClickListener(null);
    dialogExitClickView = null;
    startIconClickView.setOnClickListener(null);
    startIconClickView = null;
    clearBtnClickView.setOnClickListener(null);
    clearBtnClickView = null;
    srollViewClickView.setOnClickListener(null);
    srollViewClickView = null;
    addImgClickView.setOnClickListener(null);
    addImgClickView = null;
    imgBtnClickView.setOnClickListener(null);
    imgBtnClickView = null;
    switchPicClickView.setOnClickListener(null);
    switchPicClickView = null;
    videoNoteClickView.setOnClickListener(null);
    videoNoteClickView = null;
    clearIconClickView.setOnClickListener(null);
    clearIconClickView = null;
    jumpNoteBtnClickView.setOnClickListener(null);
    jumpNoteBtnClickView = null;
    // The final listener and view reference are cleared, after which the binding holds nothing and
    // only a new constructor call can bind again.
    noteIconClickView.setOnClickListener(null);
    noteIconClickView = null;
  }
}
