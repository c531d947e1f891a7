// Stands in for the app's backend: its data (members, cards, account, plans, orders, invites) kept in
// memory, and the rules behind each endpoint. The SMS gateway is a device: its codes are printed and kept.
package com.melsavio.credits.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class State {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern PASSWORD = Pattern.compile("^(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9_]{6,16}$");
    static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final int PAGE = 10;

    static class Member {
        long id, inviterId, balance, income, accIncome, frozenCash, frozenIncome; // amounts in fen
        String phone, password, name, idCard, addTime;
        int level; // 0 normal, 1 VIP, 2 city agent
    }

    static class Card {
        long id, memberId;
        String no, type, bankCode, bankName, logo, mobile, cvv, validate, province, city, branch;
    }

    /** A repayment plan of the newer flow (getNewPlan): amounts in fen, dates yyyyMMdd. */
    static class Plan {
        long id, memberId, money, reserve, rateFee, proxyFee;
        Card card;
        String start, end, rate;
        boolean started, deleted;
        List<long[]> rows = new ArrayList<>(); // {amount, rate fee, epoch day}
    }

    /** A repayment of the older flow (plan/get then plan/start with its token): amounts in fen. */
    static class Repayment {
        long id, memberId, month, deposit, charge, fromBalance;
        int loops, days;
        Card card;
        String token, billDate, repayDate;
        boolean started;
        List<long[]> rows = new ArrayList<>(); // {amount, epoch day}
    }

    static class Bill {
        long memberId, money;
        String type, time, df, zf;
    }

    static class Reward {
        long memberId, sourceId, money;
        String time, tgPhone, type, direct, remark;
    }

    final Map<String, List<Map<String, Object>>> content;
    final Map<String, String> sms = new HashMap<>();
    final List<Member> members = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Plan> plans = new ArrayList<>();
    final List<Repayment> repayments = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final Map<String, Map<String, String>> pending = new HashMap<>(); // order id -> what was asked
    final Random random = new Random();
    long seq = 1000;

    State() {
        content = new Gson().fromJson(new InputStreamReader(State.class.getResourceAsStream("content.json"),
                StandardCharsets.UTF_8), new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static double yuanD(long fen) {
        return BigDecimal.valueOf(fen, 2).doubleValue();
    }

    /** Yuan text to fen; -1 when it is not an amount. */
    static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    static String day(long epochDay, DateTimeFormatter f) {
        return LocalDate.ofEpochDay(epochDay).format(f);
    }

    static LocalDate parse(String s, DateTimeFormatter f) {
        try {
            return LocalDate.parse(s.trim(), f);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean phone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    String next() {
        return String.valueOf(++seq);
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[sms] to " + phone + ": " + code);
        return code;
    }

    /** A code is good once: it is spent when it matches. */
    boolean useSms(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(sms.get(phone))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    Member member(String id) {
        for (Member x : members) {
            if (String.valueOf(x.id).equals(id)) {
                return x;
            }
        }
        return null;
    }

    Member byPhone(String phone) {
        for (Member x : members) {
            if (x.phone.equals(phone)) {
                return x;
            }
        }
        return null;
    }

    /** The member's card named by its BANK_ID or its card number. */
    Card card(Member m, String key, String type) {
        for (Card c : cards) {
            if (c.memberId == m.id && (String.valueOf(c.id).equals(key) || c.no.equals(key))
                    && (type == null || type.equals(c.type))) {
                return c;
            }
        }
        return null;
    }

    Bill bill(Member m, String type, long money, String df) {
        Bill b = new Bill();
        b.memberId = m.id;
        b.type = type;
        b.money = money;
        b.time = now();
        b.df = df;
        b.zf = "2";
        bills.add(0, b);
        return b;
    }

    Reward reward(Member to, Member from, long money, String type, String direct, String remark) {
        Reward r = new Reward();
        r.memberId = to.id;
        r.sourceId = from.id;
        r.money = money;
        r.tgPhone = from.phone;
        r.type = type;
        r.direct = direct;
        r.remark = remark;
        r.time = now();
        rewards.add(0, r);
        return r;
    }

    static <T> List<T> page(List<T> all, String currentPage) {
        int p = (int) Math.max(1, num(currentPage == null ? "1" : currentPage));
        return all.subList(Math.min(all.size(), (p - 1) * PAGE), Math.min(all.size(), p * PAGE));
    }

    static Map<String, Object> pageOf(List<?> all, String currentPage) {
        return m("currentPage", (int) Math.max(1, num(currentPage == null ? "1" : currentPage)),
                "totalPage", Math.max(1, (all.size() + PAGE - 1) / PAGE));
    }

    // ---- members ----

    Map<String, Object> regVerificationCode(Map<String, String> f) {
        String phone = f.get("phone");
        if (!phone(phone)) {
            return m("status", "0", "message", "请输入正确的手机号");
        }
        if (byPhone(phone) != null) {
            return m("status", "0", "message", "该手机号已注册");
        }
        sendSms(phone);
        return m("status", "1", "message", "验证码已发送");
    }

    Map<String, Object> register(Map<String, String> f) {
        String phone = f.get("phone"), password = f.get("password"), inviterPhone = f.get("inviter_phone");
        if (!phone(phone)) {
            return m("status", "0", "message", "请输入正确的手机号");
        }
        if (byPhone(phone) != null) {
            return m("status", "0", "message", "该手机号已注册");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return m("status", "0", "message", "登录密码须为6-16位字母和数字");
        }
        Member inviter = inviterPhone == null || inviterPhone.isEmpty() ? null : byPhone(inviterPhone);
        if (inviter == null && inviterPhone != null && !inviterPhone.isEmpty()) {
            return m("status", "0", "message", "邀请人不存在");
        }
        if (!useSms(phone, f.get("code"))) {
            return m("status", "0", "message", "验证码错误");
        }
        Member x = new Member();
        x.id = ++seq;
        x.phone = phone;
        x.password = password;
        x.inviterId = inviter == null ? 0 : inviter.id;
        x.addTime = now();
        members.add(x);
        return m("status", "1", "message", "注册成功");
    }

    Map<String, Object> login(Map<String, String> f) {
        Member x = byPhone(f.get("phone"));
        if (x == null || !x.password.equals(f.get("password"))) {
            return m("status", 0, "message", "手机号或密码错误");
        }
        return m("status", 1, "message", "登录成功", "member_id", String.valueOf(x.id), "isvip", String.valueOf(x.level));
    }

    Map<String, Object> modifypwd(Map<String, String> f) {
        Member x = byPhone(f.get("phone"));
        String message;
        if (x == null) {
            message = "用户不存在";
        } else if (!x.password.equals(f.get("oldpassword"))) {
            message = "原密码错误";
        } else if (f.get("password") == null || !PASSWORD.matcher(f.get("password")).matches()) {
            message = "新密码须为6-16位字母和数字";
        } else {
            x.password = f.get("password");
            return m("status", "1", "message", "密码修改成功", "respMsg", "密码修改成功");
        }
        return m("status", "0", "message", message, "respMsg", message);
    }

    Map<String, Object> realName(Member x) {
        if (x == null) {
            return m("PHONE", "");
        }
        return m("NAME", x.name, "CARD_ID", x.idCard, "PHONE", x.phone,
                "DEBIT", String.valueOf(cards.stream().filter(c -> c.memberId == x.id && "debit".equals(c.type)).count()),
                "CREDIT", String.valueOf(cards.stream().filter(c -> c.memberId == x.id && "credit".equals(c.type)).count()));
    }

    Map<String, Object> creditReal(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        boolean real = x != null && x.name != null;
        return m("status", real ? "1" : "0", "message", real ? "已实名" : "未实名", "RealName", realName(x));
    }

    /** 18 characters: a valid birth date at 7-14 and the ISO 7064 MOD 11-2 check character last. */
    static boolean idCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        LocalDate birth = parse(id.substring(6, 14), DAY);
        if (birth == null || birth.getYear() < 1900 || birth.isAfter(today())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    Map<String, Object> idcardValidate(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        String name = f.get("realname") == null ? "" : f.get("realname").trim();
        String card = f.get("card") == null ? "" : f.get("card").trim().toUpperCase();
        String message;
        if (x == null) {
            message = "请先登录";
        } else if (x.name != null) {
            message = "您已完成实名认证";
        } else if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            message = "请输入正确的姓名";
        } else if (!idCard(card)) {
            message = "身份证号码有误";
        } else if (members.stream().anyMatch(o -> card.equals(o.idCard))) {
            message = "该身份证已被认证";
        } else {
            x.name = name;
            x.idCard = card;
            return m("status", "1", "message", "认证成功", "RealName", realName(x));
        }
        return m("status", "0", "message", message, "RealName", realName(x));
    }

    // ---- cards ----

    Map<String, Object> bankOf(String no) {
        for (Map<String, Object> bank : content.get("banks")) {
            for (Map.Entry<String, Object> bin : ((Map<String, Object>) bank.get("BINS")).entrySet()) {
                if (no.startsWith(bin.getKey())) {
                    Map<String, Object> found = new LinkedHashMap<>(bank);
                    found.put("TYPE", bin.getValue());
                    return found;
                }
            }
        }
        return null;
    }

    static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** Checks a card to bind; returns the refusal, or null and fills the card. */
    String checkCard(Member x, String type, Map<String, String> f, Card c) {
        String no = f.get("bank_cardno") == null ? "" : f.get("bank_cardno").replace(" ", "");
        if (x == null) {
            return "请先登录";
        }
        if (x.name == null) {
            return "请先完成实名认证";
        }
        if (!no.matches("\\d{12,19}") || !luhn(no)) {
            return "银行卡号有误";
        }
        Map<String, Object> bank = bankOf(no);
        if (bank == null) {
            return "暂不支持该银行卡";
        }
        if (type != null && !type.equals(bank.get("TYPE"))) {
            return "credit".equals(type) ? "请绑定信用卡" : "请绑定储蓄卡";
        }
        if (f.get("bank_code") != null && !f.get("bank_code").equals(bank.get("NUMBER_CODE"))) {
            return "卡号与所选银行不符";
        }
        if (!phone(f.get("mobile"))) {
            return "请输入正确的预留手机号";
        }
        if ("credit".equals(bank.get("TYPE")) && (f.get("cvv") == null || !f.get("cvv").matches("\\d{3}")
                || f.get("validate_date") == null || !f.get("validate_date").matches("(0[1-9]|1[0-2])\\d{2}"))) {
            return "请输入正确的有效期(MMYY)和安全码";
        }
        if (cards.stream().anyMatch(o -> o.no.equals(no))) {
            return "该卡已被绑定";
        }
        c.memberId = x.id;
        c.no = no;
        c.type = (String) bank.get("TYPE");
        c.bankCode = (String) bank.get("EN_CODE");
        c.bankName = (String) bank.get("BANK_NAME");
        c.logo = (String) bank.get("LOGO");
        c.mobile = f.get("mobile");
        c.cvv = f.get("cvv");
        c.validate = f.get("validate_date");
        c.province = f.get("province");
        c.city = f.get("city");
        c.branch = f.get("branch_name");
        return null;
    }

    Card save(Card c) {
        c.id = ++seq;
        cards.add(c);
        return c;
    }

    Map<String, Object> creditcardsave(Map<String, String> f) {
        Card c = new Card();
        String refusal = checkCard(member(f.get("member_id")), "credit", f, c);
        if (refusal != null) {
            return m("code", "7601", "message", refusal);
        }
        save(c);
        return m("code", "7600", "message", "请求成功");
    }

    Map<String, Object> debitcardsave(Map<String, String> f) {
        Card c = new Card();
        String refusal = checkCard(member(f.get("member_id")), "debit", f, c);
        if (refusal != null) {
            return m("status", "0", "message", refusal, "respMsg", refusal);
        }
        save(c);
        return m("status", "1", "message", "绑定成功", "respMsg", "绑定成功");
    }

    Repayment running(Card c) {
        for (Repayment r : repayments) {
            if (r.card == c && r.started && r.rows.get(r.rows.size() - 1)[1] >= today().toEpochDay()) {
                return r;
            }
        }
        return null;
    }

    boolean planRunning(Card c) {
        return plans.stream().anyMatch(p -> p.card == c && p.started && !p.deleted
                && p.rows.get(p.rows.size() - 1)[2] >= today().toEpochDay());
    }

    Map<String, Object> bankMap(Card c) {
        Repayment r = running(c);
        return m("BANK_ID", String.valueOf(c.id), "BANK_CODE", c.bankCode, "BANK_NAME_CN", c.bankName,
                "BIND_CARD_ID", String.valueOf(c.id), "MEMBER_ID", String.valueOf(c.memberId), "MOBILE", c.mobile,
                "VALIDATE_DATE", c.validate, "CVV", c.cvv, "CARD_TYPE", c.type, "BANK_CARDNO", c.no, "LOGO", c.logo,
                "repayment", r == null ? null : repey(r), "REPAYING", r != null);
    }

    Map<String, Object> banklist(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        String type = f.get("card_type");
        List<Map<String, Object>> banks = x == null ? new ArrayList<>() : cards.stream()
                .filter(c -> c.memberId == x.id && (type == null || type.isEmpty() || type.equals(c.type)))
                .map(this::bankMap).collect(Collectors.toList());
        return m("status", x == null ? "0" : "1", "message", x == null ? "请先登录" : "",
                "page", pageOf(banks, "1"), "banks", banks);
    }

    Map<String, Object> deleteBankCard(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Card c = x == null ? null : card(x, f.get("BANK_ID"), "CC".equals(f.get("TYPE")) ? "credit" : "debit");
        if (c == null) {
            return m("status", 0, "message", "银行卡不存在");
        }
        if (running(c) != null || planRunning(c)) {
            return m("status", 0, "message", "该卡有进行中的还款计划，无法解绑");
        }
        cards.remove(c);
        return m("status", 1, "message", "解绑成功");
    }

    // ---- account ----

    Map<String, Object> account(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        if (x == null) {
            x = new Member();
        }
        long id = x.id, promise = repayments.stream().filter(r -> r.memberId == id && running(r.card) == r).mapToLong(r -> r.deposit).sum();
        return m("BALANCE", yuan(x.balance), "FREEZING_CASH", yuan(x.frozenCash), "FREEZING_INCOME", yuan(x.frozenIncome),
                "FREEZING_PROMISE", yuan(promise),
                "TOTAL", yuan(x.balance + x.income + x.frozenCash + x.frozenIncome + promise),
                "ACCINCOME", yuan(x.accIncome), "INCOME", yuan(x.income));
    }

    /** Cash-out of the balance (cash_type 1) or of the income (2) to a debit card: frozen until paid out. */
    Map<String, Object> cash(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        boolean income = "2".equals(f.get("cash_type"));
        long money = f.get("money") == null ? -1 : fen(f.get("money"));
        String message;
        if (x == null) {
            message = "请先登录";
        } else if (card(x, f.get("bank_id"), "debit") == null) {
            message = "请选择储蓄卡";
        } else if (money < 2000) {
            message = "最低提现20元";
        } else if (money > (income ? x.income : x.balance)) {
            message = income ? "提现金额超出收益" : "提现金额超出余额";
        } else {
            bill(x, income ? "奖励提现" : "提现", money, "1");
            if (income) {
                x.income -= money;
                x.frozenIncome += money;
                reward(x, x, -money, "奖励提现", "0", "0");
            } else {
                x.balance -= money;
                x.frozenCash += money;
            }
            return m("status", "1", "message", "提现申请已提交", "trano", next());
        }
        return m("status", "0", "message", message);
    }

    Map<String, Object> rechargeSendMessage(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Card c = x == null ? null : card(x, f.get("bank_id"), null);
        long money = f.get("money") == null ? -1 : fen(f.get("money"));
        if (c == null || money <= 0) {
            String message = c == null ? "请选择银行卡" : "请输入正确的金额";
            return m("status", "0", "message", message, "respMsg", message);
        }
        pending.put("recharge" + x.id, m2("card", String.valueOf(c.id), "money", String.valueOf(money)));
        sendSms(c.mobile);
        return m("status", "1", "message", "短信发送成功", "respMsg", "短信发送成功");
    }

    static Map<String, String> m2(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    Map<String, Object> recharge(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Map<String, String> asked = x == null ? null : pending.get("recharge" + x.id);
        Card c = asked == null ? null : card(x, asked.get("card"), null);
        if (c == null || !(c == card(x, f.get("bank_id"), null)) || fen(f.get("money") == null ? "" : f.get("money")) != num(asked.get("money"))) {
            return m("status", "0001", "message", "请先获取验证码");
        }
        if (!useSms(c.mobile, f.get("code"))) {
            return m("status", "0001", "message", "验证码错误");
        }
        pending.remove("recharge" + x.id);
        x.balance += num(asked.get("money"));
        bill(x, "充值", num(asked.get("money")), "2");
        return m("status", "0000", "message", "充值成功", "trano", next());
    }

    Map<String, Object> bills(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        List<Bill> all = x == null ? new ArrayList<>() : bills.stream().filter(b -> b.memberId == x.id).collect(Collectors.toList());
        List<Map<String, Object>> list = page(all, f.get("currentPage")).stream().map(b -> m("ORDER_TYPE", b.type,
                "MONEY", b.money, "START_TIME", b.time, "DF_STATUS", b.df, "ZF_STATUS", b.zf)).collect(Collectors.toList());
        return m("status", x == null ? 0 : 1, "message", "", "page", pageOf(all, f.get("currentPage")), "list", list);
    }

    // ---- plans, newer flow ----

    static long rateFee(long amount, String rate) {
        return new BigDecimal(amount).multiply(new BigDecimal(rate)).setScale(0, RoundingMode.UP).longValue();
    }

    String rate(Member x) {
        return x.level >= 1 ? "0.0065" : "0.0075";
    }

    /** Works out the periods: as many as the base (reserve) needs to repay the amount, spread over the dates. */
    Map<String, Object> getNewPlan(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Card c = x == null ? null : card(x, f.get("bank_id"), "credit");
        long money = num(String.valueOf(f.get("money"))), reserve = num(String.valueOf(f.get("rePayAmt")));
        LocalDate start = parse(String.valueOf(f.get("start_date")), DAY), end = parse(String.valueOf(f.get("end_date")), DAY);
        String message = null;
        if (c == null) {
            message = "请选择要还款的信用卡";
        } else if (money <= 0 || reserve <= 0) {
            message = "请输入正确的还款金额和还款基数";
        } else if (reserve > money) {
            message = "还款基数不能大于还款金额";
        } else if (start == null || end == null || !start.isAfter(today()) || end.isBefore(start)) {
            message = "请选择正确的开始和结束日期";
        }
        long periods = message == null ? (money + reserve - 1) / reserve : 0;
        long days = message == null ? ChronoUnit.DAYS.between(start, end) + 1 : 0;
        if (message == null && periods > days) {
            message = "还款天数不足，请提高还款基数或延后结束日期";
        }
        if (message != null) {
            return m("status", 0, "message", message);
        }
        Plan p = new Plan();
        p.id = ++seq;
        p.memberId = x.id;
        p.card = c;
        p.money = money;
        p.reserve = reserve;
        p.start = start.format(DAY);
        p.end = end.format(DAY);
        p.rate = rate(x);
        for (int i = 0; i < periods; i++) {
            long amount = i < periods - 1 ? reserve : money - reserve * (periods - 1);
            long fee = rateFee(amount, p.rate);
            p.rows.add(new long[]{amount, fee, start.toEpochDay() + (periods == 1 ? 0 : i * (days - 1) / (periods - 1))});
            p.rateFee += fee;
            p.proxyFee += 100;
        }
        plans.add(p);
        Map<String, Object> plan = planMap(p);
        plan.put("PLAN_DETAIL_LIST", rowsOf(p));
        return m("status", 1, "message", "计划已生成", "repayment", plan);
    }

    Map<String, Object> planMap(Plan p) {
        Card c = p.card;
        boolean done = p.rows.get(p.rows.size() - 1)[2] < today().toEpochDay();
        return m("PAY_PLAN_ID", String.valueOf(p.id), "MEMBER_ID", String.valueOf(p.memberId), "STATUS", done ? "1" : "0",
                "PLAN_CARD_NO_A", c.no, "PLAN_CARD_NO_B", c.no, "PLAN_REPAY_AMT", String.valueOf(p.money),
                "RESERVE_AMT", String.valueOf(p.reserve), "REPAY_RATIO", p.rate, "REPAY_START_DATE", p.start,
                "REPAY_END_DATE", p.end, "IS_DELETE", p.deleted ? "1" : "0",
                "ALL_RATE_AMT", String.valueOf(p.rateFee + p.proxyFee), "REPAY_RATE_AMT", String.valueOf(p.rateFee),
                "PROXY_RATE_AMT", String.valueOf(p.proxyFee), "REAL_PAY_AMT", String.valueOf(p.money + p.rateFee + p.proxyFee),
                "BANK_ID", String.valueOf(c.id), "BANK_NAME_CN", c.bankName, "BANK_CARDNO", c.no, "CARD_TYPE", c.type,
                "LOGO", c.logo, "MOBILE", c.mobile, "CVV", c.cvv, "VALIDATE_DATE", c.validate,
                "PROVINCE", c.province, "CITY", c.city, "BRANCH", c.branch);
    }

    List<Map<String, Object>> rowsOf(Plan p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < p.rows.size(); i++) {
            long[] r = p.rows.get(i);
            String state = p.started && r[2] < today().toEpochDay() ? "2" : "0";
            list.add(m("REPAY_PERIODS", String.valueOf(i + 1), "PAY_PLAN_ID", String.valueOf(p.id),
                    "PLAN_ORDER_ID", p.id + "-" + (i + 1), "PLAN_OUT_CARD_NO", p.card.no, "PLAN_IN_CARD_NO", p.card.no,
                    "SINGEL_REPAY_AMT", String.valueOf(r[0]), "SINGEL_RALE_AMT", String.valueOf(r[1]),
                    "SINGEL_PROXY_RATE", "100", "RATE_AMT", String.valueOf(r[1] + 100), "REPAY_RATE", p.rate,
                    "REPAY_DATE", day(r[2], DATE), "REPAY_TIME", day(r[2], DATE) + " 10:00:00",
                    "REPAY_STATE", state, "DFREPAY_STATE", state, "IS_DELETE", p.deleted ? "1" : "0"));
        }
        return list;
    }

    Plan plan(Map<String, String> f, String key) {
        for (Plan p : plans) {
            if (String.valueOf(p.id).equals(f.get(key)) && String.valueOf(p.memberId).equals(f.get("member_id")) && !p.deleted) {
                return p;
            }
        }
        return null;
    }

    Map<String, Object> newPlanList(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        List<Map<String, Object>> list = plans.stream().filter(p -> x != null && p.memberId == x.id && p.started && !p.deleted)
                .map(this::planMap).collect(Collectors.toList());
        return m("status", x == null ? 0 : 1, "message", "", "list", list);
    }

    Map<String, Object> newPlanDetilList(Map<String, String> f) {
        Plan p = plan(f, "repayment_id");
        return p == null ? m("status", 0, "message", "计划不存在") : m("status", 1, "message", "", "list", rowsOf(p));
    }

    Map<String, Object> startNew(Map<String, String> f) {
        Plan p = plan(f, "repayment_id");
        String message = p == null ? "计划不存在" : p.started ? "该计划已启动"
                : p.rows.get(0)[2] <= today().toEpochDay() ? "计划开始日期已过，请重新生成"
                : planRunning(p.card) || running(p.card) != null ? "该卡已有进行中的还款计划" : null;
        if (message != null) {
            return m("status", 0, "message", message);
        }
        p.started = true;
        return m("status", 1, "message", "还款计划已启动");
    }

    Map<String, Object> deleteNewPlan(Map<String, String> f) {
        Plan p = plan(f, "planId");
        if (p == null) {
            return m("status", 0, "message", "计划不存在");
        }
        p.deleted = true;
        return m("status", 1, "message", "删除成功");
    }

    // ---- plans, older flow ----

    /** money: the bill to repay each month (yuan); loop: months; day: repayments in a month. */
    Map<String, Object> planget(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Card c = x == null ? null : card(x, f.get("bank_id"), "credit");
        long month = f.get("money") == null ? -1 : fen(f.get("money"));
        long loops = num(String.valueOf(f.get("loop"))), days = num(String.valueOf(f.get("day")));
        long bill = num(String.valueOf(f.get("bill_date"))), repay = num(String.valueOf(f.get("repay_date")));
        LocalDate start = parse(String.valueOf(f.get("start_date")), DATE);
        String message = c == null ? "请选择要还款的信用卡"
                : running(c) != null || planRunning(c) ? "该卡已有进行中的还款计划"
                : month <= 0 ? "请输入正确的账单金额"
                : bill < 1 || bill > 31 || repay < 1 || repay > 31 ? "请输入正确的账单日和还款日"
                : loops < 1 || loops > 12 ? "还款月数须为1-12"
                : days < 1 || days > 28 || month / days < 100 ? "每月还款次数有误"
                : start == null || start.isBefore(today()) ? "请选择正确的还款日期" : null;
        if (message != null) {
            return m("status", "0", "message", message);
        }
        Repayment r = new Repayment();
        r.id = ++seq;
        r.memberId = x.id;
        r.card = c;
        r.month = month;
        r.loops = (int) loops;
        r.days = (int) days;
        r.billDate = f.get("bill_date");
        r.repayDate = f.get("repay_date");
        r.token = UUID.randomUUID().toString();
        for (int i = 0; i < loops; i++) {
            for (int k = 0; k < days; k++) {
                long amount = k < days - 1 ? month / days : month - month / days * (days - 1);
                r.rows.add(new long[]{amount, start.plusMonths(i).plusDays(k).toEpochDay()});
            }
        }
        r.deposit = month - month / days * (days - 1);
        r.charge = rateFee(month * loops, rate(x)) + 100 * loops * days;
        r.fromBalance = Math.min(x.balance, r.deposit + r.charge);
        repayments.add(r);
        Map<String, Object> main = m("REPAYMENT_ID", String.valueOf(r.id), "TOTAL_MONEY", yuanD(month),
                "DEPOSIT", yuanD(r.deposit), "LOOPS", String.valueOf(loops), "BALANCE_PRICE", yuan(r.fromBalance),
                "CHANGE_MONEY", yuanD(r.charge), "REPAY_STATUS", "0", "BILL_DATE", r.billDate, "REPAY_DATE", r.repayDate,
                "START_DATE", day(r.rows.get(0)[1], DATE), "END_DATE", day(r.rows.get(r.rows.size() - 1)[1], DATE),
                "BANK_ID", String.valueOf(c.id), "REPAYMENT_DAYS", String.valueOf(days));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < r.rows.size(); i++) {
            list.add(m("PERIODS", String.valueOf(r.rows.size()), "MONEY", yuan(r.rows.get(i)[0]),
                    "PAYMENT_TIME", day(r.rows.get(i)[1], DATE), "CURRENT_PERIODS", String.valueOf(i + 1)));
        }
        main.put("list", list);
        return m("status", "1", "message", "计划已生成", "token", r.token, "repayment", main);
    }

    /** Pays the deposit and fees, from the balance first and the rest from the chosen card; the deposit shows as frozen while the plan runs. */
    Map<String, Object> startplan(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Repayment r = null;
        for (Repayment o : repayments) {
            if (x != null && o.memberId == x.id && String.valueOf(o.id).equals(f.get("repayment_id"))) {
                r = o;
            }
        }
        Card payer = x == null ? null : card(x, f.get("bank_id"), null);
        String message = r == null ? "计划不存在" : r.token == null || !r.token.equals(f.get("token")) ? "请重新生成计划"
                : payer == null ? "请选择支付的银行卡"
                : running(r.card) != null || planRunning(r.card) ? "该卡已有进行中的还款计划" : null;
        if (message != null) {
            return m("status", "0", "message", message);
        }
        r.token = null;
        r.started = true;
        r.fromBalance = Math.min(x.balance, r.deposit + r.charge);
        x.balance -= r.fromBalance;
        bill(x, "还款计划", r.deposit + r.charge, "2");
        return m("status", "1", "message", "还款计划已启动", "trano", next());
    }

    Map<String, Object> repey(Repayment r) {
        boolean done = r.rows.get(r.rows.size() - 1)[1] < today().toEpochDay();
        return m("REPAYMENT_ID", String.valueOf(r.id), "MEMBER_ID", String.valueOf(r.memberId), "CARD_TYPE", r.card.type,
                "BANK_NAME_CN", r.card.bankName, "BANK_CARDNO", r.card.no,
                "START_DATE", day(r.rows.get(0)[1], DATE), "END_DATE", day(r.rows.get(r.rows.size() - 1)[1], DATE),
                "LOOPS", String.valueOf(r.loops), "PERIODS", String.valueOf(r.rows.size()), "REPAY_DATE", r.repayDate,
                "TOTAL_MONEY", yuanD(r.month), "DEPOSIT", yuanD(r.deposit), "LOGO", r.card.logo,
                "REPAY_STATUS", done ? "3" : "1", "CHARGE_MONEY", yuanD(r.charge), "BILL_DATE", r.billDate,
                "CHANGE_MONEY", yuan(r.charge));
    }

    Map<String, Object> planlist(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        List<Repayment> all = repayments.stream().filter(r -> x != null && r.memberId == x.id && r.started)
                .collect(Collectors.toList());
        return m("status", x == null ? "0" : "1", "message", "", "page", pageOf(all, f.get("currentPage")),
                "list", page(all, f.get("currentPage")).stream().map(this::repey).collect(Collectors.toList()));
    }

    /** PAYMENT_TIME goes out as ISO 8601, which Gson's default Date adapter reads. */
    Map<String, Object> detaillist(Map<String, String> f) {
        for (Repayment r : repayments) {
            if (r.started && String.valueOf(r.id).equals(f.get("repayment_id")) && String.valueOf(r.memberId).equals(f.get("member_id"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < r.rows.size(); i++) {
                    boolean paid = r.rows.get(i)[1] < today().toEpochDay();
                    list.add(m("CURRENT_PERIODS", i + 1, "PAYMENT_TIME", day(r.rows.get(i)[1], DATE) + "T10:00:00+08:00",
                            "MONEY", yuan(r.rows.get(i)[0]), "IS_PAY", paid ? "1" : "0", "IS_SHOUKUAN", paid ? "1" : "0",
                            "REPAY_STATUS", paid ? "3" : "1"));
                }
                return m("status", "1", "message", "", "list", list);
            }
        }
        return m("status", "0", "message", "计划不存在");
    }

    // ---- upgrades ----

    /** A code for paying the upgrade from the debit card; type 1 VIP (188 yuan), 2 city agent (5000 yuan). */
    Map<String, Object> sendMsg(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        String type = f.get("type") == null || f.get("type").isEmpty() ? "1" : f.get("type");
        Card c = x == null ? null : card(x, f.get("bankid"), "debit");
        String message = x == null ? "请先登录" : !type.matches("[12]") ? "升级类型有误"
                : x.level >= Integer.parseInt(type) ? "您已是该等级或更高等级会员" : c == null ? "请先绑定储蓄卡" : null;
        if (message != null) {
            return m("status", 0, "message", message);
        }
        String oid = next();
        pending.put(oid, m2("member_id", String.valueOf(x.id), "type", type, "phone", c.mobile));
        sendSms(c.mobile);
        return m("status", 1, "message", "验证码已发送", "oid", oid);
    }

    Map<String, Object> upgradeVip(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Map<String, String> asked = pending.get(f.get("oid"));
        if (x == null || asked == null || !asked.get("member_id").equals(f.get("member_id"))) {
            return m("status", 0, "message", "订单不存在");
        }
        if (!useSms(asked.get("phone"), f.get("msg"))) {
            return m("status", 0, "message", "验证码错误");
        }
        pending.remove(f.get("oid"));
        x.level = Integer.parseInt(asked.get("type"));
        long price = x.level == 1 ? 18800 : 500000;
        String type = x.level == 1 ? "升级VIP" : "升级城市代理";
        bill(x, type, price, "2");
        Member direct = member(String.valueOf(x.inviterId));
        if (direct != null) {
            reward(direct, x, price * 20 / 100, type, "0", "1");
            direct.income += price * 20 / 100;
            direct.accIncome += price * 20 / 100;
            Member indirect = member(String.valueOf(direct.inviterId));
            if (indirect != null) {
                reward(indirect, x, price * 10 / 100, type, "1", "1");
                indirect.income += price * 10 / 100;
                indirect.accIncome += price * 10 / 100;
            }
        }
        return m("status", 1, "message", "升级成功");
    }

    // ---- collection by credit card: 0.5% + 1 yuan, paid out to the debit card ----

    Map<String, Object> creditTXApply(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        long money = num(String.valueOf(f.get("money")));
        String message = x == null ? "请先登录" : !phone(f.get("phone")) ? "请输入正确的手机号" : money < 2000 ? "收款金额不能低于20元"
                : card(x, f.get("CCcardNo"), "credit") == null ? "请选择信用卡"
                : card(x, f.get("DCcardNo"), "debit") == null ? "请先绑定储蓄卡" : null;
        if (message != null) {
            return m("status", 0, "message", message);
        }
        String phone = f.get("phone");
        pending.put("apply" + x.id, m2("money", String.valueOf(money), "cc", f.get("CCcardNo"), "dc", f.get("DCcardNo"), "phone", phone));
        sendSms(phone);
        return m("status", 1, "message", "验证码已发送");
    }

    Map<String, Object> enterApply(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        Map<String, String> asked = x == null ? null : pending.get("apply" + x.id);
        if (asked == null || !asked.get("money").equals(f.get("money")) || !asked.get("cc").equals(f.get("CCcardNo"))
                || !asked.get("dc").equals(f.get("DCcardNo"))) {
            return m("status", 0, "message", "请先获取验证码");
        }
        if (!useSms(asked.get("phone"), f.get("msgCode"))) {
            return m("status", 0, "message", "验证码错误");
        }
        pending.remove("apply" + x.id);
        long money = num(asked.get("money"));
        bill(x, "收款", money, "2");
        return m("status", 1, "message", "收款成功，实际到账" + yuan(money - rateFee(money, "0.005") - 100) + "元");
    }

    // ---- invites ----

    List<Member> invitedBy(long id) {
        return members.stream().filter(o -> o.inviterId == id).collect(Collectors.toList());
    }

    long rewardsFrom(Member to, List<Member> from, String direct) {
        return rewards.stream().filter(r -> r.memberId == to.id && direct.equals(r.direct)
                && from.stream().anyMatch(o -> o.id == r.sourceId)).mapToLong(r -> r.money).sum();
    }

    static Map<String, Object> lower(Member o) {
        return m("REALNAME", o.name, "PHONE", o.phone, "ISVIP", String.valueOf(o.level),
                "MEMBER_ID", String.valueOf(o.id), "ADDTIME", o.addTime);
    }

    Map<String, Object> myInvite(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        if (x == null) {
            return m("status", 0, "message", "请先登录", "list", new ArrayList<>());
        }
        List<Member> direct = invitedBy(x.id), indirect = new ArrayList<>();
        direct.forEach(d -> indirect.addAll(invitedBy(d.id)));
        return m("status", 1, "message", "", "ZTPerson", String.valueOf(direct.size()), "JTPerson", String.valueOf(indirect.size()),
                "ZTSum", yuan(rewardsFrom(x, direct, "0")), "JTSum", yuan(rewardsFrom(x, indirect, "1")),
                "list", direct.stream().map(State::lower).collect(Collectors.toList()));
    }

    Map<String, Object> myDownInvite(Map<String, String> f) {
        Member x = member(f.get("member_id")), d = member(f.get("down_member"));
        if (x == null || d == null || d.inviterId != x.id) {
            return m("status", 0, "message", "该会员不是您的直推会员", "list", new ArrayList<>());
        }
        List<Member> under = invitedBy(d.id);
        return m("status", 1, "message", "", "JTPerson", String.valueOf(under.size()), "JTSum", yuan(rewardsFrom(x, under, "1")),
                "list", under.stream().map(State::lower).collect(Collectors.toList()));
    }

    Map<String, Object> shareList(Map<String, String> f) {
        Member x = member(f.get("member_id"));
        List<Map<String, Object>> list = rewards.stream().filter(r -> x != null && r.memberId == x.id)
                .map(r -> m("ADD_TIME", r.time, "SHARE_MONEY", yuan(r.money), "TG_PHONE", r.tgPhone, "TYPE", r.type,
                        "IS_DIRECT", r.direct, "REMARK", r.remark)).collect(Collectors.toList());
        return m("status", x == null ? 0 : 1, "message", "", "list", list);
    }

    // ---- content ----

    Map<String, Object> index(Map<String, String> f) {
        return m("status", "1", "message", "", "adverts", content.get("adverts"), "articles", page(content.get("articles"), "1"));
    }

    Map<String, Object> credits(Map<String, String> f) {
        return m("status", "1", "message", "", "list", content.get("credits"));
    }

    Map<String, Object> articles(String kind, Map<String, String> f) {
        List<Map<String, Object>> all = content.get(kind);
        return m("status", "1", "message", "", "page", pageOf(all, f.get("currentPage")), "articles", page(all, f.get("currentPage")));
    }

    Map<String, Object> bankmain(Map<String, String> f) {
        return m("list", content.get("banks").stream().map(b -> m("BANK_NAME", b.get("BANK_NAME"), "EN_CODE", b.get("EN_CODE"),
                "NUMBER_CODE", b.get("NUMBER_CODE"))).collect(Collectors.toList()));
    }

    /** Branches of one bank (bank_code: its NUMBER_CODE), in one city when city is given. */
    Map<String, Object> branchs(Map<String, String> f) {
        return m("bank", content.get("branches").stream().filter(b -> b.get("BANK").equals(f.get("bank_code"))
                && (f.get("city") == null || f.get("city").isEmpty() || b.get("CITY").equals(f.get("city"))))
                .map(b -> m("CODE", b.get("CODE"), "NAME", b.get("NAME"))).collect(Collectors.toList()));
    }
}
