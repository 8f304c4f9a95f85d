package standin;

import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the ymz server's doctor accounts (not the real server): it holds the accounts, the RSA key
 * pair whose public half the app encrypts passwords with, the login keys it hands out and the SMS codes of
 * registration and password reset, and answers the login and registration calls from them. The accounts
 * come from accounts.properties in the run's data folder (phone=password,doctorId,authStatus); a
 * registration or password reset changes them for the run only. No SMS is sent: the code is the data's
 * sms.code when it sets one (so that a scripted run can type it), else random; it is printed either way.
 */
public final class YmzAccounts {
  static final String FAIL = "2";

  static final class Account {
    String password;
    final String doctorId;
    final String status;

    Account(String password, String doctorId, String status) {
      this.password = password;
      this.doctorId = doctorId;
      this.status = status;
    }
  }

  final Map<String, Account> accounts = new ConcurrentHashMap<>();
  final Map<String, String> loginKeys = new ConcurrentHashMap<>();
  final Map<String, String> smsCodes = new ConcurrentHashMap<>();
  final Map<String, Boolean> verified = new ConcurrentHashMap<>();
  final SecureRandom random = new SecureRandom();
  final KeyPair keys;
  String smsCode;
  int nextDoctorId = 1000;

  YmzAccounts(File data) throws Exception {
    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
    g.initialize(1024);
    keys = g.generateKeyPair();
    File f = data == null ? null : new File(data, "accounts.properties");
    if (f != null && f.isFile()) {
      Properties p = new Properties();
      try (FileReader in = new FileReader(f, StandardCharsets.UTF_8)) {
        p.load(in);
      }
      smsCode = p.getProperty("sms.code");
      for (String phone : p.stringPropertyNames()) {
        String[] v = p.getProperty(phone).split(",");
        if (phone.startsWith("sms.") || v.length < 2) continue;
        accounts.put(phone, new Account(v[0].trim(), v[1].trim(), v.length > 2 ? v[2].trim() : "4"));
        nextDoctorId = Math.max(nextDoctorId, Integer.parseInt(v[1].trim()) + 1);
      }
    }
  }

  /** Answers the account calls on server from the accounts of its data folder. */
  public static YmzAccounts attach(Server server) throws Exception {
    YmzAccounts a = new YmzAccounts(server.data);
    server.handle("/login/getPublicKey", r -> ok("{\"publicKey\":\"" + a.publicKey() + "\"}"));
    server.handle("/login/genLoginKey", r -> a.genLoginKey(form(r)));
    server.handle("/login/login", r -> a.login(form(r)));
    server.handle("/sendSms", r -> a.sendSms(form(r)));
    server.handle("/login/validateRegist", r -> a.validate(form(r)));
    server.handle("/login/validateForgetPwd", r -> a.validate(form(r)));
    server.handle("/login/regist", r -> a.regist(form(r)));
    server.handle("/login/setForgetPwd", r -> a.setForgetPwd(form(r)));
    return a;
  }

  String publicKey() {
    return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
  }

  String genLoginKey(Map<String, String> f) {
    String phone = f.getOrDefault("phoneNum", "");
    Account a = accounts.get(phone);
    if (a == null) return fail("该手机号尚未注册");
    String key = Long.toHexString(random.nextLong());
    loginKeys.put(key, phone);
    return ok("{\"loginKey\":\"" + key + "\",\"doctorId\":\"" + a.doctorId + "\"}");
  }

  String login(Map<String, String> f) {
    String phone = loginKeys.remove(f.getOrDefault("loginKey", ""));
    Account a = phone == null ? null : accounts.get(phone);
    if (a == null || !a.doctorId.equals(f.get("doctorId"))) return fail("登录已过期，请重新登录");
    if (!a.password.equals(decrypt(f.get("password")))) return fail("账号或密码错误");
    String token = Long.toHexString(random.nextLong());
    return ok("{\"doctorId\":\"" + a.doctorId + "\",\"token\":\"" + token + "\",\"status\":\"" + a.status
        + "\",\"firstFlag\":\"0\",\"deviceFlag\":\"1\"}");
  }

  String sendSms(Map<String, String> f) {
    String phone = f.getOrDefault("phoneNum", "");
    boolean register = !"2".equals(f.get("actionType"));
    if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
    if (register && accounts.containsKey(phone)) return fail("该手机号已注册");
    if (!register && !accounts.containsKey(phone)) return fail("该手机号尚未注册");
    String code = smsCode != null ? smsCode : String.format("%06d", random.nextInt(1000000));
    smsCodes.put(phone, code);
    verified.remove(phone);
    System.out.println("[sms] " + phone + " code " + code);
    return ok(null);
  }

  String validate(Map<String, String> f) {
    String phone = f.getOrDefault("phoneNum", "");
    String code = smsCodes.get(phone);
    if (code == null || !code.equals(f.get("verifyCode"))) return fail("验证码错误");
    verified.put(phone, true);
    return ok(null);
  }

  String regist(Map<String, String> f) {
    String phone = f.getOrDefault("phoneNum", "");
    if (verified.remove(phone) == null) return fail("请先验证手机号");
    if (accounts.containsKey(phone)) return fail("该手机号已注册");
    String password = decrypt(f.get("password"));
    if (password == null || password.isEmpty()) return fail("密码无效");
    synchronized (this) {
      accounts.put(phone, new Account(password, String.valueOf(nextDoctorId++), "4"));
    }
    return ok(null);
  }

  String setForgetPwd(Map<String, String> f) {
    String phone = f.getOrDefault("phoneNum", "");
    Account a = accounts.get(phone);
    String password = decrypt(f.get("password"));
    if (a == null || verified.remove(phone) == null) return fail("请先验证手机号");
    if (password == null || password.isEmpty()) return fail("密码无效");
    a.password = password;
    return ok(null);
  }

  /** The password the app encrypted with the public key, or null. */
  String decrypt(String base64) {
    try {
      Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
      return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    } catch (Exception e) {
      return null;
    }
  }

  static String ok(String item) {
    return "{\"code\":\"0\",\"msg\":\"\",\"data\":[" + (item == null ? "" : item) + "]}";
  }

  static String fail(String msg) {
    return "{\"code\":\"" + FAIL + "\",\"msg\":\"" + msg + "\",\"data\":[]}";
  }

  /** The request's query and url-encoded form fields. */
  static Map<String, String> form(RecordedRequest r) {
    Map<String, String> m = new HashMap<>();
    String path = r.getPath() == null ? "" : r.getPath();
    int q = path.indexOf('?');
    String all = (q < 0 ? "" : path.substring(q + 1)) + "&" + r.getBody().clone().readString(StandardCharsets.UTF_8);
    for (String kv : all.split("&")) {
      int eq = kv.indexOf('=');
      if (eq > 0) {
        m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return m;
  }
}
