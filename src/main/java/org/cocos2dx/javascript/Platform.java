/*
 * Connects the game to the vendor SDKs. Static entry points start the union account SDK, the ad
 * SDK and the analytics SDK, and run login, the real-name check and exit through one lazily
 * created Platform instance. onInit starts the account SDK, registers the account callback and
 * then requests login. A successful login starts the real-name check, while a logout or a
 * cancelled login shows a blocking dialog. Refusing that dialog, a failed or unknown real-name
 * result, or a confirmed exit each finish the activity and then call System.exit(0), so control
 * does not return to the game.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xy.dbjs.vivo.R;

public class Platform {
    /**
     * Holds the single shared instance; it is null until the first getInstance call.
     */
    private static Platform instance;
    public static void init_game_core(){
        VivoConfigInfo vivo_config = new VivoConfigInfo();
        // Privacy consent is set as already passed in the config that initSdk receives on the next
        // line.
        vivo_config.setPassPrivacy(true);
        VivoUnionSDK.initSdk(Mapplication.getInstance(),"YOUR_VIVO_APP_ID", false,vivo_config);
    }
    public static void init_game_ad(){
        // The result arrives through the callback. Each failure posts this method again to the
        // main looper after 5000 ms, with no limit on attempts.
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_MEDIA_ID",
                new VInitCallback() {
                    @Override
                    public void suceess() {
                        VOpenLog.d("SDKInit", "suceess");
                    }

                    @Override
                    public void failed(@NonNull VivoAdError adError) {
                        VOpenLog.e("SDKInit", "failed: " + adError.toString());
                        // Retry initialization after a pause, until it succeeds
                        new Handler(Looper.getMainLooper()).postDelayed(Platform::init_game_ad, 5000);
                    }
                });
        // This runs on every call, including each retry that the failure path posts.
        VOpenLog.setEnableLog(true);
    }
    public static void init_um(){
        // preInit runs before the consent result is submitted, and full init comes only after
        // that, with the consent passed as granted.
        UMConfigure.preInit(Mapplication.getInstance(), "YOUR_UMENG_APPKEY", "vivo");
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(),true);
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APPKEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Page views are collected automatically rather than through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    /**
     * The order matters: the SDK is initialised before setLoginListener registers the callback and
     * requests login.
     */
    public static void onInit(Activity activity) {
        Platform.getInstance().init_vivo(activity);
        Platform.getInstance().setLoginListener(activity);
    }

    public static void moreGame(Activity activity) {

    }

    public static void onExit(Activity activity) {
        Platform.getInstance().exitGame(activity);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    private void init_vivo(Activity activity) {
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false);
    }

    /**
     * The callback is registered before login is requested, so the login outcome reaches it.
     */
    private void setLoginListener(Activity mainActivity) {
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                fillRealName(mainActivity);
                Log.d("test", "onVivoAccountLogin: " + userName + openId);
            }

            @Override
            public void onVivoAccountLogout(int outtype) {
                Log.d("test", "onVivoAccountLogout: " + outtype);
                showLoginTips(mainActivity);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                showLoginTips(mainActivity);
            }

        });
        // Login is requested as soon as the callback is in place.
        VivoUnionSDK.login(mainActivity);
    }

    /**
     * The dialog cannot be cancelled, so the back key or a tap outside it does nothing. The player
     * must either retry login, which reports again through the registered callback, or refuse,
     * which ends the process.
     */
    private void showLoginTips(Activity mainActivity) {
        new AlertDialog.Builder(mainActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VivoUnionSDK.login(mainActivity);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mainActivity.finish();
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Codes 0 and 1 mean the player is verified, and they only show a toast. Codes 2 through 5
     * show a toast, finish the activity and exit the process. Any other code matches no case and
     * is ignored.
     */
    public void fillRealName(Activity acti) {
        VivoUnionSDK.fillRealNameInfo(acti, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int operateCode) {
                switch (operateCode) {
                    case 0:
                        Toast.makeText(acti, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(acti, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(acti, "实名制失败", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                    case 3:
                        Toast.makeText(acti, "实名状态未知", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                    case 4:
                        Toast.makeText(acti, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                    case 5:
                        Toast.makeText(acti, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                }
            }
        });
    }

    /**
     * If the player cancels, nothing happens and the game keeps running. If the player confirms,
     * the activity finishes and the process exits.
     */
    public void exitGame(Activity acti) {
        VivoUnionSDK.exit(acti, new VivoExitCallback() {

            @Override
            public void onExitCancel() {
            }
            @Override
            public void onExitConfirm() {
                acti.finish();
                System.exit(0);
            }
        });
    }
}
