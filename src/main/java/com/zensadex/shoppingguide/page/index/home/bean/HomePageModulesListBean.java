/*
 * Describes one entry of a module list: its name, its type, a list of HomePageModulesDataBean
 * items and the HomePageModulesInfoBean settings, each with a plain getter and setter.
 */
package com.zensadex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * modules_list数组数据类
 *
 */
public class HomePageModulesListBean {

    /**
     * Unlike the fields of HomePageModulesInfoBean, these have no initializer, so every getter
     * returns null until its setter runs.
     */
    private String module_name;
    private String module_type;
    private List<HomePageModulesDataBean> module_data;
    private HomePageModulesInfoBean module_info;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }


    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
