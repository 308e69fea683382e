/*
 * Shows the promotions passed in as the serialized activeInfo extra and lets the user tick gifts
 * or vouchers, then submits them with shop.cart.active.add. onCreate inflates the layout,
 * initViews reads the extra, and buildActiveViews turns each activity into a row, recording every
 * gift checkbox in checkList under a dash-separated name. The shared checkbox listener and the
 * handler reach private state only through the static access methods. Pressing an activity's
 * button collects that activity's ticked gift ids, encrypts a small JSON body and sends it.
 * handleResult decrypts the reply and either closes the screen or rebuilds the rows.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.CartInfoActive;
import com.seltaza.android.domain.CartInfoActiveCheck;
import com.seltaza.android.domain.CartInfoActiveDiscount;
import com.seltaza.android.domain.CartInfoActiveGoods;
import com.seltaza.android.domain.CartInfoActiveGoodsInfo;
import com.seltaza.android.domain.CartInfoActiveList;
import com.seltaza.android.domain.CartInfoActiveMoney;
import com.seltaza.android.domain.CartInfoActiveVoncher;
import com.seltaza.android.domain.CartInfoActiveVoncherInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActiveCheckChangeListener;
import unnamed.ActiveSelectHandler;
import unnamed.CommonUtils;

/**
 * 购物车促销选择界面
 */
public class YzCartActiveSelect extends BaseActivity implements View.OnClickListener {
	private static final String TAG = YzCartActiveSelect.class.getSimpleName();
	private LinearLayout activeContainer;//促销活动列表容器
	/**
	 * Holds one entry per gift or voucher checkbox of type 3 and 4 activities, and each name
	 * equals its checkbox tag: "2-15-101-4" means activity position 2, act id 15, gift id 101,
	 * type 4. Type 1 and 2 checkboxes are not recorded here.
	 */
	private List<CartInfoActiveCheck> checkList;
	/**
	 * Position within activeInfoList.getData() of the activity whose button was pressed last; it
	 * can also be written from outside through setSelectedIndex.
	 */
	private int selectedIndex;
	private CartInfoActiveList activeInfoList;
	/**
	 * Not read in this class; it is only exposed through getPendingId and setPendingId.
	 */
	private int pendingId = 0;
	private BaseMessage message;
	/**
	 * Must be non-zero for onClick to submit; within this class it is only reset by
	 * buildActiveViews, and otherwise it changes through setCheckedCount.
	 */
	private int checkedCount = 0;
	/**
	 * The same listener instance is attached to every checkbox built in buildActiveViews.
	 */
	CompoundButton.OnCheckedChangeListener checkChangeListener = new ActiveCheckChangeListener(this);
	
	/**
	 * 初始化标题栏和数据
	 */
	private void initViews(){
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);
		setTitleText("选择赠品");
		activeContainer=(LinearLayout) findViewById(R.id.cart_active_ll);
		getLeftContainer().setOnClickListener(this);
		// Read once here; buildActiveViews dereferences it without a null check, so the launching
		// intent must carry the activeInfo extra.
		activeInfoList = (CartInfoActiveList) getIntent().getSerializableExtra("activeInfo");
		checkList = new ArrayList<CartInfoActiveCheck>();


	}
	
	/**
	 * 显示所有促销活动
	 */
	private void buildActiveViews() {
		// Also runs after a failed submission, so all derived state is cleared first; rebuilding
		// from activeInfoList also unticks every box.
		checkedCount = 0;//重置已选中的个数为0
		checkList.clear();//清除勾选名称列表
		activeContainer.removeAllViews();
		Gson gson = new Gson();
		for (int i = 0; i < activeInfoList.getData().size(); i++) {
			// 初始化促销列表
			final CartInfoActive cartInfoActive = activeInfoList.getData().get(i);
			// Type 1 parses act_way as a discount and type 2 as a cash amount. Both get one
			// checkbox tagged "index-actId-0" that is not added to checkList, so countChecked and
			// onClick never see it.
			if (cartInfoActive.getAct_type() == 1) {
				// 显示促销活动
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, CommonUtils.dip2px(this,3), 0, CommonUtils.dip2px(this,3));
				View activeInfoLayout =  LayoutInflater.from(this).inflate(R.layout.yz_view_active_actives, null);
				CheckBox checkActive = (CheckBox) activeInfoLayout.findViewById(R.id.active_item_check);
				TextView tvActiveInfo = (TextView) activeInfoLayout.findViewById(R.id.active_item_info);
				checkActive.setText(cartInfoActive.getAct_name().toString());
				checkActive.setTag(i+"-"+cartInfoActive.getAct_id()+"-0");
				checkActive.setOnCheckedChangeListener(checkChangeListener);
				// act_way is parsed from its toString form, so that text must be JSON that Gson
				// can read.
				CartInfoActiveDiscount discount = gson.fromJson(cartInfoActive.getAct_way().toString(), CartInfoActiveDiscount.class);
				tvActiveInfo.setText("立享"+discount.getDiscount()+"折");
				activeContainer.addView(activeInfoLayout, param);
			} else if (cartInfoActive.getAct_type() == 2) {
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, CommonUtils.dip2px(this,3), 0, CommonUtils.dip2px(this,3));
				View activeInfoLayout =  LayoutInflater.from(this).inflate(R.layout.yz_view_active_actives, null);
				CheckBox checkActive = (CheckBox) activeInfoLayout.findViewById(R.id.active_item_check);
				TextView tvActiveInfo = (TextView) activeInfoLayout.findViewById(R.id.active_item_info);
				checkActive.setText(cartInfoActive.getAct_name().toString());
				checkActive.setTag(i+"-"+cartInfoActive.getAct_id()+"-0");
				checkActive.setOnCheckedChangeListener(checkChangeListener);
				CartInfoActiveMoney money = gson.fromJson(cartInfoActive.getAct_way().toString(), CartInfoActiveMoney.class);
				tvActiveInfo.setText("现金立减"+money.getMoney()+"元");
				activeContainer.addView(activeInfoLayout, param);
			}else if (cartInfoActive.getAct_type() == 3) {
				// 显示促销活动
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, CommonUtils.dip2px(this,3), 0, CommonUtils.dip2px(this,3));
				// Types 3 and 4 use the goods layout: a header, a button tagged with the activity
				// position i, and one row per voucher or gift.
				View activeInfoLayout =  LayoutInflater.from(this).inflate(R.layout.yz_view_active_goods, null);
				TextView tvActiveName = (TextView) activeInfoLayout.findViewById(R.id.active_item_title);
				Button btnActiveMore = (Button) activeInfoLayout.findViewById(R.id.active_item_btn);
				// onClick reads this tag back with CommonUtils.toInt to find which activity to
				// submit.
				btnActiveMore.setTag(i);
				btnActiveMore.setOnClickListener(this);
				LinearLayout activeGoodsLayout = (LinearLayout) activeInfoLayout.findViewById(R.id.active_item_goods_ll);
				// Both ASCII spaces and ideographic spaces are stripped from the whole text before
				// parsing, including any spaces inside names.
				CartInfoActiveVoncherInfo vnchersInfo =  gson.fromJson(cartInfoActive.getAct_way().toString().replace(" ", "").replace("　", ""), CartInfoActiveVoncherInfo.class);
				tvActiveName.setText(Html.fromHtml("<font color='#ffa800'>交易完成后将赠送如下购物券</font>"));
				activeGoodsLayout.removeAllViews();
				for (int j = 0; j < vnchersInfo.getVoucher().getVlist().size(); j++) {
					final CartInfoActiveVoncher voncher = vnchersInfo.getVoucher().getVlist().get(j);
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this,55));
					View activeGoodsInfoLayout =  LayoutInflater.from(this).inflate(R.layout.yz_view_active_goods_item, null);
					CheckBox checkGoodsActive = (CheckBox) activeGoodsInfoLayout.findViewById(R.id.goods_item_check);	
					checkGoodsActive.setText(voncher.getName()+" ×" + voncher.getNum());
                    // The tag and the checkList name are built the same way, so a checkbox and its
                    // entry share one key: index, act id, voucher id, then 3.
                    checkGoodsActive.setTag(i+"-"+cartInfoActive.getAct_id()+"-"+voncher.getId()+"-3");
                    checkGoodsActive.setOnCheckedChangeListener(checkChangeListener);
                    CartInfoActiveCheck check = new CartInfoActiveCheck();
                    check.setName(i+"-"+cartInfoActive.getAct_id()+"-"+voncher.getId()+"-3");
                    check.setCheck(checkGoodsActive);
                    checkList.add(check);
                    activeGoodsLayout.addView(activeGoodsInfoLayout, param1);
				}
    			activeContainer.addView(activeInfoLayout, param);
			}else if (cartInfoActive.getAct_type() == 4) {
				// 显示促销活动
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, CommonUtils.dip2px(this,3), 0, CommonUtils.dip2px(this,3));
				View activeInfoLayout =  LayoutInflater.from(this).inflate(R.layout.yz_view_active_goods, null);
				TextView tvActiveName = (TextView) activeInfoLayout.findViewById(R.id.active_item_title);
				Button btnActiveMore = (Button) activeInfoLayout.findViewById(R.id.active_item_btn);
				btnActiveMore.setTag(i);
				btnActiveMore.setOnClickListener(this);
				LinearLayout activeGoodsLayout = (LinearLayout) activeInfoLayout.findViewById(R.id.active_item_goods_ll);
				// Type 4 also strips every # before parsing.
				CartInfoActiveGoodsInfo goodsInfo =   gson.fromJson(cartInfoActive.getAct_way().toString().replace(" ", "").replace("　", "").replace("#", ""), CartInfoActiveGoodsInfo.class);
				// With a single gift the header omits the count; otherwise it shows max_num, for
				// example 从赠品中选取2个.
				if (goodsInfo.getGoods().getGlist().size()==1) {
					tvActiveName.setText(Html.fromHtml(cartInfoActive.getAct_name()+"<font color='#ffa800'> 从赠品中选择</font>"));
				} else {
				    tvActiveName.setText(Html.fromHtml(cartInfoActive.getAct_name()+"<font color='#ffa800'> 从赠品中选取"+goodsInfo.getGoods().getMax_num()+"个</font>"));
				}
				activeGoodsLayout.removeAllViews();
				for (int j = 0; j < goodsInfo.getGoods().getGlist().size(); j++) {
					final CartInfoActiveGoods	goods = goodsInfo.getGoods().getGlist().get(j);
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this,55));
					View activeGoodsInfoLayout =  LayoutInflater.from(this).inflate(R.layout.yz_view_active_goods_item, null);
					CheckBox checkGoodsActive = (CheckBox) activeGoodsInfoLayout.findViewById(R.id.goods_item_check);	
					checkGoodsActive.setText(goods.getGoods_name()+" ×" + goods.getNum());
                    checkGoodsActive.setTag(i+"-"+cartInfoActive.getAct_id()+"-"+goods.getId()+"-4");
                    checkGoodsActive.setOnCheckedChangeListener(checkChangeListener);
                    CartInfoActiveCheck check = new CartInfoActiveCheck();
                    check.setName(i+"-"+cartInfoActive.getAct_id()+"-"+goods.getId()+"-4");
                    check.setCheck(checkGoodsActive);
                    checkList.add(check);
					activeGoodsLayout.addView(activeGoodsInfoLayout, param1); 
				}
				activeContainer.addView(activeInfoLayout, param); 
			}
		}
	}
	

	/**
	 * 统计指定活动中已勾选的赠品个数
	 */
	private int countChecked(int selectedIndex, int checkIndex) {
		// Counts ticked entries whose first field equals selectedIndex and whose second field, the
		// act id, equals checkIndex. For example, ticked names "2-15-101-4" and "2-15-102-4" give
		// 2 for (2, 15); fields that fail to parse count as 0.
		int num = 0;
		for (int j = 0; j < checkList.size(); j++) {
			CartInfoActiveCheck cartInfoActiveCheck = checkList.get(j);
			String names[] = cartInfoActiveCheck.getName().split("-");
			if (selectedIndex == CommonUtils.parseInt(names[0],0)) {
				int id = CommonUtils.parseInt(names[1],0);
				if (cartInfoActiveCheck.getCheck().isChecked()) {
					if (id == checkIndex) {
						num++;
					}
				}
			}
		}
        Log.d(TAG, "num--->"+num);
		return num;
	}

	// 以下静态方法供勾选监听器和 Handler 访问本界面的成员
	public static int accessCountChecked(YzCartActiveSelect select, int selectedIndex, int checkIndex) {
		// These wrappers let the listener and handler classes call private members; they add no
		// logic of their own.
		return select.countChecked(selectedIndex, checkIndex);
	}

	public static LinkedHashMap accessBuildActiveParams(YzCartActiveSelect select, String fields) {
		return select.buildActiveParams(fields);
	}

	public static void accessShowProgress(YzCartActiveSelect select) {
		select.showProgress();
	}

	public static void setSelectedIndex(YzCartActiveSelect select, int selectedIndex) {
		select.selectedIndex = selectedIndex;
	}

	public static void accessHandleResult(YzCartActiveSelect select, int resultCode, String requestMessages) {
		select.handleResult(resultCode, requestMessages);
	}

	public static void accessShowToast(YzCartActiveSelect select, String text, int type) {
		select.showToast(text, type);
	}

	public static int getSelectedIndex(YzCartActiveSelect select) {
		return select.selectedIndex;
	}

	public static void setCheckedCount(YzCartActiveSelect select, int checkedCount) {
		select.checkedCount = checkedCount;
	}

	public static CartInfoActiveList getActiveInfoList(YzCartActiveSelect select) {
		return select.activeInfoList;
	}

	public static void setPendingId(YzCartActiveSelect select, int pendingId) {
		select.pendingId = pendingId;
	}

	public static int getPendingId(YzCartActiveSelect select) {
		return select.pendingId;
	}

	public static int getCheckedCount(YzCartActiveSelect select) {
		return select.checkedCount;
	}
	
    /**
     * 发送请求参数组装
     */
    private LinkedHashMap<String, String> buildActiveParams(String fields) {

        // Insertion order is kept, so clientId always precedes requestMessages.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        try {
            Log.d(TAG, "fields---->"+fields);
            // Encryption runs before any put. If it throws, the map comes back empty; if only the
            // encoding throws, the map holds clientId alone.
            String AESCryptStr = aesCrypt.encrypt(fields);
            parameters.put("clientId", app.getClientId());
            parameters.put("requestMessages", URLEncoder.encode(AESCryptStr, "UTF-8"));//对AESCryptStr进行URLEncoder.encode(AESCryptStr, "UTF-8")方法编码
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameters;
    }

    @Override
	public void onClick(View v) {
		// The title-bar back container closes the screen; any other Button that reaches here is an
		// activity's confirm button from buildActiveViews.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		default:
			if (v instanceof Button) {
				// checkedCount gates submission for all activities at once, not per activity.
				if (checkedCount == 0) {
					showToast("请至少选择一个赠品", 2);
				} else {
					selectedIndex = CommonUtils.toInt(v.getTag());//所选活动的序号
					String actId = null;//记录活动ID值
					ArrayList<Integer> goodsIds = new ArrayList<>();//勾选的goodId列表
					// actId is taken from any checkList entry of the chosen activity, ticked or
					// not, while only ticked entries add their third field as a gift id.
					for (int j = 0; j < checkList.size(); j++) {
						CartInfoActiveCheck cartInfoActiveCheck = checkList.get(j);
						String names[] = cartInfoActiveCheck.getName().split("-");
						if (selectedIndex == CommonUtils.parseInt(names[0],0)) {
							actId = names[1];
							if (cartInfoActiveCheck.getCheck().isChecked()) {
								goodsIds.add(CommonUtils.parseInt(names[2],0));
							}
						}
					}
                    //组织参数
					String gifts = "[";
					for (int goodsId : goodsIds) {
						gifts += goodsId+",";
					}
					gifts += "]";

					gifts = gifts.replace(",]", "]");
					String sendTemp = "{";
					// Produces, for example, {"act_id":"15","gift":[101,102]}, with the act id
					// quoted as a string and the gift ids left as numbers.
					sendTemp +=  "\"act_id\":"+"\""+actId+"\""+","+"\"gift\":"+gifts;
					sendTemp += "}";
					showProgress();
					// Request code 0 is the value handleResult matches as the add-gift reply.
					sendRequest(handler,"shop.cart.active.add", buildActiveParams(sendTemp), 0);//添加赠品
				}
			}
		break;
		}

	}


	/**
	 * Passed to sendRequest as the reply target; accessHandleResult exposes handleResult to it.
	 */
	public Handler handler = new ActiveSelectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // TAG is the key this screen is registered under.
        YinzuoBaseService.registerActivity(this, TAG);
		// The layout must be inflated before initViews looks up cart_active_ll.
		inflateContent(R.layout.yz_activity_active_select);//设置主布局
		// initViews must run before buildActiveViews, which needs activeContainer, checkList and
		// activeInfoList to be set.
		initViews();
		buildActiveViews();
	}


	/**
	 * 处理请求结果
	 */
	private void handleResult(int resultCode, String requestMessages) {
		String aESCryptStr = null;
        Log.d(TAG, "result--------->"+requestMessages);
		try {
			// If decryption throws, aESCryptStr stays null. Gson then returns null for it, which
			// leads to the retry toast below.
			aESCryptStr = aesCrypt.decrypt(requestMessages);//解密requestMessages
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        Log.d(TAG, "aESCryptStr--------->"+aESCryptStr);
		Gson gson = new Gson();
		switch (resultCode) {
		case 0://添加赠品结果
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null) {
				showToast("哎呀，请稍后再试一下吧", 0);
			} else if (message.getErrno() == 0) {
				showToast("赠品添加成功。", 1);
				finish();
			} else {
				// On a server error the rows are rebuilt, which clears all ticks and resets
				// checkedCount, before the error text is shown.
				buildActiveViews();
				showToast("失败："+message.getError(), 2);
			}
			break;
		// Other result codes are ignored.
		default:
			break;
		}

	}
}
