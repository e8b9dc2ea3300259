/*
 * Shows one fixed rule text from Agreemnet, chosen by the string passed under the INTET extra,
 * with a back image that finishes the screen. The text is chosen in initView, and initDate is
 * empty.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.constant.Agreemnet;

public class TextActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_text;

    @Override
    public int getLayout() {
        return R.layout.text_activity;
    }

    @Override
    public void initView() {

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_text = (TextView) findViewById(R.id.tv_text);

        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Key mapping: cash to CASH_RULE, openmember to OPEN_MEMBER, teatcher to TEACHER_RULE,
        // sign to SIGN_RULE, login to LOGIN_RULE and yinsi to YINSI_RULE. Matching is
        // case-sensitive, and any other value leaves the text view with its layout text. The extra
        // must be present, since equals is called on it.
        if (getIntentData().equals("cash")) {
            tv_text.setText(Agreemnet.CASH_RULE);
        } else if (getIntentData().equals("openmember")) {
            tv_text.setText(Agreemnet.OPEN_MEMBER);
        } else if (getIntentData().equals("teatcher")) {
            tv_text.setText(Agreemnet.TEACHER_RULE);
        } else if (getIntentData().equals("sign")) {
            tv_text.setText(Agreemnet.SIGN_RULE);
        }else if (getIntentData().equals("login")) {
            tv_text.setText(Agreemnet.LOGIN_RULE);
        }else if (getIntentData().equals("yinsi")) {
            tv_text.setText(Agreemnet.YINSI_RULE);
        }

    }

    @Override
    public void initDate() {

    }

}
