// Stand-in for the app's backend: community (posts, the college / help / points web pages) and the Tmall msf
// RPC service (POST /msf/rpc with {"target","version","params"}), answered from the store.
package com.ralsavo.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.ralsavo.stub.StubServer.*;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Extra {
    private Extra() {
    }

    // ---------------------------------------------------------------- J - community

    static JSONObject post(StubServer s, JSONObject p, int viewer) {
        JSONObject u = Customer.user(s, p.get("userid"));
        return o("bbs", o("id", p.getIntValue("id"), "pid", p.getIntValue("pid"), "datetime", p.getString("datetime"), "contents", p.getString("contents"),
                        "praiseCount", String.valueOf(p.getJSONArray("praise").size())),
                "userResult", o("avatar", s.img(u == null ? p.getString("avatar") : u.getString("avatar")), "user_name", u == null ? p.getString("user_name") : u.getString("user_name")),
                "count", String.valueOf(s.all("posts", "pid", p.get("id")).size()),
                "albumsList", map(p.getJSONArray("photos"), x -> o("photo", s.img(str(x)))),
                "is_del", viewer != 0 && p.getIntValue("userid") == viewer);
    }

    static Raw html(String title, String body) {
        return new Raw(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>");
    }

    static String esc(String v) {
        return str(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- K - msf

    static JSONObject rpc(boolean ok, int code, String msg, Object object) {
        return o("success", ok, "errorCode", code, "errorMessage", msg, "object", object);
    }

    /** A DTO parameter (sent as a JSON string), read with case-insensitive keys. */
    static JSONObject dto(Object v) {
        JSONObject j = v instanceof JSONObject ? (JSONObject) v : v == null || str(v).isEmpty() ? new JSONObject() : JSON.parseObject(str(v));
        JSONObject r = new JSONObject();
        j.forEach((k, x) -> r.put(k.toLowerCase(), x));
        return r;
    }

    static JSONObject master(StubServer s, JSONObject m) {
        return o("mobile", m.getString("mobile"), "name", m.getString("name"), "idCard", m.getString("idcard"), "companyName", m.getString("companyname"),
                "skill", m.getString("skill"), "cityName", m.getString("cityname"), "picData", m.getString("picdata"), "msfrate", m.getString("msfrate"),
                "system", "android", "deviceId", m.getString("deviceid"), "mobileCardId", m.getString("mobilecardid"), "loginTime", m.getLongValue("logintime"));
    }

    static JSONObject msf(StubServer s, String target, JSONObject p) {
        switch (target) {
            case "tmall-msf-sendlogincode": {
                String m = p.getString("mobile");
                if (m == null || !m.matches("1\\d{10}")) return rpc(false, 100004, "请输入正确的手机号", null);
                s.sms(m, "msf", p.getIntValue("len") > 0 ? p.getIntValue("len") : 6, "【喵师傅】您的登录验证码是%s，5分钟内有效。");
                return rpc(true, 0, "验证码已发送", null);
            }
            case "tmall-msf-login": {
                JSONObject d = dto(p.get("msfUserDTO"));
                String m = d.getString("mobile"), code = p.containsKey("indentifyCode") ? str(p.get("indentifyCode")) : str(d.get("identifycode"));
                if (m == null || !s.smsOk(m, "msf", code)) return rpc(false, 100002, "验证码错误", null);
                JSONObject ms = s.one("masters", "mobile", m);
                if (ms == null) return rpc(false, 100001, "该手机号尚未注册，请先注册", o("mobile", m));
                ms.put("logintime", System.currentTimeMillis());
                return rpc(true, 0, "登录成功", master(s, ms));
            }
            case "tmall-msf-register": {
                JSONObject d = dto(p.get("msfUserDTO"));
                String m = str(d.get("mobile")), code = p.containsKey("identifyCode") ? str(p.get("identifyCode")) : str(d.get("identifycode"));
                if (!s.smsOk(m, "msf", code)) return rpc(false, 100002, "验证码错误", null);
                if (s.one("masters", "mobile", m) != null) return rpc(false, 100003, "该手机号已注册", null);
                if (str(d.get("name")).isEmpty() || !str(d.get("idcard")).matches("\\d{17}[\\dXx]")) return rpc(false, 100005, "请填写正确的姓名和身份证号", null);
                if (str(d.get("picdata")).isEmpty()) return rpc(false, 100006, "请拍摄人脸照片", null);
                d.put("msfrate", "5.0");
                d.put("logintime", System.currentTimeMillis());
                s.add("masters", d);
                return rpc(true, 0, "注册成功", null);
            }
            case "tmall-msf-heartbeat": {
                JSONObject d = dto(p.get("heartBeatRequest"));
                JSONObject ms = s.one("masters", "mobile", d.getString("mobile"));
                if (ms == null) return rpc(false, 311, "请先登录", o("token", "", "skill", "", "msfRate", "", "resetState", 1));
                ms.put("heartbeat", s.now());
                ms.put("deviceid", d.getString("deviceid"));
                return rpc(true, 0, "", o("token", "msf" + ms.getIntValue("id") + "-" + ms.getLongValue("logintime"), "skill", ms.getString("skill"),
                        "msfRate", ms.getString("msfrate"), "resetState", 0));
            }
            case "tmall-msf-identifycode-request": {
                JSONObject d = dto(p.get("codeReq"));
                if (s.one("masters", "mobile", d.getString("mobile")) == null) return rpc(false, 311, "请先登录", null);
                JSONObject r = Worker.order(s, str(d.get("orderids")));
                if (r == null) r = Worker.order(s, str(d.get("outerid")));
                if (r == null) return rpc(false, 100010, "订单不存在", null);
                if (d.getBooleanValue("issign") || !r.containsKey("signtime")) r.put("signtime", System.currentTimeMillis());
                String cm = r.getJSONObject("customer").getString("mobile");
                r.put("msfcode", s.sms(cm, "msfverify", 6, "【天猫】您的服务核销码是%s，服务完成后请告知师傅。"));
                return rpc(true, 0, "", r.getLongValue("signtime") + "," + cm);
            }
            case "tmall-msf-img-upload": {
                for (Map.Entry<String, Object> e : p.entrySet()) {
                    String v = str(e.getValue()).replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
                    if (v.length() < 16) continue;
                    try {
                        return rpc(true, 0, "", s.keepFile(Base64.getDecoder().decode(v), "jpg"));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                return rpc(false, 100011, "图片格式错误", null);
            }
            case "tmall-msf-android-sdk-new": {
                JSONObject d = dto(p.get("msfIdentifyDTO"));
                if (s.one("masters", "mobile", str(d.get("identifyusermobile"))) == null) return rpc(false, 311, "请先登录", null);
                JSONObject r = Worker.order(s, str(d.get("orderids")));
                if (r == null) r = Worker.order(s, str(d.get("outid")));
                if (r == null) return rpc(false, 100010, "订单不存在", null);
                JSONArray imgs = d.getJSONArray("imgurls");
                if (imgs == null || imgs.isEmpty() || !imgs.stream().allMatch(u -> str(u).startsWith(s.base + "/files/") && s.files.containsKey(str(u).substring(s.base.length() + 7))))
                    return rpc(false, 100012, "请上传服务照片", null);
                String code = str(d.get("identifycode"));
                if (!code.isEmpty() && !code.equals(r.getString("msfcode"))) return rpc(false, 100013, "核销码错误", null);
                if (code.isEmpty() && d.getDoubleValue("identifylatitude") == 0 && d.getDoubleValue("identifylongitude") == 0) return rpc(false, 100014, "无核销码时需要定位", null);
                r.put("msfverified", true);
                r.put("msfphotos", imgs);
                r.put("msfmaster", str(d.get("identifyusermobile")));
                return rpc(true, 0, "核销成功", "核销成功");
            }
            default:
                return rpc(false, -1, "未知服务: " + target, null);
        }
    }

    // ---------------------------------------------------------------- routes

    static void routes(StubServer s) {
        s.on("bbs_activity/bbsactivitylist", q -> map(page(newestFirst(s.all("posts", "pid", 0)), q.i("pageindex"), q.i("pagesize"), 1), p -> post(s, p, q.i("userid"))));
        s.on("bbs_activity/id_getbbslist", q -> o("bbs_activitylist", map(s.all("posts", "pid", q.i("id")), p -> post(s, p, 0))));
        s.on("bbs_activity/add_bbs", q -> {
            JSONObject u = Customer.user(s, q.i("userid"));
            if (u == null || q.s("content").isEmpty()) return success(false, u == null ? "请先登录" : "请填写内容");
            if (q.i("pid") != 0 && s.one("posts", "id", q.i("pid")) == null) return success(false, "帖子不存在");
            s.add("posts", o("pid", q.i("pid"), "userid", u.getIntValue("id"), "contents", q.s("content"), "datetime", s.now(), "praise", new JSONArray(), "photos", new JSONArray()));
            return success(true, "发表成功");
        });
        s.on("bbs_activity/setcount", q -> {
            JSONObject p = s.one("posts", "id", q.i("id"));
            if (p == null || Customer.user(s, q.i("userid")) == null) return success(false, "帖子不存在");
            if (p.getJSONArray("praise").contains(q.i("userid"))) return success(false, "已经赞过了");
            p.getJSONArray("praise").add(q.i("userid"));
            return success(true, "点赞成功");
        });
        s.on("bbs_activity/del_bbs", q -> {
            boolean gone = s.t("posts").removeIf(p -> p.getIntValue("id") == q.i("id"));
            s.t("posts").removeIf(p -> p.getIntValue("pid") == q.i("id"));
            return success(gone, gone ? "删除成功" : "帖子不存在");
        });

        // web pages (WebView)
        s.on("collegetype/mypoint", q -> {
            JSONObject u = q.has("mobile") ? s.one("users", "mobile", q.s("mobile")) : Customer.user(s, q.has("userid") ? q.i("userid") : s.lastUser);
            if (u == null) return html("我的积分", "<p>请先登录</p>");
            int pt = u.getIntValue("point");
            return html("我的积分", "<p>" + esc(u.getString("user_name")) + "，您当前的积分：<b id=\"point\">" + pt + "</b></p><p>可抵用 " + pt / 100
                    + " 元（每100积分抵1元，下单时使用）。</p><p>积分规则：每消费1元得1积分。</p>");
        });
        s.on("collegetype/helpconter", q -> {
            StringBuilder b = new StringBuilder();
            for (JSONObject h : objs(s.arr("help"))) b.append("<h4>").append(esc(h.getString("q"))).append("</h4><p>").append(esc(h.getString("a"))).append("</p>");
            return html("帮助中心", b.toString());
        });
        s.on("collegetype/collegeview", q -> {
            List<JSONObject> l = objs(s.arr("college"));
            if (q.has("id") && q.i("id") > 0 && q.i("id") <= l.size()) {
                JSONObject c = l.get(q.i("id") - 1);
                return html(esc(c.getString("title")), "<p>" + esc(c.getString("content")) + "</p><p><a href=\"CollegeView\">返回</a></p>");
            }
            StringBuilder b = new StringBuilder("<ul>");
            for (int i = 0; i < l.size(); i++) b.append("<li><a href=\"CollegeView?id=").append(i + 1).append("\">").append(esc(l.get(i).getString("title"))).append("</a></li>");
            return html("帮帮学院", b + "</ul>");
        });
        s.on("collegetype/question", q -> {
            if (!q.s("content").isEmpty()) s.add("questions", o("content", q.s("content"), "mobile", q.s("mobile"), "time", s.now()));
            StringBuilder b = new StringBuilder(q.s("content").isEmpty() ? "" : "<p>问题已提交，客服会尽快回复。</p>");
            for (JSONObject h : objs(s.arr("help"))) b.append("<p><b>").append(esc(h.getString("q"))).append("</b><br>").append(esc(h.getString("a"))).append("</p>");
            return html("咨询", b + "<form action=\"Question\"><input name=\"content\"><button>提交</button></form><p>已收到 "
                    + s.t("questions").size() + " 个问题</p>");
        });

        // msf RPC
        s.on("msf/rpc", q -> {
            JSONObject req = JSON.parseObject(new String(q.body, UTF_8));
            JSONObject p = req.getJSONObject("params");
            return msf(s, str(req.get("target")), p == null ? new JSONObject() : p);
        });
    }
}
