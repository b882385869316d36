/*
 * Shows the user's messages with the newest at the bottom, marks them read on the server, and
 * announces on exit that they were read. initView sets up the RecyclerView with a bottom-stacked
 * layout and a link to the settings screen. initData fetches the messages, shows them scrolled to
 * the last one, and if any has status 0 passes the whole list to ReadAllMessage. onDestroy then
 * posts an EventUtils.ReadAllMessage event on the default EventBus.
 */
package com.telletra.a_expand.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;
import com.telletra.CommonLibrary.bean.MessageBean;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.MessageAdapter;
import com.telletra.a_expand.databinding.MessageBinding;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends ZbBaseActivity {
    private MessageBinding messageBinding;
    private MessageAdapter messageAdapter;
    /**
     * Holds the last loaded list, which is also the list passed to ReadAllMessage.
     */
    private List<MessageBean> messageBeanList;
    @Override
    public void initView() {
        super.initView();
        // setContentView runs inside initView after the base setup, so the binding exists before
        // the adapter and title are configured.
        messageBinding = DataBindingUtil.setContentView(this, R.layout.message);
        messageAdapter = new MessageAdapter();
        messageBinding.title.setCenterText(true,"消息");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end fills the list from the bottom, so a short list sits at the bottom
        // of the screen.
        linearLayoutManager.setStackFromEnd(true);
        messageBinding.mesasgerecle.setLayoutManager(linearLayoutManager);
        messageBinding.mesasgerecle.setAdapter(messageAdapter);
        messageBinding.settingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent messageSettingActivity = new Intent(MessageActivity.this,MessageSettingActivity.class);
                startActivity(messageSettingActivity);
            }
        });

    }

    @Override
    public void initData() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        // The request carries an empty parameter map.
        OkHttpUtil.getInstance().init(this).params(stringStringTreeMap).url(APIConfig.getHostUrl(APIConfig.MESSAGE))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()){
                            messageBeanList = JSON.parseArray(parseUtils.getData(), MessageBean.class);
                            if (messageBeanList!=null && messageBeanList.size()>0){
                                messageBinding.nodataRel.setVisibility(View.GONE);
                                messageBinding.mesasgerecle.setVisibility(View.VISIBLE);
                                messageAdapter.setNewData(messageBeanList);
                                // Scrolls to the last item, e.g. with 8 messages it scrolls to
                                // position 7.
                                messageBinding.mesasgerecle.scrollToPosition(messageAdapter.getItemCount() - 1);
                                // A single message with status 0 is enough to trigger the read
                                // request.
                                boolean isTrue=false;
                                for (MessageBean messageBean:messageBeanList){
                                    if (messageBean.getMessageStatus()==0) {
                                        isTrue = true;
                                    }
                                }
                                if (isTrue) {
                                    // The whole list is passed on, so read messages are sent again
                                    // along with the unread ones.
                                    ReadAllMessage(messageBeanList);
                                }
                            }else{
                                messageBinding.nodataRel.setVisibility(View.VISIBLE);
                                messageBinding.mesasgerecle.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    public void ReadAllMessage(List<MessageBean> messageBeanList) {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        // The ids are sent as JSON array text, e.g. numeric ids 3 and 5 become [3,5].
        JSONArray jsonArray=new JSONArray();
        for (MessageBean messageBean:messageBeanList
             ) {
            jsonArray.add(messageBean.getStationMessageId());
        }

        stringStringTreeMap.put("stationMessageId",jsonArray.toJSONString());
        OkHttpUtil.getInstance().init(this).params(stringStringTreeMap).url(APIConfig.getHostUrl(APIConfig.READMESSAGE))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The response does not change this screen, and the loaded messages keep
                        // the statuses they were shown with.
                        ParseUtils.ParseString(data).isSuccess();
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted on every destroy, even when nothing was unread or the read request
        // failed.
        EventBus.getDefault().post(new EventUtils.ReadAllMessage());
    }
}
