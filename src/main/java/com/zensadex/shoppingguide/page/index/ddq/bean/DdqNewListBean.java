/*
 * Plain data holders for one listed item and its nested entries: DdqNewListBean carries an item's
 * fields plus a type and a list of ListBean, and ListBean repeats the same fifteen item fields
 * without those two. Neither class computes or checks anything; getters return exactly what the
 * setters stored, so unset strings and lists are null and unset numbers are 0. Because ListBean
 * has no list field, nesting stops one level below the outer bean.
 */
package com.zensadex.shoppingguide.page.index.ddq.bean;

public class DdqNewListBean {

    private String coupon_value;
    private String goods_id;
    private String huodong_type;
    private String id;
    private String image;
    /**
     * is_video and overdue are plain ints rather than booleans, so any value other than 0 or 1 is
     * kept unchanged.
     */
    private int is_video;
    private String new_words;
    private int overdue;
    /**
     * Price, coupon value and the quan and sell counts are kept as strings, so any arithmetic or
     * comparison needs parsing by the caller, and a non-numeric or null value is not caught here.
     */
    private String price;
    private String quan_num;
    private String quan_over;
    private String sell_num;
    /**
     * start_time is a long, so values beyond the int range, up to Long.MAX_VALUE, are held without
     * truncation; this class attaches no unit to it.
     */
    private long start_time;
    private int tag;
    private String title;
    private int type;
    /**
     * Holds the nested entries; null until setList is called, so callers iterating it must check
     * for null.
     */
    private java.util.List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it alter this
     * bean's list.
     */
    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setting type has no effect on list or any other field; every setter here writes exactly one
     * field.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the passed list reference, so the caller and this bean share one list afterwards.
     */
    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an outer DdqNewListBean instance; it has
     * the outer bean's fields except type and list.
     */
    public static class ListBean {

        private String coupon_value;
        private String goods_id;
        private String huodong_type;
        private String id;
        private String image;
        private int is_video;
        private String new_words;
        private int overdue;
        private String price;
        private String quan_num;
        private String quan_over;
        private String sell_num;
        /**
         * Kept separately for each entry, so an entry's start_time need not match its parent's.
         */
        private long start_time;
        private int tag;
        private String title;

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_video() {
            return is_video;
        }

        public String getNew_words() {
            return new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getPrice() {
            return price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        /**
         * Each getter here reads only this entry's own field; nothing falls back to the enclosing
         * bean's value when a field is unset.
         */
        public long getStart_time() {
            return start_time;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
