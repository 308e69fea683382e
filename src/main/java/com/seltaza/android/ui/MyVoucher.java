/*
 * Voucher and gift-card screen. Eight rows either open MyVoucherDetail or MyCardDetail with a flag
 * extra, or inflate one of three forms into the inherited right-side dialog. Each form's submit
 * row copies its input into instance fields. The matching builder turns them into a JSON string,
 * encrypts it and URL-encodes it, and sendRequest tags the request 0, 1 or 11. The reply comes
 * back through dispatchResponse to onResponse, which decrypts it, parses a BaseMessage and shows a
 * toast chosen by errno. The back key closes an open dialog before it closes the screen.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.widget.SquareTextView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.VoucherHandler;

public class MyVoucher extends BaseActivity implements View.OnClickListener {
    private static final String logTag = MyVoucher.class.getSimpleName();
    /**
     * Last parsed reply; each response overwrites it.
     */
    private BaseMessage response;
    private int points = 0;
    private SquareTextView pointsIcon;
    private RelativeLayout pointsItem1;
    private RelativeLayout pointsItem2;
    private RelativeLayout pointsItem3;
    private RelativeLayout pointsItem4;
    private RelativeLayout pointsItem5;
    private RelativeLayout pointsItem6;
    private RelativeLayout pointsItem7;
    private RelativeLayout pointsItem8;
    /**
     * voucherNoEdit is shared by the activation and validity forms. Each one reassigns it to the
     * EditText of the view it just inflated, so a submit reads the form opened last.
     */
    private EditText voucherNoEdit,cardNoEdit,cardPassEdit;
    /**
     * Set in onClick just before the parameter builders read them; the builders themselves never
     * touch the edit fields.
     */
    private String voucherGuid,cardNo,cardPass;
    /**
     * Passed to every sendRequest in this class.
     */
    Handler voucherHandler = new VoucherHandler(this);
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.yz_activity_voucher);
        YinzuoBaseService.registerActivity(this, logTag);
        initViews();
        initPoints();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open right-side dialog and only finishes the screen when none is
        // shown. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDialogRightShown()) {
                setDialogRightShown(false);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    private void initViews() {
        setLeftIcon(R.drawable.yz_icon_title_back);
        setTitleText("我的优惠");
        
        pointsIcon = (SquareTextView) findViewById(R.id.user_info_points_icon);
        pointsItem1 = (RelativeLayout) findViewById(R.id.user_info_points);
        pointsItem2 = (RelativeLayout) findViewById(R.id.user_info_points_two);
        pointsItem3 = (RelativeLayout) findViewById(R.id.user_info_points_three);
        pointsItem4 = (RelativeLayout) findViewById(R.id.user_info_points_four);
        pointsItem5 = (RelativeLayout) findViewById(R.id.user_info_points_five);
        pointsItem6 = (RelativeLayout) findViewById(R.id.user_info_points_six);
        pointsItem7 = (RelativeLayout) findViewById(R.id.user_info_points_seven);
        pointsItem8 = (RelativeLayout) findViewById(R.id.user_info_points_eight);
        
        getLeftContainer().setOnClickListener(this);
        pointsItem1.setOnClickListener(this);
        pointsItem2.setOnClickListener(this);
        pointsItem3.setOnClickListener(this);
        pointsItem4.setOnClickListener(this);
        pointsItem5.setOnClickListener(this);
        pointsItem6.setOnClickListener(this);
        pointsItem7.setOnClickListener(this);
        pointsItem8.setOnClickListener(this);
    }
    
    private void initPoints() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. The badge is shown only for positive counts, so
        // 0 and negative values hide it.
        points = intent.getIntExtra("points", 0);
        if ((points) > 0) {
            pointsIcon.setVisibility(View.VISIBLE);
            pointsIcon.setText(points + "");
        } else {
            pointsIcon.setVisibility(View.GONE);
        }
    }
    
    /**
     * 激活优惠劵
     */
    private void showActivateDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.yz_view_voucher_active, null);

        voucherNoEdit = (EditText) view.findViewById(R.id.user_voucher_no_ed);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.voucher_bottom_rl);
        // This form's submit row is voucher_bottom_rl, which onClick handles as activation.
        rl.setOnClickListener(this);

        setDialogRightTitle("激活优惠券");
        setDialogRightView(view);
        setDialogRightShown(true);
    }
    
    /**
     * 有效期查询
     */
    private void showInfoView() {
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.yz_view_voucher_info, null);

        voucherNoEdit = (EditText) view.findViewById(R.id.user_voucher_info_no_ed);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.voucher_info_bottom_rl);
        // Tapping voucher_info_bottom_rl sends the validity query with tag 1.
        rl.setOnClickListener(this);

        setDialogRightTitle("优惠券有效期查询");
        setDialogRightView(view);
        setDialogRightShown(true);
    }
    
    /**
     * 礼品卡绑定
     */
    private void showCardView() {
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.yz_view_card_active, null);

        cardNoEdit = (EditText) view.findViewById(R.id.user_card_no_ed);
        cardPassEdit = (EditText) view.findViewById(R.id.user_card_pass_ed);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.card_bottom_rl);
        // Tapping card_bottom_rl reads both card fields and sends the binding with tag 11.
        rl.setOnClickListener(this);

        setDialogRightTitle("礼品卡绑定");
        setDialogRightView(view);
        setDialogRightShown(true);
    }
    
    private LinkedHashMap<String, String> buildVoucherListParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // Gson.toJson on a String gives a quoted, escaped JSON literal, so input such as AB"1
            // becomes "AB\"1" and cannot break the object. For ABC the result is
            // {"voucher_type":"jh","voucherguid":"ABC","page":"1"}.
            String fields = "{\"voucher_type\":\"jh\",\"voucherguid\":"+new Gson().toJson(voucherGuid)+",\"page\":\"1\"}";
            Log.d(logTag, "fields--->" + fields);
            // Both puts come after encryption, so if encrypt or URL encoding throws, the stack
            // trace is printed and an empty map is returned.
            String AES = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(AES,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    private LinkedHashMap<String, String> buildCardBindParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            Gson gson = new Gson();
            // Card number and password are each quoted by Gson in the same way as the voucher id,
            // so quotes or backslashes in them stay inside their strings.
            String fields = "{\"type\":\"3\",\"card_no\":"+gson.toJson(cardNo)+",\"pass\":"+gson.toJson(cardPass)+"}";
            String AES = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(AES,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * 优惠券有限期
     * @return
     */
    private LinkedHashMap<String, String> buildVoucherInfoParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // Same as buildVoucherListParams except for voucher_type.
            String fields = "{\"voucher_type\":\"cx\",\"voucherguid\":"+new Gson().toJson(voucherGuid)+",\"page\":\"1\"}";
            Log.d(logTag, "fields:" + fields);
            String AES = aesCrypt.encrypt(fields);
            params.put("clientId", app.getClientId());
            params.put("requestMessages", URLEncoder.encode(AES,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * 处理结果,按业务类型区分
     */
    private void onResponse(int businessType, String responseText) {
        String aESCryptStr = null;
        Log.d(logTag, "result--------->" + responseText);
        try {
            aESCryptStr = aesCrypt.decrypt(responseText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "aESCryptStr--------->" + aESCryptStr);
        // A failed decryption leaves aESCryptStr null, which is passed to this check; when it
        // reports empty, no reply is parsed and no toast is shown.
        if (CommonUtils.isEmpty(aESCryptStr)) {
            return;
        }
        Gson gson = new Gson();
        // The cases match the tags onClick passes to sendRequest: 0 activation, 1 validity query,
        // 11 card binding. A non-zero errno shows the server's error text and leaves the dialog
        // open for another try. Zero closes the dialog and shows a success toast.
        switch (businessType) {
        case 0:
            //激活
            response = gson.fromJson(aESCryptStr, BaseMessage.class);
            if (response.getErrno() != 0) {
                showToast(response.getError(), 2);
            } else {
                setDialogRightShown(false);
                showToast("优惠券激活成功", 1);
            }
            break;
        case 1:
            //有效期
            response = gson.fromJson(aESCryptStr, BaseMessage.class);
            if (response.getErrno() != 0) {
                showToast(response.getError(), 2);
            } else {
                setDialogRightShown(false);
                showToast("优惠券在有效期内", 1);
            }
            break;
        case 11:
            //礼品卡绑定
            response = gson.fromJson(aESCryptStr, BaseMessage.class);
            if (response.getErrno() != 0) {
                showToast(response.getError(), 2);
            } else {
                setDialogRightShown(false);
                showToast("礼品卡绑定成功", 1);
            }
            break;
        default:
        	break;
        }
    }
    
    /**
     * Static bridge so outside classes holding this activity can reach the private onResponse.
     */
    public static void dispatchResponse(MyVoucher activity, int businessType, String result) {
        activity.onResponse(businessType, result);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_left:
            finish();
            break;
        case R.id.user_info_points:
            // Rows one to three open MyVoucherDetail with flags 1 to 3, and rows six and seven
            // open MyCardDetail with flags 1 and 2; what each flag selects is decided by those
            // screens.
            Intent unactive = new Intent(this, MyVoucherDetail.class);
            unactive.putExtra("flag", 1);
            startActivity(unactive);
            break;
        case R.id.dialog_right_top_icon:
            hideSoftInput();
            setDialogRightShown(false);
            break;
        case R.id.user_info_points_two:
            Intent active = new Intent(this, MyVoucherDetail.class);
            active.putExtra("flag", 2);
            startActivity(active);
            break;
        case R.id.user_info_points_three:
            Intent unuse = new Intent(this, MyVoucherDetail.class);
            unuse.putExtra("flag", 3);
            startActivity(unuse);
            break;
        case R.id.user_info_points_four:
            showActivateDialog();
            break;
        case R.id.user_info_points_five:
            showInfoView();
            break;
        case R.id.user_info_points_six:
            Intent card = new Intent(this, MyCardDetail.class);
            card.putExtra("flag", 1);
            startActivity(card);
            break;
        case R.id.user_info_points_seven:
            Intent disable = new Intent(this, MyCardDetail.class);
            disable.putExtra("flag", 2);
            startActivity(disable);
            break;
        case R.id.user_info_points_eight:
            showCardView();
            break;
        //礼品卡绑定
        case R.id.card_bottom_rl:
            // The number is checked before the password; the first empty field stops with a toast,
            // and no progress or request follows.
            cardNo = cardNoEdit.getText().toString();
            cardPass = cardPassEdit.getText().toString();
            if (CommonUtils.isEmpty(cardNo)) {
                showToast("请输入礼品卡卡号", 2);
                break;
            }
            if (CommonUtils.isEmpty(cardPass)) {
                showToast("请输入礼品卡密码", 2);
                break;
            }
            showProgress();
            // The fields are set above, before the builder runs as an argument here, so the
            // request carries the values just typed.
            sendRequest(voucherHandler, "shop.user.usercard", buildCardBindParams(), 11);
            break;
        //优惠券激活
        case R.id.voucher_bottom_rl:
            // Only the activation form has voucher_bottom_rl, so voucherNoEdit here is that form's
            // field.
            voucherGuid = voucherNoEdit.getText().toString();
            if (CommonUtils.isEmpty(voucherGuid)) {
                showToast("请输入优惠券号码", 2);
                break;
            }
            showProgress();
            sendRequest(voucherHandler, "shop.user.voucher.voucherList", buildVoucherListParams(), 0);
            break;
        //  优惠券有效期查询
        case R.id.voucher_info_bottom_rl:
            voucherGuid = voucherNoEdit.getText().toString();
            if (CommonUtils.isEmpty(voucherGuid)) {
                showToast("请输入优惠券号码", 2);
                break;
            }
            showProgress();
            // Uses the same method name as activation; only voucher_type in the params and the tag
            // 1 tell the two apart.
            sendRequest(voucherHandler, "shop.user.voucher.voucherList", buildVoucherInfoParams(), 1);
            break;
        default:
            break;
        }
    }
}
