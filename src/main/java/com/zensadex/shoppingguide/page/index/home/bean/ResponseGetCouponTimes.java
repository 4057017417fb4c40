/*
 * Carries a response about coupon time periods: a top-level status, an identifier, the server time
 * and paging counts, plus a nested DataBean whose list pairs each time value with a coupon count.
 * All three classes are plain holders whose setters assign without checks.
 */
package com.zensadex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * Description: 优惠券时间段数据
 */

public class ResponseGetCouponTimes {

    /**
     * total, size and page are separate ints, and nothing here checks that they agree with each
     * other or with the length of the data list.
     */
    private int status;
    private String cac_id;
    private long server_time;
    private int total;
    private int size;
    private int page;
    /**
     * data has no initializer, so getData returns null until setData runs. Callers reaching
     * total_saving must handle null at both levels.
     */
    private DataBean data;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            /**
             * Both values are longs and are stored as given, with no conversion or ordering
             * applied.
             */
            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
