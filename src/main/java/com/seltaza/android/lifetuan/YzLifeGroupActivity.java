/*
 * Shows a paged, pull-to-refresh list of teams fetched from the "app.teamlist" service, narrowed
 * by category, tag, sort order and the isDai/isMain flags picked from drop-down menus. Startup
 * runs a location lookup, and its success and failure callbacks both send the first request,
 * asking for ads and tags. Every request is built by buildRequestParams from fields the menus
 * share: coordinates, groupId, tagId, order, isDai, isMain and pageNumber. Replies reach
 * handleTeamResponse through handler; it decrypts and parses them, then replaces groupInfo and
 * rebuilds the adapter, or appends a load-more page. Each filter button exists twice, in the list
 * header and in the bar above the list, and every menu updates both copies.
 */
package com.seltaza.android.lifetuan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.LifeGroupInfoList;
import com.seltaza.android.domain.TeamsListInfo;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.SquareImageView;
import com.seltaza.android.widget.TuanHeaderImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.LifeGroupAdapter;
import unnamed.LocationCallback;
import unnamed.ToastUtil;

/**
 * One onClick, dispatched on view id, serves the title bar, the three header ads, both rows of
 * filter buttons, the scroll-to-top button and the items of the title-bar popup.
 */
public class YzLifeGroupActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The title-bar popup and its three rows are inflated again and wired to this activity on
	 * every showMenuPopup call.
	 */
	private View menuView;
	private PopupWindow menuPopup;
	private RelativeLayout favoriteItem;
	private RelativeLayout searchItem;
	private RelativeLayout orderItem;

	/**
	 * Three ad slots in the list header; showHeaderAds resizes and shows them according to which
	 * ads the response holds.
	 */
	private LinearLayout headerAdLayout;
	private TuanHeaderImageView headerAdLeft;
	private ImageView headerAdRight;
	private ImageView headerAdRightX;

	private View headerView;
	private LinearLayout headerButtonLayout;
	/**
	 * Header copies of the five filter buttons; listButton1 to listButton5 are their twins in the
	 * bar above the list, and every menu is given one of each.
	 */
	private Button firstMenuButton;
	private Button secondMenuButton;
	private Button thirdMenuButton;
	private Button fourthMenuButton;
	private ImageButton fifthMoreButton;

	/**
	 * Category popup. Its tag rows dismiss it after a pick, and dispatchTouchEvent sets it to null
	 * once it is closed.
	 */
	private PopupWindow firstMenuPopup;

	/**
	 * Left column of the category popup holds the categories; the right column, secondMenuLayout
	 * inside secondScrollView, holds the tags of the picked category.
	 */
	private LinearLayout firstMenuLayout;
	private LinearLayout secondMenuLayout;
	private ScrollView secondScrollView;

	/**
	 * Inflated again on each showFirstLevelMenu call; buildCategoryMenu looks up its tag column in
	 * this view, so it can run only after a first-level menu has been built.
	 */
	private View listMenuView;

	private LinearLayout listButtonLayout;
	private Button listButton1;
	private Button listButton2;
	private Button listButton3;
	private Button listButton4;
	private ImageButton listButton5;

	/**
	 * Kept in fields so that the touch and back-key handlers can tell which popup is open and
	 * close it.
	 */
	private PopupWindow areaPopup;
	private PopupWindow circlePopup;
	private PopupWindow sortPopup;
	private PopupWindow morePopup;

	private String logTag = "YzLifeGroupActivity";

	/**
	 * Toggled between 0 and 1 by rotateArrowIcon; 0 means the arrow is at rest and 1 means it has
	 * been turned for an open menu.
	 */
	private int arrowState = 0;

	/**
	 * Index i is the tag passed back by showSortMenu, which maps 0 to "distance", 1 to "created",
	 * 2 to "price-high", 3 to "price-low", 4 to "sales" and 5 to "default". Labels are shown as
	 * written, without spaceTwoCharName.
	 */
	private String[] sortOptions = { "离我最近", "最新发布", "价格最高", "价格最低",
			"人气最高", "默认排序" };
	/**
	 * Indices 0, 1 and 2 drive the isDai/isMain switch in showMoreMenu. The space in the last
	 * label is typed by hand because spaceTwoCharName is not applied to these labels.
	 */
	private String[] moreOptions = { "代金券", "免预约", "全 部" };

	private PullToRefreshListView listView;
	/**
	 * Last full response. Load-more pages append their teams to its team_list, and the category,
	 * area and circle menus read their entries from it, so it is null until the first reply is
	 * parsed.
	 */
	private LifeGroupInfoList groupInfo;
	/**
	 * Replaced on every full response; a load-more only refreshes it with the grown groupInfo.
	 */
	private LifeGroupAdapter adapter;
	private boolean loading = false;
	private int sortIndex = 0;
	/**
	 * Set by the location callback and passed both to the adapter and into the request JSON. If
	 * location fails they keep their previous values, which are 0 at first.
	 */
	private float locationY = 0, locationX = 0;
	private double longitude, latitude;
	/**
	 * Filter values written into every request JSON. In this class only the category menu assigns
	 * groupId and tagId.
	 */
	private int cityId = 1, areaId = 0, groupId = 0, tagId = 0, circleId = 0,
			priceFilter = 0;
	/**
	 * Set by the "more" menu: index 0 gives isDai 1, index 1 gives isMain 1, index 2 clears both,
	 * so at most one is 1.
	 */
	private int isDai = 0, isMain = 0;
	/**
	 * Sort key sent as "order"; "distance" matches sortOptions index 0.
	 */
	private String order = "distance";
	/**
	 * Screen width and one third of it (for example 1080 and 360), set in onCreate and used by
	 * showHeaderAds to size the ad slots.
	 */
	private int headerWidth, headerHeight;
	/**
	 * One-based page sent as "page". Only the scroll listener increments it; every other request
	 * starts again at 1.
	 */
	private int pageNumber = 1;
	private boolean hasNextPage = true;
	/**
	 * Shown by onScroll once the first visible position passes 0, and hidden when scrolling stops
	 * with position 0 visible again.
	 */
	private SquareImageView scrollToTopButton;
	/**
	 * True from a load-more request until its reply is handled. It tells handleTeamResponse and
	 * updateListAdapter to append instead of replace, and it stops buildRequestParams from
	 * resetting the page.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Cleared when a load-more page comes back empty, so no further pages are requested until a
	 * request that is not a load-more sets it again.
	 */
	private boolean hasMoreTeams = true;

	private TextView emptyView;

	/**
	 * Subtitles of the shown ads, passed as "texttitle" to TuanadActivity. Each stays null until
	 * its ad arrives, and onClick then falls back to a string resource.
	 */
	private String leftSubtitle;
	private String rightSubtitle;
	private String rightXSubtitle;
	/**
	 * The plain ListView inside the pull-to-refresh wrapper; it owns the header rows, the first
	 * visible position and setSelection.
	 */
	private ListView innerListView;

	/**
	 * Requires headerView to be inflated first. It registers this activity as click listener for
	 * the three ad slots and the five header filter buttons.
	 */
	private void initHeaderViews() {
		headerAdLayout = (LinearLayout) headerView
				.findViewById(R.id.huodong_id);
		headerButtonLayout = (LinearLayout) headerView
				.findViewById(R.id.header_button_id);
		headerAdLeft = (TuanHeaderImageView) headerView
				.findViewById(R.id.qianggou_id);
		headerAdLeft.setOnClickListener(this);
		headerAdRight = (ImageView) headerView.findViewById(R.id.huodong_01);
		headerAdRight.setOnClickListener(this);
		headerAdRightX = (ImageView) headerView.findViewById(R.id.huodong_02);
		headerAdRightX.setOnClickListener(this);
		
		firstMenuButton = (Button) headerView.findViewById(R.id.button_id_01);
		firstMenuButton.setOnClickListener(this);
		secondMenuButton = (Button) headerView.findViewById(R.id.button_id_02);
		secondMenuButton.setOnClickListener(this);
		thirdMenuButton = (Button) headerView.findViewById(R.id.button_id_03);
		thirdMenuButton.setOnClickListener(this);
		fourthMenuButton = (Button) headerView.findViewById(R.id.button_id_04);
		fourthMenuButton.setOnClickListener(this);
		fifthMoreButton = (ImageButton) headerView
				.findViewById(R.id.button_id_05);
		fifthMoreButton.setOnClickListener(this);
	}

	// Sets up the title bar icons, title and click handlers.
	private void setupTitleBar() {
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.title_more_normal);
		setTitleText("星河生活团");
		getRightContainer().setOnClickListener(this);
		getLeftContainer().setOnClickListener(this);
	}

	// Binds the filter buttons of the bar above the list.
	private void initFilterButtons() {
		listButton1 = (Button) findViewById(R.id.list_button_id_01);
		listButton1.setOnClickListener(this);
		listButton2 = (Button) findViewById(R.id.list_button_id_02);
		listButton2.setOnClickListener(this);
		listButton3 = (Button) findViewById(R.id.list_button_id_03);
		listButton3.setOnClickListener(this);
		listButton4 = (Button) findViewById(R.id.list_button_id_04);
		listButton4.setOnClickListener(this);
		listButton5 = (ImageButton) findViewById(R.id.list_button_id_05);
		listButton5.setOnClickListener(this);
	}

	/**
	 * The callback is set before the client starts, so the first fix or failure reaches presenter,
	 * and either outcome sends the first list request.
	 */
	private void initializeLoading() {
		setLocationCallback(presenter);
		initLocationClient();
		locationClient.start();
	}

	/**
	 * Asks for ads and tags (get_advs 1, get_tag 1). isLoadingMore is false here, so
	 * buildRequestParams starts again at page 1.
	 */
	private void requestTeamList() {
		sendRequest(handler, "app.teamlist", buildRequestParams(1, 1), 0);
	}

	/**
	 * Chooses one of seven branches from which of the three ads are non-null, and when all three
	 * are null it changes nothing. Only present ads get an image, a subtitle and visibility.
	 * Requires getAdvs() to be non-null, which handleTeamResponse checks before calling.
	 */
	private void showHeaderAds() {
		Log.d(logTag, "setHeaderViewImage--->headerWidth = " + headerWidth
				+ ", headerHight = " + headerHeight);
		if (groupInfo.getData().getAdvs().getApp_index_left() != null
				&& groupInfo.getData().getAdvs().getApp_index_rights() != null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() != null) {
			bitmapLoader.display(headerAdLeft, groupInfo.getData().getAdvs()
					.getApp_index_left().getPic());
			bitmapLoader.display(headerAdRight, groupInfo.getData().getAdvs()
					.getApp_index_rights().getPic());
			bitmapLoader.display(headerAdRightX, groupInfo.getData().getAdvs()
					.getApp_index_rightx().getPic());
			leftSubtitle = groupInfo.getData().getAdvs().getApp_index_left()
					.getSubtitle();
			rightSubtitle = groupInfo.getData().getAdvs().getApp_index_rights()
					.getSubtitle();
			rightXSubtitle = groupInfo.getData().getAdvs()
					.getApp_index_rightx().getSubtitle();
			headerAdLeft.setVisibility(View.VISIBLE);
			headerAdRight.setVisibility(View.VISIBLE);
			headerAdRightX.setVisibility(View.VISIBLE);
		} else if (groupInfo.getData().getAdvs().getApp_index_left() != null
				&& groupInfo.getData().getAdvs().getApp_index_rights() != null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() == null) {
			// Left plus first right ad: the right slot takes half the width at full header height,
			// for example 540 by 360 on a 1080-wide screen.
			ViewGroup.LayoutParams layoutParams = headerAdRight.getLayoutParams();
			layoutParams.width = headerWidth / 2;
			layoutParams.height = headerHeight;
			headerAdRight.setLayoutParams(layoutParams);
			bitmapLoader.display(headerAdLeft, groupInfo.getData().getAdvs()
					.getApp_index_left().getPic());
			bitmapLoader.display(headerAdRight, groupInfo.getData().getAdvs()
					.getApp_index_rights().getPic());
			leftSubtitle = groupInfo.getData().getAdvs().getApp_index_left()
					.getSubtitle();
			rightSubtitle = groupInfo.getData().getAdvs().getApp_index_rights()
					.getSubtitle();
			headerAdLeft.setVisibility(View.VISIBLE);
			headerAdRight.setVisibility(View.VISIBLE);
		} else if (groupInfo.getData().getAdvs().getApp_index_left() != null
				&& groupInfo.getData().getAdvs().getApp_index_rights() == null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() != null) {
			ViewGroup.LayoutParams layoutParams = headerAdRightX.getLayoutParams();
			layoutParams.width = headerWidth / 2;
			layoutParams.height = headerHeight;
			headerAdRightX.setLayoutParams(layoutParams);
			bitmapLoader.display(headerAdLeft, groupInfo.getData().getAdvs()
					.getApp_index_left().getPic());
			bitmapLoader.display(headerAdRightX, groupInfo.getData().getAdvs()
					.getApp_index_rightx().getPic());
			leftSubtitle = groupInfo.getData().getAdvs().getApp_index_left()
					.getSubtitle();
			rightXSubtitle = groupInfo.getData().getAdvs()
					.getApp_index_rightx().getSubtitle();
			headerAdLeft.setVisibility(View.VISIBLE);
			headerAdRightX.setVisibility(View.VISIBLE);
		} else if (groupInfo.getData().getAdvs().getApp_index_left() == null
				&& groupInfo.getData().getAdvs().getApp_index_rights() != null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() != null) {
			// With no left ad, the layout is made horizontal so the two right ads sit side by
			// side, each half the width.
			headerAdLayout.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams layoutParams = headerAdRight.getLayoutParams();
			layoutParams.width = headerWidth / 2;
			layoutParams.height = headerHeight;
			headerAdRight.setLayoutParams(layoutParams);
			ViewGroup.LayoutParams layoutParamsX = headerAdRightX.getLayoutParams();
			layoutParamsX.width = headerWidth / 2;
			layoutParamsX.height = headerHeight;
			headerAdRightX.setLayoutParams(layoutParamsX);
			bitmapLoader.display(headerAdRight, groupInfo.getData().getAdvs()
					.getApp_index_rights().getPic());
			bitmapLoader.display(headerAdRightX, groupInfo.getData().getAdvs()
					.getApp_index_rightx().getPic());
			rightSubtitle = groupInfo.getData().getAdvs().getApp_index_rights()
					.getSubtitle();
			rightXSubtitle = groupInfo.getData().getAdvs()
					.getApp_index_rightx().getSubtitle();
			headerAdRight.setVisibility(View.VISIBLE);
			headerAdRightX.setVisibility(View.VISIBLE);
		} else if (groupInfo.getData().getAdvs().getApp_index_left() != null
				&& groupInfo.getData().getAdvs().getApp_index_rights() == null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() == null) {
			// A single ad fills the whole header width, for example 1080 by 360.
			ViewGroup.LayoutParams layoutParams = headerAdLeft.getLayoutParams();
			layoutParams.width = headerWidth;
			layoutParams.height = headerHeight;
			headerAdLeft.setLayoutParams(layoutParams);
			bitmapLoader.display(headerAdLeft, groupInfo.getData().getAdvs()
					.getApp_index_left().getPic());
			leftSubtitle = groupInfo.getData().getAdvs().getApp_index_left()
					.getSubtitle();
			headerAdLeft.setVisibility(View.VISIBLE);
		} else if (groupInfo.getData().getAdvs().getApp_index_left() == null
				&& groupInfo.getData().getAdvs().getApp_index_rights() != null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() == null) {
			ViewGroup.LayoutParams layoutParams = headerAdRight.getLayoutParams();
			layoutParams.width = headerWidth;
			layoutParams.height = headerHeight;
			headerAdRight.setLayoutParams(layoutParams);
			bitmapLoader.display(headerAdRight, groupInfo.getData().getAdvs()
					.getApp_index_rights().getPic());
			rightSubtitle = groupInfo.getData().getAdvs().getApp_index_rights()
					.getSubtitle();
			headerAdRight.setVisibility(View.VISIBLE);
		} else if (groupInfo.getData().getAdvs().getApp_index_left() == null
				&& groupInfo.getData().getAdvs().getApp_index_rights() == null
				&& groupInfo.getData().getAdvs().getApp_index_rightx() != null) {
			ViewGroup.LayoutParams layoutParams = headerAdRightX.getLayoutParams();
			layoutParams.width = headerWidth;
			layoutParams.height = headerHeight;
			headerAdRightX.setLayoutParams(layoutParams);
			bitmapLoader.display(headerAdRightX, groupInfo.getData().getAdvs()
					.getApp_index_rightx().getPic());
			rightXSubtitle = groupInfo.getData().getAdvs()
					.getApp_index_rightx().getSubtitle();
			headerAdRightX.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both outcomes stop the location client and then request the list, so the list loads with or
	 * without a position.
	 */
	LocationCallback presenter = new LocationCallback() {

		@Override
		public void onLoadSuccess(double latitude, double longitude,
				float x, float y) {
			locationY = x;
			locationX = y;
			YzLifeGroupActivity.this.longitude = longitude;
			YzLifeGroupActivity.this.latitude = latitude;
			Log.d(logTag, "lng = " + longitude + ", lat = " + latitude
					+ ", x = " + x + ", y = " + y);
			// Stops the client after the first result; the isStarted check avoids calling stop on
			// a client that was never started.
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.stop();
			}
			requestTeamList();
		}

		@Override
		public void onLoadFailed() {
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.stop();
			}
			ToastUtil.show(YzLifeGroupActivity.this, "获取位置信息失败，请确定网络连接正常后，再重试。",
					Toast.LENGTH_SHORT, 0);
			// On failure the coordinate fields are left as they were before the request is sent.
			requestTeamList();
		}
	};

	/**
	 * Built on the thread that creates the activity, so replies run on the main thread. Every
	 * reply ends the pull-to-refresh indicator, even when no pull started it, then passes arg1 as
	 * the flag and obj as the encrypted body.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.onRefreshComplete();
			handleTeamResponse(msg.arg1, (String) msg.obj);
		}
	};

	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view,
				int scrollState) {
			// Load-more fires only when scrolling stops on
			// the last row, no load-more is pending, and the previous page was not empty. The
			// count includes header rows, so the check compares against the last adapter position.
			if ((scrollState == SCROLL_STATE_IDLE)
					&& (YzLifeGroupActivity.this.listView.getRefreshableView()
							.getLastVisiblePosition() == YzLifeGroupActivity.this.listView
							.getRefreshableView().getCount() - 1)
					&& !isLoadingMore && hasMoreTeams) {
				// The flag is set before the increment and the request so that buildRequestParams
				// keeps the new page instead of resetting it. For example, after page 1 a scroll
				// to the end asks for page 2 with ads and tags off.
				isLoadingMore = true;
				++pageNumber;
				sendRequest(handler, "app.teamlist",
						buildRequestParams(0, 0), 0);
			} else if (scrollState == SCROLL_STATE_IDLE) {
				// Only when no load-more fires: stopping at the top of the list hides the
				// scroll-to-top button.
				if (innerListView.getFirstVisiblePosition() == 0) {
					scrollToTopButton.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Position 0 is the first header row, so the button appears as soon as that row
			// scrolls out of view.
			if (firstVisibleItem > 0) {
				scrollToTopButton.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Chooses its branch from isLoadingMore. A load-more reuses the adapter, whose groupInfo
	 * already holds the appended teams, and clears the flag so the next scroll can load again. A
	 * full load builds a new adapter and attaches the scroll and item listeners again.
	 */
	private void updateListAdapter() {
		if (isLoadingMore) {
			Log.d(logTag, "toAdapter() ---> isFoot");
			adapter.refreshData(groupInfo);
			isLoadingMore = false;
		} else {
			Log.d(logTag, "toAdapter() ---> notFoot, x = " + locationY
					+ ", y = " + locationX);
			adapter = new LifeGroupAdapter(this, bitmapLoader, groupInfo,
					locationY, locationX);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(scrollListener);
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Opens the detail screen only when the click is not a fast repeat and a response with
			// data has been parsed.
			if (!CommonUtils.isFastDoubleClick() && groupInfo.getData() != null) {
				Intent intent = new Intent();
				intent.setClass(
						YzLifeGroupActivity.this,
						YzLifeGroupDetail.class);
				// The header rows (the pull indicator's and the ads') come before team_list.
				TeamsListInfo teamsListInfo = groupInfo.getData().getTeams()
						.getTeam_list()
						.get(position - innerListView.getHeaderViewsCount());
				// Sends the team id, the current groupId as a string and the team's distance cast
				// to float.
				intent.putExtra("life_group_item", teamsListInfo.getId());
				intent.putExtra("groupId", String.valueOf(groupId));
				intent.putExtra("nDistance",
						(float) teamsListInfo.getDistance());
				startActivity(intent);
			}
		}
	};

	/**
	 * Each call alternates between two turns, and fillAfter keeps the icon at the end angle. From
	 * state 0 it turns 0 to 45 degrees and moves to state 1; from state 1 it turns 45 to 90 and
	 * returns to 0. The pivot is the icon's centre.
	 */
	private void rotateArrowIcon() {
		float startDegrees = 0f;
		float toDegrees = 45f;
		float centerX = getRightIconOrText().getWidth() / 2.0F;
		float centerY = getRightIconOrText().getHeight() / 2.0F;

		if (arrowState == 0) {
			arrowState = 1;
		} else if (arrowState == 1) {
			arrowState = 0;
			startDegrees = 45f;
			toDegrees = 90f;
		} else {
			toDegrees = 0f;
		}

		RotateAnimation rotateAnimation = new RotateAnimation(startDegrees,
				toDegrees, centerX, centerY);
		rotateAnimation.setDuration(100);
		rotateAnimation.setFillAfter(true);
		getRightIconOrText().startAnimation(rotateAnimation);
	}

	/**
	 * Turns the arrow and shows a new popup directly under the title bar; its three rows report
	 * their clicks to onClick.
	 */
	private void showMenuPopup() {
		rotateArrowIcon();

		menuView = getLayoutInflater().inflate(
				R.layout.yz_activity_life_group_popup, null);
		favoriteItem = (RelativeLayout) menuView
				.findViewById(R.id.shoucang_rl_id);
		favoriteItem.setOnClickListener(this);
		searchItem = (RelativeLayout) menuView.findViewById(R.id.search_rl_id);
		searchItem.setOnClickListener(this);
		orderItem = (RelativeLayout) menuView.findViewById(R.id.order_rl_id);
		orderItem.setOnClickListener(this);

		menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.showAsDropDown(getTitleBar());
	}

	/**
	 * Turns the arrow back and closes the popup; called by the favourites, search and orders cases
	 * of onClick.
	 */
	private void dismissMenuPopup() {
		if (menuPopup != null) {
			rotateArrowIcon();
			menuPopup.dismiss();
		}
	}

	/**
	 * Fills the right column with an "all" row followed by one row per tag of the category at
	 * index. A 1px line goes after every row but the last: 3 tags give 4 rows and 3 lines. Only
	 * called for categories whose tag list is non-empty.
	 */
	private void buildCategoryMenu(int index, final Button menuButton,
			final Button listMenuButton) {
		// 创建二级菜单
		secondScrollView = (ScrollView) listMenuView
				.findViewById(R.id.second_scroll_id);
		secondScrollView.setVisibility(View.VISIBLE);
		secondMenuLayout = (LinearLayout) listMenuView
				.findViewById(R.id.second_menu);
		// 先删除 secondMenuLayout 中的所有子view
		secondMenuLayout.removeAllViews();
		for (int i = 0; i < groupInfo.getData().getCategory().get(index)
				.getTag().size() + 1; i++) {
			final int j = i;
			TextView textView = new TextView(this);
			String tagString = null;
			if (i == 0) {
				tagString = getString(R.string.first_button_dis);
			} else {
				tagString = groupInfo.getData().getCategory().get(index)
						.getTag().get(i - 1).getName();
			}
			textView.setText(spaceTwoCharName(tagString));
			textView.setTextColor(getResources().getColor(
					R.color.menu_normal_text_color));
			textView.setBackgroundResource(R.drawable.life_group_second_menu_select);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			// The row position j is captured by the listener below; 0 stands for the "all" row.
			textView.setTag(j);
			textView.setPadding(CommonUtils.dip2px(this, 12.0F),
					CommonUtils.dip2px(this, 12.0F), CommonUtils.dip2px(this, 12.0F),
					CommonUtils.dip2px(this, 12.0F));
			final int n = index;
			final String tagString2 = tagString;
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					menuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
					listMenuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
					menuButton.setText(tagString2);
					listMenuButton.setText(tagString2);
					menuButton.setPadding(0, 0, 0, 0);
					listMenuButton.setPadding(0, 0, 0, 0);
					// Entry 0 is the "all" item; tag entries follow it.
					tagId = j == 0 ? 0
							: groupInfo.getData().getCategory().get(n).getTag()
									.get(j - 1).getTag_id();
					// A tagId of 0, from the "all" row or a tag whose id is 0, is replaced by
					// groupId. Picking "all" in group 7 therefore sends tag_id 7.
					if (tagId == 0) {
						tagId = groupId;
					}
					Log.d(logTag, "tagId = " + tagId);
					// The popup is closed and progress shown before the request, which starts
					// again at page 1 because isLoadingMore is false.
					firstMenuPopup.dismiss();
					showProgress();
					sendRequest(handler, "app.teamlist",
							buildRequestParams(0, 0), 0);
				}
			});
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(CommonUtils.dip2px(this, 5.0F), 0,
					CommonUtils.dip2px(this, 5.0F), 0);
			secondMenuLayout.addView(textView, layoutParams);
			if (i < groupInfo.getData().getCategory().get(index).getTag()
					.size()) {
				View line = new View(this);
				line.setBackgroundColor(getResources().getColor(
						R.color.second_menu_line_color));
				LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				lineLayoutParams.setMargins(CommonUtils.dip2px(this, 15.0F), 0,
						CommonUtils.dip2px(this, 15.0F), 0);
				lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				secondMenuLayout.addView(line, lineLayoutParams);
			}
		}
	}

	/**
	 * Handles every reply for this screen. If decryption throws, aESCryptStr stays null and the
	 * branch below shows a toast.
	 */
	private void handleTeamResponse(int flag, String msg) {
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "aESCryptStr-------name-->" + aESCryptStr);

		if (aESCryptStr == null) {
			// A failed load-more undoes its page step so the next scroll asks for the same page
			// again: if page 3 fails, pageNumber goes back to 2 and the next scroll requests 3.
			if (isLoadingMore) {
				isLoadingMore = false;
				--pageNumber;
			}
			Toast.makeText(this,
					"抱歉，服务器正在维护，请稍后再试。",
					Toast.LENGTH_SHORT).show();
		} else {
			Gson gson = new Gson();
			// Only flag 0 is handled; any other value ignores the decrypted body.
			switch (flag) {
			case 0:
				hasNextPage = false;
				if (!isLoadingMore) {
					// A full reply replaces groupInfo, so the menus and header ads read the newest
					// data.
					groupInfo = gson.fromJson(aESCryptStr,
							LifeGroupInfoList.class);
					if (groupInfo.getData() != null
							&& groupInfo.getData().getTeams().getTeam_list()
									.size() > 0) {
						// The still-encrypted body is written to the "yzGroupInfo" preferences
						// under "group_list", and only when the list is non-empty; commit writes
						// synchronously.
						SharedPreferences sharedPreferences = getSharedPreferences(
								"yzGroupInfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences
								.edit();
						editor.putString("group_list", msg);
						editor.commit();
						emptyView.setVisibility(View.GONE);
						updateListAdapter();
					} else if (groupInfo.getData() != null
							&& groupInfo.getData().getTeams().getTeam_list()
									.size() == 0) {
						// An empty list removes the adapter from the view and shows the
						// empty-state text instead.
						listView.setAdapter(null);
						emptyView.setVisibility(View.VISIBLE);
					}

					// Header ads are updated whenever the reply carries advs, whether or not the
					// team list is empty.
					if (groupInfo.getData() != null
							&& groupInfo.getData().getAdvs() != null) {
						showHeaderAds();
					}
				} else {
					LifeGroupInfoList moreLifeGroupInfoList = gson.fromJson(
							aESCryptStr, LifeGroupInfoList.class);
					// A page with no data undoes the page step and clears the flag, and break
					// skips updateListAdapter, so the list stays as it was.
					if (moreLifeGroupInfoList == null
							|| moreLifeGroupInfoList.getData() == null) {
						isLoadingMore = false;
						--pageNumber;
						break;
					}
					Log.d(logTag, "moreLifeGroupInfoList = "
							+ moreLifeGroupInfoList.getData().toString());
					// Teams are appended to groupInfo's own list in reply order. An empty page
					// clears hasMoreTeams, which ends load-more until the next full request.
					if (moreLifeGroupInfoList.getData().getTeams()
							.getTeam_list().size() > 0) {
						for (int i = 0; i < moreLifeGroupInfoList.getData()
								.getTeams().getTeam_list().size(); i++) {
							groupInfo
									.getData()
									.getTeams()
									.getTeam_list()
									.add(moreLifeGroupInfoList.getData()
											.getTeams().getTeam_list().get(i));
						}
					} else {
						hasMoreTeams = false;
					}
					// Also runs after an empty page, so isLoadingMore is always cleared on this
					// path.
					updateListAdapter();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Marks both copies of the button as pressed, builds one row per category with lines between
	 * them, and shows the popup 250dp tall, 1px under the clicked view v. If no response has
	 * arrived yet, the popup is shown empty.
	 */
	private void showFirstLevelMenu(View v, final Button menuButton,
			final Button listMenuButton) {
		menuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		listMenuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		menuButton.setPadding(0, 0, 0, 0);
		listMenuButton.setPadding(0, 0, 0, 0);

		listMenuView = getLayoutInflater().inflate(
				R.layout.yz_activity_life_group_list_menu, null);
		firstMenuLayout = (LinearLayout) listMenuView
				.findViewById(R.id.first_menu);
		firstMenuLayout.removeAllViews();

		if (groupInfo != null) {
			for (int i = 0; i < groupInfo.getData().getCategory().size(); i++) {
				View view = LayoutInflater.from(
						YzLifeGroupActivity.this).inflate(
						R.layout.yz_activity_life_group_first_menu_ly, null);
				final ImageView imageView = (ImageView) view
						.findViewById(R.id.arrow_id);
				final TextView textView = (TextView) view
						.findViewById(R.id.first_menu_item);
				final String tagString = groupInfo.getData().getCategory()
						.get(i).getName();
				textView.setText(spaceTwoCharName(tagString));
				// The position is stored on the row and read back as index inside the listener.
				textView.setTag(i);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imageView.setVisibility(View.VISIBLE);
						textView.setSelected(true);
						menuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
						menuButton.setText(tagString);
						listMenuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
						listMenuButton.setText(tagString);
						menuButton.setPadding(0, 0, 0, 0);
						listMenuButton.setPadding(0, 0, 0, 0);
						int index = (Integer) v.getTag();
						// tagId is cleared so that a tag from the previous category is not sent
						// with the new groupId.
						tagId = 0;
						groupId = groupInfo.getData().getCategory()
								.get(index).getGroup_id();
						Log.d(logTag, "groupId = " + groupId);

						// A category with a null or empty tag list is applied at once by
						// requesting. Otherwise the second-level list opens and the request waits
						// for a tag pick.
						if ((groupInfo.getData().getCategory().get(index)
								.getTag() == null)
								|| (groupInfo.getData().getCategory()
										.get(index).getTag().size() == 0)) {
							firstMenuPopup.dismiss();
							showProgress();
							sendRequest(handler, "app.teamlist",
									buildRequestParams(0, 0), 0);
						} else {
							buildCategoryMenu(index, menuButton, listMenuButton);
						}
					}
				});
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				firstMenuLayout.addView(view, layoutParams);
				if (i < groupInfo.getData().getCategory().size() - 1) {
					View line = new View(this);
					line.setBackgroundColor(getResources().getColor(
							R.color.menu_line_color));
					LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 1);
					lineLayoutParams.setMargins(CommonUtils.dip2px(this, 15.0F),
							0, CommonUtils.dip2px(this, 15.0F), 0);
					lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					firstMenuLayout.addView(line, lineLayoutParams);
				}
			}
		}

		// Kept in the field so the tag rows and the touch and back handlers can close it.
		firstMenuPopup = new PopupWindow(listMenuView,
				ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(this, 250.0F));
		firstMenuPopup.showAsDropDown(v, 0, 1);
	}

	/**
	 * Builds a popup of area names, 250dp tall under v, with the same row and line layout. A pick
	 * copies the name to both buttons and closes the popup.
	 */
	private void showAreaMenu(View v, final Button menuButton,
			final Button listMenuButton) {
		menuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		listMenuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		menuButton.setPadding(0, 0, 0, 0);
		listMenuButton.setPadding(0, 0, 0, 0);
		View v2 = getLayoutInflater().inflate(
				R.layout.yz_activity_life_group_second_list_menu, null);
		LinearLayout linearLayout = (LinearLayout) v2
				.findViewById(R.id.second_list_first_menu);
		linearLayout.removeAllViews();
		if (groupInfo != null) {
			for (int i = 0; i < groupInfo.getData().getArea().size(); i++) {
				final TextView textView = new TextView(this);
				final String tagString = groupInfo.getData().getArea().get(i)
						.getName();
				textView.setText(spaceTwoCharName(tagString));
				textView.setTextColor(getResources().getColor(
						R.color.menu_normal_text_color));
				textView.setBackgroundResource(R.drawable.life_group_menu_select);
				textView.setTag(i);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
				textView.setPadding(CommonUtils.dip2px(this, 12.0F),
						CommonUtils.dip2px(this, 12.0F), CommonUtils.dip2px(this, 12.0F),
						CommonUtils.dip2px(this, 12.0F));
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
						menuButton.setText(tagString);
						listMenuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
						listMenuButton.setText(tagString);
						menuButton.setPadding(0, 0, 0, 0);
						listMenuButton.setPadding(0, 0, 0, 0);
						areaPopup.dismiss();
					}
				});
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.setMargins(CommonUtils.dip2px(this, 5.0F), 0,
						CommonUtils.dip2px(this, 5.0F), 0);
				linearLayout.addView(textView, layoutParams);
				if (i < groupInfo.getData().getArea().size() - 1) {
					View line = new View(this);
					line.setBackgroundColor(getResources().getColor(
							R.color.menu_line_color));
					LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 1);
					lineLayoutParams.setMargins(CommonUtils.dip2px(this, 15.0F),
							0, CommonUtils.dip2px(this, 15.0F), 0);
					lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					linearLayout.addView(line, lineLayoutParams);
				}
			}
		}

		areaPopup = new PopupWindow(v2, ViewGroup.LayoutParams.WRAP_CONTENT,
				CommonUtils.dip2px(this, 250.0F));
		areaPopup.showAsDropDown(v, 0, 1);
	}

	/**
	 * Builds the same kind of popup from the circle names of groupInfo and updates both buttons on
	 * a pick.
	 */
	private void showCircleMenu(View v, final Button menuButton,
			final Button listMenuButton) {
		menuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		listMenuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		menuButton.setPadding(0, 0, 0, 0);
		listMenuButton.setPadding(0, 0, 0, 0);
		View v3 = getLayoutInflater().inflate(
				R.layout.yz_activity_life_group_second_list_menu, null);
		LinearLayout linearLayout = (LinearLayout) v3
				.findViewById(R.id.second_list_first_menu);
		linearLayout.removeAllViews();
		if (groupInfo != null) {
			for (int i = 0; i < groupInfo.getData().getCircle().size(); i++) {
				final TextView textView = new TextView(this);
				final String tagString = groupInfo.getData().getCircle().get(i)
						.getName();
				textView.setText(spaceTwoCharName(tagString));
				textView.setTextColor(getResources().getColor(
						R.color.menu_normal_text_color));
				textView.setBackgroundResource(R.drawable.life_group_menu_select);
				textView.setTag(i);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
				textView.setPadding(CommonUtils.dip2px(this, 12.0F),
						CommonUtils.dip2px(this, 12.0F), CommonUtils.dip2px(this, 12.0F),
						CommonUtils.dip2px(this, 12.0F));
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
						menuButton.setText(tagString);
						listMenuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
						listMenuButton.setText(tagString);
						menuButton.setPadding(0, 0, 0, 0);
						listMenuButton.setPadding(0, 0, 0, 0);
						circlePopup.dismiss();
					}
				});
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.setMargins(CommonUtils.dip2px(this, 5.0F), 0,
						CommonUtils.dip2px(this, 5.0F), 0);
				linearLayout.addView(textView, layoutParams);
				if (i < groupInfo.getData().getCircle().size() - 1) {
					View line = new View(this);
					line.setBackgroundColor(getResources().getColor(
							R.color.menu_line_color));
					LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 1);
					lineLayoutParams.setMargins(CommonUtils.dip2px(this, 15.0F),
							0, CommonUtils.dip2px(this, 15.0F), 0);
					lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					linearLayout.addView(line, lineLayoutParams);
				}
			}
		}

		circlePopup = new PopupWindow(v3, ViewGroup.LayoutParams.WRAP_CONTENT,
				CommonUtils.dip2px(this, 250.0F));
		circlePopup.showAsDropDown(v, 0, 1);
	}

	/**
	 * Builds one row per label in strings, with no spacing of two-character names. A pick records
	 * sortIndex, maps the index to order, requests page 1 and then closes the popup.
	 */
	private void showSortMenu(View v, final Button menuButton,
			final Button listMenuButton, String[] strings) {
		menuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		listMenuButton.setBackgroundResource(R.drawable.tuan_arrow1_pressed);
		menuButton.setPadding(0, 0, 0, 0);
		listMenuButton.setPadding(0, 0, 0, 0);
		View v4 = getLayoutInflater().inflate(
				R.layout.yz_activity_life_group_second_list_menu, null);
		LinearLayout linearLayout = (LinearLayout) v4
				.findViewById(R.id.second_list_first_menu);
		linearLayout.removeAllViews();
		for (int i = 0; i < strings.length; i++) {
			final TextView textView = new TextView(this);
			final String tagString = strings[i];
			textView.setText(tagString);
			textView.setTextColor(getResources().getColor(
					R.color.menu_normal_text_color));
			textView.setBackgroundResource(R.drawable.life_group_menu_select);
			textView.setTag(i);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			textView.setPadding(CommonUtils.dip2px(this, 12.0F),
					CommonUtils.dip2px(this, 12.0F), CommonUtils.dip2px(this, 12.0F),
					CommonUtils.dip2px(this, 12.0F));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					sortIndex = index;
					menuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
					menuButton.setText(tagString);
					listMenuButton.setBackgroundResource(R.drawable.tuan_arrow2_normal);
					listMenuButton.setText(tagString);
					menuButton.setPadding(0, 0, 0, 0);
					listMenuButton.setPadding(0, 0, 0, 0);
					// The row tag selects the order value, for example row 2 sends "price-high";
					// an index with no case keeps the current order.
					switch (index) {
					case 0:
						order = "distance";
						break;
					case 1:
						order = "created";
						break;
					case 2:
						order = "price-high";
						break;
					case 3:
						order = "price-low";
						break;
					case 4:
						order = "sales";
						break;
					case 5:
						order = "default";
						break;

					default:
						break;
					}
					showProgress();
					sendRequest(handler, "app.teamlist",
							buildRequestParams(0, 0), 0);
					sortPopup.dismiss();
				}
			});
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(CommonUtils.dip2px(this, 5.0F), 0,
					CommonUtils.dip2px(this, 5.0F), 0);
			linearLayout.addView(textView, layoutParams);
			if (i < strings.length - 1) {
				View line = new View(this);
				line.setBackgroundColor(getResources().getColor(
						R.color.menu_line_color));
				LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				lineLayoutParams.setMargins(CommonUtils.dip2px(this, 15.0F),
						0, CommonUtils.dip2px(this, 15.0F), 0);
				lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				linearLayout.addView(line, lineLayoutParams);
			}
		}

		sortPopup = new PopupWindow(v4, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		sortPopup.showAsDropDown(v, 0, 1);
	}

	/**
	 * Uses the pressed image on both image buttons while open. A pick sets isDai and isMain from
	 * the row index, requests page 1 and closes the popup.
	 */
	private void showMoreMenu(View v, final ImageButton imageButton,
			final ImageButton listImageButton, String[] strings) {
		imageButton.setImageResource(R.drawable.tuan_more_pressed);
		listImageButton.setImageResource(R.drawable.tuan_more_pressed);
		imageButton.setPadding(0, 0, 0, 0);
		listImageButton.setPadding(0, 0, 0, 0);

		View v5 = getLayoutInflater().inflate(
				R.layout.yz_activity_life_group_second_list_menu, null);
		LinearLayout linearLayout = (LinearLayout) v5
				.findViewById(R.id.second_list_first_menu);
		linearLayout.removeAllViews();
		for (int i = 0; i < strings.length; i++) {
			final TextView textView = new TextView(this);
			textView.setText(strings[i]);
			textView.setTextColor(getResources().getColor(
					R.color.menu_normal_text_color));
			textView.setBackgroundResource(R.drawable.life_group_menu_select);
			textView.setTag(i);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			textView.setPadding(CommonUtils.dip2px(this, 12.0F),
					CommonUtils.dip2px(this, 12.0F), CommonUtils.dip2px(this, 12.0F),
					CommonUtils.dip2px(this, 12.0F));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageButton.setImageResource(R.drawable.tuan_more_normal);
					listImageButton.setImageResource(R.drawable.tuan_more_normal);
					imageButton.setPadding(0, 0, 0, 0);
					listImageButton.setPadding(0, 0, 0, 0);
					int index = (Integer) v.getTag();
					switch (index) {
					case 0:
						isDai = 1;
						isMain = 0;
						break;
					case 1:
						isDai = 0;
						isMain = 1;
						break;
					case 2:
						isDai = 0;
						isMain = 0;
						break;
					default:
						break;
					}
					showProgress();
					sendRequest(handler, "app.teamlist",
							buildRequestParams(0, 0), 0);
					morePopup.dismiss();
				}
			});
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(CommonUtils.dip2px(this, 5.0F), 0,
					CommonUtils.dip2px(this, 5.0F), 0);
			linearLayout.addView(textView, layoutParams);
			if (i < strings.length - 1) {
				View line = new View(this);
				line.setBackgroundColor(getResources().getColor(
						R.color.menu_line_color));
				LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				lineLayoutParams.setMargins(CommonUtils.dip2px(this, 15.0F),
						0, CommonUtils.dip2px(this, 15.0F), 0);
				lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				linearLayout.addView(line, lineLayoutParams);
			}
		}

		morePopup = new PopupWindow(v5, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is shown 3dp higher than the bottom edge of the clicked button.
		morePopup.showAsDropDown(v, 0, CommonUtils.dip2px(this, -3.0F));
	}

	/**
	 * get_advs and get_tag are written as given: 1 asks the service to include ads and tags, 0
	 * leaves them out. Returns an insertion-ordered map holding clientId and then requestMessages.
	 * If encryption throws, the trace is printed and the map is returned empty.
	 */
	private LinkedHashMap<String, String> buildRequestParams(int get_advs,
			int get_tag) {

		LinkedHashMap<String, String> requestParams = null;
		// A request that is not a load-more lists afresh from page 1.
		if (!isLoadingMore) {
			pageNumber = 1;
			// Clearing hasMoreTeams here lets a new filter page again after an earlier empty page
			// had stopped load-more.
			hasMoreTeams = true;
		}
		try {
			requestParams = new LinkedHashMap<String, String>();
			// Builds the JSON by concatenation with every value quoted as a string. For example
			// page 2 yields "page":"2","pagesize":"15", and keyword is always empty. The text is
			// then encrypted and URL-encoded as UTF-8.
			String requestMessages = "{\"x\":\"" + locationX + "\",\"y\":\""
					+ locationY + "\"," + "\"city_id\":\"" + cityId
					+ "\",\"area\":\"" + areaId + "\"," + "\"get_advs\":\""
					+ get_advs + "\",\"get_tag\":\"" + get_tag + "\",\""
					+ "group_id\":\"" + groupId + "\",\"tag_id\":\"" + tagId
					+ "\",\"circle_id\":\"" + circleId + "\",\""
					+ "price\":\"" + priceFilter + "\",\"is_dai\":\"" + isDai
					+ "\",\"is_main\":\"" + isMain + "\",\"order\":\"" + order
					+ "\",\"page\":\"" + pageNumber + "\",\""
					+ "pagesize\":\"15\",\"keyword\":\"\"}";
			Log.d(logTag, "fields = " + requestMessages);
			Log.d(logTag, "clientId = " + app.getClientId());
			String encrypted = aesCrypt.encrypt(requestMessages);
			requestParams.put("clientId", app.getClientId());
			requestParams.put("requestMessages", URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestParams;
	}

	/**
	 * Content is inflated before any findViewById call, and the header is inflated before
	 * initHeaderViews binds its children. The header is added to the inner list before setAdapter,
	 * as older ListView versions need. Progress is shown before the location lookup that leads to
	 * the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		YinzuoBaseService.registerActivity(this, logTag);
		setupTitleBar();
		inflateContent(R.layout.yz_activity_life_group_list);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_life_group_header, null);
		initHeaderViews();

		// The header height is one third of the screen width: 1080 pixels wide gives 360 high.
		headerWidth = getWindowManager().getDefaultDisplay().getWidth();
		headerHeight = headerWidth / 3;
		Log.d(logTag, "janedoe--->headerWidth = " + headerWidth
				+ ", headerHight = " + headerHeight);

		listButtonLayout = (LinearLayout) findViewById(R.id.list_button_layout);
		initFilterButtons();

		listView = (PullToRefreshListView) findViewById(R.id.group_list_id);
		// A pull repeats the first request, with ads and tags and starting at page 1, using the
		// current filters.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				sendRequest(handler, "app.teamlist", buildRequestParams(1, 1), 0);
			}
		});
		innerListView = listView.getRefreshableView();

		emptyView = (TextView) findViewById(R.id.have_no_data);

		scrollToTopButton = (SquareImageView) findViewById(R.id.tuan_list_up);
		scrollToTopButton.setOnClickListener(this);
		innerListView.addHeaderView(headerView);
		listView.setAdapter(null);
		showProgress();
		initializeLoading();
	}

	@Override
	public void onClick(View v) {
		// The base class sees each click first; the switch below then handles the ids this screen
		// owns.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.title_bar_right:
			showMenuPopup();
			break;
		// Each ad slot opens the same activity with its slot index as "location" (0, 1 or 2); only
		// the left slot sets "isclock" to true.
		case R.id.qianggou_id:
			if (!CommonUtils.isFastDoubleClick()) {
				Intent intent = new Intent();
				intent.setClass(this, TuanadActivity.class);
				intent.putExtra("isclock", true);
				intent.putExtra("location", 0);
				if (leftSubtitle != null) {
					intent.putExtra("texttitle", leftSubtitle);
				} else {
					intent.putExtra("texttitle",
							getString(R.string.qianggou_title));
				}
				startActivity(intent);
			}
			break;
		case R.id.huodong_01:
			if (!CommonUtils.isFastDoubleClick()) {
				Intent intent = new Intent();
				intent.setClass(this, TuanadActivity.class);
				intent.putExtra("isclock", false);
				intent.putExtra("location", 1);
				if (rightSubtitle != null) {
					intent.putExtra("texttitle", rightSubtitle);
				} else {
					intent.putExtra("texttitle",
							getString(R.string.huodong_title));
				}
				startActivity(intent);
			}
			break;
		case R.id.huodong_02:
			if (!CommonUtils.isFastDoubleClick()) {
				Intent intent = new Intent();
				intent.setClass(this, TuanadActivity.class);
				intent.putExtra("isclock", false);
				intent.putExtra("location", 2);
				if (rightXSubtitle != null) {
					intent.putExtra("texttitle", rightXSubtitle);
				} else {
					intent.putExtra("texttitle",
							getString(R.string.huodong_title));
				}
				startActivity(intent);
			}
			break;
		// Header and bar buttons open the same menus with the roles swapped. The popup hangs under
		// the clicked view, and both copies are updated.
		case R.id.button_id_01:
			showFirstLevelMenu(v, firstMenuButton,
					listButton1);
			break;
		case R.id.button_id_02:
			showAreaMenu(v, secondMenuButton,
					listButton2);
			break;
		case R.id.button_id_03:
			showCircleMenu(v, thirdMenuButton,
					listButton3);
			break;
		case R.id.button_id_04:
			showSortMenu(v, fourthMenuButton,
					listButton4,
					sortOptions);
			break;
		case R.id.button_id_05:
			showMoreMenu(v,
					fifthMoreButton,
					listButton5,
					moreOptions);
			break;
		case R.id.list_button_id_01:
			showFirstLevelMenu(v,
					listButton1,
					firstMenuButton);
			break;
		case R.id.list_button_id_02:
			showAreaMenu(v, listButton2,
					secondMenuButton);
			break;
		case R.id.list_button_id_03:
			showCircleMenu(v,
					listButton3,
					thirdMenuButton);
			break;
		case R.id.list_button_id_04:
			showSortMenu(v, listButton4,
					fourthMenuButton,
					sortOptions);
			break;
		case R.id.list_button_id_05:
			showMoreMenu(v,
					listButton5,
					fifthMoreButton,
					moreOptions);
			break;
		case R.id.tuan_list_up:
			innerListView.setSelection(0);
			break;
		// Favourites and orders need a login; without one a toast is shown and the login screen
		// opens. The menu closes either way.
		case R.id.shoucang_rl_id:
			if (app.isLogin()) {
				Intent intent = new Intent();
				intent.setClass(YzLifeGroupActivity.this,
						TuanMyCollect.class);
				startActivity(intent);
			} else {
				ToastUtil.show(this,
						"请先登录星河网",
						2000, 0);
				startActivity(new Intent(YzLifeGroupActivity.this,
						LoginYinzuo.class));
			}
			dismissMenuPopup();
			break;
		case R.id.search_rl_id:
			Intent intent = new Intent();
			intent.setClass(YzLifeGroupActivity.this,
					TuanSearchActivity.class);
			startActivity(intent);
			dismissMenuPopup();
			break;
		case R.id.order_rl_id:
			if (app.isLogin()) {
				Intent intent2 = new Intent();
				intent2.setClass(YzLifeGroupActivity.this,
						TuanMyOrders.class);
				startActivity(intent2);
			} else {
				ToastUtil.show(this,
						"请先登录星河网",
						2000, 0);
				startActivity(new Intent(YzLifeGroupActivity.this,
						LoginYinzuo.class));
			}
			dismissMenuPopup();
			break;

		default:
			break;
		}
	}

	/**
	 * While a popup is open, a touch that reaches the activity only closes the first open popup,
	 * checked in the order title menu, category, area, circle, sort, more. Its buttons return to
	 * the normal image and its field is set to null.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (menuPopup != null && menuPopup.isShowing()) {
			rotateArrowIcon();
			menuPopup.dismiss();
			menuPopup = null;
		} else if (firstMenuPopup != null && firstMenuPopup.isShowing()) {
			firstMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton1.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			firstMenuButton.setPadding(0, 0, 0, 0);
			listButton1.setPadding(0, 0, 0, 0);
			firstMenuPopup.dismiss();
			firstMenuPopup = null;
		} else if (areaPopup != null && areaPopup.isShowing()) {
			secondMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton2.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			secondMenuButton.setPadding(0, 0, 0, 0);
			listButton2.setPadding(0, 0, 0, 0);
			areaPopup.dismiss();
			areaPopup = null;
		} else if (circlePopup != null && circlePopup.isShowing()) {
			thirdMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton3.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			thirdMenuButton.setPadding(0, 0, 0, 0);
			listButton3.setPadding(0, 0, 0, 0);
			circlePopup.dismiss();
			circlePopup = null;
		} else if (sortPopup != null && sortPopup.isShowing()) {
			fourthMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton4.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			fourthMenuButton.setPadding(0, 0, 0, 0);
			listButton4.setPadding(0, 0, 0, 0);
			sortPopup.dismiss();
			sortPopup = null;
		} else if (morePopup != null && morePopup.isShowing()) {
			fifthMoreButton.setImageResource(R.drawable.tuan_more_normal);
			listButton5.setImageResource(R.drawable.tuan_more_normal);
			fifthMoreButton.setPadding(0, 0, 0, 0);
			listButton5.setPadding(0, 0, 0, 0);
			morePopup.dismiss();
			morePopup = null;
		} else {
			return super.dispatchTouchEvent(event);
		}
		// The touch that closed a popup is not passed on to the activity's views.
		return false;
	}

	/**
	 * Back closes the first open popup, in the same order as touches, and returns true so the
	 * activity stays open. Here the fields keep their references, so the later checks rely on
	 * isShowing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK && menuPopup != null
				&& menuPopup.isShowing()) {
			rotateArrowIcon();
			menuPopup.dismiss();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				&& firstMenuPopup != null && firstMenuPopup.isShowing()) {
			firstMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton1.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			firstMenuButton.setPadding(0, 0, 0, 0);
			listButton1.setPadding(0, 0, 0, 0);
			firstMenuPopup.dismiss();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				&& areaPopup != null && areaPopup.isShowing()) {
			secondMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton2.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			secondMenuButton.setPadding(0, 0, 0, 0);
			listButton2.setPadding(0, 0, 0, 0);
			areaPopup.dismiss();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				&& circlePopup != null && circlePopup.isShowing()) {
			thirdMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton3.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			thirdMenuButton.setPadding(0, 0, 0, 0);
			listButton3.setPadding(0, 0, 0, 0);
			circlePopup.dismiss();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				&& sortPopup != null && sortPopup.isShowing()) {
			fourthMenuButton
					.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			listButton4.setBackgroundResource(R.drawable.tuan_arrow1_normal);
			fourthMenuButton.setPadding(0, 0, 0, 0);
			listButton4.setPadding(0, 0, 0, 0);
			sortPopup.dismiss();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				&& morePopup != null && morePopup.isShowing()) {
			fifthMoreButton.setImageResource(R.drawable.tuan_more_normal);
			listButton5.setImageResource(R.drawable.tuan_more_normal);
			fifthMoreButton.setPadding(0, 0, 0, 0);
			listButton5.setPadding(0, 0, 0, 0);
			morePopup.dismiss();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// Puts a space between the characters of a two-character name.
	private String spaceTwoCharName(String transactionId) {

		// The length is counted in UTF-16 units, so "ab" becomes "a b" while any other length
		// comes back unchanged. A null name throws NullPointerException here.
		int lenOfString = transactionId.length();
		String newString;
		if (lenOfString == 2) {
			newString = transactionId.substring(0, 1) + " "
					+ transactionId.substring(1);
		} else {
			newString = transactionId;
		}
		Log.d(logTag, "newString = " + newString);
		return newString;
	}

}
