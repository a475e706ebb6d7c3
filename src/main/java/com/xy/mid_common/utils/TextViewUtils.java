/*
 * Sets a text with a coloured range and a bold range; a clickable text with a listener makes the
 * coloured range a link, and a text size above 0 (sp) applies to the whole text.
 */
package com.xy.mid_common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {
    public static void setSpanNew(Context context, TextView textView, String content, boolean clickable,
                                  String color, int colorStart, int colorEnd, int textSize, boolean bold,
                                  int boldStart, int boldEnd, final View.OnClickListener listener) {
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickable && listener != null) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }
            }, colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        textView.setText(span);
    }
}
