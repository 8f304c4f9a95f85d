/*
 * Shows the values saved through UtilSP as one block of text on a single screen. initWidgets looks
 * up one TextView and fills it with the string from getInfo. The refresh and listener hooks are
 * left empty.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.SP.UtilSP;

public class SpInfoActivity extends DBActivity {

  private TextView tv_sp_content;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // setContentView runs before super.onCreate, so the layout is already in place when the
    // superclass's onCreate code runs.
    setContentView(R.layout.activity_sp_info);
    super.onCreate(savedInstanceState);
  }

  @Override public void onNetRefresh() {

  }

  @Override public void initWidgets() {
    tv_sp_content = (TextView) getViewById(R.id.tv_sp_content);
    // The text is built only when initWidgets runs, so later changes to the saved values do not
    // show until it runs again.
    tv_sp_content.setText(getInfo());
  }

  @Override public void listeners() {

  }

  /**
   * Appends one label and value line per setting, each ending in a newline. The labels spell out
   * what each numeric code means. Values are joined as returned, so booleans print as true or
   * false.
   */
  public String getInfo() {
    String result = "";
    result += "医生ID：" + UtilSP.getUserId() + "\n";
    result += "医生手机号：" + UtilSP.getUserPhone() + "\n";
    result += "用户是否已登录：" + UtilSP.isLogin() + "\n";
    result += "用户token：" + UtilSP.getUserToken() + "\n";
    result += "医生认证状态（0、第一次认证中；1、已认证；2、认证失败；3、再次认证中；4、未认证；5、信息不全，没有上传医生头像、资质认证等图片）："
        + UtilSP.getAuthStatus() + "\n";
    result += "医生合法备案状态（0 未申请备案; 1 备案审核中;2 备案成功; 3 备案失败; 4 要求备案："
        + UtilSP.getDoctorStatus() + "\n";
    result += "认证描述  资质图片上传状态(0-未上传,1-已上传)：" + UtilSP.getDoctorUploadStatus() + "\n";
    result += "登录成功后，服务器返回的公钥key：" + UtilSP.getPublicKey() + "\n";
    result += "是否显示商品佣金指数：0-否，1-是：" + UtilSP.getShowGoodsCommission() + "\n";
    result +=
        "显示小七指数还是市场积分 0不显示 、1小七指数、2市场积分：" + UtilSP.getShowCommission() + "\n";
    result += "保存上次onLine、offLine状态切换的值,默认值为：" + UtilSP.getLastIsappforeground() + "\n";
    result += "医生所在部门的ID：" + UtilSP.getDepartmentId() + "\n";
    result += "安全用药校验开关 1-打开；0-关闭：" + UtilSP.getRecordRecom() + "\n";
    result += "健康检查申请入口 false-不显示，true-显示：" + UtilSP.isExamine() + "\n";
    result += "阳光化状态  1-否；2-是：" + UtilSP.getDoctorSunshine() + "\n";
    result += "是否是扬声器模式  false-否；true-是：" + UtilSP.getIsSpeakLoud() + "\n";
    return result;
  }
}
