/*
 * Drives the real-name screen against the server. A valid name and ID number set the member's
 * isReal status to "1" with the card stored, and reopening the screen shows both again, with the
 * button reading 已审核. The second case walks the form's refusals in the order the screen checks
 * them, and the status stays "0".
 */
package com.melsavio.credits;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.melsavio.credits.activity.RealnameActivity;

import org.junit.Test;

public class RealnameTest extends AppTest {
    @Test
    public void validIdAndNameMakeTheMemberReal() {
        String phone = loggedIn();
        RealnameActivity a = start(RealnameActivity.class);
        settle();
        String id = idCard(phone);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_card, id);
        assertEquals("认证成功!", submit(a, R.id.btn_submit));
        assertEquals("已审核", text(a, R.id.btn_submit));
        JsonObject real = call("api/member/isReal", "member_id", app().userId);
        assertEquals("1", real.get("status").getAsString());
        assertEquals(id, real.getAsJsonObject("RealName").get("CARD_ID").getAsString());

        RealnameActivity again = start(RealnameActivity.class);
        // The reopened screen fills its fields after it starts, so the test waits for the button
        // label before reading them.
        await(() -> "已审核".equals(text(again, R.id.btn_submit)));
        assertEquals("张三", text(again, R.id.et_name));
        assertEquals(id, text(again, R.id.et_card));
    }

    @Test
    public void refusesEmptyFieldsBadFormatAndWrongCheckDigit() {
        String phone = loggedIn();
        RealnameActivity a = start(RealnameActivity.class);
        settle();
        assertEquals("请输入身份证姓名", submit(a, R.id.btn_submit));
        type(a, R.id.et_name, "张三");
        assertEquals("请输入您的身份证号", submit(a, R.id.btn_submit));
        // Thirteen digits, so the format check refuses it before the check digit is looked at.
        type(a, R.id.et_card, "1101051990010");
        assertEquals("请输入正确的身份证号码", submit(a, R.id.btn_submit));
        String id = idCard(phone);
        // Replaces the last character with a different digit so that only the check digit is
        // wrong. An ID ending in '0' gets '1', and any other ending, 'X' included, gets '0'.
        type(a, R.id.et_card, id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        assertEquals("身份证号码有误!", submit(a, R.id.btn_submit));
        assertEquals("0", call("api/member/isReal", "member_id", app().userId).get("status").getAsString());
    }
}
