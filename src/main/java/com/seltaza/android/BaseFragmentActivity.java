/*
 * Builds a title-bar screen on top of BaseNoTitleFragmentActivity. onCreate inflates
 * yz_activity_base, caches the title bar, search and side-dialog views in fields, and hooks the
 * search box's editor action. The title and button setters therefore only work after onCreate has
 * run; before that they do nothing or leave views unattached. setContentLayout places a screen's
 * own layout inside titleBarLayout, and saveSearch hands a typed keyword to a UserSearchPresenter
 * that is created on first use.
 */
package com.seltaza.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltaza.android.domain.UserSearchInfo;
import com.seltaza.android.widget.AlwaysMarqueeTextView;

import unnamed.SearchActionListener;
import unnamed.UserSearchPresenter;

public class BaseFragmentActivity extends BaseNoTitleFragmentActivity
        implements View.OnClickListener {
    static final String TAG = BaseFragmentActivity.class.getSimpleName();
    public Boolean pending = false;
    boolean initialized = false;
    private View contentView;
    private View titleBar;
    private AlwaysMarqueeTextView titleText;
    private TextView dialogRightTopText;
    private ImageView titleImage, leftButton, rightButton;
    private TextView leftText, rightText;
    private FrameLayout leftContainer, rightContainer, dialogRightTopIcon;
    private EditText searchEdit;
    private TextView searchEditTip;
    private RelativeLayout searchLayout, loginBaseLayout, titleBarLayout,
            titleBarSearchLayout, dialogRightLayout, dialogRightView;

    private ListView searchList;
    private UserSearchPresenter searchPresenter;
    private TextView searchNoText, searchClearText;

    public static String getTag() {
        return TAG;
    }

    public FrameLayout getLeftContainer() {
        return leftContainer;
    }

    public void setContentLayout(int layoutResID) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout root's own layout params, which is why
        // MATCH_PARENT for both width and height is set on the view next.
        contentView = inflater.inflate(layoutResID, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        // Before onCreate titleBarLayout is null, so the view is kept in contentView but never
        // attached; call this after super.onCreate.
        if (titleBarLayout != null) {
            titleBarLayout.addView(contentView);
        }
    }

    /**
     * Puts the text in the title bar, replacing the title image and
     * search box. Nothing happens before onCreate has bound titleText.
     */
    public void setTitleText(String text) {

        if (titleText != null) {
            // INVISIBLE rather than GONE: the image and search box stop drawing but keep their
            // place in the bar's layout.
            titleImage.setVisibility(View.INVISIBLE);
            searchLayout.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
        }

    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    /**
     * Shows the left container and swaps the left text for an image button whose drawable is set
     * as the background, not as the image. Both guards fail before onCreate, so the call then has
     * no effect.
     */
    public void showLeftButton(int drawableId) {
        if (leftContainer != null) {
            leftContainer.setVisibility(View.VISIBLE);
        }

        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.INVISIBLE);
            leftButton.setBackgroundResource(drawableId);
        }
    }

    /**
     * Same switch as setTitleText, but the text comes from a string resource; getString throws if
     * titleId is not a valid string resource id.
     */
    @Override
    public void setTitle(int titleId) {

        if (titleText != null) {
            titleImage.setVisibility(View.INVISIBLE);
            searchLayout.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(titleId));
        }
    }

    /**
     * The presenter is created on the first call and reused afterwards; each call wraps the
     * keyword in a fresh UserSearchInfo with only the search name set.
     */
    public void saveSearch(String keyword) {
        if (searchPresenter == null) {
            searchPresenter = new UserSearchPresenter(this);
        }
        UserSearchInfo info = new UserSearchInfo();
        info.setSearch_name(keyword);
        searchPresenter.search(info);
    }

    /**
     * Hides with INVISIBLE, so the container keeps its space; nothing happens before onCreate.
     */
    public void hideRightContainer() {
        if (rightContainer != null) {
            rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: every lookup below searches this layout. A missing id gives null, which
        // the unguarded calls further down, such as addFooterView and setOnClickListener, would
        // dereference.
        setContentView(R.layout.yz_activity_base);

        // Title bar children are searched within titleBar only; the search list, dialog views and
        // title bar layout are searched across the whole window.
        titleBar = findViewById(R.id.title_bar);
        titleText = (AlwaysMarqueeTextView) titleBar.findViewById(R.id.title_bar_text);
        dialogRightTopText = (TextView) titleBar.findViewById(R.id.dialog_right_top_text);
        titleImage = (ImageView) titleBar.findViewById(R.id.title_bar_img);

        leftContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_left);
        rightContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_right);

        searchLayout = (RelativeLayout) titleBar.findViewById(R.id.search_rl);
        searchEdit = (EditText) titleBar.findViewById(R.id.search_edit);
        searchEditTip = (TextView) titleBar.findViewById(R.id.search_edit_tip);

        leftButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_left);
        rightButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_right);
        leftText = (TextView) titleBar.findViewById(R.id.title_bar_text_left);
        rightText = (TextView) titleBar.findViewById(R.id.title_bar_text_right);

        searchNoText = (TextView) findViewById(R.id.title_bar_search_no);
        searchClearText = (TextView) findViewById(R.id.title_bar_search_clear);

        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        loginBaseLayout = (RelativeLayout) findViewById(R.id.login_base_layout);
        titleBarSearchLayout = (RelativeLayout) findViewById(R.id.title_bar_search_layout);
        searchList = (ListView) findViewById(R.id.title_bar_search_list);
        // The footer is inflated without a parent and added once here, so it stays below every
        // item the list later shows.
        View footer = LayoutInflater.from(this).inflate(R.layout.yz_view_base_search_list_footer, null);
        searchList.addFooterView(footer);

        dialogRightLayout = (RelativeLayout) findViewById(R.id.dialog_right_layout);
        dialogRightView = (RelativeLayout) findViewById(R.id.dialog_right_view);
        dialogRightTopIcon = (FrameLayout) findViewById(R.id.dialog_right_top_icon);
        dialogRightTopText = (TextView) findViewById(R.id.dialog_right_top_text);

        // The activity itself handles clicks on the dialog background and its top icon, so any
        // reaction to them belongs in onClick.
        dialogRightLayout.setOnClickListener(this);
        dialogRightTopIcon.setOnClickListener(this);

        // getSearchEdit returns searchEdit, so this must follow the lookup of R.id.search_edit.
        EditText edit = getSearchEdit();
        // SearchActionListener is given this activity; pressing the keyboard's action key in the
        // search box is routed to it.
        edit.setOnEditorActionListener(new SearchActionListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    // The framework's setTitle writes the title bar's text.
    @Override
    public void setTitle(CharSequence title) { setTitleText(String.valueOf(title)); }
}
