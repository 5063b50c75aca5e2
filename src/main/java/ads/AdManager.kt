/*
 * Loads and shows interstitial, native and banner ads for several app placements, and tells the
 * waiting screen to continue by broadcast once an interstitial is closed, cannot be shown or is
 * not ready. Each placement has a current unit id, a holder for its pending or loaded ad, a
 * priority queue of fallback AdInfo entries and a first-load flag. The first load takes the queue
 * head as the unit id, and each load failure polls the next entry and retries until the queue is
 * empty. No request is made while the stored membership flag is true. For the crop, note OCR, QR
 * scan and QR generate placements, a screen calls the load method ahead of time and the show
 * method later, and openScreen runs on both the ad and no-ad paths.
 */
package ads

import common.AppState
import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.smart.scanner.GlobalApplication
import com.smart.scanner.activity.BaseActivity
import com.smart.scanner.ads.AdInfo
import tracking.EventTracker
import prefs.AppPreferences
import app.listeners.AppUtils.appendPackageName
import java.util.PriorityQueue

object AdManager {

    /**
     * Publishes the object as a static field, so Java callers can write AdManager.instance.
     */
    @JvmField
    val instance: AdManager = this

    @JvmField var defaultUnitId = "ca-app-pub-0000000000000000/0000000001"
    /**
     * Current unit id for each placement. Load requests and logging read it at call time. It is
     * replaced by the queue head on the first load and by the next queued entry after each load
     * failure. A reload after a dismissal keeps whichever id was set last.
     */
    private var cropCompleteUnitId = "ca-app-pub-0000000000000000/0000000002"
    private var noteOcrUnitId = "ca-app-pub-0000000000000000/0000000002"
    private var qrScanUnitId = "ca-app-pub-0000000000000000/0000000002"
    private var qrGenerateUnitId = "ca-app-pub-0000000000000000/0000000002"
    private var cleanUnitId = "ca-app-pub-0000000000000000/0000000002"
    private var nativeUnitId = "ca-app-pub-0000000000000000/0000000003"
    private var bannerUnitId = "ca-app-pub-0000000000000000/0000000004"


    /**
     * One holder per interstitial placement. While a holder is non-null, the matching load method
     * returns early, so a placement never has two requests at once. The callbacks set the holder
     * back to null so that the next load can proceed.
     */
    private var cropCompleteAd: InterstitialAdHolder? = null
    private var noteOcrAd: InterstitialAdHolder? = null
    private var qrScanAd: InterstitialAdHolder? = null
    private var qrGenerateAd: InterstitialAdHolder? = null
    /**
     * Public so Java code can read it. In this object, only the clean listener's load-failure
     * callback sets it back to null.
     */
    @JvmField var cleanAd: InterstitialAdHolder? = null
    /**
     * Set to the new holder as soon as a native request starts, before any result arrives. It is
     * set to null when the membership flag is true.
     */
    var nativeAd: NativeAdHolder? = null

    /**
     * Fallback queues, one per placement, each ordered by its own named comparator. The initial
     * capacity of 3 only sizes the backing array and is not a limit. Polling removes an entry, so
     * each entry is tried at most once per process and the number of retries after failures equals
     * the queue size.
     */
    @JvmField val reserveAds = PriorityQueue(3, AdPriorityComparatorAlpha.INSTANCE)
    @JvmField val cleanAds = PriorityQueue(3, AdPriorityComparatorEta.INSTANCE)
    @JvmField val qrGenerateAds = PriorityQueue(3, AdPriorityComparatorGamma.INSTANCE)
    @JvmField val qrScanAds = PriorityQueue(3, AdPriorityComparatorEpsilon.INSTANCE)
    @JvmField val noteOcrAds = PriorityQueue(3, AdPriorityComparatorDelta.INSTANCE)
    @JvmField val cropCompleteAds = PriorityQueue(3, AdPriorityComparatorZeta.INSTANCE)

    /**
     * The banner queue is drained by showBannerAd, and the native queue by loadNativeAd and its
     * listener.
     */
    @JvmField val bannerAds = PriorityQueue(3, AdPriorityComparatorBeta.INSTANCE)
    @JvmField val nativeResultAds = PriorityQueue(3, AdPriorityComparatorTheta.INSTANCE)

    // The splash ("reserve") interstitial, loaded and shown by SplashActivity
    @JvmField
    var reserveAd: InterstitialAdHolder? = null

    /**
     * One listener object is shared by every clean interstitial, and it reads cleanUnitId when
     * each event fires. Unlike the crop-complete listener, dismissal and show failure neither
     * clear cleanAd nor open a screen.
     */
    private object CleanAdListener : BaseFullScreenAd.AdEventListener {
        override fun onAdDismissed() {
        }

        override fun onAdShown() {
            EventTracker.instance.logAdShow("int", "int_clean", cleanUnitId)
        }

        override fun onAdClicked() {
            EventTracker.instance.logAdClick("int", "int_clean", cleanUnitId)
        }

        override fun onAdFailedToShow() {
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Cleared before the retry, because loadCleanAd returns early while cleanAd is
            // non-null.
            cleanAd = null
            // Switch to the next ad unit id from the queue
            if (cleanAds.size > 0) {
                // The size check above means poll returns an entry here. For example, with two
                // entries queued, two failures use both of them and a third failure stops
                // retrying.
                val info = cleanAds.poll()
                cleanUnitId = info!!.unit_id
                loadCleanAd()
            }
        }
        override fun onAdLoaded() {
            EventTracker.instance.logAdLoaded("int", "int_clean", cleanUnitId)
        }
    }

    /**
     * On a load failure this retries with the next queued unit without clearing nativeAd. That
     * works because loadNativeAd has no guard on an existing holder and overwrites nativeAd on
     * each call.
     */
    private object NativeResultAdListener : BaseFullScreenAd.AdEventListener {
        override fun onAdDismissed() {
        }

        override fun onAdShown() {
            EventTracker.instance.logAdShow("native", "native_clean_result", nativeUnitId)
        }

        override fun onAdClicked() {
            EventTracker.instance.logAdClick("native", "native_clean_result", nativeUnitId)
        }

        override fun onAdFailedToShow() {
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            if (nativeResultAds.size > 0) {
                val info = nativeResultAds.poll()
                nativeUnitId = info!!.unit_id
                loadNativeAd()
            }
        }
        override fun onAdLoaded() {
            EventTracker.instance.logAdLoaded("native", "native_clean_result", nativeUnitId)
        }
    }

    /**
     * A singleton with no activity of its own, so it navigates from AppState.currentActivity. On
     * dismissal or show failure it clears the holder, releases the waiting screen through
     * openScreen and then starts the next request, so an ad can be ready for the following crop.
     */
    private object CropCompleteAdListener : BaseFullScreenAd.AdEventListener {
        override fun onAdDismissed() {
            // The holder must be null before loadCropCompleteAd runs below, or its non-null guard
            // would skip the new request.
            cropCompleteAd = null
            openScreen(AppState.currentActivity as BaseActivity)
            loadCropCompleteAd()
        }

        override fun onAdShown() {
            EventTracker.instance.logAdShow("int", "int_crop_finish", cropCompleteUnitId)
        }

        override fun onAdClicked() {
            EventTracker.instance.logAdClick("int", "int_crop_finish", cropCompleteUnitId)
        }

        override fun onAdFailedToShow() {
            cropCompleteAd = null
            openScreen(AppState.currentActivity as BaseActivity)
            loadCropCompleteAd()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Cleared first so the retry call passes the holder guard.
            cropCompleteAd = null
            if (cropCompleteAds.size > 0) {
                val info = cropCompleteAds.poll()
                cropCompleteUnitId = info!!.unit_id
                loadCropCompleteAd()
            }
            // No screen waits on a load: showCropCompleteAd moves on itself while no ad is loaded.
        }

        override fun onAdLoaded() {
            EventTracker.instance.logAdLoaded("int", "int_crop_finish", cropCompleteUnitId)
        }
    }

    /**
     * Kept as fields so that every request for a placement passes the same listener object.
     */
    private val cleanListener = CleanAdListener
    private val nativeResultListener = NativeResultAdListener
    private val cropCompleteListener = CropCompleteAdListener

    /**
     * Each flag stays true until its queue yields an entry. If the queue is empty on the first
     * call, the flag stays set, and a later call polls once entries exist. After that, reloads
     * keep the current unit id instead of going back to the head of the queue.
     */
    private var cleanFirstLoad = true
    private var nativeFirstLoad = true
    private var bannerFirstLoad = true
    private var qrGenerateFirstLoad = true
    private var qrScanFirstLoad = true
    private var noteOcrFirstLoad = true
    private var cropCompleteFirstLoad = true

    /**
     * Requests the crop-complete interstitial unless the membership flag is true or a holder
     * already exists. Results arrive through cropCompleteListener. The holder is stored at once,
     * so a second call before the result issues no second request.
     */
    fun loadCropCompleteAd() {
        val listener = cropCompleteListener

        // Creates the shared AppPreferences if none exists yet. The second null check inside the
        // lock stops two threads that both saw null from each creating one. Every load method and
        // showBannerAd repeat this step.
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        // A missing preference reads as false, so ads load unless membership was stored as true.
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            return
        }
        if (cropCompleteAd != null) {
            return
        }
        // The queue head replaces the initial unit id only once, and only when the queue has an
        // entry.
        if (cropCompleteFirstLoad && cropCompleteAds.size > 0) {
            val info = cropCompleteAds.poll()
            cropCompleteUnitId = info!!.unit_id
            cropCompleteFirstLoad = false
        }
        EventTracker.instance.logAdRequest("int", "int_crop_finish", cropCompleteUnitId)
        // loadInterstitial returns before the SDK answers, so the stored holder may not be loaded
        // yet. The show methods check isUnloaded before using it.
        cropCompleteAd = loadInterstitial(cropCompleteUnitId, listener)
    }

    /**
     * Follows the same flow as loadCropCompleteAd, but builds a new listener for each request.
     * That listener captures the activity passed in, uses it for openScreen and passes it on to
     * the reload after a dismissal or show failure.
     */
    fun loadNoteOcrAd(activity: Activity) {

        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            return
        }
        if (noteOcrAd != null) {
            return
        }
        if (noteOcrFirstLoad && noteOcrAds.size > 0) {
            val info = noteOcrAds.poll()
            noteOcrUnitId = info!!.unit_id
            noteOcrFirstLoad = false
        }
        EventTracker.instance.logAdRequest("int", "int_note_ocr", noteOcrUnitId)
        noteOcrAd = loadInterstitial(noteOcrUnitId, object : BaseFullScreenAd.AdEventListener {
            override fun onAdDismissed() {
                // openScreen runs before the reload, so the waiting screen moves on without
                // waiting for the next request. Nulling the holder first lets that request pass
                // the guard.
                noteOcrAd = null
                openScreen(activity)
                loadNoteOcrAd(activity)
            }

            override fun onAdShown() {
                EventTracker.instance.logAdShow("int", "int_note_ocr", noteOcrUnitId)
            }

            override fun onAdClicked() {
                EventTracker.instance.logAdClick("int", "int_note_ocr", noteOcrUnitId)
            }

            override fun onAdFailedToShow() {
                noteOcrAd = null
                openScreen(activity)
                loadNoteOcrAd(activity)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Cleared before the retry for the same guard reason. Once the queue is empty, no
                // further request is made until the next call.
                noteOcrAd = null
                if (noteOcrAds.size > 0) {
                    val info = noteOcrAds.poll()
                    noteOcrUnitId = info!!.unit_id
                    loadNoteOcrAd(activity)
                }
            }

            override fun onAdLoaded() {
                EventTracker.instance.logAdLoaded("int", "int_note_ocr", noteOcrUnitId)
            }
        })
    }

    /**
     * Follows the same flow as loadNoteOcrAd for the QR scan placement, including the reload with
     * the captured activity after a dismissal or show failure.
     */
    fun loadQrScanAd(activity: Activity) {
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            return
        }
        if (qrScanAd != null) {
            return
        }
        if (qrScanFirstLoad && qrScanAds.size > 0) {
            val info = qrScanAds.poll()
            qrScanUnitId = info!!.unit_id
            qrScanFirstLoad = false
        }
        EventTracker.instance.logAdRequest("int", "int_qr_scan", qrScanUnitId)
        qrScanAd = loadInterstitial(qrScanUnitId, object : BaseFullScreenAd.AdEventListener {
            override fun onAdDismissed() {
                qrScanAd = null
                openScreen(activity)
                loadQrScanAd(activity)
            }

            override fun onAdShown() {
                EventTracker.instance.logAdShow("int", "int_qr_scan", qrScanUnitId)
            }

            override fun onAdClicked() {
                EventTracker.instance.logAdClick("int", "int_qr_scan", qrScanUnitId)
            }

            override fun onAdFailedToShow() {
                qrScanAd = null
                openScreen(activity)
                loadQrScanAd(activity)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                qrScanAd = null
                if (qrScanAds.size > 0) {
                    val info = qrScanAds.poll()
                    qrScanUnitId = info!!.unit_id
                    loadQrScanAd(activity)
                }
            }

            override fun onAdLoaded() {
                EventTracker.instance.logAdLoaded("int", "int_qr_scan", qrScanUnitId)
            }
        })
    }

    /**
     * Follows the same flow, except that dismissal and show failure only clear the holder and open
     * the screen. A new request starts only when loadQrGenerateAd is called again.
     */
    fun loadQrGenerateAd(activity: Activity) {
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            return
        }
        if (qrGenerateAd != null) {
            return
        }
        if (qrGenerateFirstLoad && qrGenerateAds.size > 0) {
            val info = qrGenerateAds.poll()
            qrGenerateUnitId = info!!.unit_id
            qrGenerateFirstLoad = false
        }
        EventTracker.instance.logAdRequest("int", "int_qr_generate", qrGenerateUnitId)
        qrGenerateAd = loadInterstitial(qrGenerateUnitId, object : BaseFullScreenAd.AdEventListener {
            override fun onAdDismissed() {
                qrGenerateAd = null
                openScreen(activity)
            }

            override fun onAdShown() {
                EventTracker.instance.logAdShow("int", "int_qr_generate", qrGenerateUnitId)
            }

            override fun onAdClicked() {
                EventTracker.instance.logAdClick("int", "int_qr_generate", qrGenerateUnitId)
            }

            override fun onAdFailedToShow() {
                qrGenerateAd = null
                openScreen(activity)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Cleared so the retry call below passes the holder guard.
                qrGenerateAd = null
                if (qrGenerateAds.size > 0) {
                    val info = qrGenerateAds.poll()
                    qrGenerateUnitId = info!!.unit_id
                    loadQrGenerateAd(activity)
                }
                // No screen waits on a load: showQrGenerateAd moves on itself while no ad is loaded.
            }

            override fun onAdLoaded() {
                EventTracker.instance.logAdLoaded("int", "int_qr_generate", qrGenerateUnitId)
            }
        })
    }

    /**
     * Requests the clean interstitial with the shared cleanListener. Because that listener clears
     * cleanAd only on a load failure, later calls return early for as long as a holder is stored.
     */
    fun loadCleanAd() {
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            return
        }
        if (cleanAd != null) {
            return
        }
        if (cleanFirstLoad && cleanAds.size > 0) {
            val info = cleanAds.poll()
            cleanUnitId = info!!.unit_id
            cleanFirstLoad = false
        }
        EventTracker.instance.logAdRequest("int", "int_clean", cleanUnitId)
        cleanAd = loadInterstitial(cleanUnitId, cleanListener)
    }

    /**
     * Starts a native request through AdLoader, wired to the holder's load and ad listeners and to
     * default NativeAdOptions. There is no guard on an existing holder, so each call sends a new
     * request and replaces nativeAd.
     */
    fun loadNativeAd() {
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            // Unlike the interstitial loaders, a true membership flag here also drops the stored
            // holder, so readers of nativeAd see null.
            nativeAd = null
            return
        }
        if (nativeFirstLoad && nativeResultAds.size > 0) {
            val info = nativeResultAds.poll()
            nativeUnitId = info!!.unit_id
            nativeFirstLoad = false
        }
        EventTracker.instance.logAdRequest("native", "native_clean_result", nativeUnitId)
        val holder = NativeAdHolder(nativeUnitId)
        holder.listener = nativeResultListener
        val options = NativeAdOptions.Builder().build()
        val request = AdRequest.Builder().build()
        // The application context is used, so no activity is needed to start the request.
        val applicationContext = GlobalApplication.instance.applicationContext
        AdLoader.Builder(applicationContext, holder.adUnitId).forNativeAd(holder.loadListener)
            .withAdListener(holder.adListener).withNativeAdOptions(options).build().loadAd(request)
        // Assigned right after loadAd is called, before the SDK reports success or failure.
        nativeAd = holder
    }

    // Notifies the current screen by broadcasting its action
    fun openScreen(activity: Activity) {
        // Reads AppState.pendingTarget and leaves it unchanged. A null value or a name not listed
        // below sends nothing. Each branch passes the activity, a new StringBuilder and the target
        // name with a leading dot to appendPackageName. For example, "NoteActivity" passes
        // ".NoteActivity", and the result becomes the Intent action.
        val screenId = AppState.pendingTarget
        if (screenId != null) {
            when (screenId) {
                "DocumentEditorActivity_Crop" -> {
                    // Intent(String) sets only the action. The broadcast carries no extras or
                    // component, so any receiver registered for that action gets it.
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_Crop"))
                    activity.sendBroadcast(intent)
                }
                "ScannerActivity2" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ScannerActivity2"))
                    activity.sendBroadcast(intent)
                }
                "ScannerActivity_Retake2" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ScannerActivity_Retake2"))
                    activity.sendBroadcast(intent)
                }
                "IDCardPreviewActivity2" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".IDCardPreviewActivity2"))
                    activity.sendBroadcast(intent)
                }
                "MainActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".MainActivity"))
                    activity.sendBroadcast(intent)
                }
                "ImageToTextActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ImageToTextActivity"))
                    activity.sendBroadcast(intent)
                }
                "ScannerActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ScannerActivity"))
                    activity.sendBroadcast(intent)
                }
                "CurrentFilterActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".CurrentFilterActivity"))
                    activity.sendBroadcast(intent)
                }
                "PDFViewerActivity_Preview" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".PDFViewerActivity_Preview"))
                    activity.sendBroadcast(intent)
                }
                "CropDocumentActivity2" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".CropDocumentActivity2"))
                    activity.sendBroadcast(intent)
                }
                "CropDocumentActivity4" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".CropDocumentActivity4"))
                    activity.sendBroadcast(intent)
                }
                "UcropActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".UcropActivity"))
                    activity.sendBroadcast(intent)
                }
                "CropDocumentActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".CropDocumentActivity"))
                    activity.sendBroadcast(intent)
                }
                "DocumentGalleryActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentGalleryActivity"))
                    activity.sendBroadcast(intent)
                }
                "SavedDocumentPreviewActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".SavedDocumentPreviewActivity"))
                    activity.sendBroadcast(intent)
                }
                "NoteActivity_Preview" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".NoteActivity_Preview"))
                    activity.sendBroadcast(intent)
                }
                "NoteActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".NoteActivity"))
                    activity.sendBroadcast(intent)
                }
                "IDCardPreviewActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".IDCardPreviewActivity"))
                    activity.sendBroadcast(intent)
                }
                "QRReaderActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".QRReaderActivity"))
                    activity.sendBroadcast(intent)
                }
                "DocumentEditorActivity_Saved" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_Saved"))
                    activity.sendBroadcast(intent)
                }
                "GroupDocumentActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".GroupDocumentActivity"))
                    activity.sendBroadcast(intent)
                }
                "PdfFilesActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".PdfFilesActivity"))
                    activity.sendBroadcast(intent)
                }
                "ScannerActivity_Retake" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ScannerActivity_Retake"))
                    activity.sendBroadcast(intent)
                }
                "PrivacyPolicyActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".PrivacyPolicyActivity"))
                    activity.sendBroadcast(intent)
                }
                "ImageToTextActivity_Preview" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ImageToTextActivity_Preview"))
                    activity.sendBroadcast(intent)
                }
                "DocumentEditorActivity_SavedPreview" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_SavedPreview"))
                    activity.sendBroadcast(intent)
                }
                "DocumentEditorActivity_SavedEdit" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_SavedEdit"))
                    activity.sendBroadcast(intent)
                }
                "SavedEditDocumentActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".SavedEditDocumentActivity"))
                    activity.sendBroadcast(intent)
                }
                "ScannerGalleryActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".ScannerGalleryActivity"))
                    activity.sendBroadcast(intent)
                }
                "SavedDocumentActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".SavedDocumentActivity"))
                    activity.sendBroadcast(intent)
                }
                "SavedEditDocumentActivity3" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".SavedEditDocumentActivity3"))
                    activity.sendBroadcast(intent)
                }
                "PDFViewerActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".PDFViewerActivity"))
                    activity.sendBroadcast(intent)
                }
                "PDFViewerActivity2" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".PDFViewerActivity2"))
                    activity.sendBroadcast(intent)
                }
                "DocumentEditorActivity_SavedEdit2" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_SavedEdit2"))
                    activity.sendBroadcast(intent)
                }
                "QRGenerateActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".QRGenerateActivity"))
                    activity.sendBroadcast(intent)
                }
                "IDCardGalleryActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".IDCardGalleryActivity"))
                    activity.sendBroadcast(intent)
                }
                "DocumentEditorActivity_IDCard" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_IDCard"))
                    activity.sendBroadcast(intent)
                }
                "DocumentEditorActivity_Scanner" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".DocumentEditorActivity_Scanner"))
                    activity.sendBroadcast(intent)
                }
                "MainGalleryActivity" -> {
                    val intent = Intent(appendPackageName(activity, StringBuilder(), ".MainGalleryActivity"))
                    activity.sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * Creates the holder, attaches the callback and starts InterstitialAd.load with the
     * application context and an InterstitialLoadCallback wrapping the holder. It returns the
     * holder immediately, before any result, so the caller's stored holder is the one later
     * callbacks and show methods work on.
     */
    fun loadInterstitial(unitId: String, callback: BaseFullScreenAd.AdEventListener): InterstitialAdHolder {
        val holder = InterstitialAdHolder(unitId)
        holder.listener = callback
        val request = AdRequest.Builder().build()
        InterstitialAd.load(GlobalApplication.instance.applicationContext, holder.adUnitId, request, InterstitialLoadCallback(holder))
        return holder
    }

    /**
     * With a stored holder that is not marked isUnloaded, the ad is shown and openScreen is left
     * to the listener's dismissal or show-failure callback. Otherwise openScreen is called here.
     * Either way, each call leads to one openScreen.
     */
    fun showCropCompleteAd(activity: Activity) {
        if (cropCompleteAd != null && !cropCompleteAd!!.isUnloaded) {
            cropCompleteAd!!.show(activity)
        } else {
            openScreen(activity)
        }
    }

    /**
     * Uses the same show-or-continue rule as showCropCompleteAd. Navigation after a shown ad comes
     * from the listener built in loadNoteOcrAd, which captured that call's activity.
     */
    fun showNoteOcrAd(activity: Activity) {
        if (noteOcrAd != null && !noteOcrAd!!.isUnloaded) {
            noteOcrAd!!.show(activity)
        } else {
            openScreen(activity)
        }
    }

    /**
     * Passing showAd as false skips the ad even when one is loaded and goes straight to
     * openScreen.
     */
    fun showQrScanAd(activity: Activity, showAd: Boolean) {
        if (qrScanAd != null && !qrScanAd!!.isUnloaded && showAd) {
            qrScanAd!!.show(activity)
        } else {
            openScreen(activity)
        }
    }

    /**
     * Uses the same show-or-continue rule. After a shown ad, the listener opens the screen but
     * does not start a new request.
     */
    fun showQrGenerateAd(activity: Activity) {
        if (qrGenerateAd != null && !qrGenerateAd!!.isUnloaded) {
            qrGenerateAd!!.show(activity)
        } else {
            openScreen(activity)
        }
    }

    // Shows the splash reserve ad while it is loaded; otherwise moves on to the pending screen
    fun showAd(activity: Activity) {
        if (reserveAd != null && !reserveAd!!.isUnloaded) {
            reserveAd!!.show(activity)
        } else {
            openScreen(activity)
        }
    }

    /**
     * Builds a new AdView on every call and places it in the container in place of any earlier
     * view. With the membership flag true, it only hides the container and makes no request.
     */
    fun showBannerAd(adViewContainer: FrameLayout, activity: Activity) {
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            adViewContainer.visibility = View.GONE //isMembership
        } else {
            adViewContainer.visibility = View.VISIBLE
            if (bannerFirstLoad && bannerAds.size > 0) {
                val info = bannerAds.poll()
                bannerUnitId = info!!.unit_id
                bannerFirstLoad = false
            }
            val adView = AdView(adViewContainer.context)
            // The SDK lets an AdView's unit id and size be set only once. That is why a retry with
            // another unit goes through a fresh AdView built by a new call.
            adView.adUnitId = bannerUnitId
            adView.visibility = View.VISIBLE
            // removeAllViews drops the view from an earlier call, including a failed one being
            // retried, so this AdView is the container's only child afterwards.
            adViewContainer.removeAllViews()
            adViewContainer.addView(adView)
            adView.adListener = object : AdListener() {

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
                // A failed load polls the next banner unit and calls showBannerAd again, which
                // replaces this view. Once the queue is empty, the failed view stays in the
                // container.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (bannerAds.size > 0) {
                        val info = bannerAds.poll()
                        bannerUnitId = info!!.unit_id
                        showBannerAd(adViewContainer, activity)
                    }
                }
                override fun onAdImpression() {
                }
                override fun onAdLoaded() {
                }
                override fun onAdOpened() {
                }
            }

            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // The adaptive size takes a width in dp. For example, 1080 px at density 2.625 gives
            // 411.43, truncated to 411, and 1080 px at density 3.0 gives 360. The width comes from
            // the whole display, not from the container.
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            val adPlayerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            adView.setAdSize(adPlayerSize)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // Logged after loadAd is called, under the unit id this request used.
            EventTracker.instance.logAdRequest("banner","banner_all",bannerUnitId)
        }
    }

}
