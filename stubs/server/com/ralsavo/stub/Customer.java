// Stand-in for the app's backend: customer side (account, shop, checkout, orders), answered from the store.
package com.ralsavo.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.ralsavo.stub.StubServer.*;

final class Customer {
    private Customer() {
    }

    static final String[] STATES = {"待付款", "待收货", "待服务", "待评价"};

    // ---------------------------------------------------------------- entity builders

    /** ProductDetailsBean (lists, cart, favourites); `an_prices` is a promotional price, shown instead of the price when set. */
    static JSONObject bean(StubServer s, JSONObject a) {
        return o("id", a.getIntValue("id"), "title", a.getString("title"), "sub_title", a.getString("sub_title"),
                "img_url", s.img(a.getString("img_url")), "sell_price", a.getDoubleValue("sell_price"), "cuPrice", a.getDoubleValue("sell_price"),
                "an_prices", str(a.get("an_prices")), "user_name", a.getString("user_name"), "sell_num", a.getIntValue("sell_num"),
                "ogPirce", a.getDoubleValue("ogPirce"), "category_id", a.getIntValue("category_id"));
    }

    static JSONObject album(StubServer s, Object img) {
        return o("thumb_path", s.img(str(img)), "original_path", s.img(str(img)));
    }

    static JSONObject part(StubServer s, JSONObject p) {
        return o("id", p.getIntValue("id"), "title", p.getString("title"), "img_url", s.img(p.getString("img_url")),
                "sell_price", p.getDoubleValue("sell_price"), "peijianyunfei", p.getDoubleValue("peijianyunfei"));
    }

    /** The price of an article in a city (seed "cityPrices"; a city title matches either way, 北京 / 北京市). */
    static JSONObject cityPrice(JSONObject a, String city) {
        for (JSONObject c : objs(a.getJSONArray("cityPrices")))
            if (!city.isEmpty() && (city.contains(c.getString("city")) || c.getString("city").contains(city))) return c;
        return null;
    }

    static JSONObject addressPrice(JSONObject a, String city) {
        JSONObject c = cityPrice(a, city);
        return o("isService", c != null, "cityid", c == null ? 0 : c.getIntValue("cityid"), "citytitle", c == null ? city : c.getString("city"),
                "price", c == null ? a.getDoubleValue("sell_price") : c.getDoubleValue("price"), "disPrice", c == null ? 0 : c.getDoubleValue("disPrice"));
    }

    static JSONObject article(StubServer s, int id) {
        JSONObject a = s.one("products", "id", id);
        return a != null ? a : s.one("services", "id", id);
    }

    static boolean isService(StubServer s, JSONObject a) {
        return s.t("services").contains(a);
    }

    static JSONObject user(StubServer s, Object id) {
        return s.one("users", "id", id);
    }

    static List<JSONObject> comments(StubServer s, int articleId) {
        return s.all("comments", "article_id", articleId);
    }

    static JSONObject collection(StubServer s, int userId, int articleId) {
        return first(where(s.all("collections", "userid", userId), c -> c.getIntValue("articleid") == articleId));
    }

    /** ArticleResult: one category with its articles. */
    static JSONObject group(StubServer s, JSONObject cat, List<JSONObject> items) {
        return o("cateGoryId", cat.getIntValue("id"), "cateGoryTitle", cat.getString("title"), "cateGoryImg", s.img(cat.getString("img_url")),
                "articleList", map(items, a -> bean(s, a)));
    }

    /** OrderResult. */
    static JSONObject orderResult(StubServer s, JSONObject r) {
        List<JSONObject> goods = objs(r.getJSONArray("goods"));
        boolean product = r.getString("order_no").startsWith("A");
        String itemState = "待付款".equals(r.getString("state")) ? "待付款" : r.containsKey("nu") ? "已发货" : product ? "待发货" : r.getString("state");
        return o("id", r.getIntValue("id"), "orderno", r.getString("order_no"), "state", r.getString("state"),
                "totalPrice", r.getDoubleValue("real_price"), "peijianyunfei", goods.stream().filter(g -> g.getBooleanValue("ispeijian")).mapToDouble(g -> g.getDoubleValue("peijianyunfei")).sum(),
                "extend_fee_1", r.getDoubleValue("extend_fee_1"), "count", goods.stream().mapToInt(g -> g.getIntValue("quantity")).sum(),
                "isService", r.getBooleanValue("isService"), "address", r.getString("address"), "username", r.getString("username"),
                "telephone", r.getString("telephone"), "playdatetime", str(r.get("paytime")), "add_time", r.getString("add_time"),
                "deliveryMode", str(r.get("deliveryMode")), "kdCompany", str(r.get("kdCompany")), "nu", str(r.get("nu")), "typeCom", str(r.get("typeCom")),
                "orderListResult", map(goods, g -> o("id", g.getIntValue("goods_id"), "title", g.getString("goods_title"), "photo", g.getString("img_url"),
                        "price", g.getDoubleValue("real_price"), "count", g.getIntValue("quantity"), "state", itemState,
                        "isProduct", g.getIntValue("type") == 1, "orderid", r.getString("order_no"))));
    }

    static List<JSONObject> userOrders(StubServer s, int userId) {
        return s.all("orders", "userid", userId);
    }

    /** The seller ships goods: a courier and its tracking (from the seed). */
    static void ship(StubServer s, JSONObject r) {
        List<JSONObject> cs = objs(s.arr("couriers"));
        JSONObject c = cs.get(s.t("orders").indexOf(r) % cs.size());
        r.put("nu", c.getString("nu"));
        r.put("typeCom", c.getString("com"));
        r.put("kdCompany", c.getString("kdCompany"));
        r.put("deliveryMode", "快递");
    }

    /** An order becomes paid: goods wait for the seller to ship them (StubServer.ship), services wait for the worker. */
    static void paid(StubServer s, JSONObject r, double fee, int paymentId) {
        if (!"待付款".equals(r.getString("state"))) return;
        r.put("paytime", s.now());
        r.put("payment_fee", fee > 0 ? fee : r.getDoubleValue("real_price"));
        r.put("payment_id", paymentId);
        boolean product = r.getString("order_no").startsWith("A");
        r.put("state", product ? "待收货" : "待服务");
        JSONObject u = user(s, r.get("userid"));
        if (u != null) u.put("point", u.getIntValue("point") + (int) r.getDoubleValue("payment_fee"));
        for (JSONObject g : objs(r.getJSONArray("goods"))) {
            JSONObject a = article(s, g.getIntValue("goods_id"));
            if (a != null && !g.getBooleanValue("ispeijian")) a.put("sell_num", a.getIntValue("sell_num") + g.getIntValue("quantity"));
        }
    }

    static List<JSONObject> sortFilter(List<JSONObject> l, int price, boolean sell, boolean newest) {
        List<JSONObject> r = new ArrayList<>(l);
        // the app always sends a price order (1 desc / 2 asc); sales or newest, when asked, take precedence
        if (sell) r.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("sell_num")).reversed());
        else if (newest) r.sort(Comparator.comparing((JSONObject a) -> a.getString("add_time")).reversed());
        else if (price == 1) r.sort(Comparator.comparingDouble((JSONObject a) -> a.getDoubleValue("sell_price")).reversed());
        else if (price == 2) r.sort(Comparator.comparingDouble(a -> a.getDoubleValue("sell_price")));
        return r;
    }

    static boolean inPrice(JSONObject a, String p1, String p2) {
        double v = a.getDoubleValue("sell_price");
        try {
            if (!p1.isEmpty() && Double.parseDouble(p1) > 0 && v < Double.parseDouble(p1)) return false;
            if (!p2.isEmpty() && Double.parseDouble(p2) > 0 && v > Double.parseDouble(p2)) return false;
        } catch (NumberFormatException ignored) {
        }
        return true;
    }

    /** A search text matches the article's title or its category's title (the app sends the category title as the search text). */
    static boolean titled(StubServer s, JSONObject a, String text) {
        JSONObject c = first(where(objs(s.arr("categories")), x -> x.getIntValue("id") == a.getIntValue("category_id")));
        return has(a.getString("title"), text) || (c != null && has(c.getString("title"), text));
    }

    static boolean attr(JSONObject a, String key, String value) {
        return value == null || value.isEmpty() || value.equals(a.getJSONObject("attrs") == null ? null : a.getJSONObject("attrs").getString(key));
    }

    // ---------------------------------------------------------------- routes

    static void routes(StubServer s) {
        // customer account
        s.on("users/sendsms", q -> {
            String m = q.s("mobile"), type = q.s("type");
            if (!m.matches("1\\d{10}")) return success(false, "请输入正确的手机号");
            if ("注册".equals(type) && s.one("users", "mobile", m) != null) return success(false, "该手机号已注册");
            if ("3".equals(type) && Worker.byMobile(s, m) != null) return success(false, "该手机号已注册");
            s.sms(m, "app", 6, "【乐管家】您的验证码是%s，请勿告诉他人。");
            return success(true, "验证码已发送");
        });
        s.on("users/usersreg", q -> {
            String m = q.s("mobile");
            if (s.one("users", "mobile", m) != null) return success(false, "该手机号已注册");
            if (!s.smsOk(m, "app", q.s("num"))) return success(false, "验证码错误");
            if (q.s("password").length() < 6) return success(false, "密码至少6位");
            JSONObject u = s.add("users", o("mobile", m, "password", q.s("password"), "user_name", m, "avatar", "", "address", "", "point", 0, "reg_time", s.now()));
            for (Object c : s.arr("coupons"))
                s.add("coupons", o("userid", u.getIntValue("id"), "state", true, "coupon", JSON.parseObject(JSON.toJSONString(c))));
            return o("success", true, "msg", "注册成功", "user_id", u.getIntValue("id"));
        });
        s.on("users/login", q -> {
            JSONObject u = s.one("users", "mobile", q.s("mobile"));
            if (u == null) return success(false, "该用户不存在");
            if (!u.getString("password").equals(q.s("password"))) return success(false, "密码错误");
            u.put("login_ip", q.s("login_ip"));
            s.lastUser = u.getIntValue("id");
            return o("success", true, "msg", "登录成功", "user_id", u.getIntValue("id"), "username", u.getString("user_name"), "address", u.getString("address"));
        });
        s.on("users/judgmentvcode", q -> s.smsOk(q.s("mobile"), "app", q.s("num")) ? success(true, "验证成功") : success(false, "验证码错误"));
        s.on("users/edituser", q -> {
            JSONObject u = s.one("users", "mobile", q.s("mobile"));
            if (u == null) return success(false, "该用户不存在");
            if (!q.s("username").isEmpty()) u.put("user_name", q.s("username"));
            if (!q.s("password").isEmpty()) u.put("password", q.s("password"));
            if (!q.s("address").isEmpty()) u.put("address", q.s("address"));
            return success(true, "修改成功");
        });
        s.on("users/findmobilegetuserinfo", q -> {
            JSONObject u = s.one("users", "mobile", q.s("mobile"));
            return u == null ? o() : o("id", u.getIntValue("id"), "user_name", u.getString("user_name"), "avatar", u.getString("avatar"),
                    "mobile", u.getString("mobile"), "address", u.getString("address"), "point", u.getIntValue("point"));
        });
        s.on("users/uploadavatar", q -> {
            JSONObject u = s.one("users", "mobile", q.s("mobile"));
            byte[] f = fileOf(q);
            if (u == null || f == null) return success(false, u == null ? "该用户不存在" : "没有图片");
            u.put("avatar", s.keepFile(f, "png"));
            return success(true, u.getString("avatar"));
        });
        s.on("orders/ordertypecount", q -> {
            List<JSONObject> l = userOrders(s, q.i("userid"));
            List<JSONObject> r = new ArrayList<>();
            r.add(o("type", "全部", "count", l.size()));
            for (String st : STATES) r.add(o("type", st.equals("待付款") ? "待支付" : st, "count", all(l, st)));
            return r;
        });
        s.on("orders/userid_getordercount", q -> o("type", "进行中", "count", (int) userOrders(s, q.i("userid")).stream().filter(r -> !"已完成".equals(r.getString("state"))).count()));
        s.on("collegetype/aboutus", q -> s.seed.getJSONObject("aboutus"));
        s.on("collegetype/findmypoint", q -> {
            JSONObject u = user(s, q.i("userid"));
            int p = u == null ? 0 : u.getIntValue("point");
            if (u != null) u.put("offered", p / 100 * 100); // the points the settlement offers; UpdateMyPoint takes these
            return o("point", String.valueOf(p), "money", (double) (p / 100));
        });
        s.on("collegetype/updatemypoint", q -> {
            JSONObject u = user(s, q.i("userid"));
            if (u == null) return success(false, "该用户不存在");
            u.put("point", u.getIntValue("point") - Math.min(u.getIntValue("point"), u.getIntValue("offered")));
            return success(true, "积分已抵用");
        });

        // catalogue
        s.on("article_category/findptitlegetcategorylist", q -> map(where(objs(s.arr("categories")), c -> "product".equals(c.getString("kind"))),
                c -> o("id", c.getIntValue("id"), "title", c.getString("title"), "img_url", s.img(c.getString("img_url")))));
        s.on("article/checkhomegetarticlelist", q -> map(where(objs(s.arr("categories")), c -> "product".equals(c.getString("kind"))),
                c -> group(s, c, s.all("products", "category_id", c.get("id")))));
        s.on("articleservice/getarticleservice", q -> {
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject c : where(objs(s.arr("categories")), c -> "service".equals(c.getString("kind")))) {
                List<JSONObject> l = where(s.all("services", "category_id", c.get("id")), a -> has(a.getString("title"), q.s("title")) || has(c.getString("title"), q.s("title")));
                if (!l.isEmpty() || q.s("title").isEmpty()) r.add(group(s, c, l));
            }
            return r;
        });
        s.on("article/mallboutique", q -> {
            List<JSONObject> l = where(s.t("products"), a -> (q.i("categoryid") == 0 || a.getIntValue("category_id") == q.i("categoryid"))
                    && titled(s, a, q.s("articletitle")) && inPrice(a, q.s("price1"), q.s("price2"))
                    && attr(a, "pinpai", q.s("pinpai")) && attr(a, "chulileibie", q.s("chulileibie")) && attr(a, "guoli", q.s("guoli")));
            return map(page(sortFilter(l, q.i("price"), q.b("sell_num"), q.b("newproduct")), q.i("pageindex"), q.i("pagesize"), 1), a -> bean(s, a));
        });
        s.on("article/articlescreen", q -> {
            List<JSONObject> l = s.all("products", "category_id", q.i("category_id"));
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject at : objs(s.arr("attributes"))) {
                String k = at.getString("attribute");
                List<String> vals = l.stream().map(a -> a.getJSONObject("attrs") == null ? null : a.getJSONObject("attrs").getString(k))
                        .filter(v -> v != null).distinct().collect(java.util.stream.Collectors.toList());
                if (!vals.isEmpty()) r.add(o("id", at.getIntValue("id"), "type", at.getString("type"), "attribute", k, "typelist", map(vals, v -> o("type", v, "state", false))));
            }
            return r;
        });
        s.on("article/findscreen", q -> {
            JSONArray sc = q.s("screenjson").startsWith("[") ? JSON.parseArray(q.s("screenjson")) : new JSONArray();
            List<JSONObject> l = where(s.t("products"), a -> (q.i("categoryid") == 0 || a.getIntValue("category_id") == q.i("categoryid"))
                    && titled(s, a, q.s("title")) && inPrice(a, q.s("price1"), q.s("price2"))
                    && objs(sc).stream().allMatch(f -> attr(a, f.getString("attribute"), f.getString("attributeValue"))));
            return map(page(l, q.i("pageindex"), q.i("pagesize"), 1), a -> bean(s, a));
        });
        s.on("articleservice/checkshangjiafuwuall", q -> {
            List<JSONObject> l = where(s.t("services"), a -> (q.i("categoryid") == 0 || a.getIntValue("category_id") == q.i("categoryid")) && titled(s, a, q.s("title")));
            return map(page(sortFilter(l, q.i("price"), q.b("sell_num"), q.b("is_top")), q.i("pageindex"), q.i("pagesize"), 1), a -> bean(s, a));
        });
        s.on("article/findidgetarticleinfo", q -> {
            JSONObject a = article(s, q.i("id"));
            if (a == null) return o();
            JSONObject c = collection(s, q.i("userid"), a.getIntValue("id"));
            List<JSONObject> parts = objs(a.getJSONArray("peijian"));
            JSONObject city = first(objs(a.getJSONArray("cityPrices")));
            return o("id", a.getIntValue("id"), "goods_no", a.getString("goods_no"), "commentCount", comments(s, a.getIntValue("id")).size(),
                    "title", a.getString("title"), "sub_title", a.getString("sub_title"), "sell_num", a.getIntValue("sell_num"),
                    "ogPirce", a.getDoubleValue("ogPirce"), "cuPrice", a.getDoubleValue("sell_price"), "number", a.getIntValue("stock"),
                    "modelList", a.getJSONArray("models"), "colorList", a.getJSONArray("colors"), "partsList", map(parts, p -> p.getString("title")),
                    "albumsList", map(a.getJSONArray("albums"), x -> album(s, x)), "logisticsPrice", a.getDoubleValue("logisticsPrice"),
                    "modelResult", o("models", a.getJSONArray("models"), "colors", a.getJSONArray("colors")),
                    "peijian", map(parts, p -> part(s, p)), "cityResult", city == null ? null : addressPrice(a, city.getString("city")),
                    "link_url", s.base + "/article/content?id=" + a.getIntValue("id"), "img_url", s.img(a.getString("img_url")),
                    "an_prices", str(a.get("an_price")), "app_content", a.getString("content"),
                    "is_collection", c != null, "collectionid", c == null ? 0 : c.getIntValue("id"), "is_hot", a.getIntValue("is_hot"));
        });
        s.on("article/content", q -> {
            JSONObject a = article(s, q.i("id"));
            return a == null ? null : new Raw(200, "text/html; charset=utf-8", "<html><body><h3>" + a.getString("title") + "</h3>" + a.getString("content") + "</body></html>");
        });
        s.on("articleservice/servicedetail", q -> {
            JSONObject a = article(s, q.i("articleid"));
            if (a == null) return o();
            JSONObject c = collection(s, q.i("userid"), a.getIntValue("id"));
            return o("id", a.getIntValue("id"), "title", a.getString("title"), "sub_title", a.getString("sub_title"), "cuPrice", a.getDoubleValue("sell_price"),
                    "commentCount", comments(s, a.getIntValue("id")).size(), "buyCount", a.getIntValue("sell_num"),
                    "collectionid", c == null ? 0 : c.getIntValue("id"), "is_collection", c != null, "wuliuFee", a.getDoubleValue("wuliuFee"),
                    "photo", map(a.getJSONArray("albums"), x -> album(s, x)), "peijian", map(objs(a.getJSONArray("peijian")), p -> part(s, p)),
                    "an_prices", str(a.get("an_price")), "link_url", s.base + "/article/content?id=" + a.getIntValue("id"),
                    "app_content", a.getString("content"), "img_url", s.img(a.getString("img_url")));
        });
        s.on("article_comment/findarticleidgetcommentlist", q -> map(page(newestFirst(comments(s, q.i("article_id"))), q.i("pageindex"), q.i("pagesize"), 1),
                c -> o("user_name", c.getString("user_name"), "userphoto", s.img(c.getString("userphoto")), "add_time", c.getString("add_time"),
                        "content", c.getString("content"), "point", c.getIntValue("point"))));
        s.on("articleservice/getcityservermoeny", q -> {
            JSONObject a = article(s, q.i("articleid"));
            return a == null ? o() : addressPrice(a, q.s("citytitle"));
        });

        // cart and favourites
        s.on("shoppingcart/add_shoppingcart", q -> {
            JSONObject a = article(s, q.i("articleid"));
            if (user(s, q.i("userid")) == null || a == null) return resultMsg(1, "用户或商品不存在", "");
            int type = q.has("type") ? q.i("type") : 1;
            JSONObject c = first(where(s.all("carts", "userid", q.i("userid")), r -> r.getIntValue("articleid") == q.i("articleid") && r.getIntValue("type") == type
                    && eq(r.get("model"), q.s("model")) && eq(r.get("color"), q.s("color")) && r.getIntValue("cityid") == q.i("cityid")
                    && r.getJSONArray("parts").isEmpty()));
            if (c != null) c.put("count", c.getIntValue("count") + Math.max(1, q.i("count")));
            else c = s.add("carts", o("userid", q.i("userid"), "articleid", q.i("articleid"), "count", Math.max(1, q.i("count")), "type", type,
                    "model", q.s("model"), "color", q.s("color"), "price", q.d("price"), "isservice", type == 2 || q.b("isservice"),
                    "disPrice", q.d("disprice"), "cityid", q.i("cityid"), "parts", new JSONArray()));
            return resultMsg(0, "加入购物车成功", c.getString("id"));
        });
        s.on("partsshoppingcart/add_partsshoppingcart", q -> {
            JSONObject c = s.one("carts", "id", q.i("shoppingid"));
            JSONObject a = c == null ? null : article(s, c.getIntValue("articleid"));
            JSONObject p = a == null ? null : first(where(objs(a.getJSONArray("peijian")), x -> x.getIntValue("id") == q.i("peijianid")));
            if (p == null) return success(false, "配件不存在");
            c.getJSONArray("parts").add(o("peijianid", p.getIntValue("id"), "count", Math.max(1, q.i("count"))));
            return success(true, "配件已加入");
        });
        s.on("shoppingcart/userid_getshoppingcartlist", q -> map(s.all("carts", "userid", q.i("userid")), c -> {
            JSONObject a = article(s, c.getIntValue("articleid"));
            List<JSONObject> parts = new ArrayList<>();
            for (JSONObject cp : objs(c.getJSONArray("parts")))
                for (JSONObject p : where(objs(a.getJSONArray("peijian")), x -> x.getIntValue("id") == cp.getIntValue("peijianid")))
                    parts.add(o("id", p.getIntValue("id"), "title", p.getString("title"), "img_url", s.img(p.getString("img_url")), "sell_price", p.getDoubleValue("sell_price"),
                            "stock_quantity", cp.getIntValue("count"), "count", cp.getIntValue("count"), "peijianyunfei", p.getDoubleValue("peijianyunfei")));
            // the line's install fee is its last "part", titled 服务, whose quantity follows the line's count (the cart screen relies on it)
            parts.add(o("id", 0, "title", "服务", "img_url", s.img(a.getString("img_url")), "sell_price", c.getDoubleValue("disPrice"),
                    "stock_quantity", c.getIntValue("count"), "count", c.getIntValue("count"), "peijianyunfei", 0));
            return o("id", c.getIntValue("id"), "type", c.getIntValue("type"), "count", c.getIntValue("count"), "price", c.getDoubleValue("price"),
                    "disPrice", c.getDoubleValue("disPrice"), "cityid", c.getIntValue("cityid"), "an_price", c.getDoubleValue("disPrice"),
                    "img_url", s.img(a.getString("img_url")), "peijianyunfei", a.getDoubleValue("logisticsPrice") + a.getDoubleValue("wuliuFee"), "isservice", c.getBooleanValue("isservice"),
                    "model", c.getString("model"), "color", c.getString("color"), "productDetails", bean(s, a), "partsShoppingList", parts);
        }));
        s.on("shoppingcart/del_shopping", q -> s.t("carts").removeIf(c -> c.getIntValue("id") == q.i("id")) ? resultMsg(0, "删除成功", "删除成功") : resultMsg(1, "没有此项", "没有此项"));
        s.on("collection/add_collection", q -> {
            JSONObject a = article(s, q.i("articleid"));
            if (user(s, q.i("user_id")) == null || a == null) return resultMsg(1, "用户或商品不存在", "");
            JSONObject c = collection(s, q.i("user_id"), q.i("articleid"));
            if (c == null) c = s.add("collections", o("userid", q.i("user_id"), "articleid", q.i("articleid"), "type", q.has("type") ? q.i("type") : 1));
            return resultMsg(0, "收藏成功", c.getString("id"));
        });
        s.on("collection/del_collection", q -> s.t("collections").removeIf(c -> c.getIntValue("id") == q.i("id")) ? resultMsg(0, "取消收藏", "取消收藏") : resultMsg(1, "没有此收藏", "没有此收藏"));
        s.on("collection/finduserid_getcollection", q -> map(where(s.all("collections", "userid", q.i("user_id")), c -> article(s, c.getIntValue("articleid")) != null),
                c -> o("id", c.getIntValue("id"), "type", c.getIntValue("type"), "productDetails", bean(s, article(s, c.getIntValue("articleid"))))));

        // C/D - orders and payment
        s.on("orders/add_orders", q -> {
            JSONObject u = user(s, q.i("userid"));
            if (u == null) return o();
            String no = q.s("order_no").isEmpty() ? "A" + s.digits(14) : q.s("order_no");
            JSONObject r = s.add("orders", o("order_no", no, "userid", u.getIntValue("id"), "mobile", q.s("mobile").isEmpty() ? u.getString("mobile") : q.s("mobile"),
                    "usernaem", q.s("usernaem"), "username", u.getString("user_name"), "telephone", u.getString("mobile"), "remark", q.s("remark"),
                    "goods_price", q.d("goods_price"), "real_price", q.d("real_price"), "order_amount", q.d("order_amount"), "extend_fee_1", q.d("extend_fee_1"),
                    "coupon_code", q.s("coupon_code"), "area", q.s("area"), "address", q.s("address"), "payment_id", q.i("payment_id"),
                    "state", q.s("state").isEmpty() ? "待付款" : q.s("state"), "type", q.i("type"), "isService", q.b("isservice"),
                    "add_time", s.now(), "goods", new JSONArray()));
            return o("id", r.getIntValue("id"), "orderid", no);
        });
        s.on("orders/add_goods_order", q -> {
            JSONObject r = s.one("orders", "id", q.i("orderid"));
            if (r == null) return success(false, "订单不存在");
            JSONObject a = q.b("ispeijian") ? null : article(s, q.i("goods_id"));
            r.getJSONArray("goods").add(o("goods_id", q.i("goods_id"), "goods_title", q.s("goods_title").isEmpty() && a != null ? a.getString("title") : q.s("goods_title"),
                    "goods_price", q.d("goods_price"), "real_price", q.d("real_price"), "quantity", Math.max(1, q.i("quantity")), "img_url", q.s("img_url"),
                    "ispeijian", q.b("ispeijian"), "disPrice", q.d("disprice"), "cityid", q.i("cityid"), "type", q.i("type")));
            return success(true, "添加成功");
        });
        s.on("orders/addorderaddress", q -> {
            JSONObject r = s.one("orders", "id", q.i("orderid")), ad = s.one("addresses", "id", q.i("addressid"));
            if (r == null || ad == null) return success(false, "订单或地址不存在");
            r.put("addressid", ad.getIntValue("id"));
            r.put("username", ad.getString("username"));
            r.put("telephone", ad.getString("telephone"));
            r.put("area", ad.getString("citys"));
            r.put("address", ad.getString("citys") + ad.getString("detailsAddress"));
            return success(true, "添加成功");
        });
        s.on("orders/updateorderid", q -> {
            JSONObject r = s.one("orders", "id", q.i("id"));
            if (r == null) return o();
            String no = r.getString("order_no");
            no = (q.i("typeid") == 2 ? "B" : no.startsWith("A") ? "A" : no.substring(0, 1)) + s.today().toString().replace("-", "") + s.digits(6) + (no.contains("-") ? no.substring(no.indexOf('-')) : "");
            r.put("order_no", no);
            return o("id", r.getIntValue("id"), "orderid", no);
        });
        s.on("orders/addorderreamke", q -> {
            JSONObject r = s.one("orders", "id", q.i("orderid"));
            if (r == null) return success(false, "订单不存在");
            r.put("remark", q.s("remake"));
            return success(true, "备注成功");
        });
        s.on("orders/order_payment", q -> {
            JSONObject r = s.one("orders", "id", q.i("orderid"));
            if (r == null) return success(false, "订单不存在");
            paid(s, r, q.d("payment_fee"), q.i("payment_id"));
            return success(true, "支付成功");
        });
        s.on("orders/setordres", q -> {
            JSONObject r = s.one("orders", "id", q.i("orderid"));
            if (r == null) return success(false, "订单不存在");
            String st = r.getString("state");
            switch (q.i("state")) {
                case 1: paid(s, r, 0, r.getIntValue("payment_id")); break;
                case 3: if (!"待收货".equals(st)) return success(false, "订单不是待收货"); r.put("state", "待评价"); break;
                case 6: if (!"待收货".equals(st)) return success(false, "订单不是待收货"); r.put("state", "待服务"); break;
                case 7: if (!"待评价".equals(st) && !"待服务".equals(st)) return success(false, "订单不能评价"); r.put("state", "已完成"); break;
                default: return success(false, "未知状态");
            }
            return success(true, "操作成功");
        });
        s.on("orders/add_serviceorder", q -> {
            JSONObject r = s.one("orders", "id", q.i("orderid"));
            if (r == null) return success(false, "订单不存在");
            if (s.one("workerOrders", "custorder", r.getIntValue("id")) != null) return success(true, "已派单");
            JSONObject wo = Worker.newOrder(s, q.s("productname").isEmpty() ? q.s("serviceitem") : q.s("productname"), q.s("remake"), q.d("setupprice"), q.d("omoney"),
                    o("name", q.s("name"), "mobile", q.s("mobile"), "address", q.s("cityname") + q.s("address")));
            wo.put("custorder", r.getIntValue("id"));
            wo.put("nums", Math.max(1, q.i("nums")));
            wo.put("coordinates", q.s("coordinates"));
            if ("待付款".equals(r.getString("state"))) paid(s, r, 0, 0);
            return success(true, "已派单");
        });

        // addresses, coupons
        s.on("receivingaddress/userid_getaddresslist", q -> map(s.all("addresses", "dt_users_id", q.i("userid")), Customer::address));
        s.on("receivingaddress/userid_getdefaultaddress", q -> {
            List<JSONObject> l = s.all("addresses", "dt_users_id", q.i("userid"));
            JSONObject d = first(where(l, a -> a.getBooleanValue("defaults")));
            return d != null ? address(d) : l.isEmpty() ? o() : address(l.get(0));
        });
        s.on("receivingaddress/edit_address", q -> {
            if (user(s, q.i("userid")) == null) return success(false, "该用户不存在");
            if (q.s("username").isEmpty() || q.s("telephone").isEmpty() || q.s("detailsaddress").isEmpty()) return success(false, "请填写完整的地址");
            List<JSONObject> l = s.all("addresses", "dt_users_id", q.i("userid"));
            boolean def = q.b("defaults") || l.isEmpty();
            if (def) l.forEach(a -> a.put("defaults", false));
            s.add("addresses", o("username", q.s("username"), "telephone", q.s("telephone"), "citys", q.s("citys"), "detailsAddress", q.s("detailsaddress"),
                    "zipCode", q.s("zipcode"), "dt_users_id", q.i("userid"), "defaults", def));
            return success(true, "添加成功");
        });
        s.on("receivingaddress/edit_default", q -> {
            List<JSONObject> l = s.all("addresses", "dt_users_id", q.i("userid"));
            if (where(l, a -> a.getIntValue("id") == q.i("id")).isEmpty()) return success(false, "地址不存在");
            l.forEach(a -> a.put("defaults", a.getIntValue("id") == q.i("id")));
            return success(true, "设置成功");
        });
        s.on("receivingaddress/del_address", q -> s.t("addresses").removeIf(a -> a.getIntValue("id") == q.i("id")) ? success(true, "删除成功") : success(false, "地址不存在"));
        s.on("coupon/uid_getcouponlist", q -> map(page(where(s.all("coupons", "userid", q.i("userid")), c -> usable(s, c) == q.b("state")), q.i("pageindex"), q.i("pagesize"), 1),
                c -> o("id", c.getIntValue("id"), "state", usable(s, c), "coupon", c.getJSONObject("coupon"))));
        s.on("coupon/del_coupon", q -> {
            JSONObject c = s.one("coupons", "id", q.i("id"));
            if (c == null || !usable(s, c)) return success(false, "优惠券不可用");
            c.put("state", false);
            c.put("orderid", q.i("orderid"));
            return success(true, "优惠券已使用");
        });

        // customer orders
        s.on("orders/findmobilegetorders", q -> {
            JSONObject u = s.one("users", "mobile", q.s("mobile"));
            List<JSONObject> l = u == null ? new ArrayList<>() : where(userOrders(s, u.getIntValue("id")), r -> q.s("state").isEmpty() || "全部".equals(q.s("state")) || q.s("state").equals(r.getString("state")));
            return map(page(newestFirst(l), q.i("pageindex"), q.i("pagesize"), 1), r -> orderResult(s, r));
        });
        s.on("orders/del_orders", q -> s.t("orders").removeIf(r -> r.getIntValue("id") == q.i("id")) ? success(true, "订单已关闭") : success(false, "订单不存在"));
        s.on("article_comment/add_comment", q -> {
            JSONObject u = user(s, q.i("userid"));
            if (u == null || q.s("content").isEmpty()) return success(false, u == null ? "该用户不存在" : "请填写评论内容");
            s.add("comments", o("article_id", q.i("articleid"), "type", q.i("type"), "orderid", q.i("orderid"), "parent_id", q.i("parent_id"), "userid", u.getIntValue("id"),
                    "user_name", q.s("username").isEmpty() ? u.getString("user_name") : q.s("username"), "userphoto", u.getString("avatar"),
                    "content", q.s("content"), "point", q.i("point"), "add_time", s.now()));
            return success(true, "评论成功");
        });
        s.on("appapis/compensation", q -> map(page(newestFirst(where(s.t("claims"), c -> {
            JSONObject wo = s.one("workerOrders", "code", c.get("ordercode"));
            return wo != null && eq(wo.getJSONObject("customer").get("mobile"), q.s("mobile"));
        })), q.i("pageindex"), q.i("pagesize"), 1), c -> {
            JSONObject wo = s.one("workerOrders", "code", c.get("ordercode")), r = s.one("orders", "id", wo.get("custorder"));
            JSONObject loss = first(where(objs(s.arr("compLosses")), x -> x.getIntValue("id") == c.getIntValue("lossid")));
            return o("code", c.getString("ordercode"), "orderdatetime", c.getString("time"), "productname", wo.getString("servicecontent"),
                    "nums", Math.max(1, wo.getIntValue("nums")), "insurancename", loss == null ? "" : loss.getString("name"), "status", c.getIntValue("status"),
                    "orderdetails", r == null ? new JSONArray() : java.util.Collections.singletonList(orderResult(s, r)));
        }));
    }

    static int all(List<JSONObject> l, String state) {
        return (int) l.stream().filter(r -> state.equals(r.getString("state"))).count();
    }

    static boolean usable(StubServer s, JSONObject c) {
        return c.getBooleanValue("state") && c.getJSONObject("coupon").getString("endTime").compareTo(s.today().toString()) >= 0;
    }

    static JSONObject address(JSONObject a) {
        return o("id", a.getIntValue("id"), "username", a.getString("username"), "telephone", a.getString("telephone"), "citys", a.getString("citys"),
                "detailsAddress", a.getString("detailsAddress"), "zipCode", a.getString("zipCode"), "dt_users_id", a.getIntValue("dt_users_id"),
                "defaults", a.getBooleanValue("defaults"));
    }
}
