/*
 * Binds a player screen's layout to the fields of a PlayerActivity and wires its tappable elements
 * back to that activity. The constructor looks up each element by resource ID under a root view,
 * casts it to the field's declared widget type and stores it in the activity. For clickable
 * elements it also keeps the view in a private field and attaches a debouncing listener that
 * forwards each accepted tap to the single handler onViewClicked(View). unbind() reverses this: it
 * nulls the activity fields, detaches each listener and drops the kept views, and it may run only
 * once per binding.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syritra.meditation.R;
import com.syritra.meditation.mvp.view.Myview.MyView;
import com.syritra.meditation.utils.LollipopFixedWebView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements the Unbinder contract so its owner can release, in one call, every view reference and
 * listener this instance set up.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind, which uses that null as its
   * already-unbound marker.
   */
  private PlayerActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, separately from the
   * activity's own field. unbind nulls the activity fields first, so these are how it still
   * reaches each view to remove its listener. Some are named after the resource ID rather than the
   * field; for example, noteLayoutView holds the view the activity sees as videoNote.
   */
  private View playPlayerView;
  private View playNextView;
  private View playerBeckView;
  private View playMsgView;
  private View playTextView;
  private View playShowScorllView;
  private View dialogExitView;
  private View dialogPlayView;
  private View playDlSView;
  private View playDlChaView;
  private View playSBuyBtnView;
  private View buyBtnView;
  private View fnsLayoutView;
  private View exoPatternView;
  private View exoTimingView;
  private View isLikeIconView;
  private View clearBtnView;
  private View srollViewView;
  private View addImgView;
  private View imgBtnView;
  private View switchPicView;
  private View noteLayoutView;
  private View clearIconView;
  private View playWebLayoutView;
  private View clearTxtClearView;
  private View jumpBtnView;
  private View topNoteIconView;
  private View auditionBeakView;
  private View auditionBuyBtnView;
  private View stopYearDialogView;
  private View yearBuyDialogView;
  private View yearBuyBtnView;
  private View yearBuyTopBtnView;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Searches the window's decor view, so the whole content hierarchy is covered. The layout must
    // already be set on the activity; otherwise the first required lookup finds nothing and
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root may be passed as source, and every ID below is looked up beneath it. Each lookup is
   * required, so a layout missing any one of these IDs stops binding with an IllegalStateException
   * at that point, leaving earlier fields assigned and later ones untouched.
   */
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable element: it holds the uncast View so the same object can be cast
    // for the activity, stored for unbind and given a listener.
    View view;
    // Plain binding with no listener: find and cast happen in one call, and a layout element of a
    // different widget type fails with an IllegalStateException naming the field given in the
    // description.
    target.playBeckground = Utils.findRequiredViewAsType(source, R.id.play_beckground, "field 'playBeckground'", ImageView.class);
    target.timingTxt = Utils.findRequiredViewAsType(source, R.id.timing_txt, "field 'timingTxt'", TextView.class);
    // The description names both the field and onViewClicked because this element is needed for
    // both; it is used only in the error message when the ID is missing.
    view = Utils.findRequiredView(source, R.id.play_player, "field 'playPlayer' and method 'onViewClicked'");
    // Cast separately from the lookup so the uncast View can be kept below; the cast checks
    // against the class given, so the layout element may be an ImageView or a subclass but nothing
    // else.
    target.playPlayer = Utils.castView(view, R.id.play_player, "field 'playPlayer'", ImageView.class);
    // Kept here because unbind nulls target.playPlayer before it removes listeners.
    playPlayerView = view;
    // ButterKnife's debouncing listener drops any tap that arrives before the main thread has run
    // the re-enable posted by the previous accepted tap. That flag is shared by every debounced
    // listener, so a quick double tap, even on two different elements, calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives only the tapped view, so any per-element behaviour has to key off
        // that view, such as its ID. For example, a tap on play_player arrives with v.getId() ==
        // R.id.play_player. A new clickable element needs both a block like this one and matching
        // handling there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "field 'playNext' and method 'onViewClicked'");
    target.playNext = Utils.castView(view, R.id.play_next, "field 'playNext'", TextView.class);
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ID and the field name differ here (play_dong1 into myView1), so a search by field name
    // will not find the ID.
    target.myView1 = Utils.findRequiredViewAsType(source, R.id.play_dong1, "field 'myView1'", MyView.class);
    target.lottVIew = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottVIew'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.player_beck, "field 'playerBeck' and method 'onViewClicked'");
    target.playerBeck = Utils.castView(view, R.id.player_beck, "field 'playerBeck'", RelativeLayout.class);
    playerBeckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playDong3 = Utils.findRequiredViewAsType(source, R.id.play_dong3, "field 'playDong3'", MyView.class);
    // There are two separate ScrollViews. play_srollview goes to scrollView with no listener,
    // while sroll_view further down goes to srollView and does get one, so keep the two IDs apart
    // when editing.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.play_srollview, "field 'scrollView'", ScrollView.class);
    target.playTitle = Utils.findRequiredViewAsType(source, R.id.play_title, "field 'playTitle'", TextView.class);
    target.playShowText = Utils.findRequiredViewAsType(source, R.id.play_show_text, "field 'playShowText'", TextView.class);
    target.playTextTitle = Utils.findRequiredViewAsType(source, R.id.play_text_title, "field 'playTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_msg, "field 'playMsg' and method 'onViewClicked'");
    target.playMsg = Utils.castView(view, R.id.play_msg, "field 'playMsg'", TextView.class);
    playMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_text, "field 'playText' and method 'onViewClicked'");
    target.playText = Utils.castView(view, R.id.play_text, "field 'playText'", RelativeLayout.class);
    playTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_show_scorll, "field 'playShowScorll' and method 'onViewClicked'");
    target.playShowScorll = Utils.castView(view, R.id.play_show_scorll, "field 'playShowScorll'", RelativeLayout.class);
    playShowScorllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A field with an underscore in its name binds the same way; the quoted name matters only for
    // error text.
    target.show_background = Utils.findRequiredViewAsType(source, R.id.play_show_back_ground, "field 'show_background'", ImageView.class);
    // The library loading indicator must be declared in the layout as this class or a subclass, or
    // the cast fails.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.av_load, "field 'indicatorView'", AVLoadingIndicatorView.class);
    target.maskBtm = Utils.findRequiredViewAsType(source, R.id.mask_bottom, "field 'maskBtm'", ImageView.class);
    target.maskTop = Utils.findRequiredViewAsType(source, R.id.mask_top, "field 'maskTop'", ImageView.class);
    // No listener here; the dialog_exit and dialog_play elements below carry the clicks.
    target.netDiaLog = Utils.findRequiredViewAsType(source, R.id.net_dialog, "field 'netDiaLog'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_exit, "field 'dialogExit' and method 'onViewClicked'");
    target.dialogExit = Utils.castView(view, R.id.dialog_exit, "field 'dialogExit'", TextView.class);
    dialogExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_play, "field 'dialogPlay' and method 'onViewClicked'");
    target.dialogPlay = Utils.castView(view, R.id.dialog_play, "field 'dialogPlay'", TextView.class);
    dialogPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a RelativeLayout, so the layout element must be that type or a subclass for the
    // cast to pass.
    view = Utils.findRequiredView(source, R.id.play_dl_s, "field 'playDlS' and method 'onViewClicked'");
    target.playDlS = Utils.castView(view, R.id.play_dl_s, "field 'playDlS'", RelativeLayout.class);
    playDlSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ID spelling play_ld_cha differs from both the field playDlCha and the kept
    // playDlChaView, but all three refer to the same element.
    view = Utils.findRequiredView(source, R.id.play_ld_cha, "field 'playDlCha' and method 'onViewClicked'");
    target.playDlCha = Utils.castView(view, R.id.play_ld_cha, "field 'playDlCha'", ImageView.class);
    playDlChaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_s_buy_btn, "field 'playSBuyBtn' and method 'onViewClicked'");
    target.playSBuyBtn = Utils.castView(view, R.id.play_s_buy_btn, "field 'playSBuyBtn'", TextView.class);
    playSBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", RelativeLayout.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fns_layout, "field 'fnsLayout' and method 'onViewClicked'");
    target.fnsLayout = Utils.castView(view, R.id.fns_layout, "field 'fnsLayout'", RelativeLayout.class);
    fnsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fnsBtn gets no listener of its own; clicks are wired on fns_layout just above.
    target.fnsBtn = Utils.findRequiredViewAsType(source, R.id.fns_btn, "field 'fnsBtn'", ImageView.class);
    target.buyIconYuan = Utils.findRequiredViewAsType(source, R.id.buy_icon_yuan, "field 'buyIconYuan'", ImageView.class);
    target.buyIconImg = Utils.findRequiredViewAsType(source, R.id.buy_icon_img, "field 'buyIconImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exo_pattern, "field 'exoPattern' and method 'onViewClicked'");
    target.exoPattern = Utils.castView(view, R.id.exo_pattern, "field 'exoPattern'", ImageView.class);
    exoPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_timing, "field 'exoTiming' and method 'onViewClicked'");
    target.exoTiming = Utils.castView(view, R.id.exo_timing, "field 'exoTiming'", ImageView.class);
    exoTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_like_icon, "field 'isLikeIcon' and method 'onViewClicked'");
    target.isLikeIcon = Utils.castView(view, R.id.is_like_icon, "field 'isLikeIcon'", ImageView.class);
    isLikeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound from the dialog_msg and dialog_title IDs, not from IDs named after tryMsg and
    // tryTitle.
    target.tryMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'tryMsg'", TextView.class);
    target.tryTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // This class attaches no text listener to the editable field; it only binds it.
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", EditText.class);
    // The ScrollView bound as srollView takes a click listener, unlike the one bound earlier as
    // scrollView.
    view = Utils.findRequiredView(source, R.id.sroll_view, "field 'srollView' and method 'onViewClicked'");
    target.srollView = Utils.castView(view, R.id.sroll_view, "field 'srollView'", ScrollView.class);
    srollViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'imgBtn' and method 'onViewClicked'");
    target.imgBtn = Utils.castView(view, R.id.img_btn, "field 'imgBtn'", TextView.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_pic, "field 'switchPic' and method 'onViewClicked'");
    target.switchPic = Utils.castView(view, R.id.switch_pic, "field 'switchPic'", RelativeLayout.class);
    switchPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ID note_layout is stored in the activity as videoNote but kept here as noteLayoutView;
    // unbind clears both names.
    view = Utils.findRequiredView(source, R.id.note_layout, "field 'videoNote' and method 'onViewClicked'");
    target.videoNote = Utils.castView(view, R.id.note_layout, "field 'videoNote'", RelativeLayout.class);
    noteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_icon, "field 'clearIcon' and method 'onViewClicked'");
    target.clearIcon = Utils.castView(view, R.id.clear_icon, "field 'clearIcon'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as the project's WebView subclass, so the layout must declare that class or a subclass
    // of it; a plain WebView would fail the cast.
    target.playBookWeb = Utils.findRequiredViewAsType(source, R.id.play_book_web, "field 'playBookWeb'", LollipopFixedWebView.class);
    target.playTextLayout = Utils.findRequiredViewAsType(source, R.id.play_text_layout, "field 'playTextLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_web_layout, "field 'playWebLayout' and method 'onViewClicked'");
    target.playWebLayout = Utils.castView(view, R.id.play_web_layout, "field 'playWebLayout'", RelativeLayout.class);
    playWebLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_txt_clear, "field 'clearTxtClear' and method 'onViewClicked'");
    target.clearTxtClear = Utils.castView(view, R.id.clear_txt_clear, "field 'clearTxtClear'", ImageView.class);
    clearTxtClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound read-only; this class never sets its progress.
    target.summaryProgress = Utils.findRequiredViewAsType(source, R.id.summary_progress, "field 'summaryProgress'", ProgressBar.class);
    // jump_btn becomes jumpNoteBtn and, below, top_note_icon becomes topNoteBtn, so these field
    // names don't follow their IDs.
    view = Utils.findRequiredView(source, R.id.jump_btn, "field 'jumpNoteBtn' and method 'onViewClicked'");
    target.jumpNoteBtn = Utils.castView(view, R.id.jump_btn, "field 'jumpNoteBtn'", TextView.class);
    jumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_note_icon, "field 'topNoteBtn' and method 'onViewClicked'");
    target.topNoteBtn = Utils.castView(view, R.id.top_note_icon, "field 'topNoteBtn'", ImageView.class);
    topNoteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource ID contains a capital letter (audition_Layout) and must be spelled exactly so
    // in R.
    target.auditionLayout = Utils.findRequiredViewAsType(source, R.id.audition_Layout, "field 'auditionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.audition_beak, "field 'auditionBeak' and method 'onViewClicked'");
    target.auditionBeak = Utils.castView(view, R.id.audition_beak, "field 'auditionBeak'", ImageView.class);
    auditionBeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audition_buy_btn, "field 'auditionBuyBtn' and method 'onViewClicked'");
    target.auditionBuyBtn = Utils.castView(view, R.id.audition_buy_btn, "field 'auditionBuyBtn'", ImageView.class);
    auditionBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headBuyImg = Utils.findRequiredViewAsType(source, R.id.head_buy_img, "field 'headBuyImg'", ImageView.class);
    target.wxName = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
    // stop_year_dialog, year_buy_dialog, year_buy_btn and year_buy_top_btn all forward to the same
    // handler as the playback controls above.
    view = Utils.findRequiredView(source, R.id.stop_year_dialog, "field 'stopYeardialog' and method 'onViewClicked'");
    target.stopYeardialog = Utils.castView(view, R.id.stop_year_dialog, "field 'stopYeardialog'", ImageView.class);
    stopYearDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_buy_dialog, "field 'yearBuydialog' and method 'onViewClicked'");
    target.yearBuydialog = Utils.castView(view, R.id.year_buy_dialog, "field 'yearBuydialog'", RelativeLayout.class);
    yearBuyDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_buy_btn, "field 'yearBuyBtn' and method 'onViewClicked'");
    target.yearBuyBtn = Utils.castView(view, R.id.year_buy_btn, "field 'yearBuyBtn'", TextView.class);
    yearBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no listener, between two clickable elements.
    target.yearBuyDiaLogBg = Utils.findRequiredViewAsType(source, R.id.year_buy_dialog_bg, "field 'yearBuyDiaLogBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.year_buy_top_btn, "field 'yearBuyTopBtn' and method 'onViewClicked'");
    target.yearBuyTopBtn = Utils.castView(view, R.id.year_buy_top_btn, "field 'yearBuyTopBtn'", RelativeLayout.class);
    yearBuyTopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as an ImageView, so the layout element must be an ImageView or a subclass for the
    // cast to pass.
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearText'", ImageView.class);
    // Last lookup; only once it succeeds is every activity field populated.
    target.yearLock = Utils.findRequiredViewAsType(source, R.id.year_lock, "field 'yearLock'", ImageView.class);
  }

  /**
   * Releases what the constructor set up; it must run after construction has finished and at most
   * once per instance.
   */
  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // A second call throws here instead of reaching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, even if a later step throws, this binding counts as
    // released and cannot run again.
    this.target = null;

    // Each field assigned in the constructor is reset here, so after unbind the activity reads
    // null from every one of them. This list must stay in step with the constructor; a field left
    // out would keep its view.
    target.playBeckground = null;
    target.timingTxt = null;
    target.playPlayer = null;
    target.playNext = null;
    target.myView1 = null;
    target.lottVIew = null;
    target.playerBeck = null;
    target.playDong3 = null;
    target.scrollView = null;
    target.playTitle = null;
    target.playShowText = null;
    target.playTextTitle = null;
    target.playMsg = null;
    target.playText = null;
    target.playShowScorll = null;
    target.show_background = null;
    target.indicatorView = null;
    target.maskBtm = null;
    target.maskTop = null;
    target.netDiaLog = null;
    target.dialogExit = null;
    target.dialogPlay = null;
    target.playDlS = null;
    target.playDlCha = null;
    target.playSBuyBtn = null;
    target.buyBtn = null;
    target.fnsLayout = null;
    target.fnsBtn = null;
    target.buyIconYuan = null;
    target.buyIconImg = null;
    target.exoPattern = null;
    target.exoTiming = null;
    target.isLikeIcon = null;
    target.tryMsg = null;
    target.tryTitle = null;
    target.clearBtn = null;
    target.headLayout = null;
    target.addText = null;
    target.srollView = null;
    target.addImg = null;
    target.imgBtn = null;
    target.switchPic = null;
    target.videoNote = null;
    target.clearIcon = null;
    target.playBookWeb = null;
    target.playTextLayout = null;
    target.playWebLayout = null;
    target.clearTxtClear = null;
    target.summaryProgress = null;
    target.jumpNoteBtn = null;
    target.topNoteBtn = null;
    target.auditionLayout = null;
    target.auditionBeak = null;
    target.auditionBuyBtn = null;
    target.headBuyImg = null;
    target.wxName = null;
    target.stopYeardialog = null;
    target.yearBuydialog = null;
    target.yearBuyBtn = null;
    target.yearBuyDiaLogBg = null;
    target.yearBuyTopBtn = null;
    target.yearText = null;
    target.yearLock = null;

    // Listeners are removed before the kept views are dropped. Each anonymous listener captured
    // the target activity, so one left on its view would keep the activity reachable from that
    // view.
    playPlayerView.setOnClickListener(null);
    playPlayerView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    playerBeckView.setOnClickListener(null);
    playerBeckView = null;
    playMsgView.setOnClickListener(null);
    playMsgView = null;
    playTextView.setOnClickListener(null);
    playTextView = null;
    playShowScorllView.setOnClickListener(null);
    playShowScorllView = null;
    dialogExitView.setOnClickListener(null);
    dialogExitView = null;
    dialogPlayView.setOnClickListener(null);
    dialogPlayView = null;
    playDlSView.setOnClickListener(null);
    playDlSView = null;
    playDlChaView.setOnClickListener(null);
    playDlChaView = null;
    playSBuyBtnView.setOnClickListener(null);
    playSBuyBtnView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    fnsLayoutView.setOnClickListener(null);
    fnsLayoutView = null;
    exoPatternView.setOnClickListener(null);
    exoPatternView = null;
    exoTimingView.setOnClickListener(null);
    exoTimingView = null;
    isLikeIconView.setOnClickListener(null);
    isLikeIconView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    srollViewView.setOnClickListener(null);
    srollViewView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
    switchPicView.setOnClickListener(null);
    switchPicView = null;
    noteLayoutView.setOnClickListener(null);
    noteLayoutView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
    playWebLayoutView.setOnClickListener(null);
    playWebLayoutView = null;
    clearTxtClearView.setOnClickListener(null);
    clearTxtClearView = null;
    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
    topNoteIconView.setOnClickListener(null);
    topNoteIconView = null;
    auditionBeakView.setOnClickListener(null);
    auditionBeakView = null;
    auditionBuyBtnView.setOnClickListener(null);
    auditionBuyBtnView = null;
    stopYearDialogView.setOnClickListener(null);
    stopYearDialogView = null;
    yearBuyDialogView.setOnClickListener(null);
    yearBuyDialogView = null;
    yearBuyBtnView.setOnClickListener(null);
    yearBuyBtnView = null;
    // Last of the kept views. Once it is cleared, this instance holds no views and no activity,
    // and it cannot bind again because binding happens only in the constructor.
    yearBuyTopBtnView.setOnClickListener(null);
    yearBuyTopBtnView = null;
  }
}
