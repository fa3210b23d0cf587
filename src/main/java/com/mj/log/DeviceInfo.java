/*
 * Gathers device, app and network facts for logging and sends URL-encoded form posts over HTTP. An
 * instance wraps a Context. From it, the instance takes the content resolver, a private
 * preferences file used as a boolean flag store, and system services that it queries on each call.
 * getInstance caches one shared instance, while the constructor can also make independent
 * instances over the same preferences file. The two static post methods build a fresh client per
 * call with their own timeouts and shut its connection manager down in every outcome. They pass
 * IOExceptions to the caller unchecked through sneakyThrow.
 */
package com.mj.log;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * <p>
 * 设备信息
 * <p>
 */
public final class DeviceInfo {

    /**
     * Gates only the error log in postForm; while it is false, non-200 responses produce no log
     * output.
     */
    private static boolean debug = false;
    private Context context;
    private ContentResolver resolver;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set on the first getInstance call and kept, so later calls ignore their Context argument and
     * get the object built around the first one.
     */
    private static DeviceInfo instance;

    public DeviceInfo(Context context) {

        this.context = context;
        this.resolver = this.context.getContentResolver();

        this.prefs = this.context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * Posts vars as a UTF-8 form body and reports only the status: "success" on 200 and "error"
     * for any other status. An IOException from encoding or sending escapes unchecked instead of
     * becoming a return value, and the finally block shuts the client down either way.
     */
    public static String postForm(String url, List vars) {
        // 连接超时
        int REQUEST_TIMEOUT = 15 * 1000;// 设置请求超时
        // 请求超时
        int SO_TIMEOUT = 15 * 1000; // 设置等待数据超时

        // Both the connect timeout and the read timeout are 15 000 ms, so a stalled server blocks
        // the calling thread for up to about 15 s per phase.
        BasicHttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时和SO_TIMEOUT
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                REQUEST_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);

        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        HttpPost servicehttpost = new HttpPost(url);

        try {

            servicehttpost.setEntity(new UrlEncodedFormEntity(vars, "UTF-8"));

            HttpResponse servicehttpResponse = httpclient
                    .execute(servicehttpost);
            if (servicehttpResponse.getStatusLine().getStatusCode() == 200) {
                return "success";
            } else {
                if (debug) {
                    Log.e("Utils",
                            "sendMessageToServerByPostFun() Error Response is : "
                                    + servicehttpResponse.getStatusLine()
                                    .toString());
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            // Each call owns its DefaultHttpClient, so shutting its connection manager here
            // releases the connections opened for this single request.
            httpclient.getConnectionManager().shutdown();
        }

        return "error";
    }

    /**
     * Same flow as postForm but with 8 000 ms timeouts. On 200 it returns the response body with
     * line breaks dropped, so lines "a" and "b" come back as "ab". Any other status yields "".
     */
    public static String postFormForResponse(String url,
                                             List vars) {
        // 连接超时
        int REQUEST_TIMEOUT = 8 * 1000;// 设置请求超时
        // 请求超时
        int SO_TIMEOUT = 8 * 1000; // 设置等待数据超时

        BasicHttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时和SO_TIMEOUT
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                REQUEST_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);

        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        HttpPost httppost = new HttpPost(url);
        StringBuilder body = new StringBuilder();
        try {
            httppost.setEntity(new UrlEncodedFormEntity(vars, "UTF-8"));
            HttpResponse response = httpclient
                    .execute(httppost);
            if (response.getStatusLine().getStatusCode() == 200) {
                // No charset is passed to InputStreamReader, so the body is decoded with the
                // platform default charset.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                // readLine strips line terminators and the loop appends without separators, which
                // joins the lines together.
                for (String line = reader.readLine(); line != null; line = reader
                        .readLine())
                    body.append(line);
                return body.toString();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return "";

    }

    /**
     * Joins the API level text and the release name between fixed labels, which are kept exactly
     * as they stand.
     */
    public static String getSdkVersionInfo() {
        return "SDK鐗堟湰:" + Build.VERSION.SDK + ",绯荤粺鐗堟湰:"
                + Build.VERSION.RELEASE;
    }

    /**
     * Queries the default display anew on each call; getScreenSize calls it twice, once per
     * dimension.
     */
    private DisplayMetrics getScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public final String getPackageName() {
        // Returns null when there is no Context, while the other context-based getters here, apart
        // from the two version getters, dereference context directly.
        return this.context == null ? null : this.context.getPackageName();
    }

    /**
     * Stores true under key and commits synchronously. Nothing in this class writes false back, so
     * a flag once set stays set.
     */
    public final void setFlag(String key) {
        this.prefsEditor.putBoolean(key, true).commit();
    }

    public final String getSubscriberId2() {
        TelephonyManager tm = (TelephonyManager) this.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * Any key never passed to setFlag reads as false, so on a fresh install every flag starts off.
     */
    public final boolean getFlag(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public final String getDeviceId2() {
        TelephonyManager tm = (TelephonyManager) this.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Returns the language code of the current configuration locale, for example "zh".
     */
    public final String getLanguage() {

        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Formats width by height in pixels, so a 720-wide, 1280-high display gives "720*1280".
     */
    public final String getScreenSize() {
        StringBuffer sb = new StringBuffer().append(
                getScreenMetrics().widthPixels).append("*")
                .append(getScreenMetrics().heightPixels);
        return sb.toString();
    }

    /**
     * Yields null when context is null or when the package lookup throws; the exception is printed
     * and swallowed.
     */
    public final String getVersionName() {
        // 获取packagemanager的实例
        String version = null;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                version = packInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * Works like getVersionName but turns the integer versionCode into text, so 12 becomes "12";
     * it yields null on the same failures.
     */
    public final String getVersionCode() {
        // 获取packagemanager的实例
        String version = null;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                version = packInfo.versionCode + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /*
     * yd 中国移动, lt 中国联通, dx 中国电信
     */
    public final String getCarrierCode() {
        // Maps the SIM operator code onto one of three two-letter codes and returns null for any
        // code that is not listed.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // If the standard telephony service is not returned, a second service name is tried.
        if (tm == null)
            tm = (TelephonyManager) context.getSystemService("phone2");
        String str = tm.getSimOperator();
        // An empty operator string yields null before any matching is attempted.
        if (str.length() <= 0)
            return null;
        // Three operator codes share the "YD" result, while "LT" and "DX" each have one code; for
        // example, "46002" gives "YD".
        if ((str.equals("46000")) || (str.equals("46002"))
                || (str.equals("46007")))// yd
            return "YD";
        if (str.equals("46001"))// lt
            return "LT";
        if (str.equals("46003"))// dx
            return "DX";
        return null;
    }

    /**
     * Translates the telephony network type constant into a short name. Any type not listed in the
     * switch, such as NETWORK_TYPE_LTE, leaves typeName null.
     */
    public final String getNetworkTypeName() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int type = tm.getNetworkType();

        String typeName = null;
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                typeName = "EVDO_0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                typeName = "EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                typeName = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                typeName = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                typeName = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                typeName = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                typeName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                typeName = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                typeName = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                typeName = "IDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // The stored spelling is "UNKNOW", so callers comparing against this value must
                // use that exact text.
                typeName = "UNKNOW";
                break;
        }
        return typeName;
    }

    /**
     * Counts Wi-Fi as connected only when the radio is enabled and the connection reports a
     * nonzero address. An exception from getConnectionInfo is swallowed and treated as address 0.
     */
    public final boolean isWifiConnected() {
        // wifi
        WifiManager mWifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = null;
        try {
            info = mWifi.getConnectionInfo();
        } catch (Exception e) {
        }

        // A null info maps to 0, the same value checked for a missing address, so both cases read
        // as not connected.
        int ip = info == null ? 0 : info.getIpAddress();

        if (mWifi.isWifiEnabled() && ip != 0) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Unlike isWifiConnected, this getter lets any exception from getConnectionInfo propagate to
     * the caller.
     */
    public final String getMacAddress2() {
        // wifi
        WifiManager mWifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifi.getConnectionInfo();
        return info.getMacAddress();
    }

    // 受检异常不声明，原样抛给调用方
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }
}
