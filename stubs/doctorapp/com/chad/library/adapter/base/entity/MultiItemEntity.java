// Stand-in for BRVAH's MultiItemEntity (com.github.CymChad:BaseRecyclerViewAdapterHelper is not
// served by the registry): an item that names its own view type in a multi-type list.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
  int getItemType();
}
