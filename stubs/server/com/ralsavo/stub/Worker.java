// Stand-in for the app's backend: worker side (account, orders, wallet, team), answered from the store.
package com.ralsavo.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.ralsavo.stub.StubServer.*;

final class Worker {
    private Worker() {
    }

    static final String[] SOURCES = {"", "服务费", "空跑费", "", "配件费", "打孔费", "补贴", "跑腿费", "远程费", "施工费", "", "", "提现", "", "", "调整", "返现", "奖励"};
    static final List<Integer> OPEN = Arrays.asList(3, 5, 11, 40), DONE = Arrays.asList(6, 7, 10);
    /** Unfinished in the worker's lists: open, or done and waiting for the customer's satisfaction (6). */
    static final List<Integer> UNFINISHED = Arrays.asList(3, 5, 6, 11, 40);
    static final String[] LEVELS = {"普通", "银牌", "金牌", "钻石"};

    // ---------------------------------------------------------------- store rows

    /** Fills a worker row's defaults (seeded or registered). */
    static JSONObject newWorker(StubServer s, JSONObject w) {
        w.put("workerid", 100000 + w.getIntValue("id"));
        for (String k : new String[]{"name", "mobile", "wechatid", "password", "remark", "cardid", "cardurl1", "cardurl2", "cardurl3", "cityname",
                "household", "subject", "bankno", "bankinfo", "bankuser", "withdrawpassword", "coordinates"})
            w.putIfAbsent(k, "");
        w.putIfAbsent("state", "0");
        w.putIfAbsent("level2", 0);
        w.putIfAbsent("fatherid", 0);
        w.putIfAbsent("reg_time", s.now());
        return w;
    }

    /** A worker order (ReceiveOrderBean + customer), dispatched (ostatus 2) and not yet taken. */
    static JSONObject newOrder(StubServer s, String content, String remark, double servicemoney, double omoney, JSONObject customer) {
        return fill(s, s.add("workerOrders", o("servicecontent", content, "remark", remark, "servicemoney", servicemoney, "omoney", omoney, "customer", customer,
                "source", 1, "servicetime", s.today().plusDays(1) + " 09:00")));
    }

    static JSONObject fill(StubServer s, JSONObject r) {
        r.putIfAbsent("code", "LGBB" + s.today().toString().replace("-", "") + s.digits(4));
        for (String k : new String[]{"productcode", "starttime", "finishtime", "remark", "servicetime", "photoURI", "verify", "fathercode"}) r.putIfAbsent(k, "");
        for (String k : new String[]{"source", "writeoffstate", "cfp", "wid", "satisfaction", "runmoney", "scid", "ciid", "cmid"}) r.putIfAbsent(k, 0);
        r.putIfAbsent("ostatus", 2);
        r.putIfAbsent("otype", 1);
        for (String k : new String[]{"pictures", "donepics", "subsidy", "refused"}) r.putIfAbsent(k, new JSONArray());
        return r;
    }

    static JSONObject byMobile(StubServer s, String m) {
        return first(where(s.t("workers"), w -> !m.isEmpty() && (m.equals(w.getString("mobile")) || m.equals(w.getString("telephone")))));
    }

    static JSONObject byWx(StubServer s, Q q) {
        return s.one("workers", "wechatid", q.s("wxno"));
    }

    static JSONObject json(StubServer s, JSONObject w) {
        JSONObject j = o("id", w.getIntValue("id"), "workerid", w.getIntValue("workerid"), "wechatid", w.getString("wechatid"), "name", w.getString("name"),
                "mobile", w.getString("mobile"), "telephone", w.getString("mobile"), "phone", w.getString("mobile"), "state", w.getString("state"),
                "remark", w.getString("remark"), "cardid", w.getString("cardid"), "cityname", w.getString("cityname"), "household", w.getString("household"),
                "bankno", w.getString("bankno"), "bankinfo", w.getString("bankinfo"), "bankuser", w.getString("bankuser"),
                "withdrawpassword", w.getString("withdrawpassword"), "level2", w.getIntValue("level2"), "txt_level", LEVELS[Math.min(3, w.getIntValue("level2"))],
                "subject", w.getString("subject"), "fatherid", w.getIntValue("fatherid"));
        for (int i = 1; i <= 3; i++) j.put("cardurl" + i, s.img(w.getString("cardurl" + i)));
        return j;
    }

    static List<JSONObject> mine(StubServer s, JSONObject w, Predicate<JSONObject> f) {
        int id = w.getIntValue("id");
        return where(s.t("workerOrders"), r -> (r.getIntValue("wid") == id || r.getIntValue("wid") == 0 && r.getIntValue("ostatus") == 2
                && "1".equals(w.getString("state")) && !r.getJSONArray("refused").contains(id)) && f.test(r));
    }

    static boolean match(JSONObject r, String where) {
        JSONObject c = r.getJSONObject("customer");
        return where.isEmpty() || (r.getString("code") + "|" + r.getString("productcode") + "|" + r.getString("servicecontent") + "|"
                + c.getString("name") + "|" + c.getString("mobile") + "|" + c.getString("address")).contains(where);
    }

    static JSONObject picture(StubServer s, Object url) {
        return o("img_url", s.img(str(url)));
    }

    /** OrderListBean. */
    static JSONObject bean(StubServer s, JSONObject r) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"code", "productcode", "servicetime", "starttime", "finishtime", "servicecontent", "remark", "fathercode", "photoURI"})
            e.put(k, r.getString(k));
        for (String k : new String[]{"ostatus", "source", "writeoffstate", "cfp", "otype", "scid"}) e.put(k, r.getIntValue(k));
        for (String k : new String[]{"servicemoney", "omoney", "runmoney"}) e.put(k, r.getDoubleValue(k));
        e.put("id", r.getString("id"));
        e.put("ciid", r.getString("ciid"));
        e.put("cmid", r.getString("cmid"));
        JSONObject w = s.one("workers", "id", r.get("wid"));
        e.put("workerid", w == null ? "" : w.getString("workerid"));
        e.put("picuturelist", map(r.getJSONArray("pictures"), x -> picture(s, x)));
        return o("orderEntity", e, "customerEntity", r.getJSONObject("customer"), "satification", r.getIntValue("satisfaction"));
    }

    static JSONObject received(StubServer s, List<JSONObject> l, int index, int size, int from) {
        return o("errcode", 0, "errmsg", "", "success", o("success", false, "msg", ""),
                "result", o("Count", l.size(), "OrderList", map(page(l, index, size, from), r -> bean(s, r))));
    }

    static JSONObject order(StubServer s, String id) {
        return first(where(s.t("workerOrders"), r -> !id.isEmpty() && (id.equals(r.getString("id")) || id.equals(r.getString("code")) || id.equals(r.getString("productcode")))));
    }

    static void income(StubServer s, JSONObject w, String code, double money, int src, int from) {
        s.add("income", o("wid", w.getIntValue("id"), "code", code, "money", r2(money), "wa_thesource", src, "time", s.now(), "from", from));
    }

    static double balance(StubServer s, JSONObject w) {
        return r2(s.all("income", "wid", w.get("id")).stream().mapToDouble(i -> i.getDoubleValue("money")).sum());
    }

    /** The customer's satisfaction is in: photos join the order, the worker (and his inviter) are paid, the customer may rate. */
    static void complete(StubServer s, JSONObject r, JSONObject w, int level) {
        r.put("ostatus", 7);
        r.put("satisfaction", level);
        if (r.getString("finishtime").isEmpty()) r.put("finishtime", s.now());
        List<JSONObject> pend = where(s.all("pending", "wid", w.get("id")), p -> p.getIntValue("type") == 4);
        pend.forEach(p -> r.getJSONArray("donepics").add(p.getString("url")));
        s.t("pending").removeAll(pend);
        income(s, w, r.getString("code"), r.getDoubleValue("servicemoney"), 1, 0);
        for (JSONObject sub : objs(r.getJSONArray("subsidy"))) {
            int src = Arrays.asList(SOURCES).indexOf(sub.getString("typename"));
            income(s, w, r.getString("code"), sub.getDoubleValue("allmoney"), src > 0 ? src : 6, 0);
        }
        JSONObject father = s.one("workers", "workerid", w.get("fatherid"));
        if (father != null) income(s, father, r.getString("code"), r.getDoubleValue("servicemoney") / 10, 16, w.getIntValue("workerid"));
        JSONObject co = s.one("orders", "id", r.get("custorder"));
        if (co != null && "待服务".equals(co.getString("state"))) co.put("state", "待评价");
    }

    // ---------------------------------------------------------------- routes

    static void routes(StubServer s) {
        // worker account
        s.on("appapis/gettypebytypevalue2", q -> map(objs(s.arr("serviceTypes")), t -> o("id", t.getString("id"), "name", t.getString("name"))));
        s.on("appapis/workeruserreg", q -> {
            String m = q.s("mobile");
            if (byMobile(s, m) != null) return success(false, "该手机号已注册");
            JSONObject last = last(where(s.all("sms", "mobile", m), x -> "app".equals(x.get("kind"))));
            if (last == null || last.getIntValue("code") != q.i("code")) return success(false, "验证码错误");
            if (q.s("password").length() < 6 || q.s("username").isEmpty() || q.s("wxno").isEmpty()) return success(false, "请填写完整的信息");
            if (s.one("workers", "wechatid", q.s("wxno")) != null) return success(false, "该微信号已注册");
            if (q.i("fatherid") != 0 && s.one("workers", "workerid", q.i("fatherid")) == null) return success(false, "邀请码不存在");
            s.add("workers", newWorker(s, o("id", ++s.seq, "mobile", m, "password", q.s("password"), "name", q.s("username"), "household", q.s("address"),
                    "subject", q.s("subject"), "wechatid", q.s("wxno"), "cityname", q.s("city"), "fatherid", q.i("fatherid"))));
            return success(true, "注册成功");
        });
        s.on("appapis/login", q -> {
            String u = q.s("username");
            JSONObject w = first(where(s.t("workers"), x -> !u.isEmpty() && (u.equals(x.getString("mobile")) || u.equals(x.getString("wechatid")))));
            if (w == null || !w.getString("password").equals(q.s("password"))) return rr(1, "账号或密码错误", null);
            return rr(0, "登录成功", json(s, w));
        });
        s.on("appapis/uploadidphoto", q -> {
            JSONObject w = s.one("workers", "id", q.i("userid"));
            byte[] f = fileOf(q);
            if (w == null || f == null) return success(false, w == null ? "用户不存在" : "没有图片");
            String url = s.keepFile(f, "png");
            int type = q.i("type");
            if (type >= 1 && type <= 3) w.put("cardurl" + type, url);
            else s.add("pending", o("wid", w.getIntValue("id"), "type", type, "url", url));
            return success(true, url);
        });
        s.on("appapis/workeruserauthentication", q -> {
            JSONObject w = byWx(s, q);
            if (w == null) w = s.one("workers", "id", q.i("user_id"));
            if (w == null) return rr(1, "用户不存在", null);
            if (q.s("username").isEmpty() || !q.s("card").matches("\\d{17}[\\dXx]")) return rr(1, "请填写正确的姓名和身份证号", null);
            if (w.getString("cardurl1").isEmpty() || w.getString("cardurl2").isEmpty() || w.getString("cardurl3").isEmpty()) return rr(1, "请先上传身份证照片", null);
            w.put("name", q.s("username"));
            w.put("cardid", q.s("card"));
            w.put("state", "3");
            w.put("remark", "");
            return rr(0, "提交成功，请等待审核", json(s, w));
        });
        s.on("appapis/getworkerinfo2", q -> {
            JSONObject w = byWx(s, q);
            return o("errcode", w == null ? 1 : 0, "errmsg", w == null ? "用户不存在" : "", "result", w == null ? new JSONArray() : java.util.Collections.singletonList(json(s, w)));
        });
        s.route("appapis/getworkerinfo4", "appapis/getworkerinfo2");
        s.on("appapis/changename", q -> {
            JSONObject w = byWx(s, q);
            if (w == null || q.s("username").isEmpty()) return rr(1, w == null ? "用户不存在" : "请填写姓名", null);
            w.put("name", q.s("username"));
            return rr(0, "修改成功", json(s, w));
        });
        s.on("appapis/changemobilepassword", q -> {
            JSONObject w = byMobile(s, q.s("mobile"));
            if (w == null || q.s("password").length() < 6) return rr(1, w == null ? "用户不存在" : "密码至少6位", null);
            w.put("password", q.s("password"));
            return rr(0, "修改成功", json(s, w));
        });
        s.on("appapis/changeaddress", q -> {
            JSONObject w = byWx(s, q);
            if (w == null) return rr(1, "用户不存在", null);
            String m = q.s("mobile"), nw = q.s("newwxno");
            if (!m.isEmpty() && byMobile(s, m) != null && byMobile(s, m) != w) return rr(1, "该手机号已被使用", null);
            if (!nw.isEmpty() && s.one("workers", "wechatid", nw) != null && s.one("workers", "wechatid", nw) != w) return rr(1, "该微信号已被使用", null);
            if (!q.s("address").isEmpty()) w.put("household", q.s("address"));
            if (!m.isEmpty()) w.put("mobile", m);
            if (!nw.isEmpty()) w.put("wechatid", nw);
            return rr(0, "修改成功", json(s, w));
        });
        s.on("appapis/changecoordinates", q -> {
            JSONObject w = byMobile(s, q.s("mobile"));
            if (w == null) return rr(1, "用户不存在", null);
            w.put("coordinates", q.s("coordinates"));
            return rr(0, "ok", json(s, w));
        });

        // worker orders
        s.on("appapis/getorderCount", q -> {
            JSONObject w = byMobile(s, q.s("mobile"));
            int n = w == null ? 0 : mine(s, w, r -> q.i("state") == 1 ? r.getIntValue("ostatus") == 2 : UNFINISHED.contains(r.getIntValue("ostatus"))).size();
            return o("type", q.i("state") == 1 ? "新订单" : "待完成", "count", n);
        });
        s.on("appapis/getunserviceorders", q -> {
            JSONObject w = byWx(s, q);
            return w == null ? rr(1, "用户不存在", null) : received(s, mine(s, w, r -> r.getIntValue("ostatus") == 2), q.i("pageindex"), q.i("pagesize"), 0);
        });
        s.on("appapis/getservicingorders", q -> {
            JSONObject w = byWx(s, q);
            return w == null ? rr(1, "用户不存在", null) : received(s, mine(s, w, r -> UNFINISHED.contains(r.getIntValue("ostatus")) && match(r, q.s("where"))), q.i("pageindex"), q.i("pagesize"), 0);
        });
        s.on("appapis/getservicedorderswhere", q -> {
            JSONObject w = byWx(s, q);
            if (w == null) return rr(1, "用户不存在", null);
            int id = w.getIntValue("id");
            Predicate<JSONObject> f = q.has("cfp") ? r -> r.getIntValue("cfp") > 0
                    : q.has("ordercode") ? r -> DONE.contains(r.getIntValue("ostatus")) && (q.i("ordercode") == -1 || r.getString("code").contains(q.s("ordercode")))
                    : r -> r.getIntValue("wid") == id && match(r, q.s("where"));
            return received(s, newestFirst(mine(s, w, f)), q.i("pageindex"), q.i("pagesize"), 0);
        });
        s.on("appapis/getservicedorderswhere2", q -> {
            JSONObject w = byWx(s, q);
            return w == null ? rr(1, "用户不存在", null) : received(s, newestFirst(mine(s, w, r -> DONE.contains(r.getIntValue("ostatus")) && r.getIntValue("source") == 4 && match(r, q.s("where")))), q.i("pageindex"), q.i("pagesize"), 0);
        });
        s.on("appapis/getservicedorderswhere3", q -> {
            JSONObject w = byWx(s, q);
            return w == null ? rr(1, "用户不存在", null) : received(s, newestFirst(mine(s, w, r -> DONE.contains(r.getIntValue("ostatus")) && r.getIntValue("source") != 4 && match(r, q.s("where")))), q.i("pageindex"), q.i("pagesize"), 0);
        });
        s.on("appapis/getorderdetail", q -> {
            JSONObject r = order(s, q.s("orderid"));
            return o("errcode", r == null ? 1 : 0, "errmsg", r == null ? "订单不存在" : "", "result", r == null ? null : bean(s, r));
        });
        s.on("appapis/getorderpicture", q -> {
            JSONObject r = order(s, q.s("ordercode"));
            List<Object> all = new ArrayList<>();
            if (r != null) { all.addAll(r.getJSONArray("pictures")); all.addAll(r.getJSONArray("donepics")); }
            return rr(r == null ? 1 : 0, r == null ? "订单不存在" : "", map(all, x -> picture(s, x)));
        });
        s.on("appapis/setorderstatus", q -> {
            JSONObject w = byWx(s, q), r = order(s, q.s("orderid"));
            if (w == null || r == null) return rr(1, w == null ? "用户不存在" : "订单不存在", null);
            int st = r.getIntValue("ostatus"), to = q.i("status"), id = w.getIntValue("id");
            boolean mineNow = r.getIntValue("wid") == id, open = st == 2 && (mineNow || r.getIntValue("wid") == 0 && "1".equals(w.getString("state")));
            if (to == 3 && open) { r.put("wid", id); r.put("ostatus", 3); }
            else if (to == 4 && open && !mineNow) r.getJSONArray("refused").add(id);
            else if (to == 4 && mineNow && st != 7) r.put("ostatus", 4);
            else if (to == 5 && mineNow && (st == 3 || st == 11 || st == 40)) { r.put("ostatus", 5); if (r.getString("starttime").isEmpty()) r.put("starttime", s.now()); }
            else if (to == 6 && mineNow && st == 5) { r.put("ostatus", 6); r.put("finishtime", s.now()); }
            else return rr(1, "订单当前状态不能进行此操作", null);
            return rr(0, "操作成功", json(s, w));
        });
        s.on("appapis/subsidymoney", q -> {
            JSONObject r = order(s, q.s("ordercode"));
            return rr(r == null ? 1 : 0, r == null ? "订单不存在" : "", r == null ? new JSONArray() : r.getJSONArray("subsidy"));
        });
        s.on("appapis/suspendcause", q -> rr(0, "", objs(s.arr("delayReasons"))));
        s.on("appapis/delayservice", q -> delay(s, q, 11));
        s.on("appapis/suspendservice", q -> delay(s, q, 40));
        s.on("appapis/satisfaction", q -> {
            JSONObject r = order(s, q.s("orderid"));
            if (r == null || r.getIntValue("ostatus") != 6) return resultMsg(1, r == null ? "订单不存在" : "服务尚未完成", "");
            r.put("level", q.i("level"));
            r.put("verify", s.sms(r.getJSONObject("customer").getString("mobile"), "verify", 8,
                    "【乐管家】您的服务已完成，如满意请将验证码%s告知服务师傅。订单号" + r.getString("code")));
            return resultMsg(0, "验证码已发送给客户", "验证码已发送给客户");
        });
        s.on("appapis/submitphotoandsatisfaction", q -> satisfied(s, q, true));
        s.on("appapis/submitphotoandsatisfaction3", q -> satisfied(s, q, false));
        s.on("appapis/gettypebytypevalue3", q -> map(objs(s.arr(q.i("typeid") == 104 ? "compLosses" : "compReasons")), x -> o("id", x.getIntValue("id"), "name", x.getString("name"))));
        s.on("appapis/applycompadd", q -> {
            JSONObject r = order(s, q.s("ordercode"));
            if (r == null || r.getIntValue("wid") == 0) return resultMsg(1, "订单不存在", "");
            if (r.getIntValue("cfp") != 0 && r.getIntValue("cfp") != 4) return resultMsg(1, "该订单已申请理赔", "");
            List<JSONObject> pend = where(s.all("pending", "wid", r.get("wid")), p -> p.getIntValue("type") >= 5);
            s.t("pending").removeAll(pend);
            s.t("claims").removeIf(c -> eq(c.get("ordercode"), r.get("code")));
            s.add("claims", o("ordercode", r.getString("code"), "reasonid", q.i("reasonid"), "lossid", q.i("lossid"), "description", q.s("description"),
                    "photos", map(pend, p -> p.getString("url")), "status", 0, "remark2", "", "time", s.now()));
            r.put("cfp", 1);
            return resultMsg(0, "理赔申请已提交", "理赔申请已提交");
        });
        s.on("appapis/getapplycompone", q -> {
            JSONObject c = s.one("claims", "ordercode", q.s("ordercode"));
            return rr(c == null ? 1 : 0, c == null ? "没有理赔申请" : "", c == null ? null : o("remark2", c.getString("remark2"), "status", c.getIntValue("status")));
        });
        s.on("appapis/tmallmsfidentifystatusqueryrequest", q -> {
            JSONObject r = order(s, q.s("ordercode"));
            boolean done = r != null && (r.getBooleanValue("msfverified") || r.getIntValue("writeoffstate") == 1);
            return rr(done ? 0 : 1, done ? "已核销" : "订单尚未核销", null);
        });
        s.on("appapis/updatewriteoffstate", q -> {
            JSONObject r = order(s, q.s("orderid"));
            if (r == null) return rr(1, "订单不存在", null);
            r.put("writeoffstate", q.i("status"));
            return rr(0, "操作成功", null);
        });

        // wallet
        s.on("appapis/getincomelisttoday", q -> {
            JSONObject w = byWx(s, q);
            String d = s.today().toString();
            return rr(w == null ? 1 : 0, "", w == null ? new JSONArray() : map(newestFirst(where(s.all("income", "wid", w.get("id")), i -> i.getString("time").startsWith(d))),
                    i -> o("money", i.getDoubleValue("money"), "wa_thesource", i.getIntValue("wa_thesource"), "code", i.getString("code"), "time", i.getString("time"))));
        });
        s.on("appapis/getincomelisthistory", q -> history(s, q, i -> true, 0));
        s.on("appapis/getincomelisthistorywhere", q -> history(s, q, i -> i.getString("time").compareTo(q.s("start")) >= 0 && i.getString("time").compareTo(q.s("end")) <= 0, q.i("pagesize")));
        s.on("appapis/getcashbalance", q -> {
            JSONObject w = byWx(s, q);
            return rr(w == null ? 1 : 0, w == null ? "用户不存在" : "", w == null ? new JSONArray() : java.util.Collections.singletonList(o("balance", balance(s, w))));
        });
        s.on("appapis/getdate", q -> o("errcode", 0, "errmsg", "", "dates", s.today().toString()));
        s.on("appapis/getcash", q -> {
            JSONObject w = byWx(s, q);
            double a = q.d("amount");
            if (w == null) return rr(1, "用户不存在", null);
            if (s.today().getDayOfMonth() % 10 != 8) return rr(1, "每月8号、18号、28号为提现日", null);
            if (w.getString("bankno").isEmpty()) return rr(1, "请先绑定银行卡", null);
            if (a <= 0 || a > balance(s, w)) return rr(1, "余额不足", null);
            income(s, w, "LGBBTX" + s.today().toString().replace("-", "") + s.digits(4), -a, 12, 0);
            return rr(0, "提现申请已提交", json(s, w));
        });
        s.on("appapis/findwithdrawpassword", q -> {
            JSONObject w = byWx(s, q);
            boolean ok = w != null && !w.getString("withdrawpassword").isEmpty() && w.getString("withdrawpassword").equals(q.s("password"));
            return rr(ok ? 0 : 1, ok ? "密码正确" : "提现密码错误", ok ? json(s, w) : null);
        });
        s.on("appapis/changewithdrawpassword", q -> {
            JSONObject w = byWx(s, q);
            if (w == null || !q.s("password").matches("\\d{6}")) return rr(1, w == null ? "用户不存在" : "提现密码为6位数字", null);
            w.put("withdrawpassword", q.s("password"));
            return rr(0, "设置成功", json(s, w));
        });
        s.on("appapis/getbankcard", q -> {
            JSONObject w = byWx(s, q);
            if (w == null) return rr(1, "用户不存在", null);
            boolean unbind = q.s("bankno").isEmpty() && q.s("bankinfo").isEmpty() && q.s("bankuser").isEmpty();
            if (!unbind && (!q.s("bankno").matches("\\d{12,19}") || q.s("bankinfo").isEmpty() || q.s("bankuser").isEmpty())) return rr(1, "请填写正确的银行卡信息", null);
            w.put("bankno", q.s("bankno"));
            w.put("bankinfo", q.s("bankinfo"));
            w.put("bankuser", q.s("bankuser"));
            return rr(0, unbind ? "已解除绑定" : "绑定成功", json(s, w));
        });
        s.on("appapis/updatebankcard", q -> {
            JSONObject w = byWx(s, q);
            if (w == null) return rr(1, "用户不存在", null);
            boolean ok = !q.s("card").isEmpty() && eq(w.get("bankno"), q.s("bankno")) && eq(w.get("bankuser"), q.s("aname")) && q.s("card").equalsIgnoreCase(w.getString("cardid"))
                    && (q.s("mobile").equals(w.getString("mobile")));
            return rr(ok ? 0 : 1, ok ? "信息验证成功" : "信息与绑定的银行卡不符", ok ? json(s, w) : null);
        });
        s.on("appapis/gettypebytypevalue", q -> map(objs(s.arr("banks")), b -> o("id", b.getIntValue("id"), "name", b.getString("name"))));

        // team
        s.on("appapis/fatherleavegroup", q -> {
            JSONObject w = byWx(s, q);
            if (w == null) return rr(1, "用户不存在", new JSONArray());
            return rr(0, "", map(s.all("workers", "fatherid", q.i("fatherid")), c -> o("workerid", c.getIntValue("workerid"), "name", c.getString("name"),
                    "level2", c.getIntValue("level2"), "starttime", c.getString("reg_time"), "thesource", 16, "allprofit", profit(s, w, c.getIntValue("workerid")))));
        });
        s.on("appapis/fatherleavecount", q -> {
            JSONObject w = byWx(s, q);
            return rr(w == null ? 1 : 0, w == null ? "用户不存在" : "", w == null ? new JSONArray()
                    : java.util.Collections.singletonList(o("workerid", w.getIntValue("workerid"), "name", w.getString("name"), "allprofit", profit(s, w, -1))));
        });
        s.on("appapis/fatherleaveworker", q -> {
            JSONObject w = byWx(s, q), c = s.one("workers", "workerid", q.i("user_id"));
            if (w == null || c == null) return rr(1, "用户不存在", new JSONArray());
            return rr(0, "", map(newestFirst(where(s.all("income", "wid", w.get("id")), i -> i.getIntValue("from") == q.i("user_id"))),
                    i -> o("workerid", q.i("user_id"), "name", c.getString("name"), "level2", c.getIntValue("level2"), "starttime", i.getString("time"),
                            "allprofit", i.getDoubleValue("money"), "thesource", i.getIntValue("wa_thesource"))));
        });
    }

    static double profit(StubServer s, JSONObject w, int from) {
        return r2(where(s.all("income", "wid", w.get("id")), i -> i.getIntValue("from") != 0 && (from < 0 || i.getIntValue("from") == from))
                .stream().mapToDouble(i -> i.getDoubleValue("money")).sum());
    }

    static JSONObject history(StubServer s, Q q, Predicate<JSONObject> f, int size) {
        JSONObject w = byWx(s, q);
        if (w == null) return rr(1, "用户不存在", new JSONArray());
        List<JSONObject> l = where(s.all("income", "wid", w.get("id")), f);
        l.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return rr(0, "", map(page(l, q.i("pageindex"), size, 0),
                i -> o("code", i.getString("code"), "time", i.getString("time"), "money", i.getDoubleValue("money"),
                        "wa_thesource", i.getIntValue("wa_thesource"), "wa_thesourcename", SOURCES[i.getIntValue("wa_thesource")])));
    }

    static JSONObject delay(StubServer s, Q q, int to) {
        JSONObject w = byWx(s, q), r = order(s, q.s("orderid"));
        if (w == null || r == null || r.getIntValue("wid") != w.getIntValue("id")) return rr(1, "订单不存在", null);
        if (!OPEN.contains(r.getIntValue("ostatus"))) return rr(1, "订单当前状态不能进行此操作", null);
        if (s.arr("delayReasons").stream().noneMatch(x -> ((JSONObject) x).getIntValue("id") == q.i("cause"))) return rr(1, "请选择原因", null);
        r.put("ostatus", to);
        if (to == 11 && !q.s("nexttime").isEmpty()) r.put("servicetime", q.s("nexttime"));
        s.add("delays", o("order", r.getString("code"), "status", to, "cause", q.i("cause"), "nextTime", q.s("nexttime"), "description", q.s("description"), "time", s.now()));
        return rr(0, to == 11 ? "延时申请已提交" : "中断申请已提交", json(s, w));
    }

    static JSONObject satisfied(StubServer s, Q q, boolean needCode) {
        JSONObject w = byWx(s, q), r = order(s, q.s("orderid"));
        if (w == null || r == null || r.getIntValue("wid") != w.getIntValue("id")) return rr(1, "订单不存在", null);
        if (r.getIntValue("ostatus") != 6) return rr(1, "服务尚未完成", null);
        int level = q.i("satisfacation");
        if (level < 1 || level > 3) return rr(1, "请选择满意度", null);
        if (needCode && level != 3 && (r.getString("verify").isEmpty() || !r.getString("verify").equals(q.s("verify")))) return rr(1, "验证码错误", null);
        complete(s, r, w, level);
        return rr(0, "提交成功", json(s, w));
    }
}
