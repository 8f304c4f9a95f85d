/*
 * Binds the views of the AuthenticationCenterActivity layout into the activity's fields and sends
 * clicks on seven of them to the activity's one onClick method. The constructor finds each view by
 * resource id under the given root, checks its widget type and stores it on the target. Clickable
 * views are also kept in private fields so unbind can detach their listeners. unbind is meant to
 * run once after construction: it nulls every field on the target, removes the listeners, then
 * lets the base binding release its own views, and a second call throws.
 */
package com.zenrilix.doctorapp.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity_ViewBinding;

public class AuthenticationCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the bound views; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private AuthenticationCenterActivity target;

  /**
   * Each of the seven private View fields keeps a clickable view only so unbind can remove its
   * listener after the target's fields are cleared.
   */
  private View tvGotoRealnameView;

  private View tvGotoAuthenticationView;

  private View tvGotoHospitalView;

  private View tvReauthenticationView;

  private View tvReGotoRealnameView;

  private View tvSkipView;

  private View tvCallView;

  public AuthenticationCenterActivity_ViewBinding(AuthenticationCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationCenterActivity_ViewBinding(final AuthenticationCenterActivity target,
      View source) {
    // The base binding runs first and binds whatever views the base activity declares, before this
    // class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_goto_realname, "field 'tvGotoRealname' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it, so changing this
    // widget's type in the layout fails here rather than at a later cast.
    target.tvGotoRealname = Utils.castView(view, R.id.tv_goto_realname, "field 'tvGotoRealname'", TextView.class);
    tvGotoRealnameView = view;
    // All seven listeners call the same target.onClick, which must tell the views apart by
    // v.getId(); the debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views like this one are found and cast in one call and get no listener, so they
    // need no private View field.
    target.tv_authenticationed = Utils.findRequiredViewAsType(source, R.id.tv_authenticationed, "field 'tv_authenticationed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_authentication, "field 'tvGotoAuthentication' and method 'onClick'");
    target.tvGotoAuthentication = Utils.castView(view, R.id.tv_goto_authentication, "field 'tvGotoAuthentication'", TextView.class);
    tvGotoAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_hospital, "field 'tvGotoHospital' and method 'onClick'");
    target.tvGotoHospital = Utils.castView(view, R.id.tv_goto_hospital, "field 'tvGotoHospital'", TextView.class);
    tvGotoHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRealnameRealy = Utils.findRequiredViewAsType(source, R.id.ll_realname_realy, "field 'llRealnameRealy'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.llRealNameInfo = Utils.findRequiredViewAsType(source, R.id.ll_real_name_info, "field 'llRealNameInfo'", LinearLayout.class);
    target.authenticationInfoStateBottom = Utils.findRequiredViewAsType(source, R.id.authentication_info_state_bottom, "field 'authenticationInfoStateBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reauthentication, "field 'tvReauthentication' and method 'onClick'");
    target.tvReauthentication = Utils.castView(view, R.id.tv_reauthentication, "field 'tvReauthentication'", TextView.class);
    tvReauthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAuthenticationed = Utils.findRequiredViewAsType(source, R.id.ll_authenticationed, "field 'llAuthenticationed'", LinearLayout.class);
    target.tvAuthenticationNum = Utils.findRequiredViewAsType(source, R.id.tv_authentication_num, "field 'tvAuthenticationNum'", TextView.class);
    target.llAuthenticationNum = Utils.findRequiredViewAsType(source, R.id.ll_authentication_num, "field 'llAuthenticationNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_re_goto_realname, "field 'tvReGotoRealname' and method 'onClick'");
    target.tvReGotoRealname = Utils.castView(view, R.id.tv_re_goto_realname, "field 'tvReGotoRealname'", TextView.class);
    tvReGotoRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Any new clickable view needs the same three steps: a private View field, a listener here,
    // and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method work on the
    // activity while any repeated call already sees null and throws.
    AuthenticationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding references into the view tree after
    // unbind.
    target.tvGotoRealname = null;
    target.tv_authenticationed = null;
    target.tvGotoAuthentication = null;
    target.tvGotoHospital = null;
    target.llRealnameRealy = null;
    target.tvName = null;
    target.tvCardNumber = null;
    target.llRealNameInfo = null;
    target.authenticationInfoStateBottom = null;
    target.tvReauthentication = null;
    target.llAuthenticationed = null;
    target.tvAuthenticationNum = null;
    target.llAuthenticationNum = null;
    target.tvReGotoRealname = null;
    target.tv_skip = null;
    target.tv_call = null;

    // Each anonymous listener captures target, so a listener left on a view that outlives the
    // binding would keep the activity reachable.
    tvGotoRealnameView.setOnClickListener(null);
    tvGotoRealnameView = null;
    tvGotoAuthenticationView.setOnClickListener(null);
    tvGotoAuthenticationView = null;
    tvGotoHospitalView.setOnClickListener(null);
    tvGotoHospitalView = null;
    tvReauthenticationView.setOnClickListener(null);
    tvReauthenticationView = null;
    tvReGotoRealnameView.setOnClickListener(null);
    tvReGotoRealnameView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;

    // Base cleanup comes last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
