/*
 * Shows a cancel-account notice from a layout looked up by name, and closes only when the agree
 * text is tapped, because the back key is ignored.
 */
package com.xy.mid_common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xy.mid_common.utils.ResourcesId;

public class XYCancelAccountActivity extends BaseActivity {

    private TextView tv_xyyou_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesId.getResourcesId(XYCancelAccountActivity.this, "layout", "activity_cancel_account"));
        tv_xyyou_agree = findViewById(ResourcesId.getResourcesId(XYCancelAccountActivity.this, "id", "tv_xyyou_agree"));
        tv_xyyou_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The empty body means the system back action never finishes this screen, so tapping the agree
     * text is the only way out.
     */
    @Override
    public void onBackPressed() {
        //默认不能返回
    }

}
