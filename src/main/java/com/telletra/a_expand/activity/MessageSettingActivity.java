/*
 * Shows a switch for the "push" setting and stores it in Lite.tableCache as the text "true" or
 * "false". On open the switch shows the stored value, and each change writes the new value back.
 */
package com.telletra.a_expand.activity;

import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.telletra.a_expand.R;
import com.telletra.a_expand.databinding.MessagesettingBinding;

import compat.StringCompat;

import tools.Lite;

public class MessageSettingActivity extends ZbBaseActivity{
    @Override
    public void initView() {
        super.initView();
        MessagesettingBinding messagesettingBinding = DataBindingUtil.setContentView(this, R.layout.messagesetting);
        // If the stored value fails StringCompat.isNotNull, the switch keeps its layout default;
        // any stored value other than "true" unchecks it.
        if (StringCompat.isNotNull(Lite.tableCache.readString("push"))){
            if (Lite.tableCache.readString("push").equals("true")){
                messagesettingBinding.swtich.setChecked(true);
            }else{
                messagesettingBinding.swtich.setChecked(false);
            }
        }
        // The listener is attached after the initial setChecked, so loading the stored value does
        // not write it back.
        messagesettingBinding.swtich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        Lite.tableCache.saveString("push","true");
                     }else{
                        Lite.tableCache.saveString("push","false");
                    }
            }
        });
    }
}
