/*
 * Shows the user's favorites list as a child page and passes its views to a favorites presenter
 * that holds the loading logic. ButterKnife fills the view fields once the base fragment has
 * created the root view. initView then wires pull-to-refresh and the floating scroll button, sets
 * the heading and asks the presenter for its first data. Each time the page becomes visible it
 * reloads, sends the user to login at most once, and records a page view. The presenter reaches
 * the views only through the IFavoriteView getters, which return null after onDestroyView.
 */
package com.zensadex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.favorite.IFavoriteView;
import com.zensadex.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.zensadex.shoppingguide.page.favorite.presenter.IFavoritePresenter;
import com.zensadex.shoppingguide.page.personal.login.UserLoginActivity;
import com.zensadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zensadex.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.zensadex.shoppingguide.util.PageStatUtil;
import com.zensadex.shoppingguide.util.common.LogUtil;
import com.zensadex.shoppingguide.util.common.LoginStatusUtil;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,OnRefreshListener,IFavoriteView{

    /**
     * Created in inflateLayout together with the root view, so it is null before the layout is
     * inflated.
     */
    protected d.h.b_2 helper;
    /**
     * Starts as a placeholder and is replaced by the real heading in initView. If onVisible tracks
     * the page before initView runs, the placeholder is what gets reported.
     */
    private String title = "Title";
    /**
     * Null until initPresenter runs. initView, onVisible and onRefresh all call it without a
     * check, so initPresenter has to run before any of them.
     */
    private IFavoritePresenter  presenter;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Becomes true after the first check whatever the outcome. Later visits never re-check the
     * login state for this fragment instance.
     */
    private boolean loginChecked = false;

    // Opens the login page once when the user is not logged in
    private void checkLogin() {
        if (!loginChecked) {
            boolean isLogin = LoginStatusUtil.isLoggedIn(getContext());
            if (!isLogin) {
                Intent intent = new Intent(this.getActivity(), UserLoginActivity.class);
                this.getActivity().startActivity(intent);
                // Set after starting the login activity, so returning to this page does not open
                // login again.
                loginChecked = true;
            }else{
                loginChecked = true;
            }
        }
    }

    /**
     * Factory method that puts tagId in the arguments under the key "tag". The framework keeps
     * those arguments when it re-creates the fragment.
     */
    public static IndexCollectFragment newInstance(String tagId) {
        Bundle args = new Bundle();
        args.putString("tag", tagId);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Acts only when both flags are already set. In initView, isPrepared is set before this
        // method is called.
        if(canLoad && isPrepared){
            try{
                this.canLoad = true;
            }catch (Exception e){
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The data reload, login check and page tracking happen only while the fragment is
        // actually shown to the user.
        if(isVisibleToUser){
            // Uses the same request code as a pull-to-refresh, so every time the page becomes
            // visible it fetches the list again. initView instead uses 70002 for the first load.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // Runs after the load request has been sent, so the list request goes out even if the
            // user is then sent to the login page.
            checkLogin();
            PageStatUtil.trackPage(getContext(),title);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(isVisibleToUser){
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field through the generated ViewBinder. This runs only after the base
        // onCreateView has produced the root view.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        // Replaced each time the layout is inflated, so a re-created view gets a new instance.
        helper = new d.h.b_2();
    }

    @Override
    protected void initView() {
        // Set first because lazyLoad, called at the end, only acts when isPrepared is true.
        this.isPrepared = true;
        // The fragment itself handles pull-to-refresh, and onRefresh reloads the list.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener gets the floating button and its counter and back-to-top views, so it can
        // update them as the list scrolls.
        recyclerGoodsList.addOnScrollListener(new FloatBtnScrollListener(relativeFloatBtn, linearFloatBtnNum,
                tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop));
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // initData runs before the first loadData, so the presenter is set up before any request
        // is made.
        presenter.initData();
        presenter.loadData(70002);
        // Called last so that isPrepared is already set.
        lazyLoad();

    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view. It reads the screen's widgets through
        // the getters below and the activity through getAttachedActivity.
        presenter = new FavoritePresenter(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public Activity getAttachedActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisibleToUser){
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the generated unbind, which matches the null results of
        // the getters below.
        ButterKnife.unbind(this);
    }

    /**
     * These getters give the presenter the bound views. Each returns null before binding and after
     * onDestroyView, so the presenter should only call them while the view exists.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        // Returns the panel bound from linear_not_login. The btn_to_login view inside the same
        // layout has no getter.
        return linear_not_login;
    }
}
