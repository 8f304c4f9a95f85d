// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): the base class of the
// generated ...Binding classes, with the members they call. mapBindings walks the inflated tree and puts
// each view whose id is in the generated table (or whose tag is "binding_N") in its slot, and binds each
// included layout (its root tagged "layout/<name>_0") through the mappers into the slot the generated
// IncludedLayouts names. Pending bindings run on the main looper, as the real runtime does on the next frame.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();
  private static final Handler UI = new Handler(Looper.getMainLooper());

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private boolean mPendingRebind;
  private ViewDataBinding mContainingBinding;
  private LifecycleOwner mLifecycleOwner;
  /**
   * Runs the bindings even while the root is detached from its window; the library waits until the
   * root is attached again.
   */
  private final Runnable mRebindRunnable = () -> {
    synchronized (this) {
      mPendingRebind = false;
    }
    executePendingBindings();
  };

  /**
   * localFieldCount is ignored: no field listeners are kept, so nothing in this class calls
   * onFieldChange, unlike the library, which makes one listener slot per local field.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mBindingComponent = (DataBindingComponent) bindingComponent;
    mRoot = root;
  }

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    this((Object) bindingComponent, root, localFieldCount);
  }

  @Override
  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    mLifecycleOwner = lifecycleOwner;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) included.mContainingBinding = this;
  }

  /**
   * The lifecycle owner is not consulted, so a rebind is posted even while the owner is below
   * STARTED; the library skips it then.
   */
  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (mPendingRebind) return;
      mPendingRebind = true;
    }
    UI.post(mRebindRunnable);
  }

  public void executePendingBindings() {
    if (mContainingBinding != null) {
      mContainingBinding.executePendingBindings();
    } else if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    if (other != null && other.hasPendingBindings()) other.executeBindings();
  }

  public void unbind() {
    BOUND.remove(mRoot);
  }

  /**
   * The binding is kept in this static weak map rather than in a tag on the view, as the library
   * does.
   */
  protected void setRootTag(View view) {
    BOUND.put(view, this);
  }

  protected void setRootTag(View[] views) {
    for (View view : views) BOUND.put(view, this);
  }

  static ViewDataBinding getBinding(View view) {
    return view == null ? null : BOUND.get(view);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
    return DataBindingUtil.bind(root, layoutId, (DataBindingComponent) bindingComponent);
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    Map<String, int[]> included = new HashMap<>();
    if (includes != null) {
      for (int i = 0; i < includes.layouts.length; i++) {
        if (includes.layouts[i] == null) continue;
        for (int j = 0; j < includes.layouts[i].length; j++) {
          included.put(includes.layouts[i][j], new int[] {includes.indexes[i][j], includes.layoutIds[i][j]});
        }
      }
    }
    bindings[0] = root;
    mapBindings(bindingComponent, root, bindings, included, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
      Map<String, int[]> included, SparseIntArray viewsWithIds, boolean isRoot) {
    Object tag = view.getTag();
    if (!isRoot && tag instanceof String) {
      String s = (String) tag;
      if (s.startsWith("layout/")) {
        int end = s.lastIndexOf('_');
        int[] slot = included.get(s.substring("layout/".length(), end > 0 ? end : s.length()));
        if (slot != null && slot[0] < bindings.length && bindings[slot[0]] == null) {
          bindings[slot[0]] = DataBindingUtil.bind(view, slot[1], component);
          return;
        }
      } else if (s.startsWith("binding_")) {
        try {
          int index = Integer.parseInt(s.substring("binding_".length()));
          if (index < bindings.length && bindings[index] == null) bindings[index] = view;
        } catch (NumberFormatException ignored) {
        }
      }
    }
    if (!isRoot && viewsWithIds != null && view.getId() != View.NO_ID) {
      int index = viewsWithIds.get(view.getId(), -1);
      if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(component, group.getChildAt(i), bindings, included, viewsWithIds, false);
      }
    }
  }

  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
