/*
 * Hosts a search page inflated from fragment_search_all, binds its views through ButterKnife and
 * exposes them to an AllSearchPresenterImpl through the AllSearchView getters. lazyLoad asks the
 * presenter for data once the page is visible and its listeners are set. On each resume, and on
 * each show that follows a resume, the clipboard text is compared with the last keyword offered. A
 * new non-empty keyword opens a confirm dialog whose positive button asks the presenter to search
 * for it. setKeyword fills the bar from outside and registers the word with
 * presenter.setSearchWord.
 */
package com.zensadex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.data.store.SearchKeywordStore;
import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zensadex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.zensadex.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.zensadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.zensadex.shoppingguide.ui.widget.CleanableEditText;
import com.zensadex.shoppingguide.ui.widget.dialog.DialogHelper;
import com.zensadex.shoppingguide.util.system.ClipboardUtil;
import com.zensadex.shoppingguide.util.system.SoftInputUtil;
import com.xckj.stat.sdk.page.PageStat;

public class AllSearchFragment extends BaseFragment implements OnLoadMoreListener,
    OnItemClickListener, AllSearchView {

  /**
   * Page name reported to PageStat.onPageStart on each resume.
   */
  private static String TAG = AllSearchFragment.class.getSimpleName();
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
  @Bind(R.id.linear_right_icon_search_all)
  LinearLayout linearRightIconSearchAll;
  private AllSearchPresenter presenter;
  /**
   * True from the end of onResume until the next onFragmentHide.
   */
  private boolean resumed = false;

  /**
   * The public no-argument constructor lets the framework re-create the fragment, restoring the
   * arguments that newInstance set.
   */
  public AllSearchFragment() {
  }

  public static AllSearchFragment newInstance(String tag) {

    Bundle args = new Bundle();
    // The tag goes into the arguments Bundle under category_tag rather than into a field, so it
    // survives that re-creation.
    args.putString("category_tag", tag);
    AllSearchFragment fragment = new AllSearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Offers a search when the clipboard holds a keyword not offered before
  private void checkClipboardKeyword() {
    String keywordInStore = SearchKeywordStore.getLastClipboardKeyword();
    String keywordInClipBoard = ClipboardUtil.getClipboardText();
    if (!keywordInStore.equals(keywordInClipBoard)) {
      if (keywordInClipBoard != null && !keywordInClipBoard
          .equals("")) {
        showKeywordDialog(keywordInClipBoard);
        // Recorded as soon as the dialog opens, before either button is pressed, so the comparison
        // above is against the last keyword offered, not the last one searched.
        SearchKeywordStore.setLastClipboardKeyword(keywordInClipBoard);
      }
    }

  }

  private void showKeywordDialog(final String keyword) {
    // Does nothing when no host activity is attached, because the dialog builder needs one.
    if (activity != null) {
      String dialogMessage = "" + keyword + "";
      SpannableString spannableString = new SpannableString(
          dialogMessage);
      spannableString
          .setSpan(new ForegroundColorSpan(Color.parseColor("")), 6,
              dialogMessage.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      DialogHelper.ConfirmDialogBuilder confirmDialogBuilder = new DialogHelper.ConfirmDialogBuilder(
          activity);
      confirmDialogBuilder.setMessage(spannableString);
      confirmDialogBuilder
          .setPositiveButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();

              // Wraps the keyword the same way setKeyword does, with act 1 and the keyword as both
              // name and describe, but hands it to searchWord; a null presenter skips the search.
              Goods_Search_Hot_New hotNew = new Goods_Search_Hot_New();
              hotNew.setAct(1);
              hotNew.setName(keyword);
              hotNew.setDescribe(keyword);
              if (presenter != null) {
                presenter.searchWord(hotNew);
              }
            }
          });
      // The negative button only closes the dialog and leaves the search bar and presenter
      // untouched.
      confirmDialogBuilder
          .setNegativeButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();
            }
          });
      confirmDialogBuilder.create().show();
    }
  }

  @Override
  public void onFragmentShow() {
    super.onFragmentShow();
    // A show after a hide skips the check until the next onResume, which runs the check itself.
    if (resumed) {
      checkClipboardKeyword();
    }

  }

  @Override
  protected void onFragmentHide() {
    super.onFragmentHide();
    // statStarted is an inherited flag; the page end is reported only when it is set.
    if (statStarted) {
      PageStat.onPageEnd();
    }
    // Cleared so the next onFragmentShow skips the clipboard check until onResume runs again.
    resumed = false;
  }

  @Override
  protected void lazyLoad() {
    // There is no once-only flag here, so every call made while visible and viewCreated are both
    // true reloads through the presenter.
    if (visible && viewCreated) {
      presenter.loadData();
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
    // a page that is already visible loads without waiting for another trigger.
    viewCreated = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    // Passes this fragment in as the AllSearchView, so the presenter reaches the views through the
    // getters below.
    this.presenter = new AllSearchPresenterImpl(this);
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
    // Each getter returns its bound field, which is null before ButterKnife.bind and after
    // onDestroyView unbinds.
    return activity;
  }

  @Override
  public CleanableEditText getKeywordEditText() {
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
    return linearRightIconSearchAll;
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
    // Fills the @Bind fields through AllSearchFragment$$ViewBinder, using the view returned by the
    // base class.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void inflateLayout(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Only assigns the inherited rootView; attachToRoot is false, so the container is used for
    // layout parameters and the view is not added to it here.
    rootView = inflater.inflate(
        R.layout.fragment_search_all, container, false);
  }

  /**
   * 为全平台搜索页设置关键字的方法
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
  public void onResume() {
    super.onResume();
    // The clipboard check runs on every resume; setting resumed afterwards enables the same check
    // in later onFragmentShow calls.
    checkClipboardKeyword();
    resumed = true;
    PageStat.onPageStart(TAG);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound fields through the ViewBinder's unbind, so the getters return null until the
    // view is bound again.
    ButterKnife.unbind(this);
  }
}
