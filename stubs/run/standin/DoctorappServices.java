package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the doctorapp server's own state (not the real server), on top of the data folder's answers:
 * the clinic's settings, which start as clinic/detail.json and take what clinic/fee, clinic/update and
 * clinic/prescriptionType send; and the patient education library of education/papers.json, whose lists
 * (education/my|common|all/list) are narrowed to the request's title, categoryId (0 is any) and eduType
 * (5 is any), and to which education/add adds a paper of the doctor's own. Changes last for the run.
 */
public final class DoctorappServices {
  private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":true}";

  private final JSONObject clinic;
  private final JSONArray papers;

  private DoctorappServices(JSONObject clinic, JSONArray papers) {
    this.clinic = clinic;
    this.papers = papers;
  }

  /** Sets the services up on server, from the files of the data folder that it loaded. */
  public static void attach(Server server) throws JSONException, IOException {
    String detail = read(server.data, "clinic/detail.json");
    String library = read(server.data, "education/papers.json");
    DoctorappServices s = new DoctorappServices(
        detail == null ? new JSONObject() : new JSONObject(detail).getJSONObject("data"),
        library == null ? new JSONArray() : new JSONObject(library).getJSONArray("data"));
    server.handle("/clinic/detail", r -> answer(() -> s.envelope(s.clinic)));
    for (String path : new String[] {"/clinic/fee", "/clinic/update", "/clinic/prescriptionType"}) {
      server.handle(path, r -> answer(() -> s.saveClinic(r)));
    }
    for (String list : new String[] {"my", "common", "all"}) {
      server.handle("/education/" + list + "/list", r -> answer(() -> s.list(list, r)));
    }
    server.handle("/education/add", r -> answer(() -> s.addPaper(r)));
  }

  private static String read(File dir, String name) throws IOException {
    File f = new File(dir, name);
    return dir != null && f.isFile() ? Files.readString(f.toPath()) : null;
  }

  private interface Answer {
    String get() throws JSONException;
  }

  private static String answer(Answer a) {
    try {
      return a.get();
    } catch (JSONException e) {
      return "{\"code\":500,\"msg\":\"" + e.getMessage().replace('"', '\'') + "\"}";
    }
  }

  private synchronized String saveClinic(RecordedRequest r) throws JSONException {
    JSONObject sent = body(r);
    for (java.util.Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
      String key = keys.next();
      clinic.put(key, sent.get(key));
    }
    return OK;
  }

  private synchronized String list(String list, RecordedRequest r) throws JSONException {
    JSONObject q = body(r);
    String title = q.optString("title", "");
    long categoryId = q.optLong("categoryId", 0);
    int eduType = q.optInt("eduType", 5);
    JSONArray found = new JSONArray();
    for (int i = 0; i < papers.length(); i++) {
      JSONObject p = papers.getJSONObject(i);
      if (!p.getJSONArray("lists").toString().contains("\"" + list + "\"")) continue;
      if (!p.getString("title").contains(title)) continue;
      if (categoryId != 0 && p.getLong("categoryId") != categoryId) continue;
      if (eduType != 5 && p.getInt("eduType") != eduType) continue;
      found.put(p);
    }
    return envelope(new JSONObject().put("total", found.length()).put("list", found));
  }

  private synchronized String addPaper(RecordedRequest r) throws JSONException {
    JSONObject sent = body(r);
    papers.put(new JSONObject().put("id", 9000 + papers.length()).put("title", sent.optString("title"))
        .put("eduType", 0).put("categoryId", 0).put("categoryName", "我的").put("lists", new JSONArray().put("my")));
    return OK;
  }

  private synchronized String envelope(Object data) throws JSONException {
    return new JSONObject().put("code", 200).put("msg", "").put("data", data).toString();
  }

  private static JSONObject body(RecordedRequest r) {
    String text = r.getBody().clone().readString(StandardCharsets.UTF_8);
    try {
      return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    } catch (JSONException e) {
      return new JSONObject();
    }
  }
}
