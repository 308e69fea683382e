/*
 * Extends the base activity with a shared title bar. After the base setup, onCreate installs the
 * common yz_activity_base layout, looks up the bar's text, image, side buttons and search views,
 * and attaches an editor action listener to the search field. setTitle switches the bar to text
 * mode by hiding the image and the search area.
 */
package com.seltaza.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.EditorActionListener;

public class BaseTitleFrag extends BaseNoTitleFragmentActivity {
    private View titleBar;
    private TextView titleText;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView titleImage;
    private TextView leftText;
    private TextView rightText;
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;
    private RelativeLayout titleLayout;
    private RelativeLayout searchLayout;
    private EditText searchEdit;
    public Boolean isSearchEnabled = false;

    public EditText getSearchEdit(){
        return searchEdit != null ? searchEdit : null ;
    }

    /**
     * 初始化titlebar相关控件。
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the base class sets up the application, ids and cipher;
        // setContentView must come before every findViewById below, or they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yz_activity_base);
        titleBar = findViewById(R.id.title_bar);
        titleText = (TextView) titleBar.findViewById(R.id.title_bar_text);
        titleImage = (ImageView) titleBar.findViewById(R.id.title_bar_img);
        leftContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_left);
        rightContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_right);
        searchLayout = (RelativeLayout) titleBar.findViewById(R.id.search_rl);
        searchEdit = (EditText) titleBar.findViewById(R.id.search_edit);
        leftButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_left);
        rightButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_right);
        leftText = (TextView) titleBar.findViewById(R.id.title_bar_text_left);
        rightText = (TextView) titleBar.findViewById(R.id.title_bar_text_right);
        // Looked up on the whole activity rather than inside titleBar.
        titleLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);

        // Keyboard actions from the search field go to an EditorActionListener bound to this
        // activity.
        getSearchEdit().setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void setTitle(int resId){
        // titleText is set only in onCreate, so calls made before then change nothing. super is
        // not called, so only the custom bar changes and the window title does not.
        if (titleText != null){
            titleImage.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(resId));
        }
    }
}
