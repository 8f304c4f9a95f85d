/*
 * Collects analytics events in an in-memory batch and posts them as JSON to the collection URL.
 * saveBiInfo builds one record from its arguments, the page ids and stored device and user values,
 * and appends it. It sends the whole batch once there are 30 records or the caller flags a home or
 * exit action. A failed post stores the serialized batch in a local failure table.
 * uploadBiFailInfo later merges those stored batches on a worker thread and passes them to the
 * handler, which posts them again; savePid must run on each page switch so the recorded page ids
 * stay current.
 */
package com.talralin.ymz.util.bi;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.db.bi.SX_BiUpdateFailDao;
import com.talralin.ymz.db.bi.SX_BiUpdateFailModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilScreen;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BiUtil {

    /**
     * When false, saveBiInfo, savePid and uploadBiFailInfo all return without doing anything, so
     * nothing is collected, remembered or resent.
     */
    public static boolean isRecord = true;
    /**
     * Holds the value the stored pid had before the most recent savePid call, and is used as the
     * pid of exit events; it is reset to an empty string if savePid throws.
     */
    private static String currentPid = "";
    /**
     * Records waiting to be sent; at flush time this reference is swapped for a new list, so later
     * records go into the next batch and not into the one being serialized.
     */
    private static List<BiBean.Data> biBeanList = new ArrayList<BiBean.Data>();
    public static List<String> biH5List = new ArrayList<String>();

    /**
     * Message what 0 carries the merged batch from uploadBiFailInfo, so its network call is made
     * on the Looper thread this handler was created on rather than on the worker thread that read
     * the database.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        BiBean biBean = (BiBean) msg.obj;
                        Gson gson = new Gson();
                        RequestParams params = new RequestParams();
                        BiBean biBean1 = new BiBean();
                        if (getInfo() != null) {
                            biBean1.setInfo(getInfo());
                        }
                        if (biBean != null) {
                            biBean1.setData(biBean.getData());
                        }
                        final String str_biData = gson.toJson(biBean);//bi统计数据

                        // The server reads the JSON batch from biData, and every upload in this
                        // class sends biType d alongside it.
                        params.put("biData", str_biData);
                        params.put("biType", "d");

                        XCApplication.base_log.i("http", "gson.toJson(biBean)--->" + gson.toJson(biBean));
                        XCHttpAsyn.postAsyn(false, XCApplication.getInstance(), AppConfig.getBIUrl(AppConfig.biCollect), params, new XCHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                super.onSuccess(statusCode, headers, responseBody);
                                // deleteData is called only when the inherited result_boolean flag
                                // is true after super.onSuccess; otherwise the stored batches stay
                                // for the next uploadBiFailInfo, and with no onFailure override
                                // here a failed retry does not store the batch a second time.
                                if (result_boolean) {
                                    XCApplication.base_log.i("http", "=========onSuccess============");
                                    SX_BiUpdateFailDao.getInstance(XCApplication.getInstance()).deleteData();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * data中的信息包括
     * did( 设备ID   )
     * uid( 用户ID   没有登录传空   具体看concat   )
     * dt( 当前请求时间(毫秒) )
     * btype( 大分类   )
     * atype( 小分类    btype+atype中的每一个参数都有对应的值   具体看concat   )
     * id( 页面ID   对应的值   具体看concat   )
     * pid( 上级页面ID   对应的值   具体看concat   )
     * apid( 控件ID  id如果id没有对应值   apid=id  )
     * clkct( 点击次数，默认是1 )
     * mid(客户端的地址  没有传空)
     *
     * @param cls   当前的Activity
     * @param btype 大分类  对应的值具体看concat
     * @param atype 小分类  对应的值具体看concat
     */
    public static void saveBiInfo(Class<?> cls, String btype, String atype, String controlName, boolean isHomeOrExit) {
        // Uses a click count of "1" for a single click.
        saveBiInfo(cls, btype, atype, controlName, "1", isHomeOrExit);
    }

    /**
     * Any exception is caught and printed, so a record that fails while it is being built or sent
     * is dropped with no error reaching the caller.
     */
    public static void saveBiInfo(Class<?> cls, String btype, String atype, String controlName, String clkct, boolean isHomeOrExit) {

        try {
            if (isRecord) {
                BiBean.Data data = new BiBean.Data();
                data.setDid(GlobalConfigSP.getDeviceId(XCApplication.getInstance()));
                data.setBtype(btype);
                data.setAtype(atype);
                data.setClkct(clkct);
                // 处理将中文转换成code的情况
                if (cls != null) {
                    // The class simple name is mapped through pageMap, and a name missing from the
                    // map is recorded as it is; a null cls leaves id unset.
                    if (BiPageAndElementMap.pageMap.containsKey(cls.getSimpleName())) {
                        String id = BiPageAndElementMap.pageMap.get(cls.getSimpleName());
                        data.setId(id);
                    } else {
                        data.setId(cls.getSimpleName());
                    }
                }
                // 如果是退出程序，所传的pid为上级页面的pid
                if (!UtilString.isBlank(btype) && btype.equals("2"))// 如果是2.退出程序，则上级页面的pid就是点击事件的pid
                {
                    data.setPid(currentPid);
                } else {
                    data.setPid(GlobalConfigSP.getPid());
                }

                // 处理将控件中文转换成code的情况
                if (!UtilString.isBlank(controlName)) {
                    // Same lookup rule as the page id, through elementMap; a blank controlName
                    // leaves apid unset.
                    if (BiPageAndElementMap.elementMap.containsKey(controlName)) {
                        String apid = BiPageAndElementMap.elementMap.get(controlName);
                        data.setApid(apid);
                    } else {
                        data.setApid(controlName);
                    }
                }
                //客户端地址mid 传空值
                data.setMid("");
                //当前时间  系统毫秒数
                data.setDt(System.currentTimeMillis() + "");
                data.setUid(UtilSP.getUserId());
                // Only atype 256 records carry the search fields, copied from the shared
                // DurgSreachBi, which other code must fill beforehand; a null atype throws here
                // and the catch drops the record.
                if (data.getAtype().equals("256")) {
                    data.setScot(DurgSreachBi.getInstance().getScot());
                    data.setDurgid(DurgSreachBi.getInstance().getDurgid());
                    data.setDname(DurgSreachBi.getInstance().getDname());
                    data.setSkuid(DurgSreachBi.getInstance().getSkuid());
                }
                biBeanList.add(data);
                //30条数据或者在点击首页或者退出程序时，信息传输到服务器
                if (biBeanList.size() >= 30 || isHomeOrExit) {//默认设置为30条提交一次服务器
                    RequestParams params = new RequestParams();
                    Gson gson = new Gson();
                    // Detaching the list before serializing means the batch sent and the batch
                    // saved on failure hold exactly these records.
                    List<BiBean.Data> temp_biBean1List = biBeanList;
                    biBeanList = new ArrayList<BiBean.Data>();
                    BiBean biBean = new BiBean();
                    // getInfo returns null when one of its lookups throws, and the batch is then
                    // sent without info.
                    if (getInfo() != null) {
                        biBean.setInfo(getInfo());
                    }
                    biBean.setData(temp_biBean1List);
                    // Captured by onFailure, so the payload saved to the failure table is
                    // identical to the one that was posted.
                    final String str_biData = gson.toJson(biBean);//bi统计数据
                    params.put("biData", str_biData);
                    params.put("biType", "d");


                    XCApplication.base_log.i("http", "gson.toJson(biBean)--->" + gson.toJson(biBean));
                    XCHttpAsyn.postAsyn(false, XCApplication.getInstance(), AppConfig.getBIUrl(AppConfig.biCollect), params, new XCHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);

                        }

                        // Only a failed request is saved for retry; a response that reaches
                        // onSuccess is never stored, whatever its content.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            SX_BiUpdateFailModel sx_biUpdateFailModel = new SX_BiUpdateFailModel();
                            sx_biUpdateFailModel.setBi_content(str_biData);
                            sx_biUpdateFailModel.setSave_time(System.currentTimeMillis() + "");
                            SX_BiUpdateFailDao.getInstance(XCApplication.getInstance()).insertBiData(sx_biUpdateFailModel);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * info中的信息包括
     * pf( 操作系统:   android:1 ios:   2   )
     * pfr( 值对应android\ios返回的值   )
     * dn( 机型   值对应android\ios返回的值 )
     * avr( app版本   app对应的版本号   )
     * an( 1是处方app,3智能分诊    )
     * net (1-wifi 2-2G 3-3G 4-4G )(网络类型)
     */
    private static BiBean.Info getInfo() {
        // pf and an are always sent as "1", and the remaining fields come from system and screen
        // lookups; any exception makes the whole info null.
        try {
            BiBean.Info info = new BiBean.Info();
            info.setPf("1");
            info.setPfr(UtilSystem.getOSVersion());
            info.setDn(UtilSystem.getModel());
            info.setAvr(UtilSystem.getVersionName(XCApplication.getInstance()));
            info.setAn("1");
            // WIFI, 2G, 3G and 4G map to "1" to "4"; any other non-blank type, such as "5G", gives
            // an empty net, and a blank type leaves net unset.
            if (!UtilString.isBlank(UtilSystem.getNetworkType())) {
                String currentNetworkType = "";
                if ("WIFI".equals(UtilSystem.getNetworkType())) {
                    currentNetworkType = "1";
                } else if ("2G".equals(UtilSystem.getNetworkType())) {
                    currentNetworkType = "2";
                } else if ("3G".equals(UtilSystem.getNetworkType())) {
                    currentNetworkType = "3";
                } else if ("4G".equals(UtilSystem.getNetworkType())) {
                    currentNetworkType = "4";
                }
                info.setNet(currentNetworkType);
            }
            info.setSp(UtilSystem.getOperatorName());//添加运营商信息字段
            int[] cuttentdpi = UtilScreen.getScreenSize(XCApplication.getInstance());
            // Example: a size of {1080, 1920} is sent as "1080x1920"; a null array or one whose
            // length is not 2 leaves dpi unset.
            if (cuttentdpi != null && cuttentdpi.length == 2) {
                info.setDpi(cuttentdpi[0] + "x" + cuttentdpi[1]);
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 每次页面的切换需要调用次方法
     *
     * @param cls 当前的Activity
     */
    public static void savePid(Class<?> cls) {
        // Example: with the stored pid A, opening page B sets currentPid to A and stores B, so a
        // later exit event reports A; calling it again for B sets currentPid to B.
        try {
            if (isRecord) {
                currentPid = GlobalConfigSP.getPid();
                if (!BiPageAndElementMap.getCurrentPageId(cls).equals(GlobalConfigSP.getPid())) {
                    GlobalConfigSP.setPid(BiPageAndElementMap.getCurrentPageId(cls));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing currentPid means an exit event after a failure carries an empty pid instead
            // of a stale one.
            currentPid = "";
        }
    }

    /**
     * Nothing is deleted here; the failure table is cleared only after the handler's post reports
     * success, so calling this twice before that resends the same records.
     */
    public static void uploadBiFailInfo() {
        try {
            if (isRecord) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<SX_BiUpdateFailModel> sx_biUpdateFailModelList = SX_BiUpdateFailDao.getInstance(XCApplication.getInstance()).getAllBiData();
                        if (sx_biUpdateFailModelList == null || sx_biUpdateFailModelList.size() == 0) {
                            return;
                        }
                        Gson gson = new Gson();
                        BiBean biBean = null;
                        if (sx_biUpdateFailModelList != null) {//数据库中提取的数据
                            for (SX_BiUpdateFailModel sx_biUpdateFailModel : sx_biUpdateFailModelList) {
                                // Rows with blank content, or whose parsed batch has no data, are
                                // skipped.
                                if (!UtilString.isBlank(sx_biUpdateFailModel.getBi_content())) {
                                    BiBean storedBean = gson.fromJson(sx_biUpdateFailModel.getBi_content(), BiBean.class);
                                    if (storedBean == null || storedBean.getData() == null) {
                                        continue;
                                    }
                                    // The first usable batch becomes the accumulator and keeps its
                                    // info; the data of later batches is appended and their info
                                    // is discarded, so stored batches of 30 and 12 records go out
                                    // as one batch of 42.
                                    if (biBean == null) {
                                        biBean = storedBean;
                                    } else {
                                        biBean.getData().addAll(storedBean.getData());
                                    }
                                }
                            }
                        }
                        // Returns without posting when no row held usable data.
                        if (biBean == null || biBean.getData().size() == 0) {
                            return;
                        }
                        handler.obtainMessage(0, biBean).sendToTarget();
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
