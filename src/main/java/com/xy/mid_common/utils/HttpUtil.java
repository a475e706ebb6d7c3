/*
 * Talks to the platform server: posts a form body with the app's common params off the main
 * thread and answers on the main thread with the "data" object of a {"code":0,"msg":..,"data":..}
 * reply, or with a refusal's code and message; an unreachable server answers code -1.
 */
package com.xy.mid_common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class HttpUtil {
    public interface ResultCallback {
        void onSuccess(JSONObject data);

        void onFail(int code, String msg);
    }

    /**
     * The platform's address, from the app's xy_platform_url setting; XyUtil.initCommonParams
     * fills it and the common params.
     */
    public static String baseUrl;
    static String commonParams = "";
    static String sensitiveParams = "";

    /**
     * "&key=value" with the value URL-encoded; a null value is sent empty.
     */
    public static String param(String key, String value) {
        try {
            return "&" + key + "=" + (value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        } catch (Exception e) {
            return "&" + key + "=";
        }
    }

    /**
     * Reads a stream to its end and closes it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    public static void post(final String path, final String params, final ResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JSONObject data = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write((params + commonParams + sensitiveParams).getBytes("UTF-8"));
                    out.close();
                    JSONObject json = new JSONObject(new String(readAll(conn.getInputStream()), "UTF-8"));
                    code = json.optInt("code", -1);
                    msg = json.optString("msg");
                    data = json.optJSONObject("data");
                } catch (Exception e) {
                    code = -1;
                    msg = "网络连接失败: " + e.getMessage();
                }
                final int resultCode = code;
                final String resultMsg = msg;
                final JSONObject resultData = data != null ? data : new JSONObject();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            callback.onSuccess(resultData);
                        } else {
                            LogUtil.e(path + " failed: " + resultCode + " " + resultMsg);
                            callback.onFail(resultCode, resultMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
