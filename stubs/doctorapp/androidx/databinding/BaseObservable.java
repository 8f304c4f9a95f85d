// Stand-in for androidx.databinding's runtime (not served): observable base of the binding classes;
// the project registers no property callbacks, so notifications go nowhere.
package androidx.databinding;

/**
 * Unlike the library class, it implements no Observable and has no callback registration methods.
 */
public class BaseObservable {
  public void notifyChange() {
  }

  public void notifyPropertyChanged(int fieldId) {
  }
}
