/*
 * A bound foreground service that scans storage for removable data and media files, keeps the
 * findings in shared lists and byte totals, and pushes each change to registered listeners. The
 * work runs as numbered messages on MessageHandler, whose looper is a HandlerThread started in
 * onCreate. Several steps queue the next one: 20 posts 25, 25 posts 32 and then 21, 32 posts 37,
 * 19 posts 40, 22 posts 23, and 35 posts 36. Messages 17 and 24 move a progress value up to
 * targetSize and back down to minProgressSize, and 24 then clears every category checked in
 * toggleStates. Clients bind through LocalBinder and register listeners, and can post messages
 * only after onCreate has created the handler.
 */
package com.smart.scanner.service

import android.Manifest
import android.app.AppOpsManager
import android.app.Notification
import android.app.Service
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.smart.scanner.GlobalApplication
import com.tiny.cam.pdf.scanner.R
import comparators.UsageComparator
import files.FileSizeUtils
import listeners.CleanerListener
import listeners.MediaListener
import listeners.ScanStatusListener
import models.AudioItem
import model.CleanAppItem
import models.VideoItem
import app.permission.PermissionUtils
import app.listeners.BackgroundTask
import app.task.ImageTaskRunnable
import app.task.ServiceActionRunnable
import prefs.AppPreferences
import utils.MediaQueryHelper
import utils.SizeUtils
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.abs

class CleanerService : Service() {

    /**
     * Set by refreshStorageStats with three keys: total_storage and used_storage in decimal
     * gigabytes (bytes divided by 1e9, rounded to two places) and proportion_of_used_storage as a
     * 0 to 1 ratio. A new map is built for each storage volume, so after the loop it holds the
     * numbers of the last volume.
     */
    var storageStats: HashMap<String, Double>? = null

    /**
     * APK files reported to message 35, narrowed there to those whose package is installed. The
     * list object is the one passed in the message, so narrowing it also changes the sender's
     * list.
     */
    @JvmField
    var uselessPackageFiles: CopyOnWriteArrayList<File>? = null

    /**
     * Written by registerScanStatus whenever it gets a non-null text; nothing in this class reads
     * it.
     */
    var statusText: String? = null

    /**
     * Thread whose looper runs MessageHandler. It is started in onCreate and quit in onDestroy,
     * and quitting drops any messages still pending.
     */
    var handlerThread: HandlerThread? = null

    /**
     * Null until onCreate runs; every handler step that queues a follow-up goes through it with
     * !!.
     */
    @JvmField
    var handler: MessageHandler? = null

    /** handler, as a getter for Java callers. */
    fun getHandler(): MessageHandler? = handler

    /**
     * Upper bound and divisor for the forward progress in message 17. Because progressSize starts
     * at 0, a target of 0 makes message 17 finish on its first tick.
     */
    @JvmField
    var targetSize: Long = 0

    /**
     * Added on each tick of message 17 and subtracted on each tick of message 24. It must be
     * positive, or the forward ticks never reach targetSize and keep re-posting.
     */
    var stepSize: Long = 0

    /**
     * Current value of the progress animation in bytes; updateProgress shows it to listeners as
     * gigabytes.
     */
    @JvmField
    var progressSize: Long = 0

    /**
     * Ratio progressSize / targetSize in 0..1, set by message 17. updateScanResult turns it into
     * category states, and message 24 reports it unchanged while counting down.
     */
    var garbagePercent: Double = 0.0

    /**
     * Lower bound for the countdown in message 24, which subtracts stepSize without clamping. For
     * example, progress 250, step 100 and minimum 0 run 150, 50, -50 and then stop, and
     * updateProgress shows the last value through abs.
     */
    @JvmField
    var minProgressSize: Long = 0

    /**
     * Set to 2148 (100 + 2048) by message 19 and back to 0 when category 0 is cleared.
     */
    @JvmField
    var systemCacheSize: Long = 0

    /**
     * Message 20 adds to this without resetting it first, and message 32 adjusts it per app. It
     * only returns to zero when message 24 clears category 1.
     */
    @JvmField
    var appCacheSize: Long = 0

    /**
     * Grows in message 21 by the folder size of each package that is not installed; set to zero
     * when category 2 is cleared.
     */
    @JvmField
    var residualSize: Long = 0

    /**
     * Set to 70 (20 + 10 + 40) by message 22; set to zero when category 3 is cleared.
     */
    @JvmField
    var adSize: Long = 0

    /**
     * Recomputed in message 35 as the summed file length of APKs whose package is installed.
     */
    @JvmField
    var uselessPackageSize: Long = 0

    /**
     * Set to 0 by message 24 when the previous clean was less than ten minutes ago; it is not
     * written anywhere else in this class.
     */
    @JvmField
    var lastCleanSize = 0L

    /**
     * Sum of appBytes over appCacheEntries, recomputed on every permitted run of refreshAppUsage.
     */
    var recentAppSize = 0L

    /**
     * Bytes of scanned APKs whose package is not installed; reset by message 34 and grown in
     * message 35.
     */
    var uninstalledPackageSize = 0L

    /**
     * Sum of the MediaStore SIZE column over video rows whose file exists, rebuilt by message 41.
     */
    var videoSize = 0L

    /**
     * Sum of the MediaStore SIZE column over music rows whose file exists, rebuilt by scanAudio.
     */
    var audioSize = 0L

    /**
     * Total appBytes of apps unused for at least 30 days. It is recomputed only when that list is
     * non-empty and at least one CleanerListener is registered; otherwise it keeps its old value.
     */
    var unusedAppSize = 0L

    /**
     * 2^30. updateProgress divides by this to show binary gigabytes, while refreshStorageStats
     * divides by 1e9.
     */
    @JvmField
    val bytesPerGb = 1073741824L

    /**
     * Starts true. Message 17 sets it false once progress reaches targetSize, and message 18 keeps
     * re-posting itself only while it is true.
     */
    var isScanning = true

    /**
     * Maps a category name to its state: -1 after forward progress ends, 1 or 2 from
     * updateScanResult. LinkedHashMap keeps the order in which the names were first added.
     */
    val scanResults = LinkedHashMap<String, Int>()

    /**
     * updateProgress iterates over a copy of this list; the other notifiers walk it directly from
     * the handler thread.
     */
    val scanStatusListeners = ArrayList<ScanStatusListener>()

    /**
     * Receive callbacks from refreshAppUsage and refreshStorageStats.
     */
    val cleanerListeners = ArrayList<CleanerListener>()

    /**
     * Receive the audio, video and no-media callbacks.
     */
    val mediaListeners = ArrayList<MediaListener>()

    /**
     * Packages of the non-system apps found in message 20; updateProgress reports a random one on
     * each tick.
     */
    val packageNames = ArrayList<String>()

    val unusedItems = ArrayList<CleanAppItem>()

    /**
     * Two fixed entries added by message 19; emptied when category 0 is cleared.
     */
    val systemItems = ArrayList<CleanAppItem>()

    /**
     * Built by message 20 and merged by app label in message 32; emptied by scanAndroidDataDir.
     */
    val appCacheItems = ArrayList<CleanAppItem>()

    /**
     * Appended to by message 21 and only emptied when category 2 is cleared, so each run of 21
     * before a clean adds its entries again.
     */
    val residualItems = ArrayList<CleanAppItem>()

    /**
     * Three fixed entries added by message 22.
     */
    val adItems = ArrayList<CleanAppItem>()

    /**
     * Parsed APKs whose package is installed, filled by message 35.
     */
    val uselessPackageItems = ArrayList<CleanAppItem>()

    /**
     * Category index mapped to whether it is checked. Message 24 reads it in insertion order: 0
     * system cache, 1 app cache, 2 residuals, 3 ads, 4 useless packages. Any other key is ignored.
     */
    @JvmField
    var toggleStates = LinkedHashMap<Int, Boolean>()

    /**
     * Folder name under Android/data mapped to its size in bytes, filled by message 25 with only
     * sizes above zero. Message 32 merges these into app cache items, and message 21 turns names
     * that are not installed into residuals.
     */
    val storageCachePackages = LinkedHashMap<String, Long>()

    /**
     * Non-system apps that have usage stats in the last year, built by refreshAppUsage and sorted
     * by CleanAppItem's own ordering.
     */
    val appCacheEntries = ArrayList<CleanAppItem>()

    /**
     * Entries of appCacheEntries whose unusedDays reached 30, sorted with
     * UsageComparator.comparator.
     */
    val unusedAppEntries = ArrayList<CleanAppItem>()

    /**
     * Copy of appCacheEntries taken after sorting.
     */
    val sortedAppEntries = ArrayList<CleanAppItem>()

    /**
     * Parsed APKs whose package is not installed, from message 35.
     */
    val uninstalledUselessItems = ArrayList<CleanAppItem>()

    /**
     * Rebuilt by message 41 from MediaStore rows whose file exists.
     */
    val videoItems = ArrayList<VideoItem>()

    /**
     * Rebuilt by scanAudio from MediaStore music rows whose file exists.
     */
    val audioItems = ArrayList<AudioItem>()

    /**
     * In-process clients call getService to reach this instance directly, so their calls run on
     * their own thread rather than the handler thread.
     */
    inner class LocalBinder : Binder() {
        fun getService(): CleanerService = this@CleanerService
    }

    /**
     * A new binder object is created for each bind.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * The service goes to the foreground first, then the handler is created on the started
     * thread's looper; messages can only be posted after this.
     */
    override fun onCreate() {
        super.onCreate()
        startForegroundNotice()
        handlerThread = HandlerThread("HandlerThread")
        handlerThread!!.start()
        handler = MessageHandler(handlerThread!!.looper)
    }

    override fun onDestroy() {
        // The broadcast lets other components learn that the service is going away before the
        // looper is quit.
        stopForeground(true)
        sendBroadcast(Intent("com.master.sweeper.CleanerService.Destroy"))
        handlerThread?.quit()
        super.onDestroy()
    }

    /**
     * Posts the foreground notification again on every start request and keeps the default restart
     * behaviour of Service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotice()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Sends each listener the size as binary gigabytes and the ratio, both formatted with two
     * decimals, then a random scanned package name. For example, 536870912 bytes gives "0.50". The
     * ratio is not scaled, so 0.5 also gives "0.50" rather than 50.
     */
    fun updateProgress(currentGarbageSize: Long, currentGarbagePercent: Double) {
        if (scanStatusListeners.size > 0) {
            // Iterating over a copy lets a listener register or remove listeners during the
            // callback without breaking the loop.
            val listeners = ArrayList<ScanStatusListener>()

            listeners.addAll(scanStatusListeners)

            for (listener in listeners) {
                // DecimalFormat uses the default locale, so the decimal separator can be a comma.
                val decimalFormat = DecimalFormat("0.00")
                val format = decimalFormat.format(abs(currentGarbageSize * 1.0 / bytesPerGb))
                val format1 = decimalFormat.format(abs(currentGarbagePercent))
                listener.onProgressUpdated(format, format1)
            }
        }
        if (packageNames.size > 0) {
            // Math.random() is in [0, 1), so the index always falls in 0..size-1.
            val index = (Math.random() * packageNames.size).toInt()
            val s = packageNames[index]
            if (scanStatusListeners.size > 0) {
                val listeners = ArrayList<ScanStatusListener>()
                listeners.addAll(scanStatusListeners)
                for (listener in listeners) {
                    listener.onPackageScanned(s)
                }
            }
        }
    }

    /**
     * After adding the listener, it replays the current state of all five categories, the scan
     * results and the scan state. Every registered listener gets this replay, not only the new
     * one.
     */
    fun registerScanStatus(
        scanStatus: ScanStatusListener,
        text: String?,
    ) {
        if (text != null) {
            statusText = text
        }
        scanStatusListeners.add(scanStatus)
        // The list cannot be empty right after the add, so this branch always runs.
        if (scanStatusListeners.isNotEmpty()) {
            for (listener in scanStatusListeners) {
                listener.onSystemCacheUpdated(
                    systemItems,
                    SizeUtils.converter.format(systemCacheSize)
                )
                listener.onAppCacheUpdated(
                    appCacheItems,
                    SizeUtils.converter.format(appCacheSize)
                )
                listener.onResidualUpdated(
                    residualItems, SizeUtils.converter.format(residualSize)
                )
                listener.onAdsUpdated(
                    adItems, SizeUtils.converter.format(adSize)
                )
                listener.onUselessUpdated(
                    uselessPackageItems, SizeUtils.converter.format(uselessPackageSize)
                )
            }
        }
        notifyScanResults(scanResults)
        notifyScanState(isScanning)
    }

    /**
     * Reads music rows from MediaStore synchronously on the calling thread; message 48 calls it on
     * the handler thread. Without both storage permissions, the media listeners get onMediaEmpty
     * instead.
     */
    fun scanAudio() {
        if (PermissionUtils.areAllPermissionsGranted(
                this,
                PermissionUtils.toArrayList(
                    *arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            )
        ) {
            // Reset before the sum below so that repeated scans do not add up.
            audioSize = 0
            // Double-checked lazy creation. The content resolver is stored only when this code
            // creates the helper.
            if (MediaQueryHelper.instance == null) {
                synchronized(MediaQueryHelper::class.java) {
                    if (MediaQueryHelper.instance == null) {
                        MediaQueryHelper.instance = MediaQueryHelper()
                        MediaQueryHelper.contentResolver = contentResolver
                    }
                }
            }
            var mp3Info: ArrayList<AudioItem>? = null
            if (MediaQueryHelper.instance != null) {
                var cursor: Cursor? = null
                try {
                    // The list exists before the query, so if a row throws, the rows read up to
                    // that point are still published below.
                    mp3Info =
                        ArrayList()
                    // This is passed as the third argument, the selection, so only rows with
                    // IS_MUSIC set are listed.
                    val where = MediaStore.Audio.Media.IS_MUSIC
                    cursor = MediaQueryHelper.contentResolver!!.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        where,
                        null,
                        null
                    )
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val audioPath = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DATA
                                )
                            )
                            // Rows whose file no longer exists are skipped and do not count toward
                            // audioSize.
                            if (!File(audioPath).exists()) continue
                            val title = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DISPLAY_NAME
                                )
                            )
                            val album = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.ALBUM
                                )
                            )
                            val artist = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.ARTIST
                                )
                            )
                            val size = cursor.getLong(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.SIZE
                                )
                            )
                            val duration = cursor.getInt(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DURATION
                                )
                            )
                            val id = cursor.getInt(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media._ID
                                )
                            )
                            val dateModified = cursor.getLong(
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                            )
                            mp3Info.add(
                                AudioItem(
                                    title,
                                    audioPath,
                                    album,
                                    artist,
                                    size,
                                    duration,
                                    dateModified
                                ),
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }
            // This is null only when no helper was available; an empty result still replaces the
            // list.
            if (mp3Info != null) {
                audioItems.clear()
                audioItems.addAll(mp3Info)
                for (item in audioItems) {
                    audioSize += item.size
                }
                val size = audioItems
                // Both branches call onAudioScanned, so listeners are told whether or not anything
                // was found.
                if (mediaListeners.size > 0 && size.isNotEmpty()) {
                    size.size
                    for (listener in mediaListeners) {
                        listener.onAudioScanned()
                    }
                } else if (mediaListeners.size > 0 && size.isEmpty()) {
                    for (listener in mediaListeners) {
                        listener.onAudioScanned()
                    }
                }
            }
        } else {
            notifyMediaEmpty()
        }
    }

    /**
     * Listeners receive the live map, not a copy.
     */
    fun notifyScanResults(map: Map<String, Int>) {
        if (scanStatusListeners.size > 0) {
            for (listener in scanStatusListeners) {
                listener.onScanResultsUpdated(map)
            }
        }
    }

    /**
     * Only MODE_ALLOWED counts, so MODE_DEFAULT and MODE_IGNORED both return false.
     */
    fun hasUsagePermission(): Boolean {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val checkOpNoThrow = appOpsManager.checkOpNoThrow(
            "android:get_usage_stats", Process.myUid(),
            packageName
        )
        return checkOpNoThrow == AppOpsManager.MODE_ALLOWED
    }

    fun scanAndroidDataDir() {
        // If external storage is not mounted or the folder has no entries, nothing happens and
        // appCacheItems keeps its contents.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val external = Environment.getExternalStorageDirectory().absolutePath
            val dataDirPath = "$external/Android/data/"
            val dataDir = File(dataDirPath)
            if (dataDir.exists()) {
                val packages = dataDir.listFiles()
                if (packages != null && packages.isNotEmpty()) {
                    // Each call creates a fresh single-thread executor, shut down so its thread
                    // ends with the task. appCacheItems is cleared right after submitting, while
                    // the task may already be running.
                    val executor = Executors.newSingleThreadExecutor()
                    executor.submit(ImageTaskRunnable(packages, 2))
                    executor.shutdown()
                    appCacheItems.clear()
                }
            }
        }
    }

    /**
     * Returns the package's cache bytes from StorageStatsManager on Android O and later, and 0 on
     * older versions. The query can throw NameNotFoundException or IOException, which message 20
     * catches for each package.
     */
    fun getAppCacheSize(info: PackageInfo): Long {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val statsManager: StorageStatsManager =
                getSystemService(STORAGE_STATS_SERVICE) as StorageStatsManager
            val queryStatsForPackage =
                statsManager.queryStatsForPackage(
                    info.applicationInfo.storageUuid,
                    info.packageName,
                    UserHandle.getUserHandleForUid(info.applicationInfo.uid),
                )
            return queryStatsForPackage.cacheBytes
        }
        return 0L
    }

    /**
     * Android R and later get a notification built on the "miscellaneous" channel; older versions
     * get an empty Notification. DEFAULT_VALUE is used as the notification id.
     */
    fun startForegroundNotice() {
        var notification: Notification = Notification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val builder: Notification.Builder =
                Notification.Builder(this, "miscellaneous")
            notification = builder.build()
        }
        startForeground(DEFAULT_VALUE, notification)
    }

    /**
     * Fetches the full installed list on each call and compares the trimmed name exactly. Messages
     * 21 and 35 call it once per item.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        var isInstalled = false
        val pm = packageManager
        val packageInfoList =
            pm.getInstalledPackages(0)
        if (packageInfoList.isNotEmpty()) {
            val size = packageInfoList.size
            for (i in 0 until size) {
                val temp = packageInfoList[i].packageName
                if (packageName.trim() == temp) {
                    isInstalled = true
                    break
                }
            }
        }
        return isInstalled
    }

    fun removeScanStatus(scanStatus: ScanStatusListener) {
        scanStatusListeners.remove(scanStatus)
    }

    /**
     * The category argument is not passed on; every listener gets the same onCategoryChanged call.
     */
    fun notifyCategoryChanged(category: Int) {
        for (listener in scanStatusListeners) {
            listener.onCategoryChanged()
        }
    }

    fun notifyScanState(status: Boolean) {
        if (scanStatusListeners.size > 0) {
            for (listener in scanStatusListeners) {
                listener.onScanStateChanged(status)
            }
        }
    }

    /** Tells the media listeners that no media could be read. */
    fun notifyMediaEmpty() {
        if (mediaListeners.isEmpty()) {
            return
        }
        for (listener in mediaListeners) {
            listener.onMediaEmpty()
        }
    }

    /**
     * Runs on handlerThread. Each message number runs one step, and steps queue their follow-ups
     * through handler.
     */
    inner class MessageHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 48 is handled before the switch and ends the handling.
            if (msg.what == 48) {
                scanAudio()
                return
            }
            when (msg.what) {
                // Forward progress animation. Each tick adds stepSize and re-posts itself 70 ms
                // later. With targetSize 1000 and stepSize 100, ticks run until progressSize
                // reaches 1000 (never past targetSize), so the last reported ratio is 1.0. A
                // targetSize of 0 ends at once.
                17 -> {
                    if (progressSize < targetSize) {
                        progressSize = minOf(progressSize + stepSize, targetSize)
                        garbagePercent = progressSize.toDouble() / targetSize
                        updateProgress(progressSize, garbagePercent)
                        handler!!.sendEmptyMessageDelayed(17, 70L)
                        isScanning = true
                        notifyScanState(isScanning)
                        return
                    }
                    // Once the target is reached, scanning stops and every category is marked -1
                    // before results and state are published.
                    isScanning = false
                    scanResults.put("System Cache", -1)
                    scanResults.put("APP Cache", -1)
                    scanResults.put("Uninstall residuals", -1)
                    scanResults.put("Advertising Spam", -1)
                    scanResults.put("Useless package", -1)
                    notifyScanResults(scanResults)
                    notifyScanState(isScanning)
                }
                // While isScanning is true, it refreshes the category states and re-posts itself
                // after a random 30 to 80 ms (Math.random() * 50 + 30, truncated).
                18 -> {
                    "mScanGarbageStatus$isScanning"
                    if (isScanning) {
                        updateScanResult(this@CleanerService)
                        val delay = (Math.random() * 50 + 30).toLong()
                        handler!!.sendEmptyMessageDelayed(18, delay)
                    }
                }
                // Fills system cache with two fixed entries of 100 and 2048 bytes, then message 40
                // publishes them.
                19 -> {
                    systemItems.clear()
                    val item = CleanAppItem()
                    item.icon = ContextCompat.getDrawable(this@CleanerService, R.drawable.ic_file)
                    item.name = "System's log"
                    item.sizeText = SizeUtils.converter.format(100L)
                    val item1 = CleanAppItem()
                    item1.icon = ContextCompat.getDrawable(this@CleanerService, R.drawable.ic_file)
                    item1.name = "System's cache"
                    item1.sizeText = SizeUtils.converter.format(2048L)
                    systemItems.add(item)
                    systemItems.add(item1)
                    systemCacheSize = 100 + 2048L
                    handler!!.sendEmptyMessage(40)
                }
                20 -> {
                    // Without usage access no apps are listed, but message 25 is still queued.
                    val isHasUsagePermission = hasUsagePermission()
                    "isHasUsagePermission$isHasUsagePermission"
                    if (isHasUsagePermission) {
                        val packageInfoList = packageManager.getInstalledPackages(0)
                        for (info in packageInfoList) {
                            try {
                                val appInfo = info.applicationInfo
                                // Kotlin's infix and binds tighter than !=, so this tests (flags
                                // and FLAG_SYSTEM) != 0.
                                val isSysApp = appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
                                // The package compared here is
                                // GlobalApplication.instance.packageName, so that one app is left
                                // out along with system apps.
                                val isGoogleApp =
                                    appInfo.packageName == GlobalApplication.instance.packageName
                                if (!isSysApp && !isGoogleApp) {
                                    val item = CleanAppItem()
                                    item.icon = info.applicationInfo.loadIcon(packageManager)
                                    item.name = info.applicationInfo.loadLabel(packageManager).toString()
                                    val cacheSize = getAppCacheSize(info)
                                    item.sizeText = SizeUtils.converter.format(cacheSize)
                                    appCacheSize = appCacheSize + cacheSize
                                    appCacheItems.add(item)
                                    packageNames.add(info.packageName)
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    handler!!.sendEmptyMessage(25)
                }
                // Each folder whose name is not an installed package becomes a residual item with
                // that folder's size. Listeners get the list even when nothing was added.
                21 -> {
                    if (storageCachePackages.isNotEmpty()) {
                        val keys: Set<String> = storageCachePackages.keys
                        for (key in keys) {
                            if (!isPackageInstalled(key)) {
                                val item = CleanAppItem()
                                item.icon = ContextCompat.getDrawable(
                                    this@CleanerService,
                                    R.drawable.ic_file
                                )
                                item.name = key
                                // The key comes from the map's own key set, so the lookup is never
                                // null here.
                                residualSize += storageCachePackages[key]!!
                                item.sizeText =
                                    storageCachePackages[key]?.let {
                                        SizeUtils.converter.format(
                                            it
                                        )
                                    }
                                residualItems.add(item)
                            }
                        }
                    }
                    if (scanStatusListeners.size > 0) {
                        for (listener in scanStatusListeners) {
                            listener.onResidualUpdated(
                                residualItems,
                                SizeUtils.converter.format(residualSize)
                            )
                        }
                    }
                }
                // Fills ad entries with three fixed items of 20, 10 and 40 bytes, then message 23
                // publishes them.
                22 -> {
                    adItems.clear()
                    val item = CleanAppItem()
                    item.icon = ContextCompat.getDrawable(this@CleanerService, R.drawable.ic_file)
                    item.name = "YouTube' AD"
                    item.sizeText = SizeUtils.converter.format(20L)
                    val item1 = CleanAppItem()
                    item1.icon = ContextCompat.getDrawable(this@CleanerService, R.drawable.ic_file)
                    item1.name = "Ali’ Webpage AD"
                    item1.sizeText = SizeUtils.converter.format(10L)
                    val item2 = CleanAppItem()
                    item2.icon = ContextCompat.getDrawable(this@CleanerService, R.drawable.ic_file)
                    item2.name = "Google’ AD"
                    item2.sizeText = SizeUtils.converter.format(40L)
                    adItems.add(item)
                    adItems.add(item1)
                    adItems.add(item2)
                    adSize = 20 + 10 + 40L
                    handler!!.sendEmptyMessage(23)
                }
                23 -> {
                    if (scanStatusListeners.size > 0) {
                        for (listener in scanStatusListeners) {
                            listener.onAdsUpdated(
                                adItems, SizeUtils.converter.format(adSize)
                            )
                        }
                    }
                }
                // Counts progress down every 50 ms. Once at or below minProgressSize, it records
                // the clean time, notifies listeners and clears each checked category.
                24 -> {
                    if (progressSize > minProgressSize) {
                        progressSize = progressSize - stepSize
                        updateProgress(progressSize, garbagePercent)
                        handler!!.sendEmptyMessageDelayed(24, 50L)
                        return
                    }
                    if (AppPreferences.instance == null) {
                        synchronized(AppPreferences::class.java) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = AppPreferences()
                            }
                        }
                    }
                    // 10 * 60 * 1000 is 600000 ms, or ten minutes. A missing timestamp reads as 0,
                    // so the first clean is never within that window.
                    if (System.currentTimeMillis() - AppPreferences.instance!!.preferences
                            .getLong("key_last_clean_app_time_stamp_$packageName", 0) < 10 * 60 * 1000
                    ) {
                        lastCleanSize = 0
                    }
                    // The new time is stored after the check, so the check always compares against
                    // the previous clean.
                    val currentTime = System.currentTimeMillis()
                    if (AppPreferences.instance == null) {
                        synchronized(AppPreferences::class.java) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = AppPreferences()
                            }
                        }
                    }
                    AppPreferences.instance!!.putLong(
                        "key_last_clean_app_time_stamp_$packageName",
                        currentTime
                    )
                    // onCleanCompleted is sent before the checked categories are emptied below.
                    if (scanStatusListeners.size > 0) {
                        for (listener in scanStatusListeners) {
                            listener.onCleanCompleted()
                        }
                    }
                    for ((category, isChecked) in toggleStates) {
                        when (category) {
                            0 -> {
                                if (isChecked) {
                                    systemItems.clear()
                                    systemCacheSize = 0
                                    notifyCategoryChanged(0)
                                }
                            }
                            // Clearing app cache goes through scanAndroidDataDir, which also
                            // empties appCacheItems; the total goes back to zero with the list.
                            1 -> {
                                if (isChecked) {
                                    notifyCategoryChanged(1)
                                    scanAndroidDataDir()
                                    appCacheSize = 0
                                }
                            }
                            2 -> {
                                if (isChecked) {
                                    residualItems.clear()
                                    residualSize = 0
                                    notifyCategoryChanged(2)
                                }
                            }
                            3 -> {
                                if (isChecked) {
                                    adItems.clear()
                                    adSize = 0
                                    notifyCategoryChanged(3)
                                }
                            }
                            4 -> {
                                if (isChecked) {
                                    // Runs on a new executor, shut down so its thread ends with
                                    // the task. The list and total are cleared immediately,
                                    // without waiting for that task.
                                    val executor = Executors.newSingleThreadExecutor()
                                    executor.submit(ServiceActionRunnable(this@CleanerService, 3))
                                    executor.shutdown()
                                    uselessPackageItems.clear()
                                    uselessPackageSize = 0
                                    notifyCategoryChanged(4)
                                }
                            }
                        }
                    }
                }
                // Sizes every folder under Android/data. When any folder exists, message 32 is
                // queued before message 21, so the merge by label finishes before the residual
                // pass. If the folder is missing or empty, only 21 runs; if storage is not
                // mounted, neither runs.
                25 -> {
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val dataDirPath =
                            Environment.getExternalStorageDirectory().absolutePath + "/Android/data/"
                        val dataDir = File(dataDirPath)
                        if (dataDir.exists()) {
                            val packages = dataDir.listFiles()
                            if (packages != null && packages.isNotEmpty()) {
                                for (packageDir in packages) {
                                    val folderSize = FileSizeUtils.folderSize(packageDir)
                                    if (folderSize > 0L) {
                                        "file2 name ${packageDir.name} folderSize $folderSize"
                                        storageCachePackages[packageDir.name] = folderSize
                                    }
                                }
                                handler!!.sendEmptyMessage(32)
                                "mStorageCachePackage$storageCachePackages"
                            }
                        }
                        handler!!.sendEmptyMessage(21)
                    }
                }
                // Folds folder sizes into the app cache list by matching the app label,
                // case-sensitively. Entries whose package cannot be resolved stay in
                // storageCachePackages for the residual scan (message 21).
                32 -> {
                    val iterator: MutableIterator<MutableMap.MutableEntry<String, Long>> =
                        storageCachePackages.entries.iterator()
                    while (iterator.hasNext()) {
                        try {
                            val info = iterator.next()
                            // iterator.next() runs before this lookup, so a NameNotFoundException
                            // just moves on to the next entry. That entry stays in the map for
                            // message 21.
                            val info1 = packageManager.getPackageInfo(
                                info.key.trim(), 0
                            )
                            val appName = info1.applicationInfo.loadLabel(packageManager).toString()
                            var isFound = false
                            if (appCacheItems.isNotEmpty()) {
                                for (item in appCacheItems) {
                                    // The false argument makes the label comparison
                                    // case-sensitive.
                                    if (item.name.equals(appName, false)) {
                                        isFound = true
                                        // Replace the previously counted size of this app with the folder size
                                        val oldSizeText = item.sizeText
                                        item.sizeText = SizeUtils.converter.format(info.value)
                                        "appItemInfo.appGarbageSize!!" + item.sizeText!!
                                        // The item holds no raw byte count here, so its previous
                                        // amount is recovered from its size text through parseSize
                                        // (0 when the text is null) before the folder size is
                                        // added.
                                        appCacheSize =
                                            appCacheSize - (oldSizeText?.let { SizeUtils.converter.parseSize(it) } ?: 0L)
                                        appCacheSize = appCacheSize + info.value
                                    }
                                }
                            }
                            // Apps with a data folder but no entry from message 20 get a new item
                            // sized by their folder.
                            if (!isFound) {
                                val item = CleanAppItem()
                                item.icon = info1.applicationInfo.loadIcon(packageManager)
                                item.name = appName
                                item.sizeText = SizeUtils.converter.format(info.value)
                                appCacheSize = appCacheSize + info.value
                                appCacheItems.add(item)
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    }
                    handler!!.sendEmptyMessage(37)
                }
                33 -> scanAndroidDataDir()
                // Searches the whole external storage root in the background. Items and totals
                // are cleared first so later results start from empty.
                34 -> {
                    uselessPackageItems.clear()
                    uninstalledUselessItems.clear()
                    uselessPackageSize = 0
                    uninstalledPackageSize = 0
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val externalStorageDirectory = Environment.getExternalStorageDirectory()
                        val path = externalStorageDirectory.absolutePath
                        val executor = Executors.newSingleThreadExecutor()
                        // The scan of the storage root runs on a fresh single-thread executor,
                        // which is shut down so its thread ends with the task.
                        executor.submit(BackgroundTask(
                            this@CleanerService,
                            path,
                            1
                        ))
                        executor.shutdown()
                    }
                }
                35 -> {
                    // The message object must be a CopyOnWriteArrayList of File; any other type
                    // makes this cast throw on the handler thread.
                    val files = msg.obj as CopyOnWriteArrayList<File>
                    uselessPackageFiles = files
                    for (file in files) {
                        "updateUseLessPackageFile${file.name}"
                        val apkFilePath = file.absolutePath
                        // Files that cannot be parsed as a package archive are skipped and do not
                        // count toward any total.
                        val info: PackageInfo = packageManager.getPackageArchiveInfo(
                            apkFilePath,
                            PackageManager.GET_ACTIVITIES
                        ) ?: continue
                        val appInfo = info.applicationInfo
                        val packageName = appInfo.packageName
                        val item = CleanAppItem()
                        item.name = appInfo.loadLabel(packageManager).toString()
                        item.icon = appInfo.loadIcon(packageManager)
                        item.packageName = packageName
                        item.path = apkFilePath
                        val fileLength = file.length()
                        // This running sum is replaced after the loop by the total over
                        // installed-app items.
                        uselessPackageSize += fileLength
                        item.sizeText = SizeUtils.converter.format(fileLength)
                        // Installed packages go to uselessPackageItems; others go to
                        // uninstalledUselessItems and count in uninstalledPackageSize.
                        val residuals = if (isPackageInstalled(packageName)) {
                            uselessPackageItems
                        } else {
                            uninstalledPackageSize += fileLength
                            uninstalledUselessItems
                        }
                        residuals.add(item)
                    }
                    // Only the listed APKs (of installed apps) count toward uselessPackageSize and
                    // stay in uselessPackageFiles, the list that cleaning deletes.
                    uselessPackageSize = uselessPackageItems.sumOf { File(it.path!!).length() }
                    // retainAll changes the received list in place, which is the same object
                    // stored in uselessPackageFiles.
                    files.retainAll(uselessPackageItems.map { File(it.path!!) }.toSet())
                    handler!!.sendEmptyMessage(36)
                }
                // Publishes the installed-app APK list and its total.
                36 -> {
                    if (scanStatusListeners.isEmpty()) {
                        return
                    }
                    for (listener in scanStatusListeners) {
                        listener.onUselessUpdated(
                            uselessPackageItems,
                            SizeUtils.converter.format(uselessPackageSize)
                        )
                    }
                }
                // Publishes the merged app cache list and its total after message 32.
                37 -> {
                    if (scanStatusListeners.size > 0) {
                        for (listener in scanStatusListeners) {
                            listener.onAppCacheUpdated(
                                appCacheItems, SizeUtils.converter.format(appCacheSize)
                            )
                        }
                    }
                }
                // Any exception while reading storage statistics is swallowed, and listeners are
                // not notified.
                38 -> try {
                    refreshStorageStats(this@CleanerService)
                } catch (e: Exception) {
                }
                // Rebuilds the usage-based app lists; see refreshAppUsage.
                39 -> refreshAppUsage(this@CleanerService)
                // Publishes system cache entries; exceptions thrown by listeners are swallowed.
                40 -> try {
                    if (scanStatusListeners.size > 0) {
                        for (listener in scanStatusListeners) {
                            listener.onSystemCacheUpdated(
                                systemItems, SizeUtils.converter.format(systemCacheSize)
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                // Builds the video list the same way scanAudio builds the music list: it needs
                // both storage permissions, skips rows whose file is gone and replaces videoItems.
                41 -> {
                    if (PermissionUtils.areAllPermissionsGranted(
                            this@CleanerService,
                            PermissionUtils.toArrayList(
                                *arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        )
                    ) {
                        videoSize = 0
                        if (MediaQueryHelper.instance == null) {
                            synchronized(MediaQueryHelper::class.java) {
                                if (MediaQueryHelper.instance == null) {
                                    MediaQueryHelper.instance = MediaQueryHelper()
                                    MediaQueryHelper.contentResolver = contentResolver
                                }
                            }
                        }
                        val queryHelper = MediaQueryHelper.instance ?: return
                        var mp3Info: ArrayList<VideoItem>? = null
                        var cursor: Cursor? = null
                        try {
                            mp3Info =
                                ArrayList()
                            // Although named where, this value goes into the sortOrder argument,
                            // so every row is listed in the default sort order.
                            val where =
                                MediaStore.Video.Media.DEFAULT_SORT_ORDER
                            cursor = MediaQueryHelper.contentResolver!!.query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                null,
                                null,
                                null,
                                where
                            )
                            // A null cursor throws here and is caught below, which leaves an empty
                            // list; videoItems is then cleared and listeners still get
                            // onVideoScanned.
                            while (cursor!!.moveToNext()) {
                                val videoPath = cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.DATA
                                    )
                                )
                                if (!File(videoPath).exists()) continue
                                val id =
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Video.Media._ID
                                        )
                                    )
                                val title = cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.DISPLAY_NAME
                                    )
                                )
                                val resolution = cursor.getString(
                                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)
                                )
                                val size = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.SIZE
                                    )
                                )
                                val duration = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.DURATION
                                    )
                                )
                                val dateModified = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                                )
                                // A thumbnail is loaded for every row inside the cursor loop.
                                val thumbNail = queryHelper.getThumbnail(id)
                                mp3Info.add(
                                    VideoItem(
                                        id,
                                        videoPath,
                                        title,
                                        resolution,
                                        size,
                                        dateModified,
                                        duration,
                                        thumbNail
                                    ),
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }
                        if (mp3Info != null) {
                            videoItems.clear()
                            videoItems.addAll(mp3Info)
                            for (item in videoItems) {
                                videoSize += item.size
                            }
                            val size = videoItems
                            // Both branches call onVideoScanned, so listeners are told whether or
                            // not anything was found.
                            if (mediaListeners.size > 0 && size.isNotEmpty()) {
                                size.size
                                for (listener in mediaListeners) {
                                    listener.onVideoScanned()
                                }
                            } else if (mediaListeners.size > 0 && size.isEmpty()) {
                                for (listener in mediaListeners) {
                                    listener.onVideoScanned()
                                }
                            }
                        }
                    } else notifyMediaEmpty()
                }
            }
        }
    }

    companion object {
        /**
         * Used as the foreground notification id.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Above 0.2, each call sets exactly one category to 2 and leaves the others as they were.
         * At 0.2 or below, it sets all five to 1. For example, 0.5 sets only "APP Cache" to 2, and
         * as progress rises the states turn to 2 in order from System Cache to Advertising Spam.
         * "Useless package" is never set to 2 here.
         */
        fun updateScanResult(cleanerService: CleanerService) {
            if (cleanerService.garbagePercent > 0.8) {
                cleanerService.scanResults["Advertising Spam"] = 2
            } else if (cleanerService.garbagePercent > 0.6) {
                cleanerService.scanResults["Uninstall residuals"] = 2
            } else if (cleanerService.garbagePercent > 0.4) {
                cleanerService.scanResults["APP Cache"] = 2
            } else if (cleanerService.garbagePercent > 0.2) {
                cleanerService.scanResults["System Cache"] = 2
            } else {
                cleanerService.scanResults["System Cache"] =
                    1
                cleanerService.scanResults["APP Cache"] =
                    1
                cleanerService.scanResults["Uninstall residuals"] = 1
                cleanerService.scanResults["Advertising Spam"] = 1
                cleanerService.scanResults["Useless package"] = 1
            }
            cleanerService.notifyScanResults(cleanerService.scanResults)
        }

        /**
         * On Android O and later, it lists non-system apps that have usage stats in the past year,
         * records how many days each has gone unused (capped at 30) and their app bytes, sorts
         * them, and notifies CleanerListeners. Without usage access, both listener lists get
         * onUsagePermissionDenied instead.
         */
        fun refreshAppUsage(cleanerService: CleanerService) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            cleanerService.appCacheEntries.clear()
            cleanerService.unusedAppEntries.clear()
            if (cleanerService.hasUsagePermission()) {
                val cal = Calendar.getInstance()
                // The query window runs from one year ago until now.
                cal.add(Calendar.YEAR, -1)
                val usageStatsManager =
                    cleanerService.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val stats =
                    usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_YEARLY, cal.timeInMillis,
                        System.currentTimeMillis()
                    )
                for (usageStats in stats) {
                    val packageName = usageStats.packageName
                    var unusedApp: CleanAppItem? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            val appInfo = cleanerService.packageManager.getApplicationInfo(
                                packageName,
                                0
                            )
                            val info = cleanerService.packageManager.getPackageInfo(
                                packageName,
                                0
                            )
                            val isSysApp =
                                info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
                            val isGoogleApp =
                                info.applicationInfo.packageName == GlobalApplication.instance.packageName
                            // System apps and the app whose package matches
                            // GlobalApplication.instance.packageName are skipped.
                            if (isSysApp || isGoogleApp) {
                                continue
                            }
                            val statsManager =
                                cleanerService.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                            val storageStats = statsManager.queryStatsForPackage(
                                info.applicationInfo.storageUuid,
                                info.packageName, UserHandle.getUserHandleForUid(
                                    info.applicationInfo
                                        .uid
                                )
                            )
                            unusedApp = CleanAppItem().apply {
                                name = appInfo.loadLabel(cleanerService.packageManager)
                                    .toString()
                                icon = appInfo.loadIcon(cleanerService.packageManager)
                                versionName = info.versionName
                                lastUpdateTime = info.lastUpdateTime
                                this.packageName = appInfo.packageName
                                appBytes = storageStats.appBytes
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    }
                    // It stays null when the package lookup failed or the app was skipped.
                    if (unusedApp == null) continue
                    val unusedDays: Int
                    val lastTimeUsed = usageStats.lastTimeUsed
                    val currentTimestamp = System.currentTimeMillis()
                    // Whole days since last use, capped at 30. For example, 45 days gives 30, 10
                    // days 23 hours gives 10, and a last-use time in the future gives 0.
                    unusedDays = if (currentTimestamp > lastTimeUsed) {
                        val diff = currentTimestamp - lastTimeUsed
                        val days = diff / (1000L * 60 * 60 * 24)
                        if (days > 30) 30 else days.toInt()
                    } else {
                        0
                    }
                    unusedApp.unusedDays = unusedDays
                    cleanerService.appCacheEntries.add(unusedApp)
                    // Because of the cap, only apps unused for 30 days or more reach the unused
                    // list.
                    if (unusedDays >= 30) {
                        cleanerService.unusedAppEntries.add(unusedApp)
                    }
                }
                if (cleanerService.appCacheEntries.size > 1) {
                    Collections.sort(cleanerService.appCacheEntries)
                }
                if (cleanerService.unusedAppEntries.size > 1) {
                    Collections.sort(cleanerService.unusedAppEntries, UsageComparator.comparator)
                }
                // With no CleanerListener registered, unusedAppSize keeps its previous value.
                if (cleanerService.unusedAppEntries.isNotEmpty() && cleanerService.cleanerListeners.isNotEmpty()) {
                    cleanerService.unusedAppSize = 0
                    for (item in cleanerService.unusedAppEntries) {
                        cleanerService.unusedAppSize += item.appBytes
                    }
                    for (listener in cleanerService.cleanerListeners) {
                        listener.onUnusedSizeUpdated()
                    }
                }
                cleanerService.recentAppSize = 0
                if (cleanerService.appCacheEntries.isNotEmpty()) {
                    for (item in cleanerService.appCacheEntries) {
                        cleanerService.recentAppSize += item.appBytes
                    }
                }
                if (cleanerService.appCacheEntries.isNotEmpty() && cleanerService.cleanerListeners.isNotEmpty()) {
                    for (listener in cleanerService.cleanerListeners) {
                        listener.onRecentAppsUpdated()
                    }
                }
                // Sorted entries are copied so that listeners read a list separate from
                // appCacheEntries.
                cleanerService.sortedAppEntries.clear()
                cleanerService.sortedAppEntries.addAll(cleanerService.appCacheEntries)
                if (cleanerService.cleanerListeners.isNotEmpty()) {
                    for (listener in cleanerService.cleanerListeners) {
                        listener.onSortedAppsUpdated()
                    }
                }
            } else {
                if (cleanerService.scanStatusListeners.size > 0) {
                    for (listener in cleanerService.scanStatusListeners) {
                        listener.onUsagePermissionDenied()
                    }
                }
                if (cleanerService.cleanerListeners.size > 0) {
                    for (listener in cleanerService.cleanerListeners) {
                        listener.onUsagePermissionDenied()
                    }
                }
            }
        }

        /**
         * For each storage volume on Android O and later, it reads total and free bytes, stores
         * them as decimal gigabytes and a used ratio, and notifies CleanerListeners once per
         * volume. For example, 128e9 total and 32e9 free store 128.0, 96.0 and 0.75.
         */
        fun refreshStorageStats(cleanerService: CleanerService) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val statsManager: StorageStatsManager =
                    cleanerService.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val storageManager =
                    cleanerService.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageVolumes = storageManager.storageVolumes
                for (volume in storageVolumes) {
                    val uuidStr: String? = volume.uuid
                    val vuuid: UUID?
                    vuuid = if (uuidStr == null || uuidStr.isEmpty()) {
                        StorageManager.UUID_DEFAULT
                    } else {
                        try {
                            UUID.fromString(uuidStr)
                        } catch (e: IllegalArgumentException) {
                            StorageManager.UUID_DEFAULT
                        }
                    }
                    if (vuuid != null) {
                        val fSize = statsManager.getTotalBytes(vuuid) * 1.0 / 1000000000
                        val uSize = (statsManager.getTotalBytes(vuuid)
                                - statsManager.getFreeBytes(vuuid)) * 1.0 / 1000000000
                        val format = java.lang.Double.valueOf(uSize / fSize)
                        val decimalFormat: NumberFormat = DecimalFormat("0.00")
                        // The rounded value is parsed back from its formatted text. If parsing
                        // fails, for example when the locale writes a comma separator, the
                        // fallbacks 64.0, 32.0 and 0.5 are stored instead.
                        var decimalFSize = 64.0
                        try {
                            decimalFSize =
                                decimalFormat.format(fSize).toDouble()
                        } catch (e: NumberFormatException) {
                        }
                        var decimalUSize: Double = 32.0
                        try {
                            decimalUSize =
                                decimalFormat.format(uSize).toDouble()
                        } catch (e: NumberFormatException) {
                        }
                        var decimalPercent: Double = 0.5
                        try {
                            decimalPercent =
                                decimalFormat.format(format).toDouble()
                        } catch (e: Exception) {
                        }
                        cleanerService.storageStats = HashMap()
                        cleanerService.storageStats!!["total_storage"] = decimalFSize
                        cleanerService.storageStats!!["used_storage"] = decimalUSize
                        cleanerService.storageStats!!["proportion_of_used_storage"] = decimalPercent
                        if (cleanerService.cleanerListeners.isNotEmpty()) {
                            for (listener in cleanerService.cleanerListeners) {
                                listener.onStorageStatsUpdated()
                            }
                        }
                    }
                }
            }
        }
    }
}
