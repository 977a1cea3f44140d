/*
 * Tests binding a phone from the settings and then changing it. bind() types the number, asks for
 * the SMS code and polls BackendServer.lastSmsCode until the backend has recorded one, then
 * submits it and waits for the screen to finish. The results are checked in two places:
 * TestState.phone, which the backend stores as area code plus number, and the static
 * Constants.phone. tearDown clears those statics because they outlive each test.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.click;
import static com.syritra.meditation.CenterRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syritra.meditation.activity.MyCenter.SetActivity;
import com.syritra.meditation.activity.register.ChangePhoneActivity;
import com.syritra.meditation.activity.register.RegisterPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import server.BackendServer;
import server.TestState;

/** Bind a phone from the settings, then change it by proving the old one first. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    @After
    public void tearDown() {
        CenterRun.closeAll();
        // Constants.phone and areaCode are static, so a bound phone left behind would change which
        // screen the next test's settings tap opens.
        Constants.phone = "";
        Constants.areaCode = null;
    }

    private static String newPhone() {
        // Produces 139 followed by eight zero-padded random digits, for example 4321 becomes
        // 13900004321. A fresh number per call keeps codes sent in earlier calls from matching.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Types the number, asks for the SMS code, reads it off the phone and binds. */
    private static void bind(RegisterPhoneActivity register, String phone) {
        type(register, R.id.register_phone_edit, phone);
        click(register, R.id.get_yzm);
        // The SMS code is produced on the backend, so its arrival is awaited before it is read.
        CenterRun.await("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        type(register, R.id.register_code_edit, BackendServer.lastSmsCode(phone));
        click(register, R.id.register_bind_btn);
        CenterRun.await("the binding", register::isFinishing);
    }

    @Test
    public void phoneBindThenChange() {
        String token = AppRun.signIn();
        // With no phone stored, the settings row opens RegisterPhoneActivity; after binding, the
        // same tap opens ChangePhoneActivity.
        Constants.phone = "";
        SetActivity set = CenterRun.open(SetActivity.class);
        click(set, R.id.set_phone);
        RegisterPhoneActivity register = CenterRun.openNext();
        String first = newPhone();
        bind(register, first);
        // The area code went as the areaCode parameter and the SMS code as verificationCode.
        assertEquals("+86 " + first, TestState.phone(token));
        assertEquals(first, Constants.phone);

        click(set, R.id.set_phone);
        ChangePhoneActivity change = CenterRun.openNext();
        // The change screen shows the old number masked, with its first three digits followed by
        // asterisks.
        assertTrue(CenterRun.screen(change), CenterRun.screen(change).contains("+86 " + first.substring(0, 3) + "****"));
        click(change, R.id.change_btn);
        // A confirm dialog comes first, and only after it is the code sent to the old number and
        // the code layout shown.
        CenterRun.clickDialog(R.id.btn_confirm);
        CenterRun.await("the code screen", () -> change.findViewById(R.id.layout2).getVisibility() == View.VISIBLE);
        // The old number's latest code proves ownership before a new number can be bound.
        type(change, R.id.intokuaih, BackendServer.lastSmsCode(first));
        click(change, R.id.next_btn);
        CenterRun.await("the old phone proven", change::isFinishing);
        RegisterPhoneActivity second = CenterRun.openNext();
        // After the old number is proven, a second RegisterPhoneActivity opens, titled for binding
        // a new number.
        assertEquals("绑定新手机号", CenterRun.text(second, R.id.head_title));
        String next = newPhone();
        bind(second, next);
        assertEquals("+86 " + next, TestState.phone(token));
    }

    @Test
    public void phoneWrongNumberOrCodeIsRefused() {
        String token = AppRun.signIn();
        RegisterPhoneActivity register = CenterRun.open(RegisterPhoneActivity.class);
        // Five digits fail the number check, so no code is requested.
        type(register, R.id.register_phone_edit, "13912");
        click(register, R.id.get_yzm);
        assertEquals("请输入正确的手机号", PlayerRun.lastToast());
        click(register, R.id.register_bind_btn);
        // Binding without a requested code is refused with its own toast.
        assertEquals("a refused number asks for no code", "请先获取验证码", PlayerRun.lastToast());
        String phone = newPhone();
        type(register, R.id.register_phone_edit, phone);
        click(register, R.id.get_yzm);
        CenterRun.await("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        // Picks a six-digit code that surely differs from the real one.
        String wrong = BackendServer.lastSmsCode(phone).equals("000000") ? "000001" : "000000";
        type(register, R.id.register_code_edit, wrong);
        click(register, R.id.register_bind_btn);
        CenterRun.await("the refusal", () -> PlayerRun.lastToast().equals("验证码错误或已失效"));
        assertFalse(register.isFinishing());
        assertEquals("", Constants.phone);
        // The backend still holds nothing for this account; "null null" is the area code and the
        // number, both unset.
        assertEquals("null null", TestState.phone(token));
    }
}
