/*
 * Routes test-suite ad requests to network adapters and custom ad events, which it creates by
 * reflection from each network's config. loadAd either calls dispatchLoad directly or, for network
 * 19, first initializes the SDK. dispatchLoad sends adType 0 and 1 placements to loadCustomEvent,
 * where a LoadCallback registered with CallbackManager under the placement's callbackKey receives
 * the result. It sends adType 2 and 3 to initAdapter, where a per-network, per-placement holder
 * chains init into load. showAdByType later shows the stored banner or native result in a dialog,
 * or asks the adapter to show rewarded or interstitial ads through the same holders.
 */
package com.mitavio.testsuite.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitavio.sdk.InitConfiguration;
import com.mitavio.sdk.OmAds;
import com.mitavio.sdk.mediation.AdapterError;
import com.mitavio.sdk.mediation.Callback;
import com.mitavio.sdk.mediation.CallbackManager;
import com.mitavio.sdk.mediation.CustomAdEvent;
import com.mitavio.sdk.mediation.CustomAdsAdapter;
import com.mitavio.sdk.mediation.CustomNativeEvent;
import com.mitavio.sdk.mediation.InterstitialAdCallback;
import com.mitavio.sdk.mediation.RewardedVideoCallback;
import com.mitavio.sdk.nativead.AdInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Every member is static, so the adapter cache, the holder maps, the recorded placement ids and
 * the open banner dialog are shared by every caller in the process.
 */
public class AdDispatcher {

    /**
     * Adapter instances cached by network id and created lazily by getAdapter; one instance per
     * network serves every placement of that network.
     */
    public static SparseArray<CustomAdsAdapter> adapters;
    /**
     * Callback keys that loadCustomEvent registered with CallbackManager; clearPlacementIds
     * unregisters each of them and resets this field to null.
     */
    public static Set<String> placementIds;
    /**
     * Banner dialog currently shown by showDialogAd, or null after it is dismissed; LoadCallback
     * uses it to swap in a newly loaded banner view.
     */
    public static BannerDialog dialog;

    /**
     * On the first request for networkId, loads fullClass by name, checks that it extends
     * CustomAdsAdapter and builds it through its no-argument constructor. Later calls with the
     * same networkId return the cached instance whatever fullClass they pass. A missing class,
     * wrong type, missing constructor or constructor failure is thrown to the caller.
     */
    public static CustomAdsAdapter getAdapter(int networkId, String fullClass) throws Throwable {
        CustomAdsAdapter result;
        if (adapters == null) {
            adapters = new SparseArray<>();
        }
        if (adapters.get(networkId) != null) {
            result = adapters.get(networkId);
        } else {
            Class<? extends CustomAdsAdapter> clazz = Class.forName(fullClass).asSubclass(CustomAdsAdapter.class);
            Constructor<? extends CustomAdsAdapter> constructor = clazz.getDeclaredConstructor();
            // Lets a private or package-private constructor be invoked.
            constructor.setAccessible(true);
            result = constructor.newInstance();
            adapters.put(networkId, result);
        }

        return result;

    }

    /**
     * Interstitial holders keyed by networkId + "_" + placementId, so one placement keeps the same
     * callback object from init through show.
     */
    public static ConcurrentMap<String, InterstitialHolder>
            interstitialHolders;

    /**
     * Example: network 7 with placement "abc" uses the key "7_abc". Repeated calls return the same
     * holder, and bind then refreshes it with the newest activity, listener and request id.
     */
    public static InterstitialHolder getInterstitialHolder(final int networkId, final String placementId) {
        if (interstitialHolders == null) {
            interstitialHolders = new ConcurrentHashMap<>();
        }
        String key = networkId + "_" + placementId;
        InterstitialHolder result;
        if (interstitialHolders.containsKey(key)) {
            result = interstitialHolders.get(key);
        } else {
            result = new InterstitialHolder();
            interstitialHolders.put(key, result);
        }
        return result;
    }

    /**
     * Rewarded holders, keyed the same way as interstitialHolders; the two maps are separate, so
     * the same key can exist in both.
     */
    public static ConcurrentMap<String, RewardedHolder>
            rewardedHolders;

    public static RewardedHolder getRewardedHolder(final int networkId, final String placementId) {
        if (rewardedHolders == null) {
            rewardedHolders = new ConcurrentHashMap<>();
        }
        String key = networkId + "_" + placementId;
        RewardedHolder result;
        if (rewardedHolders.containsKey(key)) {
            result = rewardedHolders.get(key);
        } else {
            result = new RewardedHolder();
            rewardedHolders.put(key, result);
        }
        return result;
    }

    /**
     * Shows a rewarded (adType 2) or interstitial (adType 3) ad through the network's adapter;
     * other ad types do nothing here. The holder is found under the same networkId_placementId key
     * that initAdapter builds, including the unit id for network 19. Rebinding it sends the show
     * callbacks to this listener and requestId.
     */
    public static void showAd(final Activity activity, final int networkId, Placement placement,
                              AdListener listener, int requestId) throws Throwable {
        // find returns null for an unknown network; showAdByType checks for that before calling
        // this method.
        final NetworkConfig config = NetworkConfigs.find(networkId);
        assert config != null;
        final CustomAdsAdapter adapter = getAdapter(networkId, config.adapterClass);
        String placementId = placement.placementId;
        // network 19 is addressed by the instance's unit id
        if (networkId == 19 && placement instanceof InstancePlacement) {
            InstancePlacement unitIdPlacement = (InstancePlacement) placement;
            placementId = String.valueOf(unitIdPlacement.unitId);
        }
        if (placement.adType == 2) {
            RewardedHolder holder = getRewardedHolder(networkId, placementId);
            // bind runs before the show call, so any callback the adapter makes already sees the
            // current listener and requestId.
            holder.bind(activity, adapter, placementId, listener, requestId);
            adapter.showRewardedVideo(activity, placementId, holder);
        } else if (placement.adType == 3) {
            InterstitialHolder holder = getInterstitialHolder(networkId, placementId);
            holder.bind(activity, adapter, placementId, listener, requestId);
            adapter.showInterstitialAd(activity, placementId, holder);
        }
    }

    /**
     * Receives the load result of one adType 0 or 1 request from CallbackManager and forwards it
     * to the listener. The loaded flag limits onLoaded to one call per callback, and after a
     * success it keeps later errors from unregistering the callback.
     */
    public static class LoadCallback extends Callback {
        public final AdListener listener;
        public final Placement placement;
        public final int requestId;
        /**
         * Set by the first onInsReady. After that, errors still reach the listener but no longer
         * release the callback.
         */
        public boolean loaded;
        /**
         * Custom event whose loadAd started this request. loadCustomEvent sets it before
         * registering the callback; it is passed to onLoaded and stored on the placement.
         */
        public CustomAdEvent event;

        public LoadCallback(final AdListener listener, final Placement placement, int requestId) {
            this.listener = listener;
            this.placement = placement;
            this.requestId = requestId;
        }

        /**
         * Every ready notification overwrites placement.ad and placement.adEvent, even after the
         * first one, although only the first reaches the listener.
         */
        @Override
        public void onInsReady(final String placementId, final String adSourceId, final Object ad) {
            TsLog.error("PlacementId: " + placement.placementId + ", Ad onLoad Success");
            if (listener != null) {
                if (!loaded) {
                    loaded = true;
                    listener.onLoaded(requestId, event, ad);
                }
            }
            // Banner and native results are stored on the placement for a later showDialogAd or
            // showNativeAd. If a banner dialog is already open, its view is swapped in immediately.
            placement.adEvent = event;
            placement.ad = ad;
            if (placement.adType == 0) {
                if (dialog != null && dialog.isShowing()) {
                    // Only a View result replaces the dialog content; any other result for adType
                    // 0 is stored, but the open dialog keeps its current view.
                    if (placement.ad instanceof View) {
                        dialog.setAd(placement.adEvent, (View) placement.ad);
                    }
                }
            }
        }

        @Override
        public void onInstanceClick(String placementId, String adSourceId) {

        }

        /**
         * Reports the failure with an empty code. If nothing has loaded yet, the callback is
         * removed from CallbackManager so that it does not stay registered for the failed
         * placement.
         */
        @Override
        public void onInsError(String placementId, String adSourceId, String msg) {
            TsLog.error("PlacementId: " + placement.placementId + ", Ad Load Failed: " + msg);
            if (listener != null) {
                listener.onLoadFailed(requestId, "", msg);
            }
            if (!loaded) {
                releaseCallback(placement);
            }
        }

        /**
         * Handled like the string variant, except that the code and message come from the
         * AdapterError.
         */
        @Override
        public void onInsError(String placementId, String adSourceId, AdapterError err) {
            TsLog.error("PlacementId: " + placement.placementId + ", Ad Load Failed: " + err);
            if (listener != null) {
                listener.onLoadFailed(requestId, err.getCode(), err.getMessage());
            }
            if (!loaded) {
                releaseCallback(placement);
            }
        }
    }

    /**
     * Creates the network's view or native event class by reflection and wraps it in a
     * LoadCallback. It then builds serverData from the placement and the network config, registers
     * the callback under the PlacementId entry, and only then calls loadAd. Because of this order,
     * the callback is already registered under that key when the event starts loading.
     */
    public static void loadCustomEvent(final Activity activity, final int networkId, Placement placement,
                                       AdListener listener, int requestId) throws Throwable {
        final NetworkConfig config = NetworkConfigs.find(networkId);
        assert config != null;
        String clazz;
        // adType 0 uses viewEventClass. Every other type that reaches here, which from
        // dispatchLoad means adType 1, uses nativeEventClass.
        if (placement.adType == 0) {
            clazz = config.viewEventClass;
        } else {
            clazz = config.nativeEventClass;
        }
        Class<? extends CustomAdEvent> loadClass = Class.forName(clazz).asSubclass(CustomAdEvent.class);
        Constructor<? extends CustomAdEvent> constructor = loadClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        CustomAdEvent adEvent = constructor.newInstance();
        LoadCallback callback = new LoadCallback(listener, placement, requestId);
        callback.event = adEvent;
        // Stays null for a placement that is neither an InstancePlacement nor an AppPlacement. In
        // that case no callback is registered and loadAd receives null.
        Map<String, String> serverData = null;

        if (placement instanceof InstancePlacement) {
            InstancePlacement instancePlacement = (InstancePlacement) placement;
            serverData = new HashMap<>();
            serverData.put("AppKey", config.appKey);
            // Example: an InstancePlacement with unitId 42 on network 19 sends "42" as both
            // InstanceKey and PlacementId. Other networks send placementId in both entries.
            if (networkId == 19) {
                String unit = String.valueOf(instancePlacement.unitId);
                serverData.put("InstanceKey", unit);
                serverData.put("PlacementId", unit);
            } else {
                serverData.put("InstanceKey", instancePlacement.placementId);
                serverData.put("PlacementId", instancePlacement.placementId);
            }

            serverData.put("InstanceId", String.valueOf(instancePlacement.instanceId));
        } else if (placement instanceof AppPlacement) {
            AppPlacement appPlacement = (AppPlacement) placement;
            final String appKey = config.appKey;
            serverData = new HashMap<>();
            // An empty or null app key falls back to the placement id, so app placements always
            // carry an AppKey.
            if (!TextUtils.isEmpty(appKey)) {
                serverData.put("AppKey", appKey);
            } else {
                serverData.put("AppKey", appPlacement.placementId);
            }

            // For app placements, one id fills InstanceKey, InstanceId and PlacementId.
            serverData.put("InstanceKey", appPlacement.placementId);
            serverData.put("InstanceId", appPlacement.placementId);
            serverData.put("PlacementId", appPlacement.placementId);
        }

        // The PlacementId becomes placement.callbackKey, which releaseCallback later uses to
        // unregister the callback. The id is also recorded in placementIds for clearPlacementIds.
        if (serverData != null && serverData.containsKey("PlacementId")) {
            String placementId = serverData.get("PlacementId");
            placement.callbackKey = placementId;
            if (placementIds == null) {
                placementIds = new HashSet<>();
            }
            placementIds.add(placementId);
            CallbackManager.getInstance().addCallback(placementId, callback);
        }

        adEvent.loadAd(activity, serverData);

    }

    /**
     * Builds init data for a rewarded or interstitial placement and starts the adapter's init with
     * a holder bound to this request. The holder's init-success callback then calls the adapter's
     * load with the same placement id. Unlike loadCustomEvent, the id goes under "pid", and the
     * map holds Objects so that network 7 can receive a list.
     */
    public static void initAdapter(Activity activity, int networkId, Placement placement,
                                   AdListener listener, int requestId) throws Throwable {
        final NetworkConfig config = NetworkConfigs.find(networkId);
        assert config != null;
        final CustomAdsAdapter adapter = getAdapter(networkId, config.adapterClass);
        Map<String, Object> serverData = null;
        if (placement instanceof InstancePlacement) {
            InstancePlacement instancePlacement = (InstancePlacement) placement;
            serverData = new HashMap<>();
            serverData.put("AppKey", config.appKey);
            if (config.networkId == 19) {
                // unitId is stored as is. String.valueOf below turns it into the holder key, which
                // matches the key that showAd builds for network 19.
                serverData.put("pid", instancePlacement.unitId);
            } else {
                serverData.put("pid", instancePlacement.placementId);
            }

            // network 7 additionally needs its zone ids
            if (config.networkId == 7) {
                List<String> zoneIds = new ArrayList<>();
                zoneIds.add(instancePlacement.zoneId);
                serverData.put("zoneIds", zoneIds);
            }
        } else if (placement instanceof AppPlacement) {
            AppPlacement appPlacement = (AppPlacement) placement;
            serverData = new HashMap<>();
            final String appKey = config.appKey;
            if (!TextUtils.isEmpty(appKey)) {
                serverData.put("AppKey", appKey);
            } else {
                serverData.put("AppKey", appPlacement.placementId);
            }
            serverData.put("pid", appPlacement.placementId);
        }

        // Placements of any other class stop here: no holder is bound and the listener is not
        // told.
        if (serverData == null) {
            return;
        }

        // Example: pid 42 on network 19 gives the holder key "19_42".
        String placementId = String.valueOf(serverData.get("pid"));

        // For any other adType the map is built, but neither init is started.
        if (placement.adType == 3) {
            InterstitialHolder holder = getInterstitialHolder(networkId, placementId);
            holder.bind(activity, adapter, placementId, listener, requestId);
            adapter.initInterstitialAd(activity, serverData, holder);
        } else if (placement.adType == 2) {
            RewardedHolder holder = getRewardedHolder(networkId, placementId);
            holder.bind(activity, adapter, placementId, listener, requestId);
            adapter.initRewardedVideo(activity, serverData, holder);
        }
    }

    /**
     * Fails the request when the network has no config. Otherwise it routes adType 0 and 1 to
     * loadCustomEvent and adType 2 and 3 to initAdapter, and other adTypes do nothing. Any
     * Throwable thrown synchronously, including reflection failures, is logged and reported
     * through onLoadFailed with an empty code. Failures reported later through callbacks do not
     * pass through this catch.
     */
    public static void dispatchLoad(Activity activity, int networkId, @NonNull Placement placement,
                                    AdListener listener, int requestId) {
        try {
            final NetworkConfig config =
                    NetworkConfigs.find(networkId);
            if (config == null) {
                TsLog.error("PlacementId: " + placement.placementId + ", Ad Load Failed");
                if (listener != null) {
                    listener.onLoadFailed(requestId, "", "Ad Load Failed");
                }
                return;
            }
            if (placement.adType == 0 || placement.adType == 1) {
                loadCustomEvent(activity, networkId, placement, listener, requestId);
            } else if (placement.adType == 2 || placement.adType == 3) {
                initAdapter(activity, networkId, placement, listener, requestId);
            }
        } catch (Throwable throwable) {
            TsLog.error("PlacementId: " + placement.placementId + ", Ad Load Failed: " + throwable.toString());
            if (listener != null) {
                listener.onLoadFailed(requestId, "", throwable.toString());
            }
        }
    }

    /**
     * Unregisters every callback key that loadCustomEvent recorded and then resets placementIds to
     * null. The adapter cache and the holder maps are left untouched, and any Throwable is
     * swallowed.
     */
    public static void clearPlacementIds() {
        try {
            if (placementIds != null && !placementIds.isEmpty()) {
                Iterator<String> iterator = placementIds.iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    CallbackManager.getInstance().removeCallback(id);
                }
                placementIds.clear();
            }
            placementIds = null;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Requires an Activity; a non-Activity context is logged and reported through onShowFailed. It
     * then stamps startTime. For network 19 it initializes the SDK with logging on, preloading off
     * and the suite's app key, and otherwise goes straight to dispatchLoad.
     */
    public static void loadAd(int requestId, Context context, int networkId, @NonNull Placement placement,
                              AdListener listener) {
        if (!(context instanceof Activity)) {
            TsLog.error("Context is not Activity");
            if (listener != null) {
                listener.onShowFailed(requestId, "", "Context is not Activity");
            }
            return;
        }
        // showAdByType resets startTime as well, so the field marks the start of whichever step
        // ran most recently.
        placement.startTime = System.currentTimeMillis();
        Activity activity = (Activity) context;
        // network 19 loads through the MitaVio SDK, which has to be initialized first
        if (networkId == 19) {
            // SdkInitCallback receives the same activity, placement, listener and requestId that
            // dispatchLoad takes in the other branch.
            OmAds.init(activity,
                    new InitConfiguration
                            .Builder()
                            .logEnable(true)
                            .appKey(SuiteSettings.getInstance().appKey)
                            .preloadAdTypes(OmAds.AD_TYPE.NONE)
                            .build(), new SdkInitCallback(activity, placement, listener, requestId));
        } else {
            dispatchLoad(activity, networkId, placement, listener, requestId);
        }
    }

    /**
     * Shows the stored native result only when placement.ad is an AdInfo and placement.adEvent is
     * a CustomNativeEvent, as LoadCallback leaves them after a native load. Otherwise, including
     * for a null placement, the listener gets onShowFailed. The dialog is rendered before show.
     * Dismissing it unregisters the callback and clears the stored result, so a loaded result is
     * shown at most once.
     */
    public static void showNativeAd(final int requestId, final Context context, final Placement placement,
                                    final AdListener listener) {
        if (placement != null && placement.ad instanceof AdInfo &&
                placement.adEvent instanceof CustomNativeEvent) {
            CustomNativeEvent ev = (CustomNativeEvent) placement.adEvent;
            AdInfo ad = (AdInfo) placement.ad;
            NativeAdDialog dialog = new NativeAdDialog(context);
            dialog.nativeEvent = ev;
            dialog.adInfo = ad;
            dialog.render();
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseCallback(placement);
                    placement.adEvent = null;
                    placement.ad = null;
                }
            });
            if (listener != null) {
                listener.onShowSuccess(requestId);
            }
        } else {
            if (listener != null) {
                listener.onShowFailed(requestId, "", "Ad Show Failed");
            }
        }
    }

    /**
     * Shows the stored banner view in a new BannerDialog and records it in the static dialog
     * field, so a later onInsReady can replace the view while the dialog is open. On dismiss, the
     * callback is unregistered and both the field and the stored result are cleared. A placement
     * without a View result gets onShowFailed.
     */
    public static void showDialogAd(final int requestId, final Context context,
                                    final Placement placement, final AdListener listener) {
        if (placement.ad instanceof View) {
            CustomAdEvent adEvent = placement.adEvent;
            View view = (View) placement.ad;
            BannerDialog bannerDialog = new BannerDialog(context);
            bannerDialog.setAd(adEvent, view);
            bannerDialog.show();
            dialog = bannerDialog;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseCallback(placement);
                    AdDispatcher.dialog = null;
                    placement.adEvent = null;
                    placement.ad = null;
                }
            });
            if (listener != null) {
                listener.onShowSuccess(requestId);
            }
        } else {
            if (listener != null) {
                listener.onShowFailed(requestId, "", "Ad Show Failed");
            }
        }
    }

    /**
     * Checks for an Activity and a known network, stamps startTime, and routes adType 0 to the
     * banner dialog, 1 to the native dialog, and 2 or 3 to showAd. Throwables, such as a failed
     * adapter lookup inside showAd, are reported through onShowFailed with the exception message.
     */
    public static void showAdByType(int requestId, Context context, int networkId, Placement placement,
                                    AdListener listener) {
        try {
            if (!(context instanceof Activity)) {
                TsLog.error("PlacementId: " + placement.placementId + ", Context is not Activity");
                if (listener != null) {
                    listener.onShowFailed(requestId, "", "Context is not Activity");
                }
                return;
            }
            final NetworkConfig config =
                    NetworkConfigs.find(networkId);
            if (config == null) {
                TsLog.error("PlacementId: " + placement.placementId + ", Ad Show Failed");
                if (listener != null) {
                    listener.onShowFailed(requestId, "", "Ad Show Failed");
                }
                return;
            }
            placement.startTime = System.currentTimeMillis();
            if (placement.adType == 0) {
                showDialogAd(requestId, context, placement, listener);
            } else if (placement.adType == 1) {
                showNativeAd(requestId, context, placement, listener);
            } else if (placement.adType == 2 || placement.adType == 3) {
                showAd((Activity) context, networkId, placement, listener, requestId);
            }
        } catch (Throwable throwable) {
            TsLog.error("PlacementId: " + placement.placementId + ", Ad Show Failed: " + throwable.toString());
            if (listener != null) {
                listener.onShowFailed(requestId, "", throwable.getMessage());
            }
        }
    }

    /**
     * Unregisters the LoadCallback stored under placement.callbackKey. A placement never loaded
     * through loadCustomEvent has a null key, so nothing is removed. The key stays on the
     * placement and the id stays in placementIds.
     */
    public static void releaseCallback(Placement placement) {
        String placementId = placement.callbackKey;
        if (!TextUtils.isEmpty(placementId)) {
            CallbackManager.getInstance().removeCallback(placementId);
        }
    }

    /**
     * Per-request context for adapter callbacks. The activity and listener are held weakly, so a
     * holder kept in the static maps does not keep them alive, and callbacks drop events whose
     * target is gone. The adapter is held strongly.
     */
    public static class AdHolder {
        public WeakReference<Activity> activityRef;
        public WeakReference<AdListener> listenerRef;
        public CustomAdsAdapter adapter;
        public String placementId;
        public int requestId;

        /**
         * Overwrites every field, so only the request bound most recently to a holder receives its
         * events.
         */
        public void bind(Activity activity, CustomAdsAdapter adapter, String placementId,
                         AdListener listener, int requestId) {
            this.activityRef = new WeakReference<>(activity);
            this.listenerRef = new WeakReference<>(listener);
            this.adapter = adapter;
            this.placementId = placementId;
            this.requestId = requestId;
        }

    }

    /**
     * Chains interstitial init into load and turns adapter events into listener calls that carry
     * this holder's requestId. Click and close events are ignored. onLoaded passes no event or ad,
     * because the loaded ad stays with the adapter and showAd asks for it by placement id.
     */
    public static class InterstitialHolder extends AdHolder implements InterstitialAdCallback {

        @Override
        public void onInterstitialAdInitSuccess() {
            TsLog.error("PlacementId: " + placementId + ", InterstitialAd Init Success");
            // Load starts only when an adapter is bound and the activity is still reachable;
            // otherwise the init success is only logged and the listener hears nothing more.
            if (this.adapter != null && activityRef.get() != null) {
                adapter.loadInterstitialAd(activityRef.get(), placementId, null, this);
            }
        }

        @Override
        public void onInterstitialAdInitFailed(AdapterError error) {
            TsLog.error("PlacementId: " + placementId + ", InterstitialAd Init Failed: " + error);
            if (this.listenerRef.get() != null) {
                listenerRef.get().onLoadFailed(requestId, error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onInterstitialAdLoadSuccess() {
            TsLog.error("PlacementId: " + placementId + ", InterstitialAd Load Success");
            if (this.listenerRef.get() != null) {
                listenerRef.get().onLoaded(requestId, null, null);
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(AdapterError error) {
            TsLog.error("PlacementId: " + placementId + ", InterstitialAd Load Failed: " + error);
            if (this.listenerRef.get() != null) {
                listenerRef.get().onLoadFailed(requestId, error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onInterstitialAdShowSuccess() {
            TsLog.error("PlacementId: " + placementId + ", InterstitialAd Show Success");
            if (this.listenerRef.get() != null) {
                listenerRef.get().onShowSuccess(requestId);
            }
        }

        @Override
        public void onInterstitialAdShowFailed(AdapterError error) {
            TsLog.error("PlacementId: " + placementId + ", InterstitialAd Show Failed: " + error);
            if (this.listenerRef.get() != null) {
                listenerRef.get().onShowFailed(requestId, error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onInterstitialAdClick() {

        }

        @Override
        public void onInterstitialAdClosed() {

        }
    }

    /**
     * Follows the same init-to-load flow as InterstitialHolder, for rewarded video. Start, end,
     * reward, close and click events are ignored.
     */
    public static class RewardedHolder extends AdHolder implements RewardedVideoCallback {

        @Override
        public void onRewardedVideoInitSuccess() {
            TsLog.error("PlacementId: " + placementId + ", RewardedVideoAd Init Success");
            // Same guard as in the interstitial holder: without a bound adapter or a reachable
            // activity, the load never starts.
            if (this.adapter != null && activityRef.get() != null) {
                adapter.loadRewardedVideo(activityRef.get(), placementId, null, this);
            }
        }

        @Override
        public void onRewardedVideoInitFailed(AdapterError error) {
            TsLog.error("PlacementId: " + placementId + ", RewardedVideoAd Init Failed: " + error);
            if (this.listenerRef.get() != null) {
                listenerRef.get().onLoadFailed(requestId, error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onRewardedVideoLoadSuccess() {
            TsLog.error("PlacementId: " + placementId + ", RewardedVideoAd Load Success");
            if (this.listenerRef.get() != null) {
                listenerRef.get().onLoaded(requestId, null, null);
            }
        }

        @Override
        public void onRewardedVideoLoadFailed(AdapterError error) {
            TsLog.error("PlacementId: " + placementId + ", RewardedVideoAd Load Failed: " + error);
            if (this.listenerRef.get() != null) {
                listenerRef.get().onLoadFailed(requestId, error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded() {

        }

        @Override
        public void onRewardedVideoAdShowSuccess() {
            TsLog.error("PlacementId: " + placementId + ", RewardedVideoAd Show Success");
            if (this.listenerRef.get() != null) {
                listenerRef.get().onShowSuccess(requestId);
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(AdapterError error) {
            TsLog.error("PlacementId: " + placementId + ", RewardedVideoAd Show Failed: " + error);
            if (this.listenerRef.get() != null) {
                listenerRef.get().onShowFailed(requestId, error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {

        }

        @Override
        public void onRewardedVideoAdClicked() {

        }
    }
}
