/*
 * Collects an invitation code for the user given by the launching Intent and passes it to
 * XyUtil.verifyCode together with the SDK's shared xyInvitationCode callback. onCreate looks up
 * the views by resource name and then calls setListeners. setListeners reads the xyUid and xyToken
 * extras and wires three taps. The back icon and the disagree text both report failure code -1
 * through that callback and close the screen, while the agree text submits the code.
 */
package com.xy.mid_common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.utils.ResourcesId;
import com.xy.mid_common.utils.XyUtil;

public class XYInvitationCodeActivity extends BaseActivity {

    private ImageView iv_query_back_invitationcode;
    private EditText xyyou_edit_input_invitationcode;
    private TextView tv_xyyou_disagree_invitationcode;
    private TextView tv_xyyou_agree_invitationcode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesId.getResourcesId(XYInvitationCodeActivity.this, "layout", "activity_invitationcode"));
        iv_query_back_invitationcode = findViewById(ResourcesId.getResourcesId(XYInvitationCodeActivity.this, "id", "iv_query_back_invitationcode"));
        xyyou_edit_input_invitationcode = findViewById(ResourcesId.getResourcesId(XYInvitationCodeActivity.this, "id", "xyyou_edit_input_invitationcode"));
        tv_xyyou_disagree_invitationcode = findViewById(ResourcesId.getResourcesId(XYInvitationCodeActivity.this, "id", "tv_xyyou_disagree_invitationcode"));
        tv_xyyou_agree_invitationcode = findViewById(ResourcesId.getResourcesId(XYInvitationCodeActivity.this, "id", "tv_xyyou_agree_invitationcode"));
        // This must run after the lookups above, because every listener is attached to one of
        // these fields.
        setListeners();
    }


    public void setListeners() {

        // The extras are read once here and captured by the agree listener; a missing extra gives
        // null, which is passed on as is.
        Intent intent = getIntent();
        String xyUid = intent.getStringExtra("xyUid");
        String xyToken = intent.getStringExtra("xyToken");


        iv_query_back_invitationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared callback may be unset, so it is invoked only when non-null; the
                // screen closes either way.
                if (XYSdk.getInstance().xyInvitationCode != null) {
                    XYSdk.getInstance().xyInvitationCode.onFail(-1, "返回登录界面");
                }
                finish();
            }
        });

        tv_xyyou_disagree_invitationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XYSdk.getInstance().xyInvitationCode != null) {
                    XYSdk.getInstance().xyInvitationCode.onFail(-1, "取消返回登录界面");
                }
                finish();
            }
        });


        tv_xyyou_agree_invitationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String invitationCode = xyyou_edit_input_invitationcode.getText().toString();
                // Only an empty string is refused, and the screen stays open; input made only of
                // spaces passes this check unchanged.
                if (invitationCode.isEmpty()) {
                    Toast.makeText(XYInvitationCodeActivity.this, "亲爱的玩家，请输入邀请码，谢谢！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The activity is not finished here, and the outcome is reported only through the
                // shared callback passed in.
                XyUtil.verifyCode(XYInvitationCodeActivity.this, xyUid, xyToken, invitationCode, XYSdk.getInstance().xyInvitationCode);

            }
        });
    }
}
