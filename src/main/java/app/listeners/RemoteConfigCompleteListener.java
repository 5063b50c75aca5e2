package app.listeners;

import android.util.Log;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.scanner.activity.SplashActivity;
import com.smart.scanner.ads.AdInfo;
import com.smart.scanner.ads.AdsRootBean;

import ads.AdManager;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

/**
 * SplashActivity 拉取 Remote Config 完成后解析广告配置并填充各广告队列。
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final SplashActivity activity;

    public RemoteConfigCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens unless task succeeded: no queues are filled and the splash ad is not shown.
     */
    @Override
    public final void onComplete(Task task) {
        SplashActivity activity = this.activity;
        int i = SplashActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            qb.e_2 remoteConfig = activity.remoteConfig;
            String defaultValue = null;
            // remoteConfig must be assigned before this listener fires, otherwise this throws.
            if (remoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
            rb.k handler = remoteConfig.f;
            // 先读已激活配置中的 ad_config，缺失时回退到默认配置
            rb.e_2 activated = rb.k.a(handler.c);
            String adConfig;
            if (activated != null) {
                try {
                    adConfig = activated.b.getString("ad_config");
                } catch (JSONException unused) {
                    adConfig = null;
                }
            } else {
                adConfig = null;
            }
            // A value found in the first lookup also schedules every listener in handler.a on
            // handler.b with that container. This is done while holding handler.a.
            if (adConfig != null) {
                rb.e_2 container = rb.k.a(handler.c);
                if (container != null) {
                    synchronized (handler.a) {
                        for (BiConsumer listener : (HashSet<BiConsumer>) handler.a) {
                            handler.b.execute(new rb.j_2(listener, container));
                        }
                    }
                }
            } else {
                rb.e_2 defaults = rb.k.a(handler.d);
                if (defaults != null) {
                    try {
                        defaultValue = defaults.b.getString("ad_config");
                    } catch (JSONException unused) {
                        // 视为没有默认值
                    }
                }
                if (defaultValue != null) {
                    adConfig = defaultValue;
                } else {
                    // Logs "No value of type 'String' exists for parameter key 'ad_config'." The
                    // parse below then receives an empty string.
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", "ad_config"));
                    adConfig = "";
                }
            }
            AdsRootBean adsRootBean = (AdsRootBean) new tb.i_2().b(adConfig, AdsRootBean.class);
            Intrinsics.checkNotNullParameter("adsRootBean " + adsRootBean, "message");
            // These lists are iterated without null checks. A getter returning null makes the loop
            // throw.
            List<AdsRootBean.Int_start> int_start = adsRootBean.getInt_start();
            List<AdsRootBean.Int_other_all> int_other_all = adsRootBean.getInt_other_all();
            List<AdsRootBean.Banner_all> banner_all = adsRootBean.getBanner_all();
            List<AdsRootBean.Native_clean_result> native_clean_result = adsRootBean.getNative_clean_result();
            // The queues are only appended to here, never cleared, so a second completion adds
            // every entry again.
            for (AdsRootBean.Int_start int_start2 : int_start) {
                AdManager adManager = AdManager.instance;
                AdManager.reserveAds.add(new AdInfo(int_start2.getPriority(), int_start2.getUnit_id()));
            }
            // Each int_other_all entry becomes five separate AdInfo objects, one per queue. Two
            // entries give ten.
            for (AdsRootBean.Int_other_all int_other_all2 : int_other_all) {
                AdManager adManager2 = AdManager.instance;
                AdManager.noteOcrAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.cleanAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.qrGenerateAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.qrScanAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
                AdManager.cropCompleteAds.add(new AdInfo(int_other_all2.getPriority(), int_other_all2.getUnit_id()));
            }
            for (AdsRootBean.Banner_all banner_all2 : banner_all) {
                AdManager adManager3 = AdManager.instance;
                AdManager.bannerAds.add(new AdInfo(banner_all2.getPriority(), banner_all2.getUnit_id()));
            }
            for (AdsRootBean.Native_clean_result native_clean_result2 : native_clean_result) {
                AdManager adManager4 = AdManager.instance;
                AdManager.nativeResultAds.add(new AdInfo(native_clean_result2.getPriority(), native_clean_result2.getUnit_id()));
            }
            // Reached only after all queues are filled, so the splash ad sees the parsed config.
            activity.showSplashAd();
        }
    }
}
