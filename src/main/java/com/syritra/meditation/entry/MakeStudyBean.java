/*
 * Reply holding the user's coupons as a list inside a nested data object. Each row implements the
 * adapter library's MultiItemEntity, so one list can show rows with different layouts. A row's
 * layout key comes from useState alone, so whatever sets the usage state also decides which layout
 * the row gets. A null list means the reply had no list.
 */
package com.syritra.meditation.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Make-up study coupons of the user.
 */
public class MakeStudyBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements MultiItemEntity {

            private int id;
            /**
             * useState 0 marks an unused coupon. Every other value, not only 1, counts as used in
             * getItemType().
             */
            private int useState;
            private long gainTime;
            private long useTime;
            private String supChannelName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUseState() {
                return useState;
            }

            public void setUseState(int useState) {
                this.useState = useState;
            }

            public long getGainTime() {
                return gainTime;
            }

            public void setGainTime(long gainTime) {
                this.gainTime = gainTime;
            }

            public long getUseTime() {
                return useTime;
            }

            public void setUseTime(long useTime) {
                this.useTime = useTime;
            }

            public String getSupChannelName() {
                return supChannelName;
            }

            public void setSupChannelName(String supChannelName) {
                this.supChannelName = supChannelName;
            }

            /**
             * 0 for an unused coupon, 1 for a used one, the two item types of MakeStudyAdapter.
             */
            @Override
            public int getItemType() {
                // Example: useState 0 gives type 0, while useState 1 or 2 both give type 1. Any
                // new state would therefore share the used layout.
                return useState == 0 ? 0 : 1;
            }
        }
    }
}
