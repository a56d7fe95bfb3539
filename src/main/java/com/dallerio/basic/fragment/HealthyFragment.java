/*
 * Builds the health tab: a pull-to-refresh news list whose header holds a rotating banner, a row
 * of category tabs and three shortcut entries. Each time the fragment resumes or becomes visible
 * again, it fetches the banner ads and the category list. A successful category fetch selects the
 * first tab and reloads page one through Loaddata. Refresh, load-more and tab selection all go
 * through Loaddata, which shares currentpage, typeid and newsList with the list adapter and the
 * click listener. A Handler message with what 5 advances the banner every 5000 ms and reposts
 * itself until onDestroyView removes it.
 */
package com.dallerio.basic.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.HealthMonitiorSecondActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.WebViewUtilsActivity;
import com.dallerio.basic.adapter.FindFragmentAdapter;
import com.dallerio.basic.adapter.HealthHeaderPagerAdapter;
import com.dallerio.basic.bean.FindAdvertingListBean;
import com.dallerio.basic.bean.FindAdvertingListDatadatalistBean;
import com.dallerio.basic.bean.FindFragmentBean;
import com.dallerio.basic.bean.FindJkzxDatalistBean;
import com.dallerio.basic.bean.ImgstrTestBean;
import com.dallerio.basic.bean.NewsTypeBean;
import com.dallerio.basic.bean.NewsTypeDataBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.diseaseinquiry.activity.EpidemicDiseaseActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.activity.HealthToolActivity;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.Utils;
import com.dallerio.view.xlistview.XListView;
import com.dallerio.viewpager.view.ChildViewPager;
import com.dallerio.viewpager.view.FixedIndicatorView;
import com.dallerio.viewpager.view.Indicator;
import com.dallerio.viewpager.view.IndicatorViewPager;
import com.dallerio.viewpager.view.LayoutBar;
import com.dallerio.viewpager.view.OnTransitionTextListener;
import com.dallerio.viewpager.view.ScrollBar;
import com.dallerio.viewpager.view.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康页：轮播广告、资讯分类与资讯列表
 */
public class HealthyFragment extends BaseFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * The setup order matters: initView finds the list that addHeadView attaches to, and the
	 * header views must exist before initListener and initAdapter use them. initAdapter also
	 * creates indicatorViewPager and mYAdapter, which the fetches started later in onResume
	 * dereference.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(getView());
		addHeadView();
		initListener();
		initAdapter();
		initData();
	}

	/**
	 * Runs after onActivityCreated, so both fetches find their adapters created. Because a
	 * category fetch reloads the first tab, each resume returns the list to that tab at page one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getNewstype();
		getCarouselFigureInfos();
	}

	/**
	 * Hiding and showing the tab does not pass through onResume, so the same two fetches are
	 * repeated here when the fragment becomes visible.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getNewstype();
			getCarouselFigureInfos();
		}
	}

	private XListView newsxlistview;
	private View mHeaderView;
	// 资讯集合
	private List<FindJkzxDatalistBean> newsList = new ArrayList<FindJkzxDatalistBean>();
	private FindFragmentAdapter findadapter;
	/**
	 * One-based page number sent to the server; a refresh resets it to 1, and load-more increments
	 * it before the request is sent.
	 */
	private int currentpage = 1;
	/**
	 * Last known answer to whether another page may exist; onError passes it back to the list, so
	 * a failed request does not change the load-more state.
	 */
	private boolean enableLoadMore = true;
	private IndicatorViewPager indicatorViewPager;
	private ScrollIndicatorView find_indicator;
	private MYAdapter mYAdapter;
	private List<NewsTypeDataBean> titleList = new ArrayList<NewsTypeDataBean>();
	/**
	 * Category id of the selected tab, reused by refresh and load-more. The pinned first tab has
	 * an empty id, so an empty string is sent for it.
	 */
	private String typeid = "";
	private LinearLayout jkjc_ll, jkgj_ll, jbcx_ll;
	private ChildViewPager banner_viewpager;
	private FixedIndicatorView banner_guide_indicator;
	private HealthHeaderPagerAdapter mBannerAdapter;
	/**
	 * Shared by reference with mBannerAdapter, so clearing and refilling it changes the banner
	 * pages in place before notifyDataSetChanged.
	 */
	private List<FindAdvertingListDatadatalistBean> adList = new ArrayList<FindAdvertingListDatadatalistBean>();
	private RelativeLayout banner_rl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.healthyfragment_layout, null);
	}

	@Override
	public void onDestroyView() {
		// Stops the self-reposting banner timer; without this it keeps calling setCurrentItem on a
		// destroyed view hierarchy.
		mHandler.removeMessages(5);
		super.onDestroyView();
	}

	private void initView(View view) {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		title = (TextView) view.findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("健康");
		backImg = (ImageButton) view.findViewById(R.id.back);
		backImg.setVisibility(View.GONE);
		newsxlistview = (XListView) view.findViewById(R.id.newsxlistview);
	}

	// 头布局
	private void addHeadView() {
		// The header is inflated without a parent and added to the list, so the banner, tabs and
		// shortcuts scroll together with the news items.
		mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.healthymheader_layout, null);
		newsxlistview.removeHeaderView(mHeaderView);
		newsxlistview.addHeaderView(mHeaderView);
		find_indicator = (ScrollIndicatorView) mHeaderView.findViewById(R.id.find_indicator);
		jkjc_ll = (LinearLayout) mHeaderView.findViewById(R.id.jkjc_ll);
		banner_viewpager = (ChildViewPager) mHeaderView.findViewById(R.id.banner_viewpager);
		banner_guide_indicator = (FixedIndicatorView) mHeaderView.findViewById(R.id.banner_guide_indicator);
		banner_rl = (RelativeLayout) mHeaderView.findViewById(R.id.banner_rl);
		jkgj_ll = (LinearLayout) mHeaderView.findViewById(R.id.jkgj_ll);
		jbcx_ll = (LinearLayout) mHeaderView.findViewById(R.id.jbcx_ll);
	}

	private void initListener() {
		// 下拉刷新与加载更多
		newsxlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Loaddata also resets the page for the "flag" argument, so refresh starts at page
				// 1 either way.
				currentpage = 1;
				Loaddata("flag", typeid);
			}

			@Override
			public void onLoadMore() {
				// The page is counted before the request; onError in Loaddata decrements it again
				// if the request fails.
				currentpage++;
				Loaddata("", typeid);
			}
		});
		// 导航栏监听
		find_indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
			@Override
			public void onItemSelected(View selectItemView, int select, int preSelect) {
				Log.e("TAG", "点击的标题==" + titleList.get(select));
				// The selected position indexes titleList, so position 0 is always the pinned
				// recommended entry with an empty id. The new id is stored so that later refreshes
				// and load-mores stay on this tab.
				typeid = titleList.get(select).getId();
				Loaddata("flag", typeid);
			}
		});
		// All three shortcuts share the fragment-level listener, which tells them apart by view
		// id.
		jkjc_ll.setOnClickListener(listener);
		jkgj_ll.setOnClickListener(listener);
		jbcx_ll.setOnClickListener(listener);
	}

	// 获取轮播图
	public void getCarouselFigureInfos() {
		// Requests the ads for the named banner slot and replaces adList with the response. The
		// subscriber is built without a message string, unlike the other requests here.
		UserApiService service = RetrofitManager.createService(UserApiService.class);
		service.findAdvertingList("", "健康页广告位", "").onErrorResumeNext(new HttpResultFunc<FindAdvertingListBean>())
				.compose(TransformUtils.<FindAdvertingListBean> defaultSchedulers()).subscribe(new ProgressSubscriber<FindAdvertingListBean>(new SubscriberOnNextListener<FindAdvertingListBean>() {
			@Override
			public void onNext(FindAdvertingListBean info) {
				Log.e("TAG", "成功=" + info.getFlag());
				// A flag of "1" means the server reported an error; its message is shown and the
				// current banner is left as it is.
				if ("1".equals(info.getFlag())) {
					Utils.show(getActivity(), info.getErr());
				} else {
					adList.clear();
					adList.addAll(info.getData().getDataList());
					indicatorViewPager.notifyDataSetChanged();
					// When the server returns no ads, the whole banner block is hidden rather than
					// shown empty; it reappears on the next non-empty answer.
					if (adList.size() == 0) {
						banner_rl.setVisibility(View.GONE);
					} else {
						banner_rl.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onError(Throwable e) {
				Log.e("TAG", "失败=" + e.getMessage());
			};
		}, getActivity(), ""));
	}

	// 更新健康资讯阅读数
	public void upNewsreadnum(String id) {
		// Reports a read of one news item by id. Only a failure or a flag of "1" produces visible
		// feedback.
		UserApiService service = RetrofitManager.createService(UserApiService.class);
		service.upjkzxReadNum(id).onErrorResumeNext(new HttpResultFunc<PublicBean>())
				.compose(TransformUtils.<PublicBean> defaultSchedulers()).subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
			@Override
			public void onNext(PublicBean info) {
				if (null == info) {
					return;
				}
				if ("1".equals(info.getFlag())) {
					Utils.show(getActivity(), info.getErr());
				}
			}

			@Override
			public void onError(Throwable e) {
				Log.e("TAG", "失败=" + e.getMessage());
				Utils.show(getActivity(), "网络异常");
			}
		}, getActivity(), "加载中"));

	}

	private void initAdapter() {
		// The adapter gets the same listener as the shortcuts. Each row's item_rl view carries its
		// newsList position as its tag for the click handler.
		findadapter = new FindFragmentAdapter(mActivity, newsList, listener);
		newsxlistview.setAdapter(findadapter);
		// 刷新允许
		newsxlistview.setCanRefreshing(true);
		newsxlistview.setCanLoading(true);
		find_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(mActivity, R.color.color_white, R.color.color_white));
		find_indicator.setScrollBar(new LayoutBar(mActivity, R.layout.newstype_tab_slider, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(16));
		// Shares titleList by reference, so getNewstype only needs to refill the list and notify.
		mYAdapter = new MYAdapter(titleList);
		find_indicator.setAdapter(mYAdapter);
		// banner轮播图
		indicatorViewPager = new IndicatorViewPager(banner_guide_indicator, banner_viewpager);
		mBannerAdapter = new HealthHeaderPagerAdapter(mActivity, adList);
		indicatorViewPager.setAdapter(mBannerAdapter);
		// Starts the banner rotation. Each handled message schedules the next one, so this single
		// send keeps it running.
		mHandler.sendEmptyMessageDelayed(5, 5000);
	}

	private void initData() {
		List<ImgstrTestBean> strlist = new ArrayList<ImgstrTestBean>();
		ImgstrTestBean imgstrTestBean = new ImgstrTestBean();
		imgstrTestBean.setName("疾病百科");
		imgstrTestBean.setImg(R.mipmap.jibignbaikeimg);
		strlist.add(imgstrTestBean);
		ImgstrTestBean imgstrTestBean6 = new ImgstrTestBean();
		imgstrTestBean6.setName("重症指南");
		imgstrTestBean6.setImg(R.mipmap.zhongzhengzhinan);
		strlist.add(imgstrTestBean6);
		ImgstrTestBean imgstrTestBean2 = new ImgstrTestBean();
		imgstrTestBean2.setName("用药指南");
		imgstrTestBean2.setImg(R.mipmap.yongyaozhinan);
		strlist.add(imgstrTestBean2);
		ImgstrTestBean imgstrTestBean3 = new ImgstrTestBean();
		imgstrTestBean3.setName("食材营养");
		imgstrTestBean3.setImg(R.mipmap.shicaiyingyang);
		strlist.add(imgstrTestBean3);
		ImgstrTestBean imgstrTestBean4 = new ImgstrTestBean();
		imgstrTestBean4.setName("疫苗知识");
		imgstrTestBean4.setImg(R.mipmap.yimiaozhishi);
		strlist.add(imgstrTestBean4);
		ImgstrTestBean imgstrTestBean5 = new ImgstrTestBean();
		imgstrTestBean5.setName("更多");
		imgstrTestBean5.setImg(R.mipmap.gengduo_img);
		strlist.add(imgstrTestBean5);
		// 测量健康
		List<Integer> imageList = new ArrayList<Integer>();
		imageList.add(R.mipmap.jiankangjiluimg);
		imageList.add(R.mipmap.bushuimg);
		imageList.add(R.mipmap.tiwenimg);
		imageList.add(R.mipmap.jilutizhongimg);
		imageList.add(R.mipmap.xueya);
		imageList.add(R.mipmap.xuetangimg);
		imageList.add(R.mipmap.xueyangimg);
		imageList.add(R.mipmap.xindiantuimg);
		List<String> textlist = new ArrayList<String>();
		textlist.add("感冒");
		textlist.add("支气管病");
		textlist.add("胃癌");
		textlist.add("猝死");
		textlist.add("心血管病");
		textlist.add("抑郁症");
		textlist.add("肝癌");
		textlist.add("艾滋病");


	}

	// 获取资讯列表
	public void Loaddata(final String flag, final String typeId) {
		// flag "flag" means a fresh first page: the page resets here and newsList is cleared on
		// success, while any other flag appends. The clear waits for success, so a failed refresh
		// keeps the old items.
		if ("flag".equals(flag)) currentpage = 1;
		UserApiService service = RetrofitManager.createService(UserApiService.class);
		// Asks for ten items per page for the area in MainActivity.areaid. The size check on the
		// response below relies on that same number.
		service.getJkzxdata(MainActivity.areaid, "10", currentpage + "", typeId).onErrorResumeNext(new HttpResultFunc<FindFragmentBean>())
				.compose(TransformUtils.<FindFragmentBean> defaultSchedulers()).subscribe(new ProgressSubscriberdialogtwo<FindFragmentBean>(new SubscriberOnNextListener<FindFragmentBean>() {
			@Override
			public void onNext(FindFragmentBean info) {
				if (null == info) {
					return;
				}
				if ("flag".equals(flag)) {
					newsList.clear();
				}
				// Load-more stays enabled unless the flag is "0" and fewer than ten items came
				// back. For example, flag "0" with 7 items gives false, and 10 items gives true. A
				// flag other than "0" gives true here, though flag "1" then sets the field to
				// false for onError.
				enableLoadMore = info == null || !"0".equals(info.getFlag()) || info.getData().getDataList() == null || info.getData().getDataList().size() >= 10;
				newsxlistview.setCanLoading(enableLoadMore);
				newsxlistview.stopRefreshAndLoading();
				if ("1".equals(info.getFlag())) {
					Utils.show(getActivity(), info.getErr());
					enableLoadMore = false;
					findadapter.notifyDataSetChanged();
				} else {
					// Items whose typeId is "3" are skipped. A full page can therefore add fewer
					// than ten rows and still leave load-more enabled.
					if (!ListUtils.isEmpty(info.getData().getDataList())) {
						for (int i = 0; i < info.getData().getDataList().size(); i++) {
							// 类型为 3 的数据不显示
							if(!"3".equals(info.getData().getDataList().get(i).getTypeId())){
								newsList.add(info.getData().getDataList().get(i));
							}
						}
					}
					findadapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Throwable e) {
				// On failure the previous load-more setting is kept. A page already counted by
				// onLoadMore is rolled back, so the next load-more asks for it again.
				if (!"flag".equals(flag) && currentpage > 1) {
					currentpage--;
				}
				// Ends the refresh or load-more spinner on failure as well; otherwise the list
				// would stay in its loading state.
				newsxlistview.setCanLoading(enableLoadMore);
				newsxlistview.stopRefreshAndLoading();
				Log.e("TAG", "失败=" + e.getMessage());
				Utils.show(getActivity(), "网络异常");
			};
		}, getActivity(), "加载中"));
	}

	// 获取类型
	public void getNewstype() {
		UserApiService service = RetrofitManager.createService(UserApiService.class);
		// Fetches the categories with the argument "0". On success it rebuilds the tabs and
		// immediately loads the first tab's news.
		service.getNewstype("0").onErrorResumeNext(new HttpResultFunc<NewsTypeBean>())
				.compose(TransformUtils.<NewsTypeBean> defaultSchedulers()).subscribe(new ProgressSubscriberdialogtwo<NewsTypeBean>(new SubscriberOnNextListener<NewsTypeBean>() {
			@Override
			public void onNext(NewsTypeBean typeBean) {
				if (null == typeBean) {
					return;
				}
				if ("1".equals(typeBean.getFlag())) {
					Utils.show(getActivity(), typeBean.getErr());
				} else {
					// The tabs are rebuilt from scratch: a local "推荐" entry with empty id and type
					// first, followed by the server's categories in their given order.
					titleList.clear();
					NewsTypeDataBean newsTypeDataBean = new NewsTypeDataBean();
					newsTypeDataBean.setItemName("推荐");
					newsTypeDataBean.setId("");
					newsTypeDataBean.setType("");
					titleList.add(newsTypeDataBean);
					titleList.addAll(typeBean.getData());
					mYAdapter.notifyDataSetChanged();
					// Always true, because the pinned entry was just added. Each successful fetch
					// therefore resets typeid to "" and reloads page one of the recommended list.
					if (titleList.size() > 0) {
						typeid = titleList.get(0).getId();
						Loaddata("flag", titleList.get(0).getId());
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				Log.e("TAG", "失败=" + e.getMessage());
				Utils.show(getActivity(), "网络异常");
			};
		}, getActivity(), "加载中"));

	}

	// 导航栏适配器
	private class MYAdapter extends Indicator.IndicatorAdapter {
		/**
		 * The fragment's titleList itself, so getCount follows it after each refill.
		 */
		private List<NewsTypeDataBean> list;

		public MYAdapter(List<NewsTypeDataBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			if (list == null) {
				return 0;
			}
			return list.size();
		}

		/**
		 * Reuses convertView when given and assumes the newstype_tab_top layout inflates to a
		 * TextView, because of the cast that follows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.newstype_tab_top, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(list.get(position).getItemName());
			if (textView.isSelected()) {
				textView.setSelected(false);
			} else {
				textView.setSelected(true);
			}
			return convertView;
		}
	}

	/**
	 * Drives the banner: message 5 moves one page forward and wraps from the last ad back to the
	 * first. For example, with 3 ads, page 2 goes to 0 and page 1 goes to 2.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 5) {
				// With zero or one ad nothing moves, but the timer is still reposted, so rotation
				// starts by itself once more ads arrive.
				if (adList.size() > 1) {
					int currentItem = banner_viewpager.getCurrentItem();
					if (currentItem == adList.size() - 1) {
						banner_viewpager.setCurrentItem(0);
					} else {
						banner_viewpager.setCurrentItem(currentItem + 1);
					}
				}
				if (mHandler != null) {
					mHandler.sendEmptyMessageDelayed(5, 5000);
				}
			}
		};
	};
	/**
	 * Row most recently tapped; it is overwritten on every item click.
	 */
	private FindJkzxDatalistBean item = null;
	/**
	 * 点击监听
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A null id read from the "userInfo" preferences is what the shortcut cases test with
			// NaNN.isNull before opening their pages.
			SharedPreferences sp = mActivity.getSharedPreferences("userInfo", mActivity.MODE_PRIVATE);
			String mUserIdString = sp.getString("id", null);
			switch (v.getId()) {
			case R.id.item_rl:// 条目
				// The tag is cast to int, so the adapter must store an Integer position that is a
				// valid index into the current newsList.
				int getpositon = (int) v.getTag();
				item = newsList.get(getpositon);
				// When enable is "1", the external contentUrl is preferred, falling back to
				// innerContentUrl. Otherwise the item's HTML is passed as "htmlContent". If the
				// chosen source is empty, nothing opens and no read is reported.
				if ("1".equals(item.getEnable())) {
					if (item.getContentUrl() != null && !"".equals(item.getContentUrl())) {
						Intent intent = new Intent();
						intent.setClass(mActivity, WebViewUtilsActivity.class);
						intent.putExtra("url", item.getContentUrl());
						intent.putExtra("title", "详情");
						intent.putExtra("imgurl", item.getPicUrl());
						intent.putExtra("newtitle", item.getTitle());
						intent.putExtra("subtitle", item.getSubTitle());
						startActivity(intent);
						upNewsreadnum(item.getId());
					} else {
						if (item.getInnerContentUrl() != null && !"".equals(item.getInnerContentUrl())) {
							Intent intent = new Intent();
							intent.setClass(mActivity, WebViewUtilsActivity.class);
							intent.putExtra("url", item.getInnerContentUrl());
							intent.putExtra("title", "详情");
							intent.putExtra("imgurl", item.getPicUrl());
							intent.putExtra("newtitle", item.getTitle());
							intent.putExtra("subtitle", item.getSubTitle());
							startActivity(intent);
							upNewsreadnum(item.getId());
						}
					}
				} else {
					if (item.getContent() != null && !"".equals(item.getContent())) {
						Intent intent = new Intent();
						intent.setClass(mActivity, WebViewUtilsActivity.class);
						intent.putExtra("htmlContent", item.getContent());
						intent.putExtra("title", "详情");
						intent.putExtra("imgurl", item.getPicUrl());
						intent.putExtra("newtitle", item.getTitle());
						intent.putExtra("subtitle", item.getSubTitle());
						startActivity(intent);
						upNewsreadnum(item.getId());
					}
				}
				break;
			case R.id.jkjc_ll:// 监测
				// Without a stored user id, the login screen is opened and the hosting activity is
				// finished. The same check guards all three shortcuts.
				if (NaNN.isNull(mUserIdString)) {
					mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
					mActivity.finish();
					return;
				}
				Intent intent = new Intent();
				intent.setClass(mActivity, HealthMonitiorSecondActivity.class);
				startActivity(intent);
				break;
			case R.id.jkgj_ll:// 工具
				if (NaNN.isNull(mUserIdString)) {
					mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
					mActivity.finish();
					return;
				}
				Intent intent1 = new Intent();
				intent1.setClass(mActivity, HealthToolActivity.class);
				startActivity(intent1);
				break;
			case R.id.jbcx_ll:// 疾病查询
				if (NaNN.isNull(mUserIdString)) {
					mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
					mActivity.finish();
					return;
				}
				Intent intent2 = new Intent();
				intent2.setClass(mActivity, EpidemicDiseaseActivity.class);
				startActivity(intent2);
				break;

			}
		}
	};
}
