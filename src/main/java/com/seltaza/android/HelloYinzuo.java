/*
 * Launch screen that shows the logo, creates a home-screen shortcut once, and registers or logs in
 * the device client before moving on. initClient reads the stored client id. When it is empty,
 * initClient Base64-encodes device details into params and starts a RequestTask with the register
 * callback; otherwise it starts one with the login callback. handleResponse acts on the stored
 * SOAP reply by requestType: type 0 saves the decrypted id and key and starts login; type 1 either
 * shows the startup image with a fade or opens the main screen. Static helpers expose private
 * state and steps to other classes.
 */
package com.seltaza.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.ClientInfo;
import com.seltaza.android.domain.ClientKeyInfo;
import com.seltaza.android.ui.Welcome;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import net.tsz.afinal.FinalBitmap;

import org.ksoap2.serialization.SoapObject;

import unnamed.AesCrypt;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.RegisterCallback;
import unnamed.HelloHandler;
import unnamed.LoginCallback;
import unnamed.ErrorOkListener;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.RequestTask;
import unnamed.ResultCallback;
import unnamed.ServiceRequest;

public class HelloYinzuo extends Activity {
    static final String logTag = HelloYinzuo.class.getSimpleName();
    private String clientId;
    private String certKey;
    private String resultMessage;
    private ServiceRequest store;
    // 0：注册客户端的返回，1：启动图片的返回
    int requestType = 0;
    /**
     * Parsed startup message; showLogoAndFade reads its data, so it must be set first.
     */
    private BaseMessage message;
    private Gson gson;
    private ImageView logoView;
    private LinkedHashMap<String, String> params;
    ResultCallback registerCallback = new RegisterCallback(this);
    private SoapObject soapResult;
    /**
     * cipher is set from outside through setCipher and used for login and for type 1 replies;
     * defaultCipher is built in handleResponse for the registration reply.
     */
    private AesCrypt cipher;
    private AesCrypt defaultCipher;
    public Handler handler = new HelloHandler(this);
    ResultCallback loginCallback = new LoginCallback(this);
    private FinalBitmap bitmapLoader;

    protected BaseApplication app;

    /**
     * Registration reply parsed in handleResponse case 0.
     */
    private ClientKeyInfo keyInfo;

    private void updateBackground(){
        // Uses the alternative background when the current time is before the fixed cutoff passed
        // here, otherwise the default one.
        if(CommonUtils.isBeforeDate("2015-01-01 00:00:00")){
            logoView.setImageResource(R.drawable.yz_hello_bg_2015);
        }else{
            logoView.setImageResource(R.drawable.yz_hello_bg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was brought
        // forward, so this instance finishes at once and the start-up sequence is skipped.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.hello_main); // 开头显示的内容
            logoView = (ImageView) findViewById(R.id.hello_logo);
            app = (BaseApplication) this.getApplication();
            YinzuoBaseService.registerActivity(this, logTag);
            initBitmapLoader();
            gson = new Gson();
            updateBackground();
            // Starts the two-second fade-in whose listener is a FadeInListener on this activity;
            // initClient is not called within this class and is reached through initClientFor.
            fadeInLogo();
            SharedPreferences preferences = getSharedPreferences(
                    "FirstPreferences", MODE_PRIVATE);

            Boolean firstFootMade = preferences.getBoolean("FirstShortCut",
                    false);

            // The shortcut is created only if none is found and the FirstShortCut flag is unset;
            // the flag is then committed, so later launches skip this even if the check cannot see
            // the shortcut.
            if(!CommonUtils.hasShortcut(this) && !firstFootMade) {

                createShortcut();
                SharedPreferences.Editor editor = preferences.edit();

                editor.putBoolean("FirstShortCut", true);

                editor.commit();

            }

        }
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    /* 进入程序初始化 */
    private void initClient() {
        // Both branches create a fresh ServiceRequest and params map. An empty stored clientId,
        // which is the default, means the device is not registered yet, so registration runs;
        // otherwise the stored id and key go to the app and login runs.
        SharedPreferences preferences = getSharedPreferences(
                "yzClientAndroid", MODE_PRIVATE);
        clientId = preferences.getString("clientId", "");
        certKey = preferences.getString("certkey", "");

        Log.d(logTag, "clientId:" + clientId);
        if (clientId.equals("")) {
            store = new ServiceRequest();
            params = new LinkedHashMap<String, String>();
            collectClientInfo();
            new RequestTask(registerCallback).execute();
        } else {
            store = new ServiceRequest();
            params = new LinkedHashMap<String, String>();
            app.setClientId(clientId);
            app.setCertKey(certKey);
            new RequestTask(loginCallback).execute();
        }
    }

    /**
     * Static helpers let other classes trigger private steps and read or set private state;
     * setCipher and setSoapResult must be called before handleResponse uses cipher or soapResult.
     */
    public static void initClientFor(HelloYinzuo activity) {
        activity.initClient();
    }

    public static SoapObject getSoapResult(HelloYinzuo context) {
        return context.soapResult;
    }

    public static ServiceRequest getStore(HelloYinzuo yinzuoapp) {
        return yinzuoapp.store;
    }

    public static void setRequestType(HelloYinzuo context, int requestType) {
        context.requestType = requestType;
    }

    public static void setCipher(HelloYinzuo hello, AesCrypt cipher) {
        hello.cipher = cipher;
    }

    public static void setSoapResult(HelloYinzuo hello,
                                     SoapObject soapResult2) {
        hello.soapResult = soapResult2;
    }

    private void showErrorDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("发生了点小意外");
        dialog.setMessage(message);
        dialog.setPositiveButton(
                R.string.button_ok,
                new ErrorOkListener(this));
        dialog.show();
    }

    public static LinkedHashMap getParams(HelloYinzuo activity) {
        return activity.params;
    }

    /* 收集用户手机信息 */
    private void collectClientInfo() {
        ClientInfo info = new ClientInfo();
        // Reads every declared Build field by reflection and keeps SERIAL, BRAND, MODEL and
        // FINGERPRINT, storing the last as os_version; a field that throws is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field f : fields) {
            try {
                f.setAccessible(true);
                Log.d(logTag, f.getName() + " : " + f.get(null));
                if ("SERIAL".equals(f.getName())) {
                    // Concatenating with "" turns a null field into the text "null", so
                    // serial_code stays null afterwards only when no SERIAL field is found.
                    info.setSerial_code(f.get(null) + "");
                } else if ("BRAND".equals(f.getName())) {
                    info.setBrand(f.get(null) + "");
                } else if ("MODEL".equals(f.getName())) {
                    info.setModel(f.get(null) + "");
                } else if ("FINGERPRINT".equals(f.getName())) {
                    info.setOs_version(f.get(null) + "");
                }
            } catch (Exception e) {
                Log.e(logTag, "Error while collect crash info", e);
            }
        }
        info.setOs_name("Android");
        info.setScreen_height(CommonUtils.getScreenHeight(this));
        info.setScreen_width(CommonUtils.getScreenWidth(this));
        // Type 1 is set in both cases; only a missing serial is replaced by an empty string.
        if (info.getSerial_code() == null) {
            info.setSerial_code("");
            info.setType(1);
        } else {
            info.setType(1);
        }

        Log.d(logTag, "client info : " + info.toString());
        String aESCryptStr = null;
        byte[] infoBytes;
        // The JSON becomes UTF-8 bytes, falling back to the platform charset, and is then
        // Base64-encoded with DEFAULT flags, which insert line breaks; it is not encrypted here.
        String requestMessage = gson.toJson(info, ClientInfo.class);
        try {
            infoBytes = requestMessage.getBytes("UTF-8");
        } catch (Exception e) {
            infoBytes = requestMessage.getBytes();
        }

        try {
            aESCryptStr = new String(
                    Base64.encode(infoBytes, Base64.DEFAULT),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // params must already exist; initClient creates it just before calling this.
        params.put("clientId", clientId);
        params.put(
                "requestMessages",
                aESCryptStr);
        Log.d(logTag, "client info" + params.toString());
    }

    private void handleResponse() {
        // Any requestType other than 0 or 1 does nothing.
        switch (requestType) {
            case 0:
                // soapResult must have been stored through setSoapResult before this runs.
                resultMessage = soapResult.getProperty("resultMessages")
                        .toString();
                String aESCryptStr = null;
                Log.d(logTag, "result--------->" + resultMessage);

                try {
                    // The registration reply is decrypted with a separate default cipher rather
                    // than the per-client one, because the client key arrives inside this reply.
                    defaultCipher = new AesCrypt("");
                    aESCryptStr = defaultCipher
                            .decrypt(resultMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed decrypt leaves the string null and shows the maintenance dialog.
                if (aESCryptStr == null) {
                    showErrorDialog("抱歉，服务器正在维护，请稍后再试。");
                    break;
                }

                keyInfo = gson.fromJson(aESCryptStr,
                        ClientKeyInfo.class);
                // A missing or empty client_no counts as failure. On success, the id and key are
                // kept in fields, in the app and in preferences before the login request starts.
                if (keyInfo.getClient_no() != null
                        && !keyInfo.getClient_no().equals("")) {
                    clientId = keyInfo.getClient_no();
                    certKey = keyInfo.getCertkey();
                    app.setClientId(clientId);
                    app.setCertKey(certKey);
                    saveClientInfo();
                    new RequestTask(loginCallback).execute();
                } else {
                    showErrorDialog("抱歉，服务器正在维护，请稍后再试。");
                }
                break;
            case 1:
                resultMessage = soapResult.getProperty("resultMessages")
                        .toString();
                String decipherStr = null;

                Log.d(logTag,
                        "result--------->" + resultMessage);

                try {
                    // Any exception here leaves decipherStr null, which skips the startup image
                    // and opens the main screen.
                    decipherStr = cipher.decrypt(resultMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.d(logTag, "aESCryptStr--------->" + decipherStr);

                if (decipherStr == null) {
                    startMainActivity();
                } else {
                    message = gson.fromJson(decipherStr,
                            BaseMessage.class);
                    // Example: data that is null or "" goes straight to the main screen, while a
                    // non-empty value is loaded as the startup image by showLogoAndFade.
                    if (message.getData() == null
                            || message.getData().length() <= 0) {
                        startMainActivity();
                    } else {
                        showLogoAndFade();
                    }
                }
                break;
        }

    }

    public static void processResponse(HelloYinzuo activity) {
        activity.handleResponse();
    }

    public static String getCertKey(HelloYinzuo context) {
        return context.certKey;
    }

    /**
     * Writes to the same file and keys that initClient reads, so the next launch takes the login
     * branch.
     */
    private void saveClientInfo() {
        /* save client info */
        SharedPreferences.Editor clientPreferences = getSharedPreferences(
                "yzClientAndroid",
                Activity.MODE_PRIVATE).edit();
        clientPreferences.putString("clientId", clientId);
        clientPreferences.putString("certkey", certKey);
        clientPreferences.commit();

    }

    /**
     * Encrypts an empty JSON object with cipher and URL-encodes the result. The steps run in order
     * inside one try: if encrypt throws, the returned map is empty; if encoding throws, it holds
     * only clientId.
     */
    private LinkedHashMap<String, String> buildLoginParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String aESCryptStr;
        try {
            String datas = "{}";

            Log.d(logTag, "fields:" + datas);
            aESCryptStr = cipher.encrypt(datas);
            params.put("clientId", clientId);
            params.put("requestMessages",
                    URLEncoder.encode(aESCryptStr, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static LinkedHashMap getLoginParams(HelloYinzuo hellop) {
        return hellop.buildLoginParams();
    }

    private void fadeInLogo() {
        // Alpha goes from 0.9 to 1.0 over 2000 ms, so the logo brightens only slightly; what
        // happens when it ends is left to FadeInListener.
        AlphaAnimation anim = new AlphaAnimation(0.9f, 1.0f);
        anim.setDuration(2000);
        logoView.startAnimation(anim);

        anim.setAnimationListener(new FadeInListener(this));
    }

    private void showLogoAndFade() {
        // message must already hold the parsed startup message; its data is loaded into the logo
        // view, with yz_hello_bg as the loading and failure image.
        bitmapLoader.display(logoView, message.getData());
        AlphaAnimation anim = new AlphaAnimation(0.9f, 1.0f);
        anim.setDuration(2000);
        logoView.startAnimation(anim);

        anim.setAnimationListener(new FadeOutListener(this));
    }

    private void startMainActivity() {
        // The service is started by action name; setPackage limits it to this app, which newer
        // Android versions require for service intents.
        Intent serviceIntent = new Intent(
                "com.seltaza.android.YinzuoBaseService");
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.setPackage(getPackageName());
        boolean iIsFirstBoot;
        startService(serviceIntent);
        Intent intent = null;
        SharedPreferences mPerferences = null;
        mPerferences = getSharedPreferences("FirstPreferences",
                Context.MODE_PRIVATE);
        // FirstBoot defaults to true, so the Welcome screen with is_first is shown until something
        // else stores false; it is not written here.
        iIsFirstBoot = mPerferences.getBoolean("FirstBoot", true);
        if (iIsFirstBoot) {

            intent = new Intent(this, Welcome.class);
            intent.putExtra("is_first", true);
        } else {
            intent = new Intent(this, YzTabMain.class);
        }
        startActivity(intent);

        // Finishing removes the splash screen from the back stack.
        finish();
    }

    public static void startMainActivityFor(HelloYinzuo hello) {
        hello.startMainActivity();
    }

    private void createShortcut() {
        // Legacy launcher broadcast that installs a shortcut which opens this activity class with
        // ACTION_MAIN and uses the app icon.
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getString(R.string.app_name));
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName(HelloYinzuo.this, this.getClass().getName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                .fromContext(HelloYinzuo.this, R.drawable.yinzuo_logo);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        sendBroadcast(shortcut);
    }

    /**
     * Same cache setup as the base activity, but with yz_hello_bg as the placeholder, so a failed
     * startup image leaves the normal background showing.
     */
    private void initBitmapLoader() {
        // 获取FinalBitmap对象
        bitmapLoader = FinalBitmap.create(this);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            bitmapLoader.configDiskCachePath(this.getExternalFilesDir("CACHE")
                    .getAbsolutePath());
        } else {
            bitmapLoader.configDiskCachePath(this.getCacheDir()
                    .getAbsolutePath());
        }
        bitmapLoader.configMemoryCachePercent(0.5f);

        // 设置线程池大小
        bitmapLoader.configBitmapLoadThreadSize(5);

        // 设置默认还有加载失败的图片
        bitmapLoader.configLoadfailImage(R.drawable.yz_hello_bg);
        bitmapLoader.configLoadingImage(R.drawable.yz_hello_bg);
    }
}
