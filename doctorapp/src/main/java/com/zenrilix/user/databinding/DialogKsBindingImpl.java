/*
 * Binds dialog_ks with no variables and no observed fields. The constructor only registers the
 * binding on its root, and every ViewDataBinding hook does nothing, so setVariable refuses every
 * id and executeBindings never changes a view.
 */
package com.zenrilix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding that the module's mapper names for dialog_ks, in its smallest form: no screen of the
 * tree shows the layout, so it binds only the root and has nothing to evaluate.
 */
public class DialogKsBindingImpl extends ViewDataBinding {

  public DialogKsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no observed fields, so the base never calls onFieldChange. The root's own tag is
    // cleared first so that setRootTag can store this binding on the root.
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
