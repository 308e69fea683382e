/*
 * Shows the comments for one team id one page at a time, with an empty view when there are none.
 * onCreate registers the activity, inflates the layout, reads team_id in initViews, and
 * requestComments sends request type 0 carrying teamid and page. Responses come back through
 * dispatchResponse into handleResponse, which decrypts them, parses them into GroupCommentMes, and
 * either replaces commentData or appends to it, depending on loadingMore. The paging flags are
 * read and changed only through the static accessors. A failed load-more response decrements page,
 * so page is assumed to have been advanced before that request.
 */
package com.seltaza.android.lifetuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.GroupCommentMes;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.GroupCommentAdapter;
import unnamed.GroupCommentHandler;
import unnamed.GroupCommentItemClickListener;
import unnamed.GroupCommentScrollListener;

public class YzGroupComment extends BaseActivity implements View.OnClickListener {
    private int teamId;
    /**
     * One-based page number that buildParams sends with each request.
     */
    private int page = 1;
    private boolean refreshing = false;//是否刷新
    private boolean loadingMore = false;//加载更多
    /**
     * Becomes false once a load-more page comes back with no comments.
     */
    private boolean hasMore = true;//是否有更多
    /**
     * Starts true because onCreate requests right away; handleResponse clears it when a type-0
     * response arrives.
     */
    private boolean requesting = true;//是否正在请求

    private GroupCommentAdapter adapter;
    private GroupCommentMes commentData;
    private ListView listView;
    private TextView noDataView;

    Handler handler = new GroupCommentHandler(this);

    AdapterView.OnItemClickListener itemClickListener = new GroupCommentItemClickListener(this);

    AbsListView.OnScrollListener scrollListener = new GroupCommentScrollListener(this);

    private void initViews() {
        setTitleText("商品评价");

        Intent detailIntent = getIntent();
        // A missing extra gives team id 0, which is still sent in the request.
        teamId = detailIntent.getIntExtra("team_id", 0);

        setLeftIcon(R.drawable.yz_icon_title_back);
        getLeftContainer().setOnClickListener(this);

        noDataView = (TextView) findViewById(R.id.data_no_search);
        listView = (ListView) findViewById(R.id.rank_list);

    }

    private void requestComments() {
        showProgress();
        sendRequest(handler, "app.appshowappraise", buildParams(), 0);
    }

    private void updateAdapter() {
        if(loadingMore) {
            // Load-more refreshes the adapter that a first load created, so at least one first
            // load has to succeed before it.
            adapter.updateData(commentData);
            loadingMore = false;
        } else {
            // The adapter gets the comment list from commentData; appended comments go into that
            // same list.
            adapter = new GroupCommentAdapter(YzGroupComment.this, commentData.getData().getShtcomments());
            listView.setAdapter(adapter);
            listView.setOnScrollListener(scrollListener);
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    private LinkedHashMap<String, String> buildParams() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        try {
            // Fields are joined as text; teamId 12 and page 3 give {"teamid":"12", "page":"3"}.
            String m = "{\"teamid\":\"" + teamId + "\", \"page\":\"" + page + "\"}";
            Log.d("YzGroupComment", "fields---->" + m);
            String r = aesCrypt.encrypt(m);
            linkedHashMap.put("clientId", app.getClientId());
            // The encrypted text is URL-encoded; if encryption throws, the map is returned without
            // these entries.
            linkedHashMap.put("requestMessages", URLEncoder.encode(r, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return linkedHashMap;
    }

    private void handleResponse(int requestCode, String responseStr) {
        String aESCryptStr = null;
        try {
            aESCryptStr = aesCrypt.decrypt(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("YzGroupComment", "aESCryptStr-------name-->" + aESCryptStr);

        Gson gson = new Gson();
        switch (requestCode) {
            case 0:
                // Cleared before the null check so that a failed decrypt also ends the request.
                requesting = false;
                if (aESCryptStr == null) {
                    if (loadingMore) {
                        loadingMore = false;
                        // Rolls back the page that was advanced for this request; a failed page 3
                        // returns to 2, so the next load-more asks for 3 again.
                        page--;
                    }
                    break;
                }
                if (loadingMore) {
                    GroupCommentMes moreGroupComment = gson.fromJson(aESCryptStr, GroupCommentMes.class);
                    Log.d("YzGroupComment", "moreGroupComment = " + moreGroupComment);
                    // An empty page only sets hasMore to false, but updateAdapter still runs,
                    // which resets loadingMore.
                    if (moreGroupComment.getData().getShtcomments().size() > 0) {
                        int commentSize = moreGroupComment.getData().getShtcomments().size();
                        for (int i = 0; i < commentSize; i++) {
                            commentData.getData().getShtcomments().add(moreGroupComment.getData().getShtcomments().get(i));
                        }
                    } else {
                        // 没有更多数据
                        hasMore = false;
                    }
                    updateAdapter();
                } else {
                    commentData = gson.fromJson(aESCryptStr, GroupCommentMes.class);
                    // The first page decides whether the list or the empty view is visible; in the
                    // empty case no adapter is set.
                    if (commentData.getData().getShtcomments().size() > 0) {

                        listView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        updateAdapter();
                    } else {

                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the back icon then closes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    /**
     * Changing page here only affects the next request that buildParams builds.
     */
    public static void setPage(YzGroupComment comment, int page) {
        comment.page = page;
    }

    public static void dispatchResponse(YzGroupComment comment, int requestCode, String responseStr) {
        comment.handleResponse(requestCode, responseStr);
    }

    public static void setRefreshing(YzGroupComment comment, boolean refreshing) {
        comment.refreshing = refreshing;
    }

    public static boolean hasMore(YzGroupComment comment) {
        return comment.hasMore;
    }

    public static void setRequesting(YzGroupComment comment, boolean requesting) {
        comment.requesting = requesting;
    }

    public static boolean isRequesting(YzGroupComment comment) {
        return comment.requesting;
    }

    public static int getPage(YzGroupComment comment) {
        return comment.page;
    }

    /**
     * Switches handleResponse to append mode for the next response.
     */
    public static void setLoadingMore(YzGroupComment comment, boolean loadingMore) {
        comment.loadingMore = loadingMore;
    }

    /**
     * Sends a request for whatever page is currently set and shows the progress indicator.
     */
    public static void startRequest(YzGroupComment comment) {
        comment.requestComments();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Registered under a fixed name with the shared service before the layout is inflated.
        YinzuoBaseService.registerActivity(this, "YzGroupComment");
        inflateContent(R.layout.yz_group_comment_activity_layout);
        initViews();
        requestComments();

    }

}
