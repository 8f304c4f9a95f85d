/*
 * Shows one chat's message history in pages fetched from the backend, loading older pages on
 * pull-down. initView takes the peer id from the ChatInfo extra or a plain fromId extra and wires
 * the refresh header. initData calls getData, which sends page size, peer id and cursor, turns the
 * response into messages through messagesOf, merges them into mDatas and refreshes the reversed
 * RecyclerView. The cursor msgTime and historyMessageData's completion flag carry state between
 * pages. Audio stops on back, stop and destroy.
 */
package com.zenrilix.doctorapp.im.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lqr.audio.AudioPlayManager;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivityForSystem;
import com.zenrilix.doctorapp.common.util.ToastUtils;
import com.zenrilix.doctorapp.im.MsgTypeEnum;
import com.zenrilix.doctorapp.im.history.adapter.HistoryNewAdapter;
import com.zenrilix.doctorapp.network.BackendTask;
import com.zenrilix.doctorapp.network.bean.ResponseBean;
import com.zenrilix.doctorapp.network.bean.req.ReqHistoryBean;
import com.zenrilix.doctorapp.network.bean.resp.HistoryMessageData;
import com.zenrilix.doctorapp.util.LinearLayoutManagerWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import hbframe.appTools.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryMessageActivity extends BaseActivityForSystem {

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mPullToRefreshView;

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  @BindView(R.id.ll_left)
  LinearLayout ll_left;

  @BindView(R.id.center_title)
  TextView center_title;

  private ChatInfo chatInfo;
  private HistoryNewAdapter historyNewAdapter;
  /**
   * Page size sent with every request.
   */
  private int count = 20;
  /**
   * Index scrolled to after each load: 0 for the first page, the last old index for later pages.
   */
  private int mPosition = 0;
  private int page = 1;
  private String fromId = "";
  /**
   * Paging cursor: empty for the first request, then the last non-empty nextObjectId from a
   * response.
   */
  private String msgTime = "";
  private List<HistoryMessageData.MessageListBean>  mDatas= new ArrayList<>();
  /**
   * False until the first page has been merged; selects how getData orders the incoming list.
   */
  private boolean isBack = false;
  /**
   * Latest response; while it is null, pull-down closes without requesting anything.
   */
  HistoryMessageData historyMessageData;

  // Pull-down header texts for loading older messages
  static {
    // These are static fields of ClassicsHeader, so the texts apply to every ClassicsHeader in the
    // process once this class is loaded.
    ClassicsHeader.REFRESH_HEADER_PULLING = "下拉加载更多";
    ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载...";
    ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
    ClassicsHeader.REFRESH_HEADER_RELEASE = "松开加载";
    ClassicsHeader.REFRESH_HEADER_FINISH = "加载完成";
    ClassicsHeader.REFRESH_HEADER_FAILED = "加载失败";
  }

  public static Intent newIntent(Context context, ChatInfo chatInfo) {
    // The ChatInfo travels as a Serializable extra and is read back with getSerializableExtra in
    // initView.
    Intent intent = new Intent(context.getApplicationContext(), HistoryMessageActivity.class);
    intent.putExtra("chatInfo", chatInfo);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with onPageEnd in onPause, so each visible period is reported as one start and one
    // end.
    PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_CHAT_HISTORY);
  }

  @Override
  protected void onPause() {
    super.onPause();
    PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_CHAT_HISTORY);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_history_message;
  }

  /**
   * Returns date2 minus date1, e.g. getTime(1000, 4000) is 3000, and swapped arguments give -3000.
   */
  public long getTime(long date1, long date2) {
    return date2 - date1;
  }

  @Override
  public void initView() {

    StatusBarUtil.setStatusBarColor(this);

    center_title.setText("聊天记录");
    // Without a ChatInfo extra, the peer id comes from the fromId string extra instead; getData
    // relies on fromId being set here.
    chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
    if (chatInfo == null){
      fromId = getIntent().getStringExtra("fromId");
    }else {
      fromId = chatInfo.getId();
    }

    msgTime = "";

    mPullToRefreshView.setEnableOverScrollBounce(true);
    mPullToRefreshView.setEnableRefresh(true);
    // Only pull-down is used; pull-up load-more is off and its callback is empty.
    mPullToRefreshView.setEnableLoadMore(false);
    mPullToRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        if (historyMessageData !=null ){
          // More pages exist: remember the last current index as the scroll target, close the
          // header at once, then request the next page; with 20 rows shown, mPosition becomes 19.
          if (!historyMessageData.isIsCompleted()){
            mPosition = mDatas.size() - 1;
            refreshLayout.finishRefresh();
            getData();
          }else {
            refreshLayout.finishRefresh();
          }
        }else {
          refreshLayout.finishRefresh();
        }
      }
    });

  }

  @Override
  public void initListener() {
    ll_left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  @Override
  public void initData() {
    getData();
  }

  void getData(){
    // Each call fetches count messages for fromId starting from msgTime; results arrive in the
    // callbacks below.
    BackendTask.getHistoryMessage(new ReqHistoryBean(count, fromId,msgTime))
        .onSuccess(new BackendTask.OnSuccessCallback<HistoryMessageData>() {
          @Override
          public void onSuccess(ResponseBean<HistoryMessageData> data) {
            try {
              historyMessageData = data.data;

              List<HistoryMessageData.MessageListBean> list = messagesOf(data.data);

              // msgTime moves only on a non-empty nextObjectId, so an empty one reuses the same
              // cursor on the next request.
              if (data.data.getNextObjectId() !=null && !data.data.getNextObjectId().equals("")){
                msgTime = data.data.getNextObjectId();
              }

              // The first page is added and then the whole list reversed; later pages are reversed
              // alone and appended. E.g. [a,b,c] becomes [c,b,a], then a page [d,e,f] gives
              // [c,b,a,f,e,d].
              if(isBack == false){
                for (int i =0;i <list.size();i++){
                  mDatas.add(list.get(i));
                }
                isBack = true;
                Collections.reverse(mDatas);
              }else {
                Collections.reverse(list);
                list.get(0).getTime();
                for (int i =0;i <list.size();i++){
                  mDatas.add(list.get(i));
                }
              }

              // A reversed layout puts index 0 at the bottom and higher indices above it, so
              // appended pages are drawn above the rows already shown.
              LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(HistoryMessageActivity.this);
              manager.setReverseLayout(true);
              recyclerview.setLayoutManager(manager);

              // The adapter is built once over mDatas; later pages only notify it because they
              // change that same list.
              if (historyNewAdapter == null){
                historyNewAdapter = new HistoryNewAdapter(HistoryMessageActivity.this,mDatas,HistoryMessageActivity.this);
                recyclerview.setAdapter(historyNewAdapter);
              }else{
                historyNewAdapter.notifyDataSetChanged();
              }
              recyclerview.scrollToPosition(mPosition);

            }catch (Exception e){
              e.printStackTrace();
            }
          }
        })
        .onFailed(new BackendTask.OnFailedCallback<HistoryMessageData>() {
          @Override
          public void onFailed(ResponseBean<HistoryMessageData> resp, String reason) {
            // A failure only shows the reason; historyMessageData and msgTime keep their earlier
            // values.
            ToastUtils.show(reason);
          }
        });
  }


  /** A page's messages: the one-to-one list, else the group list (none when it holds neither); the chat reads its pages alike. */
  public static List<HistoryMessageData.MessageListBean> messagesOf(HistoryMessageData page) {
    List<HistoryMessageData.MessageListBean> list = page.getMessageList();
    // An empty one-to-one list falls through to the group list as well.
    if (list == null || list.isEmpty()){
      list = page.getGroupMessageList();
      if (list == null) {
        return new ArrayList<>();
      }

      // Group messages carry their content in msgContent; copy it onto the payload
      for (HistoryMessageData.MessageListBean bean : list){
        // Beans without a payload or msgContent are returned unchanged; the others are changed in
        // place, so the page object itself holds the copied fields afterwards.
        if (bean.getPayload() !=null ){
          if (bean.getPayload().getMsgContent() !=null ){
            bean.getPayload().setData(bean.getPayload().getMsgContent().getData());
            bean.getPayload().setDesc(bean.getPayload().getMsgContent().getDesc());
            bean.getPayload().setExt(bean.getPayload().getMsgContent().getExt());
            bean.getPayload().setText(bean.getPayload().getMsgContent().getText());
            bean.getPayload().setSecond(bean.getPayload().getMsgContent().getSecond());
            bean.getPayload().setSound(bean.getPayload().getMsgContent().getSound());
            bean.getPayload().setThumbUrl(bean.getPayload().getMsgContent().getThumbUrl());
            bean.getPayload().setUrl(bean.getPayload().getMsgContent().getUrl());
            bean.getPayload().setVideoUrl(bean.getPayload().getMsgContent().getVideoUrl());
            bean.getPayload().setImageInfoArray(bean.getPayload().getMsgContent().getImageInfoArray());
            // The bean's type is set from the payload's msgType through MsgTypeEnum.getValue.
            bean.setType(MsgTypeEnum.getValue(bean.getPayload().getMsgType()));
          }
        }
      }
    }
    return list;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Playback is stopped here and also in onStop and onDestroy, so audio started on this screen
    // ends when the screen is left.
    AudioPlayManager.getInstance().stopPlay();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AudioPlayManager.getInstance().stopPlay();
  }

  @Override
  protected void onStop() {
    super.onStop();
    AudioPlayManager.getInstance().stopPlay();
  }

}
