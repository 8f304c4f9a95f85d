package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.XC_PatientAbcBean;
import com.talralin.ymz.util.UtilUser;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.db.XCDaoFactory;
import com.sytetix.android.fw.general.db.XCIDao;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per local contact who has chat records. Each row holds that patient's latest chat,
 * and rows are sorted newest first. Each rebuild also writes the total unread count to
 * preferences.
 */
public class XC_ChatListActivity extends XCBaseActivity {

    LinearLayout content;
    public String recoder_click_patient_id;
    XCTitleCommonFragment xcTitleCommonFragment;
    XCListViewFragment listViewFragment;
    ChatListAdapter adapter;
    ChatDetailReceiver receiver;
    /**
     * 本地获取到的的数据------通讯录界面的json返回结果
     */
    XCJsonBean local_contacts_json_bean;
    /**
     * bean反射标志
     */
    XC_PatientAbcBean bean_flag;

    public int checkMainUnReadMessageNum;// 未读消息数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_querylist);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidgets, so broadcasts stop reaching a destroyed
        // activity.
        myUnregisterReceiver(receiver);
    }

    @Override
    public void initWidgets() {

        receiver = new ChatDetailReceiver();
        // Listens on "chat_detail_action" with priority 1000. Every broadcast rebuilds the whole
        // list through update().
        myRegisterReceiver(1000, "chat_detail_action", receiver);

        bean_flag = new XC_PatientAbcBean();
        // The contacts JSON is read only here. Later updates reuse this snapshot, so contacts
        // saved after creation do not show until the activity is created again.
        local_contacts_json_bean = getLocalContactJsonBean();



        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.query_titile));
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        // The adapter starts with no list. Its rows are supplied by updateSpecialList in update().
        adapter = new ChatListAdapter(this, null);
        listViewFragment = new XCListViewFragment();
        listViewFragment.setMode(0);
        listViewFragment.setListViewStyleParam(new ColorDrawable(-4276546), 1, false);
        listViewFragment.setBgZeroHintInfo(getString(R.string.earning_no_data), "重新加载", R.mipmap.xl_d_no_praise);
        listViewFragment.setAdapter(adapter);
        addFragment(R.id.content, listViewFragment);

    }


    /**
     * Rebuilds rows from the chat database, then lets whichShow pick between the list and the
     * empty hint by row count.
     */
    public void update() {
        listViewFragment.updateSpecialList(getLocalContactsMessageList());

        listViewFragment.whichShow(listViewFragment.base_all_beans.size(), listViewFragment.zero_text_hint,
                listViewFragment.zero_imageview_hint, listViewFragment.zero_button_hint);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so unread counts cleared while on the detail screen are gone
        // when the user comes back.
        update();
    }

    @Override
    public void listeners() {
        listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override
            public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                XC_ChatModel bean = (XC_ChatModel) parent.getItemAtPosition(position);

                dShortToast(bean.getPatientId() + "----clicked patientid");
                recoder_click_patient_id = bean.getPatientId();
                // Clears the unread count before opening the detail screen. This also lowers the
                // stored total by that patient's count.
                updatePatientChatListUnReadNum2Zero(recoder_click_patient_id);




                // The key and value arrays are matched by index, so both must keep the same order
                // and length.
                myStartActivity(XC_ChatDetailActivity.class,

                        new String[]{
                                XC_ChatDetailActivity.PATIENT_ID,
                                XC_ChatDetailActivity.PATIENT_NAME,
                                XC_ChatDetailActivity.PATIENT_IMG_HEAD,
                                XC_ChatDetailActivity.DOCTOR_SELF_ID,
                                XC_ChatDetailActivity.DOCTOR_SELF_NAME,
                                XC_ChatDetailActivity.DOCTOR_SELF_IMGHEAD,
                                XC_ChatDetailActivity.PATIENT_AGE,
                                XC_ChatDetailActivity.PATIENT_GENDER,
                                XC_ChatDetailActivity.PATIENT_LETTER

                        },
                        new Object[]{
                                bean.getPatientId(),
                                bean.getPatientName(),
                                bean.getPatientImgHead(),
                                getUserId_2(),
                                getUserName(),
                                spGet("myPhotoUrl", ""),
                                bean.getPatientAge(),
                                bean.getPatientGender(),
                                bean.getPatientLetter(),

                        }

                );
            }
        });

    }

    public class ChatListAdapter extends XCBaseAdapter<XC_ChatModel> {

        public ChatListAdapter(Context context, List<XC_ChatModel> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            XC_ChatModel chatDataBean = list.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_chat, null);
                holder = new ViewHolder();
                holder.item_iv = (ImageView) convertView.findViewById(R.id.item_iv_head);
                holder.item_tv_chart_number = (TextView) convertView.findViewById(R.id.item_tv_chat_number);
                holder.item_tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);
                holder.item_tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
                holder.item_tv_content = (TextView) convertView.findViewById(R.id.item_tv_content);
                holder.item_iv_head = (ImageView) convertView.findViewById(R.id.item_iv_head);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_tv_name.setText(chatDataBean.getPatientName());

            if (UtilString.isBlank(chatDataBean.getMsgTime())) {
                setViewGone(false, holder.item_tv_time);
            } else {
                holder.item_tv_time.setText(chatDataBean.getFormatChatTime());
                setViewGone(true, holder.item_tv_time);
            }

            // The badge shows only for a non-blank count other than "0". The else branch resets
            // the text so a recycled row does not keep an old number.
            if (!UtilString.isBlank(chatDataBean.getUnReadMessageNum()) && !"0".equals(chatDataBean.getUnReadMessageNum())) {
                holder.item_tv_chart_number.setText(chatDataBean.getUnReadMessageNum());
                setViewVisible(true, holder.item_tv_chart_number);
            } else {
                holder.item_tv_chart_number.setText("0");
                setViewVisible(false, holder.item_tv_chart_number);
            }
            displayImage(chatDataBean.getPatientImgHead(), holder.item_iv_head);

            if (UtilString.isBlank(chatDataBean.getMsgType())) {
                holder.item_tv_content.setText("");
                setViewGone(false, holder.item_tv_content);

            } else {
                // Message types are string codes. A type not listed here leaves the content view
                // as it was.
                switch (chatDataBean.getMsgType()) {
                    case "1"://文本
                    // Type "32" is displayed the same way as text.
                    case "32":
                        if (UtilString.isBlank(chatDataBean.getMessageText())) {
                            holder.item_tv_content.setText("");
                            setViewGone(false, holder.item_tv_content);
                        } else {

                            holder.item_tv_content.setText(chatDataBean.getMessageText());
                            setViewGone(true, holder.item_tv_content);
                        }
                        break;
                    case "2"://图片
                        holder.item_tv_content.setText("图片消息");
                        setViewGone(true, holder.item_tv_content);
                        break;
                    case "4"://语音
                        holder.item_tv_content.setText("语音消息");
                        setViewGone(true, holder.item_tv_content);
                        break;
                    case "8"://小视频
                        holder.item_tv_content.setText("小视频");
                        setViewGone(true, holder.item_tv_content);
                        break;
                    case "16":
                        holder.item_tv_content.setText("药品信息");
                        setViewGone(true, holder.item_tv_content);
                        break;
                }

            }
            return convertView;
        }

        class ViewHolder {
            ImageView item_iv;// 患者头像
            TextView item_tv_chart_number;// 聊天消息数目
            TextView item_tv_time;// 消息时间
            TextView item_tv_name;//消息人名字
            TextView item_tv_content;//消息内容
            ImageView item_iv_head;// 消息人头像

        }


    }

    /**
     * 通过本地联系人INFO获取json。
     */
    public XCJsonBean getLocalContactJsonBean() {
        // An empty preference is the default when no contacts were saved. A null parse result
        // yields an empty list in getLocalContactsMessageList.
        String local_contacts_json = spGet("contacts_list", "");

        return XCJsonParse.getJsonParseData(local_contacts_json);
    }

    /**
     * 把通讯录list数据源加到中-----聊天列表数据源中
     *
     * @return
     */
    public List<XC_ChatModel> getLocalContactsMessageList() {


        // Reset before summing so the total counts only this pass.
        checkMainUnReadMessageNum = 0;
        List<XC_ChatModel> list = new ArrayList<XC_ChatModel>();
        if (null != local_contacts_json_bean) {
            List<XCJsonBean> data_list = local_contacts_json_bean
                    .getList(bean_flag.data);// 获取到data节点
            if (null != data_list) {
                for (XCJsonBean abc_bean : data_list) {
                    List<XCJsonBean> vo_list = abc_bean.getList(bean_flag.voList);

                    if (null != vo_list) {
                        XC_ChatModel chat_bean = null;
                        for (XCJsonBean patient_bean : vo_list) {// 遍历出病人信息，如果chat表中有这个病人的信息，就添加这个病人。


                            String patient_id = patient_bean.getString(bean_flag.id);

                            // A separate DAO is made for each patient and doctor pair, loaded by
                            // class name.
                            XCIDao<XC_ChatModel> dao = XCDaoFactory.getDaoInstanceForChat(this,
                                    "com.talralin.ymz.imdb.XC_ChatsDaoImpl", patient_id, getUserId_2());
                            int count = dao.queryCount();
                            if (count > 0) {// chat表中有_那个病人的信息

                                // The first row of this page is taken as the patient's latest
                                // chat, matching updatePatientChatListUnReadNum2Zero.
                                List<XC_ChatModel> list_chat = dao.queryPage(count, 1);
                                if (null != list_chat && list_chat.size() > 0) {
                                    XC_ChatModel c_bean = list_chat.get(0);
                                    // 那个病人最新的一条chat
                                    chat_bean = c_bean;
                                    list.add(formatTime(chat_bean));

                                    if (!UtilString.isBlank(chat_bean.getUnReadMessageNum())) {
                                        // A non-numeric unread count throws NumberFormatException
                                        // out of this method.
                                        checkMainUnReadMessageNum += Integer.parseInt(chat_bean.getUnReadMessageNum());
                                    }
                                }

                            }

                        }// 一个组 结束


                    }


                }// 所有组 结束
            }
        }
        // This logs the previously stored total, before it is overwritten below.
        printi(spGet(UtilUser.getUnReadMessageNumKey(), 0) + "----list列表中---的未读消息总数量");
        printi(list.size() + "----资讯列表查询数据库的接口");
        // Overwrites the stored total with this pass's sum, e.g. patients with 2 and 3 unread
        // store 5.
        spPut(UtilUser.getUnReadMessageNumKey(), checkMainUnReadMessageNum);
        // Sorts in place. The returned list is the same object.
        sortTime(list);
        return list;
    }

    public XC_ChatModel formatTime(XC_ChatModel chat_bean)  {

        try {
           // msgTime is in milliseconds and is divided to seconds, e.g. 1500000000000 becomes
           // 1500000000. An unparsable time gives an empty formatted time, which the row then
           // shows as blank text.
           chat_bean.setFormatChatTime(UtilDate.convertTimeToFormat(Long.parseLong(chat_bean.getMsgTime()) / 1000));
        } catch (Exception e) {
            e.printStackTrace();
            chat_bean.setFormatChatTime("");
        }
        return chat_bean;
    }

    /**
     * 根据时间排序
     *
     * @param list
     * @return
     */

    public List<XC_ChatModel> sortTime(List<XC_ChatModel> list) {
        try {
            int size = list.size();   //记录数组的大小
            for (int i = 1; i < size; i++) {
                XC_ChatModel temp = list.get(i);
                int j = i - 1;   //将要比较的元素下标

                // Any unparsable msgTime throws. The catch then stops the sort and returns the
                // list as it stands.
                long temp_time = Long.parseLong(temp.getMsgTime());

                //寻找第一个元素时间小的位置
                while (j >= 0) {

                    long element_time = Long.parseLong(list.get(j).getMsgTime());

                    if (element_time < temp_time) {//如果条件成立则将元素往后移
                        list.set(j + 1, list.get(j));
                    } else {
                        break;
                    }
                    j--;
                }
                //插入这个时间小的元素
                list.set(j + 1, temp);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将该患者最新一条聊天记录的未读消息数置为0
     */
    public void updatePatientChatListUnReadNum2Zero(String patiend_id) {
        XCIDao<XC_ChatModel> dao = XCDaoFactory.getDaoInstanceForChat(this,
                "com.talralin.ymz.imdb.XC_ChatsDaoImpl", patiend_id, getUserId_2());
        int count = dao.queryCount();
        if (count > 0) {
            List<XC_ChatModel> list_chat = dao.queryPage(count, 1);
            if (null != list_chat && list_chat.size() > 0) {
                //面板总消息减去删除的消息
                XC_ChatModel push_customersEntity = list_chat.get(0);

                int unread_num = 0;
                if (!UtilString.isBlank(push_customersEntity.getUnReadMessageNum()) ){
                    // A non-numeric count throws NumberFormatException out of this method.
                    unread_num = Integer.parseInt(push_customersEntity.getUnReadMessageNum());
                }
                String key = UtilUser.getUnReadMessageNumKey();
                if ((spGet(key, 0) - unread_num) >= 0) {
                    spPut(key, spGet(key, 0)- unread_num);
                } else {
                    spPut(key, 0);
                }

                push_customersEntity.setUnReadMessageNum("0");
                // The row is updated by its msgUnique, so only that latest chat changes.
                dao.update(push_customersEntity, push_customersEntity.getMsgUnique());
            }
        }
    }



    /**
     * Receives "chat_detail_action" broadcasts and reloads the list.
     */
    public class ChatDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            printi("XC_ChatListActivity------ChatDetailReceiver收到广播了");
            update();
        }
    }
}
