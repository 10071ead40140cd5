/*
 * Maps integer ad network ids to two things: a recipe for reading that network's library version
 * by reflection, and a drawable for its icon. Both tables are filled once in the static
 * initializer and only read afterwards. getSdkVersion looks up the SdkInfo for an id. It then
 * either reads a static String field or hands off to queryVersionByMethods, which walks a chain of
 * no-argument methods. Every failure, including a class absent from the classpath, yields an empty
 * string instead of an exception.
 */
package com.mitavio.testsuite.ads;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.DrawableRes;

import com.mitavio.testsuite.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AdNetworkRegistry {

    /**
     * Keyed by network id; ids 2, 10, 16 and 18 have no entry, so getSdkVersion returns an empty
     * string for them, although id 2 still has an icon.
     */
    public static final SparseArray<SdkInfo> sdkInfos = new SparseArray<>();
    public static final SparseIntArray iconResMap = new SparseIntArray();

    static {
        // An empty versionField selects the method chain; a non-empty one selects the field, and
        // the method array may then be null.
        sdkInfos.put(1, new SdkInfo("com.adtbid.sdk.AdTimingAds", "",
                new String[]{"getSDKVersion"}));
        sdkInfos.put(3, new SdkInfo("com.facebook.ads.BuildConfig",
                "VERSION_NAME", null));
        sdkInfos.put(4, new SdkInfo("com.unity3d.ads.UnityAds", "",
                new String[]{"getVersion"}));
        sdkInfos.put(5, new SdkInfo("com.vungle.warren.BuildConfig",
                "VERSION_NAME", null));
        sdkInfos.put(6, new SdkInfo("com.qq.e.comm.managers.status.SDKStatus",
                "", new String[]{"getSDKVersion"}));
        sdkInfos.put(7, new SdkInfo("com.adcolony.sdk.AdColony",
                "", new String[]{"getSDKVersion"}));
        sdkInfos.put(8, new SdkInfo("com.applovin.sdk.AppLovinSdk",
                "VERSION", null));
        sdkInfos.put(9, new SdkInfo("com.mopub.common.MoPub",
                "SDK_VERSION", null));
        sdkInfos.put(11, new SdkInfo("com.tapjoy.Tapjoy",
                "", new String[]{"getVersion"}));
        sdkInfos.put(12, new SdkInfo("com.chartboost.sdk.Chartboost",
                "", new String[]{"getSDKVersion"}));
        // The only two-step chain: the result of the static getAdManager() becomes the receiver of
        // getSDKVersion().
        sdkInfos.put(13, new SdkInfo("com.bytedance.sdk.openadsdk.TTAdSdk",
                "", new String[]{"getAdManager", "getSDKVersion"}));
        sdkInfos.put(14, new SdkInfo("com.mintegral.msdk.out.MTGConfiguration",
                "SDK_VERSION", null));
        sdkInfos.put(15, new SdkInfo("com.ironsource.mediationsdk.utils.IronSourceUtils",
                "", new String[]{"getSDKVersion"}));
        sdkInfos.put(17, new SdkInfo("com.chartboost.heliumsdk.HeliumSdk",
                "", new String[]{"getVersion"}));
        sdkInfos.put(19, new SdkInfo("com.mitavio.sdk.adn.OmAdNetwork",
                "", new String[]{"getSDKVersion"}));
        iconResMap.put(1, R.drawable.adts_adn_adtiming);
        iconResMap.put(2, R.drawable.adts_adn_admob);
        iconResMap.put(3, R.drawable.adts_adn_facebook);
        iconResMap.put(4, R.drawable.adts_adn_unityads);
        iconResMap.put(5, R.drawable.adts_adn_vungle);
        iconResMap.put(6, R.drawable.adts_adn_tencent);
        iconResMap.put(7, R.drawable.adts_adn_adcolony);
        iconResMap.put(8, R.drawable.adts_adn_applovin);
        iconResMap.put(9, R.drawable.adts_adn_mopub);
        iconResMap.put(11, R.drawable.adts_adn_tapjoy);
        iconResMap.put(12, R.drawable.adts_adn_chartboost);
        iconResMap.put(13, R.drawable.adts_adn_pangle);
        iconResMap.put(14, R.drawable.adts_adn_mintegral);
        iconResMap.put(15, R.drawable.adts_adn_ironsource);
        iconResMap.put(17, R.drawable.adts_ad_helium);
        iconResMap.put(19, R.drawable.adts_adn_crosspromote);
    }

    /**
     * tag only prefixes the debug log line, which is written after either path finds a version.
     */
    public static String getSdkVersion(int adnId, String tag) {
        String version = "";
        try {
            SdkInfo info = sdkInfos.get(adnId);
            if (info == null) {
                return version;
            }
            String versionField = info.versionField;
            if (TextUtils.isEmpty(versionField)) {
                version = queryVersionByMethods(info);
                TsLog.debug(tag + " SDK version: " + version);
                return version;
            }
            Class<?> clz = Class.forName(info.className);
            Field field = clz.getDeclaredField(versionField);
            // The argument to get is ignored for a static field. getDeclaredField sees only fields
            // declared on that class itself, not inherited ones. A non-String value fails the cast
            // and, like a missing class or field, ends in the catch as an empty string.
            version = (String) field.get(clz);
            TsLog.debug(tag + " SDK version: " + version);
            return version;
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static String queryVersionByMethods(SdkInfo info) {
        try {
            Class<?> clz = Class.forName(info.className);
            String[] methods = info.versionMethods;
            // An entry with an empty field name and no methods has nothing to query, so it reports
            // an empty version.
            if (methods == null || methods.length == 0) {
                return "";
            }
            // the first method is static on the class, each next one is called on the previous result
            Object obj = null;
            for (int i = 0; i < methods.length; i++) {
                if (i == 0) {
                    Method method = clz.getMethod(methods[i]);
                    obj = method.invoke(null);
                } else {
                    // getMethod finds only public methods, inherited ones included; if the
                    // previous call returned null, obj.getClass() throws and the catch turns that
                    // into an empty string.
                    Method method = obj.getClass().getMethod(methods[i]);
                    obj = method.invoke(obj);
                }
            }
            if (obj == null) {
                return "";
            }
            return obj.toString();
        } catch (Throwable ignored) {
        }
        return "";
    }

    @DrawableRes
    public static int getIconRes(int adnId) {
        // SparseIntArray returns 0 for an id with no icon, and 0 is never a valid resource id, so
        // an id such as 10 gets 0.
        return iconResMap.get(adnId);
    }

    public static class SdkInfo {
        public final String className;
        public final String versionField;
        public final String[] versionMethods;

        public SdkInfo(String className, String versionField, String[] methods) {
            this.className = className;
            this.versionField = versionField;
            this.versionMethods = methods;
        }
    }
}
