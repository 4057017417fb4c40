/*
 * Hosts a search page inflated from fragment_search_dtk. It binds the search bar, the related-word
 * list and the hot, category and history tag groups through ButterKnife, then exposes them to a
 * DtkSearchPresenterImpl through the DtkSearchView getters. The first lazyLoad that finds the page
 * visible with its view created asks the presenter for search data and then tag data; the
 * dataLoaded flag stops later calls from repeating that. Every show calls presenter.refreshOnShow,
 * a resume starts the page statistics and a hide ends them. setKeyword fills both keyword views
 * and hands the word to presenter.setSearchWord.
 */
package com.zensadex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zensadex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.zensadex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.zensadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.zensadex.shoppingguide.ui.widget.CleanableEditText;
import com.zensadex.shoppingguide.util.system.SoftInputUtil;
import com.xckj.stat.sdk.page.PageStat;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnLoadMoreListener,
    OnItemClickListener, DtkSearchView {

  /**
   * Page name passed to PageStat.onPageStart on each resume.
   */
  private static String TAG = DtkSearchFragment.class.getSimpleName();
  @Bind(R.id.tv_search_keyword)
  TextView tvSearchKeyword;
  @Bind(R.id.linear_left_back)
  LinearLayout linear_left_back;
  @Bind(R.id.edt_search_keyword)
  CleanableEditText edtSearchKeyword;
  @Bind(R.id.linear_search_keyword_bac)
  LinearLayout linearSearchEditBac;
  @Bind(R.id.linear_search_keyword_tv_bac)
  LinearLayout linearSearchTvBac;
  @Bind(R.id.linear_right_icon_search)
  LinearLayout linearRightIconSearch;
  @Bind(R.id.layout_search_word_relative)
  RelativeLayout layout_search_word_relative;
  @Bind(R.id.list_relative_search_word)
  ListView list_relative_search_word;
  @Bind(R.id.search_history_scrollview)
  ScrollView searchHistoryScrollview;
  @Bind(R.id.linear_hot_list)
  LinearLayout linearHotList;
  @Bind(R.id.tv_search_hot)
  TextView tvSearchHot;
  @Bind(R.id.flowlayout_search_hot)
  TagFlowLayout flowlayoutSearchHot;
  @Bind(R.id.linear_category_list)
  LinearLayout linearCategoryList;
  @Bind(R.id.tv_search_category)
  TextView tvSearchCategory;
  @Bind(R.id.flowlayout_search_category)
  TagFlowLayout flowlayoutSearchCategory;
  @Bind(R.id.linear_history_list)
  LinearLayout linearHistoryList;
  @Bind(R.id.tv_search_history)
  TextView tvSearchHistory;
  @Bind(R.id.flowlayout_search_history)
  TagFlowLayout flowlayoutSearchHistory;
  @Bind(R.id.linear_clear_history)
  LinearLayout linearClearHistory;
  private DtkSearchPresenter presenter;
  /**
   * Set by the first lazyLoad that passes its guard and never cleared in this class, so loading
   * happens at most once per fragment instance.
   */
  private boolean dataLoaded = false;

  /**
   * The public no-argument constructor lets the framework re-create the fragment, restoring the
   * arguments that newInstance set.
   */
  public DtkSearchFragment() {
  }

  public static DtkSearchFragment newInstance(String tag) {

    Bundle args = new Bundle();
    // The tag goes into the arguments Bundle under category_tag, so it survives that re-creation.
    args.putString("category_tag", tag);
    DtkSearchFragment fragment = new DtkSearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onFragmentShow() {
    super.onFragmentShow();
    // Runs on every show, not only the first, and has no null guard, so initPresenter must have
    // run before the page is shown.
    presenter.refreshOnShow();
  }

  @Override
  protected void onFragmentHide() {
    super.onFragmentHide();
    // statStarted is an inherited flag, and the page end is reported only when it is set; no state
    // of this class changes on hide.
    if (statStarted) {
      PageStat.onPageEnd();
    }

  }

  @Override
  protected void lazyLoad() {
    // Loads only once, after the view exists and the page is visible
    if (visible && viewCreated && !dataLoaded) {
      // Search data is requested before tag data, and both requests go to the same presenter.
      presenter.loadSearchData();
      presenter.loadTagData();
      dataLoaded = true;
    }
  }

  @Override
  protected void initListeners() {
    //搜索词编辑框返回
    linear_left_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //收起键盘
        if (edtSearchKeyword != null) {
          SoftInputUtil.hideSoftInput(edtSearchKeyword, 0);
        }
        // Finishes the whole host activity rather than popping this fragment.
        activity.finish();
      }
    });
    // viewCreated is set only here, after the back listener exists. lazyLoad is called at once so
    // a page that is already visible loads straight away.
    viewCreated = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    // Passes this fragment in as the DtkSearchView that the presenter works through.
    this.presenter = new DtkSearchPresenterImpl(this);
  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onItemClick(int position) {

  }

  /**
   * 工具方法，获取搜索关键字
   *
   * @return 关键字，去除了开头和结尾的空白字符
   */
  public String getKeyword() {
    // Concatenation turns the editable text into a String before trim, so "  shoes " gives
    // "shoes"; an unbound edit box yields an empty result rather than null.
    return edtSearchKeyword != null ? (""
        + edtSearchKeyword.getText().toString()).trim() : "";
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public Intent getActivityIntent() {
    // Requires an attached host activity, because the inherited activity field is dereferenced
    // without a check.
    return activity.getIntent();
  }

  @Override
  public CleanableEditText getKeywordEditText() {
    // Each view getter returns its bound field, which is null before ButterKnife.bind and after
    // onDestroyView unbinds.
    return edtSearchKeyword;
  }

  @Override
  public LinearLayout getSearchEditBackground() {
    return linearSearchEditBac;
  }

  @Override
  public TextView getKeywordTextView() {
    return tvSearchKeyword;
  }

  @Override
  public LinearLayout getRightIconLayout() {
    return linearRightIconSearch;
  }

  @Override
  public LinearLayout getHotListLayout() {
    return linearHotList;
  }

  @Override
  public LinearLayout getCategoryListLayout() {
    return linearCategoryList;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container,
        savedInstanceState);
    // Fills the @Bind fields through DtkSearchFragment$$ViewBinder, using the view returned by the
    // base class.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public LinearLayout getHistoryListLayout() {
    return linearHistoryList;
  }

  @Override
  public TagFlowLayout getHotTagLayout() {
    return flowlayoutSearchHot;
  }

  @Override
  public TagFlowLayout getCategoryTagLayout() {
    return flowlayoutSearchCategory;
  }

  @Override
  public TagFlowLayout getHistoryTagLayout() {
    return flowlayoutSearchHistory;
  }

  @Override
  public LinearLayout getClearHistoryButton() {
    return linearClearHistory;
  }

  @Override
  public RelativeLayout getRelativeWordLayout() {
    return layout_search_word_relative;
  }

  @Override
  public ListView getRelativeWordList() {
    return list_relative_search_word;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only starts the page statistics; loading waits for lazyLoad and refreshing waits for
    // onFragmentShow.
    PageStat.onPageStart(TAG);
  }

  @Override
  protected void inflateLayout(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Only assigns the inherited rootView; attachToRoot is false, so the view is not added to the
    // container here.
    rootView = inflater.inflate(R.layout.fragment_search_dtk, container,
        false);
  }

  /**
   * 为搜索页设置关键字的方法
   *
   * @param keyword 关键字
   */
  public void setKeyword(String keyword) {
    // Null or empty keywords are ignored. The bound fields and presenter are used without null
    // checks, so this must run after binding and initPresenter.
    if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
      Goods_Search_Hot_New hotNew = new Goods_Search_Hot_New();
      hotNew.setAct(1);
      hotNew.setName(keyword);
      hotNew.setDescribe(keyword);
      edtSearchKeyword.setText(keyword);
      tvSearchKeyword.setText(keyword);
      // Puts the cursor after the last character, for example at index 5 for "shoes".
      edtSearchKeyword.setSelection(keyword.length());
      // 设置搜索词条
      presenter.setSearchWord(hotNew);
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls all nineteen bound fields through the ViewBinder, so the getters return null until the
    // view is bound again.
    ButterKnife.unbind(this);
  }
}
