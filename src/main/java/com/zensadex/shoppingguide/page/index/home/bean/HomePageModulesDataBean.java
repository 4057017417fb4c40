package com.zensadex.shoppingguide.page.index.home.bean;

/** One entry of a home page module; no page of this app shows modules yet. */
public class HomePageModulesDataBean {
}
