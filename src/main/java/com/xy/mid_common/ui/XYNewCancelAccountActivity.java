/*
 * Runs a two-state account-cancellation screen. onCreate binds views by resource name, styles the
 * warning paragraphs and stores the uid, token, sid and role extras. Tapping the disagree text
 * sends uid, token, game id and type for the current channel to
 * ChannelDelAccountUtil.CancelAccountVerify. On success, xyyou_acdisagree rewrites the same views
 * into a submitted state and replaces the two-button row with one button that logs out through
 * XYSdk. On failure, a toast is shown. The back key is disabled, so the screen closes only through
 * its buttons.
 */
package com.xy.mid_common.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.ChannelDelAccountUtil;
import com.xy.mid_common.utils.ResourcesId;
import com.xy.mid_common.utils.TextViewUtils;

public class XYNewCancelAccountActivity extends BaseActivity {
    private TextView xyyou_tv_title;
    private TextView xyyou_tv_cancel_account_privacy;
    private TextView xyyou_tv_cancel_account_one;
    private TextView xyyou_tv_cancel_account_two;
    private TextView tv_xyyou_disagree;
    private View line_two;
    private TextView tv_xyyou_agree;
    private TextView bt_xyyou_agree;
    /**
     * These are filled from Intent extras in onCreate and read when the request is built; any of
     * them may be null.
     */
    private String xyUid;
    private String xyToken;
    private String sid;
    private String roleId;
    private String roleName;


    /**
     * 接口成功后：账号注销申请提交成功，如3日内登录游戏则默认取消注销申请。
     */
    private void xyyou_acdisagree() {
        // This reuses the privacy TextView for the success text. The three leading spaces indent
        // it like the other paragraphs and put the highlighted clause at index 14.
        String content = "   账号注销申请提交成功，如3日内登录游戏则默认取消注销申请。";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        String clickString = "如3日内登录游戏则默认取消注销申请";
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF3232"));

                ds.setUnderlineText(false); // 去除下划线
            }
        };
        // The span runs from 14 to 31, because the clause has 17 characters, so it stops just
        // before the final full stop. Its click does nothing; it only draws the clause red without
        // an underline.
        builder.setSpan(clickableSpan, 14, 14 + clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpan receive touches, and the transparent highlight
        // set below hides the press colour.
        xyyou_tv_cancel_account_privacy.setMovementMethod(LinkMovementMethod.getInstance());

        xyyou_tv_cancel_account_privacy.setText(builder);
        xyyou_tv_cancel_account_privacy.setHighlightColor(Color.TRANSPARENT);

        xyyou_tv_cancel_account_one.setText("   如您未在3天内申请撤销，则该游戏所有角色信息将被正式注销，且永久无法找回。");
        xyyou_tv_title.setText("注销申请已提交");
        // This switches to the submitted state: the logout button and the second paragraph appear,
        // and the disagree/agree pair and its divider are removed.
        bt_xyyou_agree.setVisibility(View.VISIBLE);
        xyyou_tv_cancel_account_two.setVisibility(View.VISIBLE);
        tv_xyyou_disagree.setVisibility(View.GONE);
        line_two.setVisibility(View.GONE);
        tv_xyyou_agree.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "layout", "activity_new_cancel_account"));
        xyyou_tv_title = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "xyyou_tv_title"));
        xyyou_tv_cancel_account_privacy = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "xyyou_tv_cancel_account_privacy"));
        xyyou_tv_cancel_account_one = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "xyyou_tv_cancel_account_one"));
        xyyou_tv_cancel_account_two = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "xyyou_tv_cancel_account_two"));
        tv_xyyou_disagree = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "tv_xyyou_disagree"));
        line_two = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "line_two"));
        tv_xyyou_agree = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "tv_xyyou_agree"));
        bt_xyyou_agree = findViewById(ResourcesId.getResourcesId(XYNewCancelAccountActivity.this, "id", "bt_xyyou_agree"));
        TextViewUtils.setSpanNew(this, xyyou_tv_cancel_account_privacy, "   注意! 账号注销成功后，我们将对您在本游戏创建的所有角色信息进行删除或匿名化处理。", false, "#FF3232", 21, 33, 0, true, 6, 11, null);
        SpannableString spa = new SpannableString("   您在点击[确认注销] 按钮后，我们将视为您已成功向我们提交了账号注销申请，出于账号安全考虑，我们会为您的该账号提供3日的保护期。");
        // This bolds indices 7 to 13, the six characters of the bracketed button name, which
        // follow three spaces and four characters.
        spa.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + "[确认注销]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xyyou_tv_cancel_account_one.setText(spa);
        xyUid = getIntent().getStringExtra("xyUid");
        xyToken = getIntent().getStringExtra("xyToken");
        sid = getIntent().getStringExtra("sid");
        roleId = getIntent().getStringExtra("roleId");
        roleName = getIntent().getStringExtra("roleName");

        Log.e("========xyUid  ", xyUid + "sid  " + sid + "roleId  " + roleId + "roleName  " + roleName);

        tv_xyyou_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears only when uid, game id and token are all empty. If any one is
                // present, the request is sent, and a null value is concatenated as the text
                // "null".
                if (TextUtils.isEmpty(xyUid) && TextUtils.isEmpty(XyConfig.gameId) && TextUtils.isEmpty(xyToken)) {
                    Toast.makeText(XYNewCancelAccountActivity.this, "参数有问题，请检查参数", Toast.LENGTH_SHORT).show();
                } else {
                    // Every pair begins with '&', so the builder holds a fragment that starts with
                    // a separator.
                    StringBuilder parameter = new StringBuilder();
                    parameter.append("&uid=" + xyUid);
                    parameter.append("&token=" + xyToken);
                    parameter.append("&gameid=" + XyConfig.gameId);
                    parameter.append("&type=1");
                    ChannelDelAccountUtil.CancelAccountVerify(XYNewCancelAccountActivity.this, ChannelConfig.appChannel, parameter, new XYCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            // An exception thrown while rewriting the views is printed and
                            // swallowed, which leaves the screen in its first state.
                            try {
                                xyyou_acdisagree();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFail(int resultCode, String msg) {
                            // The message is shown as received, and the screen keeps its first
                            // state, so the user can tap again.
                            Toast.makeText(XYNewCancelAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        tv_xyyou_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the screen without sending a request.
                finish();
            }
        });

        bt_xyyou_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out with this activity as the context, then closes; this button is visible
                // only after a successful request.
                XYSdk.getInstance().logout(XYNewCancelAccountActivity.this);
                finish();
            }
        });
    }


    /**
     * Back closes neither state; only the agree text or the logout button ends this screen.
     */
    @Override
    public void onBackPressed() {
        //默认不能返回
    }
}
