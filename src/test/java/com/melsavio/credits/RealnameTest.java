package com.melsavio.credits;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.melsavio.credits.activity.RealnameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class RealnameTest extends AppTest {
    /** A valid 18-digit ID number (birth date and check character), distinct for each phone. */
    static String idCard(String phone) {
        long n = Long.parseLong(phone.substring(3));
        String id = "110105" + LocalDate.of(1950, 1, 1).plusDays(n % 20000).format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%03d", n / 20000 % 1000);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id + "10X98765432".charAt(sum % 11);
    }

    private static String submit(RealnameActivity a) {
        ShadowToast.reset();
        click(a, R.id.btn_submit);
        await(() -> toast() != null);
        return toast();
    }

    @Test
    public void validIdAndNameMakeTheMemberReal() {
        String phone = loggedIn();
        RealnameActivity a = start(RealnameActivity.class);
        settle();
        String id = idCard(phone);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_card, id);
        assertEquals("认证成功!", submit(a));
        assertEquals("已审核", text(a, R.id.btn_submit));
        JsonObject real = call("api/member/isReal", "member_id", app().userId);
        assertEquals("1", real.get("status").getAsString());
        assertEquals(id, real.getAsJsonObject("RealName").get("CARD_ID").getAsString());

        RealnameActivity again = start(RealnameActivity.class);
        await(() -> "已审核".equals(text(again, R.id.btn_submit)));
        assertEquals("张三", text(again, R.id.et_name));
        assertEquals(id, text(again, R.id.et_card));
    }

    @Test
    public void refusesEmptyFieldsBadFormatAndWrongCheckDigit() {
        String phone = loggedIn();
        RealnameActivity a = start(RealnameActivity.class);
        settle();
        assertEquals("请输入身份证姓名", submit(a));
        type(a, R.id.et_name, "张三");
        assertEquals("请输入您的身份证号", submit(a));
        type(a, R.id.et_card, "1101051990010");
        assertEquals("请输入正确的身份证号码", submit(a));
        String id = idCard(phone);
        type(a, R.id.et_card, id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        assertEquals("身份证号码有误!", submit(a));
        assertEquals("0", call("api/member/isReal", "member_id", app().userId).get("status").getAsString());
    }
}
