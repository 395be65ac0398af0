/*
 * Robolectric tests of the paid-copy check. Each test makes GameCenterStub give a chosen authentic
 * code, lets AuthenticManager react, opens the UnionActivity that it started and drives the dialog
 * shown there. Outcomes are read from the stubbed process kill and from log lines under the
 * EventReporter and Authentic.AuthenticManager tags. Code 0 passes, 1 shows the update dialog, the
 * stub's default answer shows the buy dialog and unreadable text fails with 104.
 */
package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.vivo.stub.GameCenterStub;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AuthenticTest {
    private final Application app = RuntimeEnvironment.getApplication();

    //按给定答复再校验一次，打开它要的界面
    private ActivityController<UnionActivity> check(String code) {
        // Clearing first means getNextStartedActivity below sees only the intent that this check
        // starts, not one left from app start or from an earlier check.
        shadowOf(app).clearNextStartedActivities();
        GameCenterStub.answerNextAuthentic(code);
        AuthenticManager.getInstance().checkAuthentic(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null means the check started no activity, as happens for a passing answer or a failed
        // one; otherwise the host is built and taken through setup so that its dialog appears.
        return intent == null ? null : Robolectric.buildActivity(UnionActivity.class, intent).setup();
    }

    private static CustomDialog dialog() {
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(msg));
    }

    private static boolean failedWith(int code) {
        // Both must hold: the process was killed and the manager logged the code. The log match is
        // by substring, so code 10 would also match a logged 106.
        return ShadowProcess.wasKilled(Process.myPid()) && logged("Authentic.AuthenticManager", "doCheckFail code = " + code);
    }

    @Test
    public void startShowsBuyDialogAndCancelEndsGame() {
        // No check is run here: the intent comes from the check started while Robolectric created
        // the application, answered with the stub default, which is why the buy dialog is
        // expected.
        UnionActivity host = Robolectric.buildActivity(UnionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(dialog() instanceof AuthenticDialogActivity.GameBuyDialog);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        dialog().setCancelText("取消").performClick();
        // Idling runs whatever the click posted to the main looper, so the finish and the failure
        // are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        assertTrue(logged("EventReporter", "event 291 [2]"));
        assertTrue(failedWith(106));
    }

    @Test
    public void updateOpensStoreAndComingBackFails() {
        ActivityController<UnionActivity> host = check("1");
        CustomDialog dialog = dialog();
        assertTrue(dialog instanceof AuthenticDialogActivity.UpdateVersionDialog);
        dialog.setConfirmText("更新").performClick();
        assertTrue(logged("EventReporter", "event 291 [1]"));
        assertTrue(dialog.resumable);
        // The store is opened through a market details URI for the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Pause, stop and restart imitate coming back from the store; the restart reaches the
        // proxy, which clears resumable, finishes the host and fails with 102.
        host.pause().stop().restart();
        assertFalse(dialog.resumable);
        assertTrue(host.get().isFinishing());
        assertTrue(failedWith(102));
    }

    @Test
    public void backOnUpdateDialogFails101() {
        check("1");
        dialog().onBackPressed();
        assertTrue(failedWith(101));
    }

    @Test
    public void unknownDialogTypeFails107() {
        // Type 3 is not one of the dialog types the proxy handles, so the host finishes during
        // setup and fails with 107.
        Intent intent = new Intent(app, UnionActivity.class)
                .putExtra(UnionActivity.PROXY, AuthenticDialogActivity.class.getName())
                .putExtra("type", "3");
        assertTrue(Robolectric.buildActivity(UnionActivity.class, intent).setup().get().isFinishing());
        assertTrue(failedWith(107));
    }

    @Test
    public void boughtGoesOnAndUnreadableAnswerFails104() {
        // Code 0 starts nothing and leaves the process alive; the unreadable answer also starts
        // nothing but kills the process with 104.
        assertNull(check("0"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(check("abc"));
        assertTrue(failedWith(104));
    }
}
