/*
 * Holds a response-shaped record with a code, a message and a data payload, where the payload
 * describes one user's course schedule and turns its timestamps into calendar-view day markers.
 * The core is getCalenderWithScheme in DataBean. It marks study-period days, then study records,
 * then today's status, then lays start, end and expiry markers over the same map, so the order of
 * these passes decides what a shared day shows. The nested beans carry the lists and advertisement
 * data that these methods read. Each Calendar comes from CalendarUtils.timestamp2Calendar.
 */
package com.syritra.meditation.entry;

import android.content.Context;
import android.util.Log;

import com.haibin.calendarview.Calendar;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.utils.CalendarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarBean {

    private int code;
    private String message;
    private DataBean data;
    private Calendar expiredCalendar;
    private Calendar startCalender;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * The payload adds a one-day step of 86,400,000 to curMonthFirstDay and compares the result
     * with today and with the study-period bounds, so all of these use millisecond units. The
     * lists must be non-null before getStartCalendar or getCalenderWithScheme runs, because both
     * call size() on them or iterate them without a check.
     */
    public static class DataBean {

        private int channelCode;
        private String courseName;
        private int clockInDays;
        private long expireDay;
        private long courseBeginDay;
        private int startDays;
        private long today;
        private int studyDays;
        private List<StudyAllStartBean> allStartEndDays;
        private List<StudyPeriodsBean> studyPeriods;
        private List<StudyRecordBean> studyRecord;
        private Calendar startCalendar;
        private long curMonthLastDay;
        private long curMonthFirstDay;
        private long recentCourseBeginDay;
        /**
         * In getCalenderWithScheme only 1 and 3 change today's marker; any other value leaves
         * today as the earlier passes left it.
         */
        private int status;
        private boolean supplement;
        private boolean showExpiry;
        private String userName;
        private AdvertisementBean advertisement;
        private String bannerPic;


        @Override
        public String toString() {
            return "DataBean{" +
                    "channelCode=" + channelCode +
                    ", courseName='" + courseName + '\'' +
                    ", clockInDays=" + clockInDays +
                    ", expireDay=" + expireDay +
                    ", userName='" + userName + '\'' +
                    ", courseBeginDay=" + courseBeginDay +
                    ", startDays=" + startDays +
                    ", today=" + today +
                    ", studyDays=" + studyDays +
                    ", allStartEndDays=" + allStartEndDays +
                    ", studyPeriods=" + studyPeriods +
                    ", studyRecord=" + studyRecord +
                    ", startCalendar=" + startCalendar +
                    ", curMonthLastDay=" + curMonthLastDay +
                    ", curMonthFirstDay=" + curMonthFirstDay +
                    ", recentCourseBeginDay=" + recentCourseBeginDay +
                    ", status=" + status +
                    ", supplement=" + supplement +
                    ", showExpiry=" + showExpiry +
                    ", advertisement=" + advertisement +
                    '}';
        }

        public String getBannerPic() {
            return bannerPic;
        }

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        public boolean isShowExpiry() {
            return showExpiry;
        }

        public boolean isSupplement() {
            return supplement;
        }

        public void setSupplement(boolean supplement) {
            this.supplement = supplement;
        }

        public String getUserName() {
            return userName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setRecentCourseBeginDay(long recentCourseBeginDay) {
            this.recentCourseBeginDay = recentCourseBeginDay;
        }

        public long getRecentCourseBeginDay() {
            return recentCourseBeginDay;
        }

        public void setChannelCode(int channelCode) {
            this.channelCode = channelCode;
        }

        public int getChannelCode() {
            return channelCode;
        }

        public void setCurMonthFirstDay(long curMonthFirstDay) {
            this.curMonthFirstDay = curMonthFirstDay;
        }

        public long getCurMonthFirstDay() {
            return curMonthFirstDay;
        }

        public void setCurMonthLastDay(long curMonthLastDay) {
            this.curMonthLastDay = curMonthLastDay;
        }

        public long getCurMonthLastDay() {
            return curMonthLastDay;
        }

        public Calendar getExpriedCalendar() {
            return CalendarUtils.timestamp2Calendar(getToday());

        }

        /**
         * Returns the start of the first allStartEndDays entry, so the list order decides which
         * run counts as first; an empty list falls back to today.
         */
        public Calendar getStartCalendar() {
            if (getAllStartEndDays().size() == 0) {
                return CalendarUtils.timestamp2Calendar(today);
            } else {
                return CalendarUtils.timestamp2Calendar(getAllStartEndDays().get(0).getStart());
            }

        }

        public Calendar getEndCalendar() {
            return CalendarUtils.timestamp2Calendar(getToday());
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getClockInDays() {
            return clockInDays;
        }

        public void setClockInDays(int clockInDays) {
            this.clockInDays = clockInDays;
        }

        public long getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(long expireDay) {
            this.expireDay = expireDay;
        }

        public long getCourseBeginDay() {
            return courseBeginDay;
        }

        public void setCourseBeginDay(long courseBeginDay) {
            this.courseBeginDay = courseBeginDay;
        }

        public int getStartDays() {
            return startDays;
        }

        public void setStartDays(int startDays) {
            this.startDays = startDays;
        }

        public long getToday() {
            return today;
        }

        public void setToday(long today) {
            this.today = today;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

        public List<StudyAllStartBean> getAllStartEndDays() {
            return allStartEndDays;
        }

        public void setAllStartEndDays(List<StudyAllStartBean> allStartEndDays) {
            this.allStartEndDays = allStartEndDays;
        }

        public List<StudyPeriodsBean> getStudyPeriods() {
            return studyPeriods;
        }

        public void setStudyPeriods(List<StudyPeriodsBean> studyPeriods) {
            this.studyPeriods = studyPeriods;
        }

        public List<StudyRecordBean> getStudyRecord() {
            return studyRecord;
        }

        public void setStudyRecord(List<StudyRecordBean> studyRecord) {
            this.studyRecord = studyRecord;
        }

        /**
         * Returns day markers keyed by date text for the calendar view. Each value's scheme is a
         * label string joined by Constants.SPLIT_SEPARATOR to a suffix ("day", "data", "both" or
         * "side"), and its scheme type names the day's state.
         */
        public Map<String, Calendar> getCalenderWithScheme(Context context) {
            // These four labels form the first part of every scheme string, so the context must be
            // able to resolve these string resources.
            String start = context.getResources().getString(R.string.game_start);
            String end = context.getResources().getString(R.string.game_end);
            String out = context.getResources().getString(R.string.game_out);
            String holder = context.getResources().getString(R.string.calendar_holder);

            // The map is keyed by each Calendar's toString() text, and a later put with the same
            // text replaces the earlier value; this is how records and today's status override the
            // plain period marks.
            Map<String, Calendar> list = new HashMap<>();
            Calendar startCal = null;
            Calendar endCal = null;
            // The walk runs from the end, so the last entry whose channel and start both match
            // wins. For example, with entries A and B both on channel 2 starting at X, and
            // courseBeginDay X, B's start and end are used. If nothing matches, startCal and
            // endCal stay null, which the try block below relies on.
            for (int i = getAllStartEndDays().size() - 1; i >= 0; i--) {
                if (getAllStartEndDays().get(i).getChannelCode() == getChannelCode() && getAllStartEndDays().get(i).getStart() == getCourseBeginDay()) {
                    startCal = CalendarUtils.timestamp2Calendar(getAllStartEndDays().get(i).getStart());
                    endCal = CalendarUtils.timestamp2Calendar(getAllStartEndDays().get(i).getEnd());
                    break;
                }
            }

            // The expiry calendar is built before the branches, so both the normal path and the
            // catch path can place it.
            Calendar expiry = CalendarUtils.timestamp2Calendar(getExpireDay());

            Log.e("calendar", "到期" + expiry.toString() + "---" + getExpireDay());
            // With no study periods only today is marked, with the "day" suffix, and the study
            // records are not read at all.
            if (getStudyPeriods().size() == 0) {
                Calendar calendar = CalendarUtils.timestamp2Calendar(today);
                calendar.setScheme(holder + Constants.SPLIT_SEPARATOR + "day");
                calendar.setSchemeType("unpunch");
                list.put(calendar.toString(), calendar);

            } else {
                long day = getStudyPeriods().get(getStudyPeriods().size() - 1).getStart();
                long firstDay = getCurMonthFirstDay();
                // Mark each day of the month up to today that falls inside a study period
                while (firstDay <= today) {
                    // flag stops at the first period that contains the day, so overlapping periods
                    // still add a single entry. Both bounds are inclusive.
                    boolean flag = false;
                    for (StudyPeriodsBean studyPeriodsBean : getStudyPeriods()) {
                        if (!flag && (firstDay >= studyPeriodsBean.getStart() && firstDay <= studyPeriodsBean.getEnd())) {
                            Calendar calendar = CalendarUtils.timestamp2Calendar(firstDay);
                            calendar.setScheme(holder + Constants.SPLIT_SEPARATOR + "data");
                            calendar.setSchemeType("unpunch");
                            list.put(calendar.toString(), calendar);
                            flag = true;
                        }
                    }
                    // Advances one day: 24*3600*1000 = 86,400,000, which fits in an int before it
                    // is added to the long. For example, firstDay at midnight on the 1st and today
                    // at midnight on the 3rd gives three passes, for the 1st, 2nd and 3rd. If
                    // today is before curMonthFirstDay, no day is marked.
                    firstDay = firstDay + 24 * 3600 * 1000;
                }

                // Records run after the period pass, so each record day replaces its plain
                // "unpunch" mark, and records outside the month walk are added too. supplementary
                // is checked first, so a record with both flags true becomes "repairPunch", and a
                // record with neither flag becomes "study".
                for (StudyRecordBean studyRecordBean : getStudyRecord()) {
                    Calendar calendar = CalendarUtils.timestamp2Calendar(studyRecordBean.getDay());
                    Log.e("today", calendar.toString());

                    calendar.setScheme(holder + Constants.SPLIT_SEPARATOR + "data");
                    if (studyRecordBean.isSupplementary()) {
                        calendar.setSchemeType("repairPunch");
                    } else if (studyRecordBean.isClockedIn()) {
                        calendar.setSchemeType("punch");
                    } else if (!studyRecordBean.isClockedIn()) {
                        calendar.setSchemeType("study");
                    } else {
                        calendar.setSchemeType("unpunch");
                    }
                    list.put(calendar.toString(), calendar);
                }
            }


            // Today's marker is placed after the records, so for status 1 or 3 it replaces any
            // record entry for today.
            Calendar calendar = CalendarUtils.timestamp2Calendar(today);


            switch (getStatus()) {
                case 1:
                    calendar.setScheme(holder + Constants.SPLIT_SEPARATOR + "day");
                    calendar.setSchemeType("unpunch");
                    list.put(calendar.toString(), calendar);
                    break;
                case 3:
                    calendar.setScheme(holder + Constants.SPLIT_SEPARATOR + "day");
                    calendar.setSchemeType("tiday");
                    list.put(calendar.toString(), calendar);
                    break;
            }
            // If startCal is null, startCal.toString() throws NullPointerException and control
            // jumps to the catch, skipping all three boundary markers. If startCal is set but
            // endCal is null, the start marker is already in the map when the throw happens.
            try {
                // On a day already in the map, the existing value is changed in place to the
                // "both" suffix and keeps its scheme type. Otherwise the boundary calendar goes in
                // alone with the "side" suffix, and no scheme type is set for it here.
                if (list.containsKey(startCal.toString())) {
                    Calendar calendar1 = list.get(startCal.toString());
                    calendar1.setScheme(start + Constants.SPLIT_SEPARATOR + "both");
                } else {
                    startCal.setScheme(start + Constants.SPLIT_SEPARATOR + "side");
                    list.put(startCal.toString(), startCal);
                }


                if (list.containsKey(endCal.toString())) {
                    Calendar calendar1 = list.get(endCal.toString());
                    calendar1.setScheme(end + Constants.SPLIT_SEPARATOR + "both");
                } else {
                    endCal.setScheme(end + Constants.SPLIT_SEPARATOR + "side");
                    list.put(endCal.toString(), endCal);
                }
                // When the end falls on the expiry day, the end marker already holds that key, so
                // the expiry marker is skipped.
                if (endCal.toString().equals(expiry.toString())) {
                    return list;
                }
                if (list.containsKey(expiry.toString())) {
                    Calendar calendar1 = list.get(expiry.toString());
                    calendar1.setScheme(out + Constants.SPLIT_SEPARATOR + "both");
                } else {
                    expiry.setScheme(out + Constants.SPLIT_SEPARATOR + "side");
                    list.put(expiry.toString(), expiry);
                }
            } catch (NullPointerException e) {
                // No matching start/end period was found
                Log.e("calendar", e.getMessage());
                // Puts the expiry calendar with the "side" suffix without checking the map first,
                // so it replaces any period, record or today entry on that day.
                expiry.setScheme(out + Constants.SPLIT_SEPARATOR + "side");
                list.put(expiry.toString(), expiry);
                expiry.setScheme(out + Constants.SPLIT_SEPARATOR + "side");
                list.put(expiry.toString(), expiry);
            }
            return list;
        }

        public static class AdvertisementBean {

            private int jumpType;
            private String bannerUrl;
            /**
             * The jump details use HomeBean's nested JumpInfoJsonBean type, not the
             * JumpInfoJsonBean declared inside this class.
             */
            private HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean jumpInfoJson;
            private int id;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            @Override
            public String toString() {
                return "AbvertisementBean{" +
                        "jumpType=" + jumpType +
                        ", bannerUrl='" + bannerUrl + '\'' +
                        ", jumpInfoJsonBean=" + jumpInfoJson +
                        "," + id +
                        '}';
            }

            public HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean getJumpInfoJson() {
                return jumpInfoJson;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }


            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public int getJumpType() {
                return jumpType;
            }

            /**
             * Has getters only, so its fields can be set only from inside the class or by
             * reflection.
             */
            public static class JumpInfoJsonBean {
                private int channelId;
                private String pageKey;
                private int page;
                private String channelName;
                private String url;

                public int getChannelId() {
                    return channelId;
                }

                public String getPageKey() {
                    return pageKey;
                }

                public int getPage() {
                    return page;
                }

                public String getChannelName() {
                    return channelName;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * One course run: a channel code plus start and end timestamps. getCalenderWithScheme
         * picks a run by matching it against the payload's channelCode and courseBeginDay.
         */
        public static class StudyAllStartBean {

            private int channelCode;
            private long start;
            private long end;

            public int getChannelCode() {
                return channelCode;
            }

            public void setChannelCode(int channelCode) {
                this.channelCode = channelCode;
            }

            public long getStart() {
                return start;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public long getEnd() {
                return end;
            }

            public void setEnd(long end) {
                this.end = end;
            }
        }

        /**
         * One inclusive study interval: a day is marked when start <= day <= end.
         */
        public static class StudyPeriodsBean {
            private long start;
            private long end;

            public long getStart() {
                return start;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public long getEnd() {
                return end;
            }

            public void setEnd(long end) {
                this.end = end;
            }
        }

        /**
         * One day's study result; when the scheme type is chosen, supplementary takes precedence
         * over clockedIn.
         */
        public static class StudyRecordBean {

            private long day;
            private boolean clockedIn;
            private boolean supplementary;

            public boolean isSupplementary() {
                return supplementary;
            }

            public void setSupplementary(boolean supplementary) {
                this.supplementary = supplementary;
            }

            public long getDay() {
                return day;
            }

            public void setDay(long day) {
                this.day = day;
            }

            public boolean isClockedIn() {
                return clockedIn;
            }

            public void setClockedIn(boolean clockedIn) {
                this.clockedIn = clockedIn;
            }
        }

    }
}
