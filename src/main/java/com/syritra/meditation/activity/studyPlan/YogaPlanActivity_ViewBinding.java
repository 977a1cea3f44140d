/*
 * Looks up the yoga plan screen's views by resource id and stores them in the activity's fields.
 * It also attaches click handlers to ten of those views, and each handler forwards to the
 * activity's single onViewClicked method. The constructor fills all 33 fields in one pass and
 * stops with an exception at the first id that is absent or has the wrong widget type. unbind
 * reverses the work: it nulls those fields and then detaches the ten listeners through this
 * object's own view fields, because the activity's copies are already cleared by then. unbind may
 * run only once, and the activity must not use the bound fields afterwards.
 */
package com.syritra.meditation.activity.studyPlan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;

public class YogaPlanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private YogaPlanActivity target;

  /**
   * Holds the same view as target.clsBeck so unbind can still remove its listener after the
   * activity field is nulled; the nine view fields below follow the same rule for their clickable
   * views.
   */
  private View viewClsBeck;

  private View viewIntoPlanBtn;

  private View viewExitIcon;

  private View viewDownLayout;

  private View viewDialogPlay;

  private View viewNetDialogExit;

  private View viewNetDialog;

  private View viewFnsPlanLayout;

  private View viewBtnLeft;

  private View viewBtnRight;

  /**
   * Binds against the window's decor view, so it works only after the activity's content view has
   * been set; before that, the first lookup finds nothing and throws.
   */
  public YogaPlanActivity_ViewBinding(YogaPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches source, so any hierarchy that holds these ids will do; target is final
   * because each anonymous listener below captures it.
   */
  public YogaPlanActivity_ViewBinding(final YogaPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and the quoted text names the field in that message. If a lookup throws
    // partway through, the fields assigned before it stay set and the ones after it stay null.
    target.clsBgi = Utils.findRequiredViewAsType(source, R.id.cls_bgi, "field 'clsBgi'", ImageView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
    target.classMsg = Utils.findRequiredViewAsType(source, R.id.class_msg, "field 'classMsg'", TextView.class);
    target.clsBeckImg = Utils.findRequiredViewAsType(source, R.id.cls_beck_img, "field 'clsBeckImg'", ImageView.class);
    // A clickable view is fetched untyped first, so one reference serves the typed cast into the
    // activity, the copy saved here and the listener.
    view = Utils.findRequiredView(source, R.id.cls_beck, "field 'clsBeck' and method 'onViewClicked'");
    target.clsBeck = Utils.castView(view, R.id.cls_beck, "field 'clsBeck'", RelativeLayout.class);
    viewClsBeck = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's frame
    // has passed, so a quick double tap reaches onViewClicked only once. All ten handlers call the
    // same method, so the activity has to tell the buttons apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clsPlanName = Utils.findRequiredViewAsType(source, R.id.cls_plan_name, "field 'clsPlanName'", TextView.class);
    target.clsPlanMsg = Utils.findRequiredViewAsType(source, R.id.cls_plan_msg, "field 'clsPlanMsg'", TextView.class);
    target.clsTbr = Utils.findRequiredViewAsType(source, R.id.cls_tbr, "field 'clsTbr'", Toolbar.class);
    target.clsTimeAppber = Utils.findRequiredViewAsType(source, R.id.cls_time_appber, "field 'clsTimeAppber'", AppBarLayout.class);
    target.clsRev = Utils.findRequiredViewAsType(source, R.id.cls_rev, "field 'clsRev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.into_plan_btn, "field 'intoPlanBtn' and method 'onViewClicked'");
    target.intoPlanBtn = Utils.castView(view, R.id.into_plan_btn, "field 'intoPlanBtn'", RelativeLayout.class);
    viewIntoPlanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'dayNum'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.flagText = Utils.findRequiredViewAsType(source, R.id.flag_text, "field 'flagText'", TextView.class);
    target.clsNum = Utils.findRequiredViewAsType(source, R.id.cls_num, "field 'clsNum'", TextView.class);
    target.lianDayLayout = Utils.findRequiredViewAsType(source, R.id.lian_day_layout, "field 'lianDayLayout'", RelativeLayout.class);
    // The field name and the id differ here: yiStdDay is bound to R.id.yi_std, so renaming either
    // side must keep this pairing.
    target.yiStdDay = Utils.findRequiredViewAsType(source, R.id.yi_std, "field 'yiStdDay'", TextView.class);
    target.isStartWindow = Utils.findRequiredViewAsType(source, R.id.is_start_window, "field 'isStartWindow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_icon, "field 'exitIcon' and method 'onViewClicked'");
    target.exitIcon = Utils.castView(view, R.id.exit_icon, "field 'exitIcon'", ImageView.class);
    viewExitIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.downTitle = Utils.findRequiredViewAsType(source, R.id.down_title, "field 'downTitle'", TextView.class);
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", ProgressBar.class);
    target.downProgressText = Utils.findRequiredViewAsType(source, R.id.down_progress_text, "field 'downProgressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_layout, "field 'downLayout' and method 'onViewClicked'");
    target.downLayout = Utils.castView(view, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    viewDownLayout = view;
    // The down layout is itself clickable, while the progress bar and texts bound just above it
    // get no handler of their own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_play, "field 'dialogPlay' and method 'onViewClicked'");
    target.dialogPlay = Utils.castView(view, R.id.dialog_play, "field 'dialogPlay'", TextView.class);
    viewDialogPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_dialog_exit, "field 'netDialogExit' and method 'onViewClicked'");
    target.netDialogExit = Utils.castView(view, R.id.net_dialog_exit, "field 'netDialogExit'", TextView.class);
    viewNetDialogExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_dialog, "field 'netDialog' and method 'onViewClicked'");
    target.netDialog = Utils.castView(view, R.id.net_dialog, "field 'netDialog'", RelativeLayout.class);
    viewNetDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fns_plan_layout, "field 'fnsPlanLayout' and method 'onViewClicked'");
    target.fnsPlanLayout = Utils.castView(view, R.id.fns_plan_layout, "field 'fnsPlanLayout'", RelativeLayout.class);
    viewFnsPlanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnLeft and btnRight are cast to TextView, so their layout views must be TextView or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lockIcon is read-only here and has no listener, so clicks on it are not forwarded to the
    // activity.
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    // headMsg1 and headMsg2 are bound to the ids msg1 and msg2, not to ids matching their field
    // names.
    target.headMsg1 = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'headMsg1'", TextView.class);
    target.headMsg2 = Utils.findRequiredViewAsType(source, R.id.msg2, "field 'headMsg2'", TextView.class);
  }

  /**
   * Copies target into a local and clears the field before any other work, so a second call fails
   * the null check and throws instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    YogaPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each of the 33 fields set in the constructor; any binding added there needs its
    // matching reset here.
    target.clsBgi = null;
    target.classTitle = null;
    target.classMsg = null;
    target.clsBeckImg = null;
    target.clsBeck = null;
    target.clsPlanName = null;
    target.clsPlanMsg = null;
    target.clsTbr = null;
    target.clsTimeAppber = null;
    target.clsRev = null;
    target.intoPlanBtn = null;
    target.dayNum = null;
    target.minute = null;
    target.flagText = null;
    target.clsNum = null;
    target.lianDayLayout = null;
    target.yiStdDay = null;
    target.isStartWindow = null;
    target.exitIcon = null;
    target.text1 = null;
    target.downTitle = null;
    target.downProgress = null;
    target.downProgressText = null;
    target.downLayout = null;
    target.dialogPlay = null;
    target.netDialogExit = null;
    target.netDialog = null;
    target.fnsPlanLayout = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.lockIcon = null;
    target.headMsg1 = null;
    target.headMsg2 = null;

    // Removing each listener drops the anonymous handler that captured the activity, so these
    // views no longer keep it reachable; the view fields are then nulled too.
    viewClsBeck.setOnClickListener(null);
    viewClsBeck = null;
    viewIntoPlanBtn.setOnClickListener(null);
    viewIntoPlanBtn = null;
    viewExitIcon.setOnClickListener(null);
    viewExitIcon = null;
    viewDownLayout.setOnClickListener(null);
    viewDownLayout = null;
    viewDialogPlay.setOnClickListener(null);
    viewDialogPlay = null;
    viewNetDialogExit.setOnClickListener(null);
    viewNetDialogExit = null;
    viewNetDialog.setOnClickListener(null);
    viewNetDialog = null;
    viewFnsPlanLayout.setOnClickListener(null);
    viewFnsPlanLayout = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
