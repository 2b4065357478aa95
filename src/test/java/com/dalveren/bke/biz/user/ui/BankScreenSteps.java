package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.PreLoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigationPath;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Steps that the bank user screens' tests share. */
final class BankScreenSteps {
    private BankScreenSteps() {
    }

    /** Runs the main looper until done holds (5 s at most; done is asked once a turn); a time-out names the requests seen. */
    static void waitFor(BooleanSupplier done, List<?>... requests) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out; requests " + Arrays.toString(requests), ok);
    }

    /** The bank's entry screen, its main screen while it lives (held here: the bank holds it weakly). */
    private static Activity entry;

    /** The screen of the type that the activity starts next (the bank's entry screen passes it on; other screens are skipped). */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        List<String> wanted = Arrays.asList(type.getName(), PreLoginActivity.class.getName());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && wanted.contains(next[0].getComponent().getClassName()));
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            entry = Robolectric.buildActivity(PreLoginActivity.class, next[0]).setup().get();
            return next(entry, type);
        }
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The screen of the path, opened by the bank's entry screen with the data. */
    static <T extends Activity> T enter(Class<T> type, String path, Bundle data) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        data.putString("pushPath", path);
        AdapterCore.getRouterAdapterHandler().push(from, "/user/prelogin", data);
        return next(from, type);
    }

    /** The password login screen, opened by its route for the bank user of an earlier session. */
    static LoginActivity openLogin() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator()
                .push(from, NavigationPath.fromPath("seabank/user/login")));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.tv_use_password).performClick();   // whichever login an earlier run left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the bank's clicks are half a second apart
        return screen;
    }

    /** Logs in with the password and waits until the bank's user info has come. */
    static void signIn(LoginActivity screen, String password, List<String> requests) throws InterruptedException {
        IUserManager user = SPIManager.get().getService(IUserManager.class);
        user.getUserInfo().setLoginTypes("");   // the user info that follows the login gives them again
        ((TextView) screen.findViewById(R.id.et_password_qp)).setText(password);
        screen.findViewById(R.id.btn_login_qp).performClick();
        waitFor(() -> user.isLogin() && String.valueOf(user.getUserInfo().getLoginTypes()).contains("PW"), requests);
        assertTrue(requests.get(requests.size() - 1).contains("LOGIN_PASSWORD_VERIFY"));
    }

    /** Types the password in both fields of the set-password screen and confirms it. */
    static void setPassword(SetPwdActivity screen, String password) {
        List<EditText> fields = editTexts(screen.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(password);
        fields.get(1).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the bank's clicks are half a second apart
        screen.findViewById(R.id.btn_set_pwd).performClick();
    }

    /** Logs in on the login screen with the phone and password fields (another account's login). */
    static void logIn(LoginActivity screen, String phone, String password) {
        List<EditText> fields = editTexts(screen.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(phone);
        fields.get(1).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_login).performClick();
    }

    /** The text fields under the view, in their order. */
    static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            editTexts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
