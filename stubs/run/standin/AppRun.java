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
 * mvn -q -pl ymz test -Dtest=AppRun [-Drun.activity=com.x.SomeActivity] [-Drun.extras=k=v,k2=int:2]
 *     [-Drun.seconds=8] [-Drun.do="click:id_name;type:id_name=text;wait:3;back;publish:topic=payload"] [-Drun.data=dir]
 *     (a typed text's {{name}} is the system property name, e.g. {{app.server}}; drag:id_name=-120 moves a finger
 *     120 pixels up on the view)
 *     [-Drun.png=file]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final java.util.Map<Class<?>, ServiceController<? extends Service>> services = new java.util.HashMap<>();
  private Application app;
  private Object broker;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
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
      for (String kv : System.getProperty("run.extras", "").split(",")) {
        int eq = kv.indexOf('=');
        // a value int:<n> is an int extra, any other a text
        if (eq > 0 && kv.startsWith("int:", eq + 1)) start.putExtra(kv.substring(0, eq), Integer.parseInt(kv.substring(eq + 5)));
        else if (eq > 0) start.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
      }
      // Android hands a new receiver of the connectivity broadcast the current network state (a sticky broadcast)
      app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
      open(start);
      settle(Double.parseDouble(System.getProperty("run.seconds", "8")));
      for (String step : System.getProperty("run.do", "").split(";")) {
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
    Class<?> cls = Class.forName(intent.getComponent().getClassName());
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
          stack.peek().restart().resume();
        }
      }
    }
  }

  private void doStep(String step) throws Exception {
    System.out.println("[run] " + step);
    if (step.startsWith("wait:")) {
      settle(Double.parseDouble(step.substring(5)));
      return;
    }
    if (step.equals("back")) {
      if (!stack.isEmpty()) stack.peek().get().onBackPressed();
    } else if (step.startsWith("click:")) {
      View v = find(step.substring(6));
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
    } else if (step.startsWith("publish:")) {
      // a message on the MQTT broker stand-in: publish:<topic>=<payload>
      String[] p = step.substring(8).split("=", 2);
      StandIns.publish(broker, p[0], p.length > 1 ? p[1] : "");
    } else if (step.startsWith("type:")) {
      String[] p = step.substring(5).split("=", 2);
      View v = find(p[0]);
      // {{name}} in the text stands for the system property name (e.g. {{app.server}}), as in the server's answers
      String text = java.util.regex.Pattern.compile("\\{\\{([\\w.]+)}}").matcher(p.length > 1 ? p[1] : "")
          .replaceAll(g -> java.util.regex.Matcher.quoteReplacement(System.getProperty(g.group(1), "")));
      if (v instanceof TextView) ((TextView) v).setText(text);
    }
    settle(1);
    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) System.out.println("[run] toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    lastToast = toast;
  }

  private android.widget.Toast lastToast;

  /** A view in a list row that takes no click of its own: the list's item click on that row, as a tap does. */
  private static void clickRow(View v) {
    View row = v;
    while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
    if (row.getParent() instanceof android.widget.AdapterView) {
      android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
      int position = list.getPositionForView(row);
      if (position >= 0) list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
  }

  private View find(String idName) {
    int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
    for (View root : roots()) {
      View v = id == 0 ? null : root.findViewById(id);
      if (v != null) return v;
    }
    System.out.println("[run] no view " + idName);
    return null;
  }

  private View[] roots() {
    Dialog d = ShadowDialog.getLatestDialog();
    View top = stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    if (d != null && d.isShowing()) return new View[] {d.getWindow().getDecorView(), top};
    return top == null ? new View[0] : new View[] {top};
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
