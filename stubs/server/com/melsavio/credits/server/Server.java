// Stands in for the app's backend server: answers the app's form POSTs (ApiService and the two
// registration URLs) with JSON, from the in-memory State. Extra endpoints of the stand-in only:
//   GET /stub/sms?phone=P         -> {"phone":P,"code":C}: the last code the SMS stand-in "sent" to P (also printed)
package com.melsavio.credits.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class Server {
    final State state = new State();
    final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    final HttpServer http;

    /** Listens on the loopback address; port 0 picks a free one. */
    public Server(int port) throws IOException {
        State s = state;
        routes.put("/api/regVerificationCode", s::regVerificationCode);
        routes.put("/api/register", s::register);
        routes.put("/api/login", s::login);
        routes.put("/api/index", s::index);
        routes.put("/api/credits", s::credits);
        routes.put("/api/article/list", f -> s.articles("articles", f));
        routes.put("/api/problems/list", f -> s.articles("problems", f));
        routes.put("/api/bankmain", s::bankmain);
        routes.put("/api/branchs", s::branchs);
        routes.put("/api/member/idCardValidate", s::idcardValidate);
        routes.put("/api/member/isReal", s::creditReal);
        routes.put("/api/member/bank/modifypwd", s::modifypwd);
        routes.put("/api/member/bank/list", s::banklist);
        routes.put("/api/member/bank/creditcardsave", s::creditcardsave);
        routes.put("/api/member/bank/debitcardsave", s::debitcardsave);
        routes.put("/api/member/bank/deleteBankCard", s::deleteBankCard);
        routes.put("/api/member/account", s::account);
        routes.put("/api/member/account/list", s::bills);
        routes.put("/api/member/cash", s::cash);
        routes.put("/api/member/rechargenew", s::recharge);
        routes.put("/api/member/rechargeSendMessage", s::rechargeSendMessage);
        routes.put("/api/member/plan/get", s::planget);
        routes.put("/api/member/plan/start", s::startplan);
        routes.put("/api/member/plan/list", s::planlist);
        routes.put("/api/member/plan/detaillist", s::detaillist);
        routes.put("/api/member/plan/getNewPlan", s::getNewPlan);
        routes.put("/api/member/plan/newPlanList", s::newPlanList);
        routes.put("/api/member/plan/newPlanDetilList", s::newPlanDetilList);
        routes.put("/api/member/plan/startNew", s::startNew);
        routes.put("/api/member/plan/deleteNewPlan", s::deleteNewPlan);
        routes.put("/api/member/plan/sendMsg", s::sendMsg);
        routes.put("/api/member/plan/upgradeVip", s::upgradeVip);
        routes.put("/api/member/plan/creditTXApply", s::creditTXApply);
        routes.put("/api/member/plan/enterApply", s::enterApply);
        routes.put("/api/member/plan/BillList", s::bills);
        routes.put("/api/member/plan/MyInvite", s::myInvite);
        routes.put("/api/member/plan/MyDownInvite", s::myDownInvite);
        routes.put("/api/member/plan/ShareList", s::shareList);
        routes.put("/stub/sms", f -> State.m("phone", f.get("phone"), "code", s.sms.get(f.get("phone"))));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public String start() {
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    static Map<String, String> form(String text, Map<String, String> into) {
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return into;
    }

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            Map<String, String> f = form(ex.getRequestURI().getRawQuery(), new HashMap<>());
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
            Function<Map<String, String>, Object> route = routes.get(ex.getRequestURI().getPath().replaceAll("/+$", ""));
            if (route == null) {
                code = 404;
                answer = State.m("status", "0", "message", "not found");
            } else {
                synchronized (state) {
                    answer = route.apply(f);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = State.m("status", "0", "message", String.valueOf(e));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
