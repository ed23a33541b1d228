// Stand-in for the app's own server (the ThinkPHP API under /index.php/Api and the PHP scripts under /api): answers every request the Java code makes from in-memory state seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend implements HttpHandler {
	static final String DIR = System.getProperty("backend.dir", "stubs/backend");
	static final int PAGE = 5;
	static final String NO_PAGE = "对不起,没有您搜索的页数";

	/** While set, every connection is dropped unanswered, as when the network is down (tests set it). */
	public static volatile boolean offline;

	JsonObject db;
	final Map<String, String> codes = new HashMap<String, String>();
	final Random random = new Random();

	Backend() throws Exception {
		db = seed();
	}

	static JsonObject seed() throws java.io.IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Starts the server once per JVM (port 80, and 443 with the key store named by javax.net.ssl.trustStore). */
	public static void start() {
		synchronized (System.getProperties()) {
			if (System.getProperty("backend.started") != null) return;
			// Started from a daemon thread: the servers' dispatcher threads inherit it and so never keep the JVM alive.
			Exception[] failure = new Exception[1];
			Thread starter = new Thread(() -> {
				try {
					serve();
				} catch (Exception e) {
					failure[0] = e;
				}
			});
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			if (failure[0] != null) throw new RuntimeException(failure[0]);
			System.setProperty("backend.started", "true");
		}
	}

	static void serve() throws Exception {
		Backend backend = new Backend();
		InetAddress address = InetAddress.getByName("www.kidsapp.example");
		ExecutorService executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
		String store = System.getProperty("javax.net.ssl.trustStore");
		if (store != null) {
			char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(KeyStore.getInstance(new File(store), password), password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(keys.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", backend);
			https.setExecutor(executor);
			https.start();
		}
		http.createContext("/", backend);
		http.setExecutor(executor);
		http.start();
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend running");
		Thread.currentThread().join();
	}

	public void handle(HttpExchange x) {
		if (offline) {
			x.close();
			return;
		}
		byte[] out;
		String type = "application/json; charset=utf-8";
		try {
			String path = x.getRequestURI().getPath().replaceAll("/+", "/");
			String lower = path.toLowerCase(Locale.ROOT);
			Map<String, String> p = new HashMap<String, String>();
			form(x.getRequestURI().getRawQuery(), p);
			form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			if (lower.contains("/uploads/") || lower.startsWith("/group/")) {
				File file = new File(DIR + "/images", path.substring(path.lastIndexOf('/') + 1));
				out = Files.readAllBytes((file.isFile() ? file : new File(DIR + "/images/default.png")).toPath());
				type = "image/png";
			} else {
				String key = lower;
				if (lower.startsWith("/index.php/api/")) {
					String[] s = path.substring(15).split("/", -1);
					key = s.length > 1 ? (s[0] + "/" + s[1]).toLowerCase(Locale.ROOT) : lower;
					for (int i = 2; i + 1 < s.length; i += 2) p.put(s[i], s[i + 1]);
				} else if (lower.startsWith("/api/api_mod_info")) {
					key = "/api/api_mod_info";
				} else if (lower.startsWith("/api/api_mod_")) {
					p.put("leixing", path.substring(13, path.indexOf('/', 13)));
					key = "/api/api_mod";
				}
				Object answer;
				synchronized (this) {
					if (key.equals("/backend/reset")) {
						// for tests: the state back to the seed, so that each test class starts from it
						db = seed();
						codes.clear();
					}
					answer = answer(key, p);
				}
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = obj("status", 500, "code", "500", "message", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
		}
		try {
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(200, out.length);
			OutputStream os = x.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Object answer(String key, Map<String, String> p) {
		JsonObject u;
		JsonObject row;
		String phone = get(p, "moblie");
		switch (key) {
		// ---- login and profile ----
		case "login/getcode": {
			String mobile = get(p, "mobile");
			if (!mobile.matches("1\\d{10}")) return st(400, "手机号码格式不正确");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			return st(200, "验证码已发送", new JsonPrimitive(code));
		}
		case "login/login":
			u = find("users", "mobile", get(p, "mobile"));
			if (get(p, "mobile").isEmpty() || get(p, "pwd").isEmpty()) return st(402, "手机号和密码不能为空");
			if (u == null) return st(403, "用户不存在");
			if (!get(p, "pwd").equals(s(u, "pwd"))) return st(401, "密码错误");
			return landing(u, "登录成功");
		case "login/loginquick":
			u = find("users", "mobile", get(p, "mobile"));
			if (u == null) return st(403, "用户不存在");
			if (!codeOk(p)) return st(401, "登录失败");
			return landing(u, "登录成功");
		case "login/registerapp": {
			String mobile = get(p, "mobile");
			if (find("users", "mobile", mobile) != null) return st(401, "该手机号已注册");
			if (!mobile.matches("1\\d{10}") || get(p, "pwd").isEmpty()) return st(402, "注册失败");
			if (!codeOk(p)) return st(403, "验证码错误");
			u = obj("userid", nextId("users", "userid"), "mobile", mobile, "pwd", get(p, "pwd"),
					"name", mobile.substring(7), "pic", "default.png", "balance", "0", "community", "");
			table("users").add(u);
			return landing(u, "注册成功");
		}
		case "login/updatepwd":
			u = find("users", "mobile", get(p, "mobile"));
			if (u == null) return st(403, "用户不存在");
			if (get(p, "pwd").isEmpty()) return st(400, "密码不能为空");
			if (!codeOk(p)) return st(400, "验证码错误");
			u.addProperty("pwd", get(p, "pwd"));
			return st(200, "密码修改成功");
		case "index/userinfo":
			u = find("users", "userid", get(p, "userid"));
			if (u == null) return st(400, "用户不存在");
			return st(200, "获取成功", obj("userid", s(u, "userid"), "name", s(u, "name"), "pic", s(u, "pic"), "mobile", s(u, "mobile")));
		case "login/updatemember": {
			u = find("users", "userid", get(p, "userid"));
			String name = get(p, "name");
			if (u == null) return st(400, "用户不存在");
			if (name.isEmpty()) return st(400, "昵称不能为空");
			u.addProperty("name", name);
			return st(200, "修改成功");
		}
		case "/api/api_login/getpic.php":
			u = find("users", "mobile", phone);
			if (u == null) return obj("code", "403", "message", "用户不存在");
			return obj("code", "200", "name", s(u, "name"), "pic", s(u, "pic"));
		case "/api/paternity/index.php/index/sings":
			return obj("code", "200");

		// ---- balance ----
		case "user/mybalance":
			u = find("users", "userid", get(p, "userid"));
			if (u == null) return st(400, "用户不存在");
			return st(200, "获取成功", new JsonPrimitive(new BigDecimal(s(u, "balance"))));
		case "user/mywithdraw": {
			u = find("users", "userid", get(p, "userid"));
			if (u == null) return st(400, "用户不存在");
			if (get(p, "alipay").isEmpty()) return st(400, "请填写支付宝账号");
			String money = get(p, "money");
			BigDecimal balance = new BigDecimal(s(u, "balance"));
			if (!money.matches("\\d+(\\.\\d+)?") || new BigDecimal(money).signum() <= 0) return st(400, "提现金额有误");
			if (new BigDecimal(money).compareTo(balance) > 0) return st(400, "余额不足");
			u.addProperty("balance", balance.subtract(new BigDecimal(money)).stripTrailingZeros().toPlainString());
			table("balance").add(obj("userid", s(u, "userid"), "state", "0", "money", money, "createtime", now(),
					"alipayNum", get(p, "alipay"), "avtname", ""));
			return st(200, "提现申请已提交");
		}
		case "user/mybalancedetail":
			return list(newest(where("balance", "userid", get(p, "userid")), "createtime"), get(p, "page"), "没有更多信息");

		// ---- personal-centre counters (shape read by PersonalCenterActivity) ----
		case "index/myfavoritenum":
		case "user/myjoinnum":
		case "user/mysendactnum": {
			u = find("users", "userid", get(p, "userid"));
			if (u == null) return obj("code", "400", "message", "用户不存在");
			String id = s(u, "userid");
			int n = key.endsWith("myfavoritenum") ? where("favourites", "userid", id).size()
					: key.endsWith("myjoinnum") ? where("joins", "userid", id).size() + where("plays", "userid", id).size()
					: where("lark", "moblie", s(u, "mobile")).size();
			String name = key.endsWith("myfavoritenum") ? "interestNum" : key.endsWith("myjoinnum") ? "registeredNum" : "publishedNum";
			JsonArray data = new JsonArray();
			data.add(obj(name, String.valueOf(n)));
			return obj("code", "200", "message", "获取成功", "data", data);
		}

		// ---- favourites ----
		case "index/myfavorite":
			return list(withAct(where("favourites", "userid", get(p, "userid"))), get(p, "page"), "没有更多信息");
		case "index/myfavoritedel":
			return remove("favourites", r -> s(r, "id").equals(get(p, "fid")) && s(r, "userid").equals(get(p, "userid"))) > 0
					? st(200, "删除成功") : st(400, "删除失败");
		case "solrovan/collection":
			if (find("users", "userid", get(p, "userid")) == null || find("activities", "act_id", get(p, "actid")) == null) return st(400, "收藏失败");
			if (favourite(get(p, "userid"), get(p, "actid")) != null) return st(400, "已收藏");
			table("favourites").add(obj("id", nextId("favourites", "id"), "userid", get(p, "userid"), "act_id", get(p, "actid")));
			return st(200, "收藏成功");
		case "solrovan/colldel":
			return remove("favourites", r -> s(r, "userid").equals(get(p, "userid")) && s(r, "act_id").equals(get(p, "actid"))) > 0
					? st(200, "取消收藏成功") : st(400, "取消收藏失败");

		// ---- home ----
		case "solrovan/banner":
			return st(200, "获取成功", table("banners"));
		case "solrovan/mom":
			return st(200, "获取成功", table("moms"));
		case "solrovan/istop": {
			u = find("users", "mobile", get(p, "mob"));
			JsonArray data = new JsonArray();
			for (JsonObject a : where("activities", "top", "1")) {
				JsonObject o = a.deepCopy();
				o.addProperty("juli", String.format(Locale.ROOT, "%.1f", km(a, p)));
				o.addProperty("biaoqian", s(a, "end").equals("1") ? "0" : "2");
				o.addProperty("collection", u != null && favourite(s(u, "userid"), s(a, "act_id")) != null ? "0" : "1");
				data.add(o);
			}
			return st(200, "获取成功", data);
		}
		case "mom/index": {
			List<JsonObject> page = page(rows("moms"), get(p, "p"));
			if (page.isEmpty()) return obj("status", "400", "message", "没有更多信息");
			return obj("status", "200", "message", "达人妈妈列表获取成功", "data", array(page));
		}
		case "one/index": {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject a : where("activities", "one", "1")) {
				JsonObject o = a.deepCopy();
				o.addProperty("juli", String.format(Locale.ROOT, "%.1f", km(a, p)));
				all.add(o);
			}
			return list(all, get(p, "p"), "没有更多数据");
		}
		case "one/hotsearch":
			return st(200, "获取成功", table("hotwords"));

		// ---- joins ----
		case "index/myjoin":
			return list(withAct(where("joins", "userid", get(p, "userid"))), get(p, "page"), "没有更多数据");
		case "user/joinfindplay":
			return list(where("plays", "userid", get(p, "userid")), get(p, "page"), "没有更多数据");
		case "user/myjoinactdel":
			return remove("joins", r -> s(r, "order_id").equals(get(p, "joinId"))) + remove("plays", r -> s(r, "jid").equals(get(p, "joinId"))) > 0
					? st(200, "删除成功") : st(400, "删除失败");

		// ---- orders, vouchers, reviews ----
		case "index/mypaidorder":
		case "index/myunpaidorder": {
			String paid = key.endsWith("mypaidorder") ? "1" : "0";
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject o : where("orders", "userid", get(p, "userid"))) if (s(o, "paid").equals(paid)) mine.add(o);
			return list(withAct(mine), get(p, "page"), "亲,没有更多的信息了");
		}
		case "index/myorderdel":
			return remove("orders", r -> s(r, "order_id").equals(get(p, "orderid")) && s(r, "paid").equals("0")) > 0
					? st(200, "删除成功") : st(400, "删除失败");
		case "index/myorderdetail": {
			row = find("orders", "order_id", get(p, "orderid"));
			if (row == null) return st(400, "信息获取失败");
			return st(200, "获取成功", array(withAct(Collections.singletonList(row))));
		}
		case "user/cancelorder": {
			row = find("orders", "order_id", get(p, "orderid"));
			if (row == null || s(row, "status").equals("4")) return obj("status", 400, "code", "400", "message", "操作失败");
			JsonObject act = find("activities", "act_id", s(row, "act_id"));
			if (!get(p, "userid").isEmpty() && s(row, "paid").equals("1") && act != null && s(act, "end").equals("1")) {
				row.addProperty("status", "4");
				row.addProperty("balanceStatus", "1");
				return obj("status", 200, "code", "200", "message", "退款申请已提交");
			}
			String id = s(row, "order_id");
			remove("orders", r -> s(r, "order_id").equals(id));
			remove("joins", r -> s(r, "order_id").equals(id));
			remove("cards", r -> s(r, "order_id").equals(id));
			u = find("users", "userid", s(row, "userid"));
			if (s(row, "paid").equals("1") && act != null && u != null) {
				u.addProperty("balance", new BigDecimal(s(u, "balance")).add(new BigDecimal(s(act, "price"))).stripTrailingZeros().toPlainString());
				table("balance").add(obj("userid", s(u, "userid"), "state", "2", "money", s(act, "price"), "createtime", now(),
						"alipayNum", "", "avtname", s(act, "theme")));
			}
			return obj("status", 200, "code", "200", "message", "订单已取消");
		}
		case "index/mycard":
			return list(withAct(where("cards", "userid", get(p, "userid"))), get(p, "page"), "没有更多信息");
		case "user/judgeorder": {
			row = find("cards", "id", get(p, "pid"));
			if (row == null || !s(row, "userid").equals(get(p, "userid")) || s(row, "is_judge").equals("1") || get(p, "content").isEmpty())
				return st(400, "评论失败");
			row.addProperty("is_judge", "1");
			table("comments").add(obj("eva_id", nextId("comments", "eva_id"), "userid", get(p, "userid"), "act_id", s(row, "act_id"),
					"content", get(p, "content"), "star", get(p, "star"), "reply", "", "update_time", now()));
			return st(200, "评论成功");
		}
		case "index/mycomment": {
			List<JsonObject> all = withAct(newest(where("comments", "userid", get(p, "userid")), "update_time"));
			for (JsonObject o : all) {
				o.addProperty("checkbox", "0");
				o.addProperty("choice", "0");
			}
			return list(all, get(p, "page"), "没有更多的信息了");
		}
		case "index/mycommentdel": {
			List<String> ids = Arrays.asList(get(p, "evaid").split(","));
			return remove("comments", r -> s(r, "userid").equals(get(p, "userid")) && ids.contains(s(r, "eva_id"))) > 0
					? st(200, "删除成功") : st(400, "删除失败");
		}

		// ---- diary ----
		case "user/mynotelist":
			return list(newest(where("notes", "userid", get(p, "userid")), "createtime"), get(p, "p"), "没有更多的信息");
		case "user/delnote":
			return remove("notes", r -> s(r, "id").equals(get(p, "id"))) > 0 ? st(200, "删除成功") : st(400, "删除失败");
		case "user/addnoteandroid": {
			if (find("users", "userid", get(p, "userid")) == null) return st(400, "用户不存在");
			if (get(p, "text").isEmpty()) return st(400, "内容不能为空");
			table("notes").add(obj("id", nextId("notes", "id"), "userid", get(p, "userid"), "text", get(p, "text"), "createtime", now(), "pics", new JsonArray()));
			return st(200, "添加成功");
		}

		// ---- estates ----
		case "/api/community/secommun.php": {
			u = find("users", "mobile", phone);
			if (u == null) return obj("code", "403", "message", "用户不存在");
			JsonObject estate = find("estates", "id", s(u, "community"));
			JsonArray data = new JsonArray();
			data.add(obj("community", estate == null ? "" : s(estate, "name")));
			return obj("code", "200", "data", data);
		}
		case "/api/community/estates.php": {
			JsonArray data = new JsonArray();
			for (JsonObject e : rows("estates")) if (s(e, "name").contains(get(p, "name"))) data.add(e);
			return obj("code", "200", "data", data);
		}
		case "/api/community/bind.php":
			u = find("users", "mobile", phone);
			if (u == null || find("estates", "id", get(p, "id")) == null) return obj("code", "403", "message", "绑定失败");
			u.addProperty("community", get(p, "id"));
			return obj("code", "200", "message", "绑定成功");

		// ---- activities published through the PHP scripts ----
		case "/api/api_published/index.php":
		case "/api/api_ganxqu/index.php":
		case "/api/api_participated/index.php": {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			String kind = key.contains("ganxqu") ? "ganxqu" : "participated";
			for (JsonObject l : rows("lark"))
				if (key.contains("published") ? s(l, "moblie").equals(phone)
						: !filter("marks", r -> s(r, "moblie").equals(phone) && s(r, "kind").equals(kind) && s(r, "id").equals(s(l, "id"))).isEmpty()) {
					JsonObject o = l.deepCopy();
					JsonObject owner = find("users", "mobile", s(l, "moblie"));
					o.addProperty("name", owner == null ? "" : s(owner, "name"));
					o.addProperty("pic", owner == null ? "" : s(owner, "pic"));
					o.addProperty("juli", String.valueOf(Math.round(km(l, p) * 1000)));
					mine.add(o);
				}
			return bare(mine, get(p, "page"));
		}
		case "/api/api_avtivity/index.php": {
			JsonObject shop = find("shops", "id", get(p, "spid"));
			if (find("users", "mobile", phone) == null || get(p, "theme").isEmpty()) return obj("code", "403");
			table("lark").add(obj("id", nextId("lark", "id"), "moblie", phone, "theme", get(p, "theme"), "type", get(p, "type"),
					"cost", get(p, "cost"), "obj", get(p, "obj"), "activityTime", get(p, "activityTime"),
					"names", shop == null ? get(p, "addres") : s(shop, "Name"), "content", get(p, "content"),
					"lng", shop == null ? "" : s(shop, "lng"), "lat", shop == null ? "" : s(shop, "lat"),
					"numsy", "0", "num", "0", "avtimage", shop == null ? "" : s(shop, "IndexImg")));
			return obj("code", "200");
		}

		// ---- shops ----
		case "/api/api_shoplist/index.php": {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject f : where("shopfavs", "moblie", phone)) {
				JsonObject shop = find("shops", "id", s(f, "shop_id"));
				if (shop != null) mine.add(shop);
			}
			return bare(mine, get(p, "page"));
		}
		case "/api/api_mod":
			return bare(get(p, "leixing").isEmpty() ? rows("shops") : where("shops", "Mod", get(p, "leixing")), get(p, "page"));
		case "/api/api_mod_info":
			return array(shops(where("shops", "id", get(p, "id"))));
		case "/api/api_shoplist/theres.php":
			return obj("code", shopFav(phone, get(p, "avt_id")) == null ? "403" : "200");
		case "/api/api_shoplist/therey.php":
			row = shopFav(phone, get(p, "avt_id"));
			return row == null ? obj("code", "403", "id", "") : obj("code", "200", "id", s(row, "id"));
		case "/api/api_shoplist/del.php":
			return obj("code", remove("shopfavs", r -> s(r, "id").equals(get(p, "Id"))) > 0 ? "200" : "403");
		case "/api/api_shopaction/index.php":
			if (find("users", "mobile", phone) == null || find("shops", "id", get(p, "shop_id")) == null) return obj("code", "403");
			if (shopFav(phone, get(p, "shop_id")) == null)
				table("shopfavs").add(obj("id", nextId("shopfavs", "id"), "moblie", phone, "shop_id", get(p, "shop_id")));
			return obj("code", "200");
		case "/backend/reset":
			return st(200, "reset");
		default:
			return obj("status", 404, "code", "404", "message", "未知请求");
		}
	}

	// ---- replies ----

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
			else o.addProperty((String) kv[i], String.valueOf(v));
		}
		return o;
	}

	static JsonObject st(int status, String message) {
		return obj("status", status, "message", message);
	}

	static JsonObject st(int status, String message, JsonElement data) {
		return obj("status", status, "message", message, "data", data);
	}

	JsonObject landing(JsonObject u, String message) {
		codes.remove(s(u, "mobile"));
		String token = Long.toHexString(random.nextLong());
		u.addProperty("token", token);
		return st(200, message, obj("userid", s(u, "userid"), "token", token, "rongyunToken", ""));
	}

	/** One page of a ThinkPHP list: {status:200, data:[...]} or {status:400, message:noMore} past the end. */
	static JsonObject list(List<JsonObject> all, String page, String noMore) {
		List<JsonObject> rows = page(all, page);
		return rows.isEmpty() ? st(400, noMore) : st(200, "获取成功", array(rows));
	}

	/** One page of a PHP-script list: a bare array, or the no-more text past the end. */
	Object bare(List<JsonObject> all, String page) {
		List<JsonObject> rows = page(all, page);
		return rows.isEmpty() ? NO_PAGE : array(shops(rows));
	}

	static List<JsonObject> page(List<JsonObject> all, String page) {
		int n = page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
		int from = Math.min(all.size(), (n - 1) * PAGE);
		return all.subList(from, Math.min(all.size(), from + PAGE));
	}

	static JsonArray array(List<? extends JsonElement> rows) {
		JsonArray a = new JsonArray();
		for (JsonElement e : rows) a.add(e);
		return a;
	}

	/** Shop rows also carry the lower-case names (name, areaName, address, indexImg). */
	static List<JsonObject> shops(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			JsonObject o = r.deepCopy();
			if (o.has("Name")) {
				o.addProperty("name", s(r, "Name"));
				o.addProperty("areaName", s(r, "AreaName"));
				o.addProperty("address", s(r, "Address"));
				o.addProperty("indexImg", s(r, "IndexImg"));
			}
			out.add(o);
		}
		return out;
	}

	/** Each row joined with its activity (theme, act_theme, price, cover, tags, end, end_time, ...). */
	List<JsonObject> withAct(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			JsonObject a = find("activities", "act_id", s(r, "act_id"));
			JsonObject o = a == null ? new JsonObject() : a.deepCopy();
			o.addProperty("act_theme", s(o, "theme"));
			for (Map.Entry<String, JsonElement> e : r.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
			out.add(o);
		}
		return out;
	}

	// ---- state ----

	JsonArray table(String name) {
		return db.getAsJsonArray(name);
	}

	List<JsonObject> rows(String table) {
		return filter(table, r -> true);
	}

	List<JsonObject> filter(String table, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : table(table)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
		return out;
	}

	List<JsonObject> where(String table, String key, String value) {
		return filter(table, r -> s(r, key).equals(value));
	}

	JsonObject find(String table, String key, String value) {
		List<JsonObject> rows = value.isEmpty() ? Collections.<JsonObject>emptyList() : where(table, key, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	int remove(String table, Predicate<JsonObject> test) {
		int n = 0;
		for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext();) {
			if (test.test(it.next().getAsJsonObject())) {
				it.remove();
				n++;
			}
		}
		return n;
	}

	String nextId(String table, String key) {
		long max = 0;
		for (JsonObject r : rows(table)) max = Math.max(max, Long.parseLong(s(r, key)));
		return String.valueOf(max + 1);
	}

	JsonObject favourite(String userid, String actid) {
		List<JsonObject> f = filter("favourites", r -> s(r, "userid").equals(userid) && s(r, "act_id").equals(actid));
		return f.isEmpty() ? null : f.get(0);
	}

	JsonObject shopFav(String phone, String shopId) {
		List<JsonObject> f = filter("shopfavs", r -> s(r, "moblie").equals(phone) && s(r, "shop_id").equals(shopId));
		return f.isEmpty() ? null : f.get(0);
	}

	boolean codeOk(Map<String, String> p) {
		return !get(p, "code").isEmpty() && get(p, "code").equals(codes.get(get(p, "mobile")));
	}

	static List<JsonObject> newest(List<JsonObject> rows, String time) {
		rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(s(r, time))).reversed());
		return rows;
	}

	/** Distance in km between the row's lng/lat and the request's, 0 when either is unknown. */
	static double km(JsonObject row, Map<String, String> p) {
		try {
			double lat1 = Math.toRadians(Double.parseDouble(s(row, "lat"))), lat2 = Math.toRadians(Double.parseDouble(get(p, "lat")));
			double dLng = Math.toRadians(Double.parseDouble(get(p, "lng")) - Double.parseDouble(s(row, "lng")));
			double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
			return 12742 * Math.asin(Math.sqrt(a));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static String get(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i <= 0) continue;
			String v = pair.substring(i + 1);
			try {
				v = URLDecoder.decode(v, "UTF-8");
			} catch (Exception e) {
				// kept as sent
			}
			p.put(pair.substring(0, i), v);
		}
	}
}
