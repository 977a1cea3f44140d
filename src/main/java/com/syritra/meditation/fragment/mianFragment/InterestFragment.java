/*
 * Shows the interest course page. setUpView wires the vertical list and two buttons, and setUpData
 * creates the presenter and registers with EventBus. Each onResume stores the date and asks the
 * presenter for courses and the unread count. getIneretData turns a course reply into one or two
 * section copies for InerestAdatper and stores xxFlag, while getNewsNum fills the badge. A
 * ChangInerestData event reloads only while the fragment is resumed. onDestroyView unregisters, so
 * registering and unregistering follow the view's life.
 */
package com.syritra.meditation.fragment.mianFragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syritra.meditation.Adapter.InerestAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseFragment;
import com.syritra.meditation.entry.InterestBean;
import com.syritra.meditation.flutter.FlutterMainActivity;
import com.syritra.meditation.mvp.model.message.ChangInerestData;
import com.syritra.meditation.mvp.presenter.InterestFragmentPresenterlmpl;
import com.syritra.meditation.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兴趣课页 (page 1 of ShowTabActivity): "我的课程" and "为你推荐" sections through InerestAdatper.
 * Entering it stores today's date under "nowTimeDate", and "xxFlag" 1 tells MainFragment that no
 * course of the user's waits for study today, so the home page drops its red dot.
 */
public class InterestFragment extends BaseFragment {

    /**
     * Page name passed to inputLALogMsg on each resume.
     */
    private final String logName = "interest";
    private RecyclerView xxRev;
    private RelativeLayout waitLayout;
    private TextView xxNewsNum;
    /**
     * Set in setUpData; loadData calls it without a null check.
     */
    InterestFragmentPresenterlmpl presenterlmpl;
    InerestAdatper inerestAdatper;

    public InterestFragment() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_interest;
    }

    @Override
    protected void setUpView(View view) {
        xxRev = view.findViewById(R.id.xx_rev);
        waitLayout = view.findViewById(R.id.wait_layout_xx);
        xxNewsNum = view.findViewById(R.id.xx_news_num);
        xxRev.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false));
        view.findViewById(R.id.xx_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is looked up by id in the host activity at click time rather than held
                // in a field, and is switched to its first page.
                ViewPager viewPager = getActivity().findViewById(R.id.main_pager);
                viewPager.setCurrentItem(0);
            }
        });
        view.findViewById(R.id.xx_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getMContext(), FlutterMainActivity.class));
            }
        });
    }

    @Override
    protected void setUpData(View view) {
        presenterlmpl = new InterestFragmentPresenterlmpl();
        presenterlmpl.attachView(this);
        // Pairs with the unregister in onDestroyView; EventBus throws if the same object is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    /**
     * ShowTabActivity resumes only the current page, so this runs when the user opens the tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses the default locale and time zone, writing year, month and day with Chinese unit
        // marks after each.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        PreferencesUtils.putString(getMContext(), "nowTimeDate", format.format(new Date(System.currentTimeMillis())));
        loadData();
        inputLALogMsg(getMContext(), logName, "onResume", getClass().getSimpleName(), "", null);
    }

    private void loadData() {
        presenterlmpl.getInterestData(getActivity());
        presenterlmpl.loadNewsiNum();
    }

    /**
     * With courses of the user's there are two sections (flag set, num 1 mine and num 2
     * recommended); without them one recommended section.
     */
    public void getIneretData(InterestBean interestBean) {
        if (getView() == null) {
            return;
        }
        // Any code other than 1 shows the message and the code joined by an underscore, for
        // example code 0 gives "message_0". The list and xxFlag stay as they were.
        if (interestBean.getCode() != 1) {
            showToast(interestBean.getMessage() + "_" + interestBean.getCode());
            return;
        }
        // The empty-state view is hidden only after a successful reply.
        getView().findViewById(R.id.xx_not_data).setVisibility(View.GONE);
        InterestBean.DataBean data = interestBean.getData();
        List<InterestBean.DataBean.MyCourseListBean> myCourses = data.getMyCourseList();
        // A null course list counts the same as an empty one.
        boolean hasMine = myCourses != null && myCourses.size() > 0;
        List<InterestBean.DataBean> sections = new ArrayList<>();
        // Each section is a new DataBean that shares the same course lists; only flag and num
        // differ. For example, with two courses of the user's the adapter gets two items, flag
        // true with num 1 and flag true with num 2.
        if (hasMine) {
            sections.add(section(data, true, 1));
            sections.add(section(data, true, 2));
        } else {
            sections.add(section(data, false, 1));
        }
        // A new adapter is built on every load instead of updating the old one.
        inerestAdatper = new InerestAdatper(R.layout.interest_section_item, sections, getActivity(), waitLayout);
        xxRev.setAdapter(inerestAdatper);

        // Starts at 1 and drops to 0 at the first course whose isTodayStudied is false; later
        // courses can only set 0 again. For example, three courses with one unstudied give 0, and
        // no courses at all leave 1.
        int xxFlag = 1;
        if (hasMine) {
            for (InterestBean.DataBean.MyCourseListBean course : myCourses) {
                if (!course.isTodayStudied()) {
                    xxFlag = 0;
                }
            }
        }
        PreferencesUtils.putInt(getMContext(), "xxFlag", xxFlag);
    }

    /**
     * Copies nowTime and both lists by reference into a new DataBean, so every section points at
     * the same list objects.
     */
    private InterestBean.DataBean section(InterestBean.DataBean data, boolean flag, int num) {
        InterestBean.DataBean section = new InterestBean.DataBean();
        section.setFlag(flag);
        section.setNum(num);
        section.setNowTime(data.getNowTime());
        section.setMyCourseList(data.getMyCourseList());
        section.setRecommendedCourseList(data.getRecommendedCourseList());
        return section;
    }

    public void getNewsNum(int num) {
        if (getView() == null) {
            return;
        }
        // Counts above 99 show as "99+", for example 150. Zero or a negative number hides the
        // badge.
        if (num > 0) {
            xxNewsNum.setText(num > 99 ? "99+" : "" + num);
            xxNewsNum.setVisibility(View.VISIBLE);
        } else {
            xxNewsNum.setVisibility(View.GONE);
        }
    }

    /**
     * A group-buy countdown ended, so the course states are loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changInerestData(ChangInerestData changInerestData) {
        // Events whose isData is false, or that arrive while the fragment is not resumed, are
        // ignored; onResume reloads anyway when the page comes back.
        if (changInerestData.isData() && isResumed()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
