/*
 * Completion handler for a Remote Config fetch started by SplashActivity. On success it reads the
 * ad_config JSON and parses it with Gson into an AdsRootBean. For each entry it appends an AdInfo
 * of priority and unit id to the static queues on AdManager, then calls showSplashAd. A failed
 * task does nothing, so no queues are filled and the splash ad is not shown from here.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.smart.scanner.activity.SplashActivity;
import com.smart.scanner.ads.AdInfo;
import com.smart.scanner.ads.AdsRootBean;

import ads.AdManager;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * SplashActivity 拉取 Remote Config 完成后解析广告配置并填充各广告队列。
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final SplashActivity activity;

    public RemoteConfigCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        SplashActivity activity = this.activity;
        int i = SplashActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            if (remoteConfig == null) {
                // remoteConfig must be assigned before the task completes; otherwise this throws
                // and no ads are loaded.
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
            // 先读已激活配置中的 ad_config，缺失时回退到默认配置
            // With neither, getString answers "".
            String adConfig = remoteConfig.getString("ad_config");
            // Malformed JSON makes Gson throw here, before any queue is touched or the splash ad
            // is shown.
            AdsRootBean adsRootBean = new Gson().fromJson(adConfig, AdsRootBean.class);
            Intrinsics.checkNotNullParameter("adsRootBean " + adsRootBean, "message");
            // An empty or absent ad_config parses to null: it is taken as a config without ads.
            if (adsRootBean == null) {
                adsRootBean = new AdsRootBean();
            }
            List<AdsRootBean.Int_start> int_start = adsRootBean.getInt_start();
            List<AdsRootBean.Int_other_all> int_other_all = adsRootBean.getInt_other_all();
            List<AdsRootBean.Banner_all> banner_all = adsRootBean.getBanner_all();
            List<AdsRootBean.Native_clean_result> native_clean_result = adsRootBean.getNative_clean_result();
            // A config lacking one of the four arrays gives null: that list is taken as empty.
            if (int_start == null) int_start = Collections.emptyList();
            if (int_other_all == null) int_other_all = Collections.emptyList();
            if (banner_all == null) banner_all = Collections.emptyList();
            if (native_clean_result == null) native_clean_result = Collections.emptyList();
            // The queues are appended to and never cleared, so a second call adds each entry
            // again.
            for (AdsRootBean.Int_start int_start2 : int_start) {
                AdManager.reserveAds.add(new AdInfo(int_start2.getPriority(), int_start2.getUnit_id()));
            }
            for (AdsRootBean.Int_other_all int_other_all2 : int_other_all) {
                // Each shared interstitial entry goes into five queues, each with its own AdInfo;
                // two entries give ten additions.
                AdManager.noteOcrAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.cleanAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.qrGenerateAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.qrScanAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.cropCompleteAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
            }
            for (AdsRootBean.Banner_all banner_all2 : banner_all) {
                AdManager.bannerAds.add(new AdInfo(banner_all2.getPriority(), banner_all2.getUnit_id()));
            }
            for (AdsRootBean.Native_clean_result native_clean_result2 : native_clean_result) {
                AdManager.nativeResultAds.add(new AdInfo(native_clean_result2.getPriority(), native_clean_result2.getUnit_id()));
            }
            // Called after all four lists have been copied into the queues.
            activity.showSplashAd();
        }
    }
}
