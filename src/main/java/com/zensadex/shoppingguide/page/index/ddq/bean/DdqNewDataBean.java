/*
 * Plain holder for a round string, a started flag, an untyped banner list and a list of
 * DdqNewListBean entries; with no logic, unset strings and lists stay null and the int stays 0.
 */
package com.zensadex.shoppingguide.page.index.ddq.bean;

public class DdqNewDataBean {

    private String current_round;
    private int is_started;
    private java.util.List<?> banner;
    private java.util.List<DdqNewListBean> list;

    public java.util.List<?> getBanner() {
        return banner;
    }

    public String getCurrent_round() {
        return current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public java.util.List<DdqNewListBean> getList() {
        return list;
    }

    public void setBanner(java.util.List<?> banner) {
        this.banner = banner;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public void setList(java.util.List<DdqNewListBean> list) {
        this.list = list;
    }

}
