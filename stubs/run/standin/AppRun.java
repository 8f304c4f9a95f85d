package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts an app the way a user would, under Robolectric from the module's own manifest (Robolectric
 * creates the Application it names), with the stand-in server (and, for ymz, the MQTT broker) running.
 * It follows the activities and services that the app starts while its clock runs, does the steps of
 * run.do, then prints the visible texts of the top screen and writes a PNG of it.
 *
 * mvn -q -pl ymz test -Dtest=AppRun [-Drun.activity=com.x.SomeActivity] [-Drun.extras=k=v,k2=v2]
 *     [-Drun.seconds=8] [-Drun.do="click:id_name;type:id_name=text;wait:3;back;publish:topic=payload;hx:from=text"] [-Drun.data=dir]
 *     (a typed text's {{name}} is the system property name, e.g. {{app.server}}; drag:id_name=-120 moves a finger
 *     120 pixels up on the view)
 *     [-Drun.png=file]
 * An extra's value may be long:<n>, int:<n>, bool:<b> or json:<class>:<json>; click and type first close a drop-down list
 * (PopupWindow) they are outside of; type taps the field, then types. A step "start" opens run.activity at that point,
 * the app being started from its launcher before (as when a user logs in first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final java.util.Map<Class<?>, ServiceController<? extends Service>> services = new java.util.HashMap<>();
  private Application app;
  private Object broker;
  /** run.activity's intent when a step "start" opens it. */
  private Intent later;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // the user allows what the app asks for: the manifest's permissions are granted
    String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
    if (asked != null) shadowOf(app).grantPermissions(asked);
    String module = new File(".").getCanonicalFile().getName();
    Server server = new Server().start();
    server.load(new File(System.getProperty("run.data", "../stubs/data/" + module)));
    broker = StandIns.start(module, server);
    try {
      Intent start;
      String name = System.getProperty("run.activity", "");
      if (name.isEmpty()) {
        start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      } else {
        start = new Intent().setClassName(app, name);
      }
      // k=v pairs (a comma before the next key= separates them); v is text, or long:<n>, or
      // json:<class>:<json>, the object of that class (Parcelable or Serializable) that a screen is given
      for (String kv : System.getProperty("run.extras", "").split(",(?=[A-Za-z_][\\w.]*=)")) {
        int eq = kv.indexOf('=');
        if (eq <= 0) continue;
        String key = kv.substring(0, eq), value = kv.substring(eq + 1);
        if (value.startsWith("long:")) {
          start.putExtra(key, Long.parseLong(value.substring(5)));
        } else if (value.startsWith("int:")) {
          start.putExtra(key, Integer.parseInt(value.substring(4)));
        } else if (value.startsWith("bool:")) {
          start.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        } else if (value.startsWith("json:")) {
          int c = value.indexOf(':', 5);
          Class<?> gson = Class.forName("com.google.gson.Gson");
          Object extra = gson.getMethod("fromJson", String.class, Class.class)
              .invoke(gson.getConstructor().newInstance(), value.substring(c + 1), Class.forName(value.substring(5, c)));
          if (extra instanceof android.os.Parcelable) start.putExtra(key, (android.os.Parcelable) extra);
          else start.putExtra(key, (java.io.Serializable) extra);
        } else {
          start.putExtra(key, value);
        }
      }
      // Android hands a new receiver of the connectivity broadcast the current network state (a sticky broadcast)
      app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
      String[] steps = System.getProperty("run.do", "").split(";");
      if (!name.isEmpty() && java.util.Arrays.stream(steps).anyMatch(s -> s.trim().equals("start"))) {
        later = start;
        start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      }
      open(start);
      settle(Double.parseDouble(System.getProperty("run.seconds", "8")));
      for (String step : steps) {
        if (!step.isBlank()) doStep(step.trim());
      }
      print();
      shot(new File(System.getProperty("run.png", "target/run.png")));
    } finally {
      StandIns.stop(broker);
      server.stop();
    }
  }

  private void open(Intent intent) throws Exception {
    // A new activity is built for every start: launch modes and flags such as
    // FLAG_ACTIVITY_CLEAR_TOP, which Android honors, are ignored. So the stack only grows by
    // pushes and only shrinks by finish().
    Class<?> cls = Class.forName(intent.getComponent().getClassName());
    // The screen below is always stopped here; Android only pauses it, and leaves it visible,
    // under a translucent or dialog-themed activity.
    if (!stack.isEmpty()) stack.peek().pause().stop();
    @SuppressWarnings("unchecked")
    ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<Activity>) cls, intent);
    stack.push(c);
    c.setup();
    System.out.println("[run] opened " + cls.getName());
  }

  /** Runs the main looper for the given app-clock seconds, following started activities and services. */
  private void settle(double seconds) throws Exception {
    for (int ms = 0; ms < seconds * 1000; ms += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      // The main looper's clock moves 100 ms per round while other threads get about 15 ms of real
      // time, so their work lags far behind the app's clock, unlike on a device.
      Thread.sleep(15);
      Intent next;
      while ((next = shadowOf(app).getNextStartedService()) != null) {
        if (next.getComponent() == null) continue;
        try {
          @SuppressWarnings("unchecked")
          Class<Service> cls = (Class<Service>) Class.forName(next.getComponent().getClassName());
          // as on Android, a started service is created once and later starts reach that instance
          ServiceController<? extends Service> running = services.get(cls);
          if (running == null) {
            running = Robolectric.buildService(cls, next).create();
            services.put(cls, running);
          }
          // startId is always 1, and a started service is never destroyed here, even after
          // stopSelf; Android numbers each start anew and destroys a stopped service.
          running.withIntent(next).startCommand(0, 1);
          System.out.println("[run] started service " + cls.getName());
        } catch (Throwable t) {
          System.out.println("[run] service " + next.getComponent() + " failed: " + t);
        }
      }
      while ((next = shadowOf(app).getNextStartedActivity()) != null) {
        if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
          open(next);
        } else {
          System.out.println("[run] intent outside the app: " + next);
        }
      }
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        Activity done = stack.peek().get();
        System.out.println("[run] finished " + done.getClass().getName());
        stack.pop().pause().stop().destroy();
        if (!stack.isEmpty()) {
          try { // a screen started for a result hands it back, as Android does before the caller resumes
            shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
          } catch (RuntimeException notForResult) {
            // started without a request code
          }
          // The result has thus arrived before onRestart and onStart; Android calls
          // onActivityResult after onStart, just before onResume.
          stack.peek().restart().resume();
        }
      }
    }
  }

  private void doStep(String step) throws Exception {
    System.out.println("[run] " + step);
    if (step.startsWith("click:") || step.startsWith("type:")) outsideTap(step.substring(step.indexOf(':') + 1).split("=", 2)[0]);
    if (step.startsWith("wait:")) {
      settle(Double.parseDouble(step.substring(5)));
      return;
    }
    if (step.equals("back")) {
      // The press goes straight to the top activity even while a dialog is showing; on Android the
      // showing dialog takes the back key first.
      if (!stack.isEmpty()) stack.peek().get().onBackPressed();
    } else if (step.equals("start")) {
      open(later);
    } else if (step.startsWith("click:")) {
      View v = find(step.substring(6));
      // performClick calls the click listener without touch events, so touch listeners and pressed
      // states, which a real tap passes through, do not run.
      if (v != null && !v.performClick()) clickRow(v);
    } else if (step.startsWith("drag:")) {
      // drag:<view id>=<dy>: a finger moves dy pixels up (negative) or down on the view, as on a wheel picker
      String[] p = step.substring(5).split("=", 2);
      View v = find(p[0]);
      if (v != null) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, dy = Float.parseFloat(p[1]);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
          v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
      }
    } else if (step.startsWith("done:")) {
      // the keyboard's done key in a field
      View v = find(step.substring(5));
      if (v instanceof TextView) ((TextView) v).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    } else if (step.startsWith("publish:")) {
      // a message on the MQTT broker stand-in: publish:<topic>=<payload>
      String[] p = step.substring(8).split("=", 2);
      StandIns.publish(broker, p[0], p.length > 1 ? p[1] : "");
    } else if (step.startsWith("hx:")) {
      // a text from a user of the HuanXin stand-in (ymz's customer-service chat): hx:<from>=<text>
      String[] p = step.substring(3).split("=", 2);
      Object client = Class.forName("com.hyphenate.chat.EMClient").getMethod("getInstance").invoke(null);
      Object manager = client.getClass().getMethod("chatManager").invoke(client);
      manager.getClass().getMethod("receiveText", String.class, String.class).invoke(manager, p[0], p.length > 1 ? p[1] : "");
    } else if (step.startsWith("type:")) {
      String[] p = step.substring(5).split("=", 2);
      View v = find(p[0]);
      if (v instanceof TextView) {
        // a user taps the field before typing into it
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // {{name}} in the text stands for the system property name (e.g. {{app.server}}), as in the server's answers
        ((TextView) v).setText(java.util.regex.Pattern.compile("\\{\\{([\\w.]+)}}").matcher(p.length > 1 ? p[1] : "")
            .replaceAll(g -> java.util.regex.Matcher.quoteReplacement(System.getProperty(g.group(1), ""))));
      }
    }
    settle(1);
    // Only the newest toast is checked, so when one step shows several toasts, only the last is
    // printed.
    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) {
      // a toast drawn in a view of its own (blankj's ToastUtils) has its text in that view
      String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
      if (text == null && toast.getView() != null) text = String.join("", textsOf(toast.getView()));
      System.out.println("[run] toast: " + text);
    }
    lastToast = toast;
  }

  private android.widget.Toast lastToast;

  private static java.util.List<String> textsOf(View v) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
    }
    return texts;
  }

  /** A view that takes no click of its own: the tap goes to the nearest clicking parent, or is the item click of its list row. */
  private static void clickRow(View v) {
    View row = v;
    while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) {
      row = (View) row.getParent();
      if (row.hasOnClickListeners()) {
        row.performClick();
        return;
      }
    }
    if (row.getParent() instanceof android.widget.AdapterView) {
      android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
      int position = list.getPositionForView(row);
      if (position >= 0) list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
  }

  /** The view with that id; "id#n" is the n-th one (from 0) shown, e.g. the n-th row's of a list. */
  private View find(String idName) {
    int hash = idName.indexOf('#');
    int n = hash < 0 ? 0 : Integer.parseInt(idName.substring(hash + 1));
    String name = hash < 0 ? idName : idName.substring(0, hash);
    int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
    java.util.List<View> found = new java.util.ArrayList<>();
    for (View root : roots()) {
      if (id != 0) collect(root, id, hash < 0, found);
    }
    if (found.size() > n) return found.get(n);
    System.out.println("[run] no view " + idName);
    return null;
  }

  private static void collect(View v, int id, boolean any, java.util.List<View> found) {
    if (v.getId() == id && (any || v.isShown())) found.add(v);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, any, found);
    }
  }

  private View[] roots() {
    // Only the newest dialog is searched and printed; an older one still showing beneath it, which
    // Android keeps on screen, is left out.
    Dialog d = ShadowDialog.getLatestDialog();
    View top = stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    java.util.List<View> roots = new java.util.ArrayList<>(popups());
    if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
    if (top != null) roots.add(top);
    return roots.toArray(new View[0]);
  }

  /** A tap on a view outside a drop-down list that closes on an outside touch closes that list first. */
  private void outsideTap(String idName) {
    View target = find(idName);
    for (View p : popups()) {
      boolean watches = p.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
          && (((android.view.WindowManager.LayoutParams) p.getLayoutParams()).flags
              & android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0;
      if (watches && (target == null || target.getRootView() != p)) {
        long t = android.os.SystemClock.uptimeMillis();
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
      }
    }
  }

  /** The drop-down lists (PopupWindow) shown now, the last first. */
  private java.util.List<View> popups() {
    java.util.List<View> popups = new java.util.ArrayList<>();
    try {
      Class<?> global = Class.forName("android.view.WindowManagerGlobal");
      Object instance = global.getMethod("getInstance").invoke(null);
      java.lang.reflect.Field views = global.getDeclaredField("mViews");
      views.setAccessible(true);
      for (Object v : (java.util.List<?>) views.get(instance)) {
        if (v.getClass().getName().contains("PopupDecorView") && ((View) v).isShown()) popups.add(0, (View) v);
      }
    } catch (ReflectiveOperationException e) {
      System.out.println("[run] no popup windows: " + e);
    }
    return popups;
  }

  private void print() {
    System.out.println("[run] screen: " + (stack.isEmpty() ? "none" : stack.peek().get().getClass().getName()));
    for (View root : roots()) {
      if (root != null) texts(root);
    }
  }

  private void texts(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String s = t.getText().toString().trim();
      if (s.isEmpty() && v instanceof EditText && t.getHint() != null) s = "[" + t.getHint() + "]";
      if (!s.isEmpty()) System.out.println("  " + s.replace('\n', ' '));
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
    }
  }

  private void shot(File png) throws Exception {
    if (stack.isEmpty()) return;
    View top = stack.peek().get().getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    top.draw(c);
    // The shot has only the activity and the newest dialog, centred over a fixed dim. Popups are
    // not drawn, and the dialog's own gravity and dim amount are not followed.
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) {
      View dv = d.getWindow().getDecorView();
      c.drawColor(Color.argb(100, 0, 0, 0));
      c.save();
      c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
      dv.draw(c);
      c.restore();
    }
    png.getParentFile().mkdirs();
    try (FileOutputStream o = new FileOutputStream(png)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    System.out.println("[run] screenshot " + png.getCanonicalPath());
  }
}
