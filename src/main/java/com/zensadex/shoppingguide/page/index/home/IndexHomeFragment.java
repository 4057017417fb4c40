/*
 * Hosts the home tab: a ViewPager of category pages under a custom tab strip, a pop-up category
 * grid opened from a deploy button, a search entry, a footprint entry that opens
 * BrowseGoodsActivity, and a draggable float view. inflateLayout stores most views in static
 * fields, and ButterKnife fills the @Bind fields in onCreateView. initView then has the static
 * IndexHomePresenter load and bind data, and it wires the listeners. Static methods such as
 * refreshContent, handlePushJump and handleBackKey let other classes act on the page through these
 * shared statics, which onDetach clears once no page is attached. toggleTodayPop drives the pop-up
 * and keeps deployState in step with it.
 */
package com.zensadex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.cache.local.CategoryIdStore;
import com.zensadex.shoppingguide.model.db.Today_Classify;
import com.zensadex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.zensadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zensadex.shoppingguide.ui.widget.DragFloatView;
import com.zensadex.shoppingguide.ui.widget.HackyViewPager;
import com.zensadex.shoppingguide.ui.widget.MyGridView;
import com.zensadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zensadex.shoppingguide.util.PageStatUtil;
import com.zensadex.shoppingguide.util.common.DpUtil;
import com.zensadex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * 首页的子页面。
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {


    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * These are found by hand in inflateLayout rather than bound by ButterKnife, so unbind leaves
     * them in place; onDetach releases them with the last home page.
     */
    private static LinearLayout layoutTodayPop;
    private static View viewCutLine;
    private static LinearLayout linearFloatBtnNum;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    /**
     * Built in initView from a layout inflated into tab; the page-0 shortcut scrolls it back to
     * its start.
     */
    private CustomTabLayout customTabLayout;
    private static RelativeLayout relativeFloatButton;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatToTop;
    /**
     * Rotation played on imgTodayDeploy; it is replaced on every deploy click and on every
     * toggleTodayPop call that opens or closes the pop-up.
     */
    private static Animation deployAnimation;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static Animation popAnimation;
    private static Animation popDismissAnimation;
    /**
     * Set to 1 when the pop-up opens and to 0 when it closes or initView runs; the deploy button
     * reads it to decide whether a click opens or closes.
     */
    private static int deployState;
    /**
     * Set in initPresenter. refreshContent, resetContent and initView all need it already set.
     * onDetach releases it with the last home page.
     */
    private static IndexHomePresenter presenter;
    /**
     * Home pages attached now. A push can start a second main screen while the first runs, and both
     * use the static fields, so they are released only when no home page is left.
     */
    private static int attachedPages;
    private static LinearLayout linearTitleTodayNew;

    private VisibilityListener visibilityListener;
    /**
     * Public and static so static code such as handlePushJump can reach the pager; inflateLayout
     * sets it and onDetach clears it with the last page.
     */
    public static HackyViewPager viewPager;
    /**
     * True only while a push jump is being handled. onDestroyView clears it again.
     */
    public static boolean pushPending = false;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;


    /**
     * These static getters hand views found in inflateLayout to other classes; each returns null
     * before the first inflateLayout and after the last page detaches.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatButton() {
        return relativeFloatButton;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    /**
     * Runs refresh on the shared presenter, which belongs to whichever page ran initPresenter
     * last.
     */
    public static void refreshContent() {
        presenter.refresh();
    }

    /**
     * Repeats initView's loadData, refresh, bindData sequence with refresh called twice; it
     * attaches no listeners and skips initFloatView.
     */
    public static void resetContent() {
        presenter.loadData();
        presenter.refresh();
        presenter.refresh();
        presenter.bindData();
    }

    /**
     * 根据推送的类目跳转到对应页面。
     */
    public static void handlePushJump() {
        // A jump runs only when the pop-up layout has been found and IndexActivity.fromPush is
        // set; the outcome stays in pushPending until onDestroyView clears it.
        pushPending = layoutTodayPop != null && IndexActivity.fromPush;
        if (pushPending) {
            toggleTodayPop(false);
            String currentCid;
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + (todayClassifyList != null ? todayClassifyList.size() : 0));
            // The stored category id is compared as text with each cid. With a null or empty list,
            // or no match, the pager goes to page 0; with several matches the last one wins.
            // Example: cids 3, 7, 9 and a stored "7" give page 1.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                currentCid = CategoryIdStore.getCategoryId();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(currentCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // fromPush is cleared before the page switch, so a second call does nothing until
            // fromPush is set again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * @param position 当前 position 位置。
     */
    private void selectPage(int position) {
        // Closes the pop-up first, so a pick from its grid hides it too; the pager then scrolls
        // smoothly to position.
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 拦截 back 键。
     *
     * @return true-消费 back 按键事件。false-back 事件不处理，交由 Activity 处理。
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back closes an open pop-up and is consumed; with the pop-up hidden it returns false and
        // the Activity handles back. Any other key code returns true. layoutTodayPop is read
        // without a null check, so a page must have been inflated.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Runs each time the pop-up opens: the presenter prepares the grid first, then a fresh item
     * listener replaces any earlier one.
     */
    private void setupGridClick() {
        presenter.setupDeployGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position selects the pager page at the same index and hides the float button.
                selectPage(position);
                relativeFloatButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索按钮。
     */
    private void onSearchClick() {
        // Logs the search event, closes the pop-up, then lets the presenter handle the search.
        StatAgent.onEvent(activity, "linear_click_index_to_search",
                "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    /**
     * Same order as onSearchClick, but it starts BrowseGoodsActivity directly from the host
     * activity.
     */
    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot",
                "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Receives true from onVisible and false from onInvisible when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Arguments set with setArguments are kept by the framework when it recreates the fragment;
     * the tag is stored under the key "tag".
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static so handlePushJump, handleBackKey and the listeners can call it; it acts only on the
     * shared static views, animations and activity.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            // deployAnimation is non-null here: the opening branch is reached only from the deploy
            // click, which loads it first.
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
            // The float button is hidden while the pop-up is open.
            relativeFloatButton.setVisibility(View.GONE);
        } else if (layoutTodayPop.isShown()) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            imgTodayDeploy.startAnimation(deployAnimation);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            gridTodayDeploy.startAnimation(popAnimation);
            popDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            popAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvTodayChoseType.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewPopClose.setClickable(true);
                    layoutTodayPop.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            deployState = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName()+"_首页");
        PageStatUtil.trackPage(getContext(),"首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page-end statistic is sent only when the inherited isPrepared is set; the listener
        // is told in either case.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeploy;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and bind then fills the @Bind fields from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDescText() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach adds one and each onDetach removes one, so the statics survive while any
        // home page remains.
        attachedPages++;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With two pages attached, the first detach leaves the count at 1 and keeps the views and
        // presenter for the other; only the second detach clears them.
        if (--attachedPages == 0) {
            presenter = null;
            viewPager = null;
            layoutTodayPop = null;
            viewCutLine = null;
            linearFloatBtnNum = null;
            imgTodayDeploy = null;
            gridTodayDeploy = null;
            relativeFloatButton = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            linearFloatToTop = null;
            tvTodayChoseType = null;
            viewPopClose = null;
            linearTitleTodayNew = null;
        }
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        // Needs inflateLayout to have filled the static views first, because viewPopClose,
        // layoutTodayPop and viewPager are read directly below.
        tab.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab
                .findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTextSizes(14.0F, 14.0F);
        // A negative scroll offset of 28 dp, converted to pixels.
        int rightOffset = -DpUtil.dpToPx(28.0);
        customTabLayout.setScrollOffset(rightOffset);

        // The presenter steps run in this order before any listener is attached: load, refresh,
        // bind, then the float view.
        presenter.loadData();
        presenter.refresh();
        presenter.bindData();
        presenter.initFloatView();
        /* 搜索按钮*/
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // The pop-up starts out counted as closed.
        deployState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This animation is only set on the image, not started; opening, or closing an
                // open pop-up, replaces it with a freshly loaded one.
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployAnimation);
                if (deployState == 0) {
                    setupGridClick();
                    toggleTodayPop(true);
                } else if (deployState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page-0 shortcut text gets one color on page 0 and another on every other
                // page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start, then selects page 0, which also closes
                // the pop-up.
                customTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the hand-found views in the statics. Each new page overwrites them, so they point
        // at the views of the page inflated last.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatButton = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, but the static views remain until onDetach.
        ButterKnife.unbind(this);
        // Resets the stored category to "-1", so a later handlePushJump falls back to page 0
        // unless the store is set again or a cid reads "-1".
        CategoryIdStore.setCategoryId("-1");
        pushPending = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {

        // Only the search and footprint entries register this fragment as their click listener;
        // any other id is ignored.
        switch (v.getId()) {

            case R.id.linear_title_search_bac:
                onSearchClick();
                break;

            case R.id.linear_title_foot:
                onFootClick();
                break;

            default:
                break;
        }

    }

}
