/*
 * Declares typed references to the search input, the two recycler views, the title bar and the
 * done text of fragment_edit_herbs, plus static factories for the binding. All factories pass this
 * layout id and a component to ViewDataBinding. The library then picks the concrete subclass that
 * fills the fields.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

/**
 * Typed references to the views with ids in R.layout.fragment_edit_herbs, the herb editor.
 */
public abstract class FragmentEditHerbsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchHerbs;

  /**
   * rvSearch and rvSelected are separate lists, and the binding sets no adapter on either; that is
   * left to the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSelected;

  @NonNull
  public final com.zenrilix.common.ui.titlebar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvDone;

  protected FragmentEditHerbsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchHerbs,
      androidx.recyclerview.widget.RecyclerView rvSearch,
      androidx.recyclerview.widget.RecyclerView rvSelected,
      com.zenrilix.common.ui.titlebar.TitleBar titleBar,
      android.widget.TextView tvDone) {
    // The base class keeps the root and the component; this constructor only stores the view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchHerbs = etSearchHerbs;
    this.rvSearch = rvSearch;
    this.rvSelected = rvSelected;
    this.titleBar = titleBar;
    this.tvDone = tvDone;
  }

  @NonNull
  public static FragmentEditHerbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditHerbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_herbs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditHerbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditHerbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree; the caller attaches getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_herbs, null, false, component);
  }

  public static FragmentEditHerbsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditHerbsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects a subclass of this type.
    return (FragmentEditHerbsBinding)bind(component, view, R.layout.fragment_edit_herbs);
  }
}
