/*
 * Binds MessageBean rows to the messageitem layout through BaseQuickAdapter. Content and date are
 * always shown, while the link line appears only when StringCompat.isNull rejects the link.
 * Tapping a link opens the banner detail route with the link passed as mUrl.
 */
package com.telletra.a_expand.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telletra.CommonLibrary.bean.MessageBean;
import com.telletra.a_expand.R;

import compat.StringCompat;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.messageitem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean messageBean) {
        baseViewHolder.setText(R.id.message_content,messageBean.getPushContent());
        TextView link = baseViewHolder.getView(R.id.messagelink);
        baseViewHolder.setText(R.id.messagetime,messageBean.getPushDate());
        // Visibility is set in both branches because BaseQuickAdapter reuses holders, and a reused
        // row would otherwise keep the previous message's state.
        if(StringCompat.isNull(messageBean.getPushLink())){
            link.setVisibility(View.GONE);
        }else {
            link.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.messagelink,messageBean.getPushLink());

            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/BannerDetailActivity/service")
                            .withString("mUrl",   messageBean.getPushLink())
                            .navigation();

                }
            });
        }

    }
}
