/*
 * Lets the user give a title, text and star rating for one order, which arrives as the
 * "ordersInfo" Serializable extra. Submit checks that title and content are not empty, reads the
 * rating and sends an encrypted "app.appcomment" request. CommentHandler passes the reply back to
 * handleCommentResult, which on errno 0 returns RESULT_OK with isChanged 1 and closes. The back
 * button returns RESULT_OK with isChanged 0, so the order list keeps the order.
 */
package com.seltaza.android.lifetuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.MyOrdersInfo;
import com.seltaza.android.widget.SquareImageViewTuan;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.CommentHandler;

/**
 * 评论订单
 */

public class TuanMyOrdersComment extends BaseActivity implements View.OnClickListener {

	private static final String TAG = TuanMyOrdersComment.class.getSimpleName();
	
	private SquareImageViewTuan orderImage;
	private TextView nameView;
	private TextView buttonView;
	private EditText titleEdit;
	private EditText contentEdit;
	private RatingBar ratingBar;
	
	/**
	 * title, content and rank are captured on submit and read by buildCommentParams.
	 */
	private String title;
	private String content;
	private int rank;
	
	/**
	 * Order passed in by the caller; its team_id is what the comment is attached to.
	 */
	private MyOrdersInfo order = null;
	private BaseMessage response;
	
	Handler handler = new CommentHandler(this);
	
	/**
	 * Static bridge so CommentHandler can reach the private result handler.
	 */
	public static void dispatchCommentResult(TuanMyOrdersComment activity, int requestCode, String response){
		activity.handleCommentResult(requestCode, response);
	}
	
	private void initViews() {
		hideRightContainer();
		setTitleText("订单评价");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		
		orderImage = (SquareImageViewTuan) findViewById(R.id.comm_item_img);
		nameView = (TextView) findViewById(R.id.comm_item_name);
		buttonView = (TextView) findViewById(R.id.comm_item_button);
		titleEdit = (EditText) findViewById(R.id.comm_item_title);
		contentEdit = (EditText) findViewById(R.id.comm_item_con);
		ratingBar = (RatingBar) findViewById(R.id.comm_item_ratingbar);
		
		buttonView.setOnClickListener(this);
		
	}
	
	/**
	 * Must run after initViews, because orderImage and nameView have to be bound first.
	 */
	private void loadOrderInfo() {
		order = (MyOrdersInfo) getIntent().getSerializableExtra("ordersInfo");
		
		bitmapLoader.display(orderImage, order.getOrderimage());
		nameView.setText(order.getTitle());
	}
	
	// Escapes user text so it can be embedded in a JSON string value.
	private static String escapeJson(String text) {
		if (text == null) {
			return null;
		}
		// Backslashes are replaced first so the backslashes added for quotes and control
		// characters are not doubled. For example, a"b becomes a\"b, and a line break becomes \n.
		return text.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}
	
	/**
	 * The title and content are escaped before being spliced into the JSON, and the rank is sent
	 * as a string; for example rank 4 becomes "rank":"4". The map is then encrypted and encoded as
	 * in the order list.
	 */
	private LinkedHashMap<String, String> buildCommentParams() {
    	LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
        	/*
        	{
        		"user_id":"10003",
        		"team_id":"60012",
        		"comment_title":"使用效果的评论",
        		"content":"效果很好噢",
        		"rank":"4"
        	}
        	*/
            String fields = "{\"user_id\":\"" + app.getUserId() + "\",\"team_id\":\"" + order.getTeam_id() 
            		+ "\",\"comment_title\":\"" + escapeJson(title) + "\",\"content\":\"" + escapeJson(content) + "\",\"rank\":\"" + rank + "\"}";
            Log.d(TAG, "fields:" + fields);

            String aESCryptStr = aesCrypt.encrypt(fields);

            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8")); // encode

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
	
	/**
	 * If decryption fails, aESCryptStr stays null and Gson returns null for a null string, so the
	 * null check below ends the handling without a toast.
	 */
	private void handleCommentResult(int requestCode, String result) {
        Log.d(TAG, "result--------->" + result);
        String aESCryptStr = null;
        try {
            aESCryptStr = aesCrypt.decrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
        Gson gson = new Gson();
        switch (requestCode) {
            case 0 :
                response = gson.fromJson(aESCryptStr, BaseMessage.class);
                if (response == null) {
                    break;
                }
                if (response.getErrno() != 0) {
                    // The server's own error text is shown.
                    showToast(response.getError(), 2);
                } else {
                	showToast("评论成功！", 1);
                	Intent intent = new Intent();
                	// isChanged 1 makes TuanMyOrders drop the commented order from its
                	// noevaluation tab.
                	intent.putExtra("isChanged", 1);
                	setResult(RESULT_OK, intent);
                	finish();
                }
                break;
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left:
				// Returning RESULT_OK with isChanged 0 lets the caller's comment branch run while
				// keeping the order in its list.
				Intent intent = new Intent();
            	intent.putExtra("isChanged", 0);
            	setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.comm_item_button:
				// The title is checked before the content is read, so only the first empty field
				// is reported.
				title = titleEdit.getText().toString();
				if(CommonUtils.isEmpty(title)){
					showToast("标题不能为空哦！", 2);
					break;
				}
				content = contentEdit.getText().toString();
				if(CommonUtils.isEmpty(content)){
					showToast("内容不能为空哦！", 2);
					break;
				}
				
				// The RatingBar's float rating is turned into the whole-number rank that is sent.
				rank = CommonUtils.toInt(ratingBar.getRating());
				
				showProgress();
				sendRequest(handler, "app.appcomment", buildCommentParams(), 0);
				break;

			default:
				break;
			}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_life_group_orders_comment);
		// The layout is inflated before initViews binds its views, and loadOrderInfo comes after
		// initViews.
		YinzuoBaseService.registerActivity(this, TAG);
		
		initViews();
		loadOrderInfo();
	}
	
}
