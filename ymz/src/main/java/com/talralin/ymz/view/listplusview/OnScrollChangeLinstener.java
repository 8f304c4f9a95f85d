/*
 * A callback for scroll changes, passed dx, dy, posx and posy.
 */
package com.talralin.ymz.view.listplusview;

public interface OnScrollChangeLinstener {
   public void onScrollChange(int dx, int dy, int posx, int posy);
}
