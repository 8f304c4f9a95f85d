package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the doctorapp server's chat history (not the real server). It holds the history of
 * im/history.json in the run's data folder (messageList: each message with fromAccount, toAccount and
 * time in ms) and answers im/history by pages, as the app asks: the count messages of the conversation
 * with fromId (sent by or to it) that come last before the cursor msgTime (or the newest, with no cursor),
 * oldest first, as the app turns each page round; the page's nextObjectId is the time of its oldest
 * message, and isCompleted tells that no older one is left.
 */
public final class DoctorHistory {
  private DoctorHistory() {}

  public static void attach(Server server) {
    File file = server.data == null ? null : new File(server.data, "im/history.json");
    if (file == null || !file.isFile()) return;
    server.handle("/im/history", r -> page(file, r));
  }

  static String page(File file, RecordedRequest r) {
    try {
      JSONObject req = new JSONObject(r.getBody().clone().readString(StandardCharsets.UTF_8));
      int count = req.optInt("count", 20);
      String fromId = req.optString("fromId");
      String cursor = req.optString("msgTime");
      JSONArray all = new JSONObject(Files.readString(file.toPath())).getJSONObject("data").getJSONArray("messageList");
      List<JSONObject> older = new ArrayList<>();
      for (int i = 0; i < all.length(); i++) {
        JSONObject m = all.getJSONObject(i);
        boolean ours = fromId.equals(m.optString("fromAccount")) || fromId.equals(m.optString("toAccount"));
        if (ours && (cursor.isEmpty() || m.getLong("time") < Long.parseLong(cursor))) older.add(m);
      }
      older.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
      JSONArray page = new JSONArray();
      for (int i = Math.min(count, older.size()) - 1; i >= 0; i--) page.put(older.get(i));
      JSONObject data = new JSONObject()
          .put("messageList", page)
          .put("nextObjectId", page.length() == 0 ? "" : String.valueOf(page.getJSONObject(0).getLong("time")))
          .put("isCompleted", older.size() <= count);
      return new JSONObject().put("code", 200).put("msg", "").put("data", data).toString();
    } catch (Exception e) {
      return "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
    }
  }
}
