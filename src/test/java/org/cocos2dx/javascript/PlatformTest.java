/*
 * Robolectric tests that drive Platform through the SDK stubs, playing vivo's side by calling the
 * callbacks Platform left in the stubs' static fields. The application starts before each test
 * body, so the init tests only read what startup stored. start builds a fresh activity, whose
 * launch begins login, and later tests answer that login's callbacks. Exits are caught by a
 * security manager, and results are read from stub counters, toasts, dialogs and isFinishing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.app.AlertDialog;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private AppActivity activity;

    /**
     * Static stub fields outlive each test, so they are cleared before setup creates and resumes
     * the activity.
     */
    private void start() {
        VivoUnionSDK.logins = 0;
        VivoUnionSDK.accountCallback = null;
        VivoUnionSDK.realNameCallback = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The real-name tests rely on this successful login registering realNameCallback.
     */
    private void login() {
        start();
        VivoUnionSDK.accountCallback.onVivoAccountLogin("user", "openId", "token");
    }

    /**
     * Pending main-looper tasks run first, in case the dialog is shown from a posted task; not
     * cancelable means only its buttons answer it.
     */
    private static AlertDialog loginTips() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    /**
     * System.exit would end the test JVM, so checkExit throws instead; the action passes only if
     * it tries to exit, and the old manager is restored either way.
     */
    private static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // The empty override allows every other check, including the setSecurityManager call
            // in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException();
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which this catch does not take, so the test fails.
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void appStartInitialisesVivoSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Mapplication);
        assertEquals("YOUR_VIVO_APP_ID", VivoUnionSDK.appId);
        assertTrue(VivoUnionSDK.config.passPrivacy);
        assertEquals("YOUR_VIVO_MEDIA_ID", VivoAdManager.getInstance().mediaId);
    }

    /**
     * The singleton keeps its count across tests, so checks are relative: from 1, failure leaves
     * 1, five looper seconds give 2, success keeps 2.
     */
    @Test
    public void adInitRetriesOnFailureOnly() {
        VivoAdManager ad = VivoAdManager.getInstance();
        int inits = ad.inits;
        ad.callback.failed(new VivoAdError(-1, "no network"));
        assertEquals(inits, ad.inits);
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertEquals(inits + 1, ad.inits);
        ad.callback.suceess();
        assertEquals(inits + 1, ad.inits);
    }

    @Test
    public void appStartInitialisesUmeng() {
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void launchStartsLogin() {
        start();
        assertNotNull(VivoUnionSDK.accountCallback);
        assertEquals(1, VivoUnionSDK.logins);
    }

    /**
     * Cancel shows the tips dialog; confirming must log in again, taking logins from 1 at launch
     * to 2.
     */
    @Test
    public void loginCancelShowsTipsAndConfirmLogsInAgain() {
        start();
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        loginTips().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, VivoUnionSDK.logins);
        assertFalse(activity.isFinishing());
    }

    /**
     * Finish must come before System.exit, because the throwing exit stops anything after it.
     */
    @Test
    public void logoutShowsTipsAndRefusalExits() {
        start();
        VivoUnionSDK.accountCallback.onVivoAccountLogout(1);
        AlertDialog dialog = loginTips();
        assertExits(() -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
        });
        assertTrue(activity.isFinishing());
    }

    /**
     * Codes 0 and 1 each show their own toast and keep playing.
     */
    @Test
    public void loginChecksRealNameAndCodesZeroAndOnePlayOn() {
        login();
        VivoUnionSDK.realNameCallback.onRealNameStatus(0);
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());
        VivoUnionSDK.realNameCallback.onRealNameStatus(1);
        assertEquals("实名制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Code 5 toasts, finishes, then exits.
     */
    @Test
    public void realNameFailureExits() {
        login();
        assertExits(() -> VivoUnionSDK.realNameCallback.onRealNameStatus(5));
        assertEquals("非vivo手机不支持", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * No toast appears for code 6, so the toast count stays 0.
     */
    @Test
    public void unknownRealNameCodeShowsNothing() {
        login();
        VivoUnionSDK.realNameCallback.onRealNameStatus(6);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    /**
     * Back opens vivo's exit prompt instead of finishing, and cancelling keeps the activity open.
     */
    @Test
    public void backExitCancelKeepsGame() {
        start();
        activity.onBackPressed();
        VivoUnionSDK.exitCallback.onExitCancel();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backExitConfirmExits() {
        start();
        activity.onBackPressed();
        assertExits(VivoUnionSDK.exitCallback::onExitConfirm);
        assertTrue(activity.isFinishing());
    }
}
