/*
 * Shows a grouped list of cleanup categories and fills it from a bound CleanerService as scan
 * callbacks arrive. onCreate builds six collapsed groups with placeholder children and default
 * sizes, flattens them into the adapter, then binds the service. Once connected, the activity
 * registers itself as the scan listener and, half a second later, resets the service's counters
 * and lists, sets a target size and posts a series of handler messages. The service then reports
 * back through CleanUpScanListener: per-category results replace a group's children and size and
 * refresh that group's row, while status, progress and package-name updates are posted to the UI
 * thread. onDestroy deregisters the listener and unbinds only if the service is found running.
 */
package com.smart.scanner.activity

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.OptimizeMultiProvider
import app.listeners.CropDoneOrCloseClickListener
import app.listeners.CleanUpOrBackClickListener
import app.listeners.CleanUpStateUpdater
import app.listeners.GarbageSizeTextUpdater
import app.listeners.PackageNameUpdater
import ads.AdManager
import model.CleanAppItem
import model.CleanUpItem
import model.PageItem2
import com.smart.scanner.service.CleanerService
import com.tiny.cam.pdf.scanner.R
import callback.CleanUpScanListener
import utils.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CleanUpActivity : BaseActivity(), CleanUpScanListener{

    var recyclerView: RecyclerView? = null
    @JvmField
    var tipView: TextView? = null
    @JvmField
    var currentGarbageSizeView: TextView? = null
    @JvmField
    var scanningStatusView: TextView? = null
    @JvmField
    var cleanButton: TextView? = null

    /**
     * Set in onServiceConnected and cleared in onDestroy; it is null until binding completes, so
     * uses go through ?.
     */
    var service: CleanerService? = null
    @JvmField
    var adapter: OptimizeMultiProvider?=null
    /**
     * Filled from the garbageSize extra only when autoClean is true, then handed to
     * registerScanStatus on connect; otherwise it stays null.
     */
    var garbageSize: String? = null
    
    /**
     * The order of additions in onCreate fixes the display order, and the fixed indices 0–4 passed
     * to notifyItemChanged in the scan callbacks follow that order.
     */
    val groups = ArrayList<BaseExpandNode>()
    val systemCacheGroup = CleanUpItem()
    val appCacheGroup = CleanUpItem()
    val uninstallResidualsGroup = CleanUpItem()
    val advertisingSpamGroup = CleanUpItem()
    val uselessPackageGroup = CleanUpItem()
    @JvmField
    val otherGroup = CleanUpItem()
    
    /**
     * Child lists held by the activity and assigned to each group's items in onCreate; the scan
     * callbacks replace their contents in place.
     */
    val systemCacheItems = ArrayList<BaseNode>()
    val appCacheItems = ArrayList<BaseNode>()
    val uninstallResidualItems = ArrayList<BaseNode>()
    val advertisingSpamItems = ArrayList<BaseNode>()
    val uselessPackageItems = ArrayList<BaseNode>()
    @JvmField
    val otherItems = ArrayList<BaseNode>()

    
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            val activity = this@CleanUpActivity

            // The cast holds only for the LocalBinder returned by CleanerService; any other binder
            // type throws ClassCastException here.
            val binder = iBinder as CleanerService.LocalBinder
            activity.service = binder.getService()
            // The listener is registered before the reset below, so callbacks triggered by the
            // handler messages reach this activity.
            activity.service?.registerScanStatus(activity, activity.garbageSize)
            // Runs on the main thread after 500 ms; lifecycleScope cancels it if the activity is
            // destroyed first, in which case no reset or messages happen.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val gcs = activity.service;
                gcs?.let { cs ->
                    cs.scanResults.clear()
                    cs.targetSize = 0
                    cs.stepSize = 0
                    cs.progressSize = 0
                    cs.garbagePercent = 0.0
                    cs.minProgressSize = 0

                    cs.systemCacheSize = 0
                    cs.appCacheSize = 0
                    cs.residualSize = 0
                    cs.adSize = 0
                    cs.uselessPackageSize = 0
                    cs.isScanning = true
                    cs.scanResults.clear()
                    cs.packageNames.clear()
                    cs.unusedItems.clear()
                    cs.systemItems.clear()
                    cs.appCacheItems.clear()
                    cs.residualItems.clear()
                    cs.adItems.clear()
                    cs.uselessPackageItems.clear()
                    cs.toggleStates.clear()
                    cs.storageCachePackages.clear()

                    val size = cs.statusText;
                    // A given size (in GB) is used as the target, otherwise a random one is picked
                    val sizeCount = (if (size?.isNotEmpty() == true) {
                        val size = size + "GB";
                        // For statusText "1.5" this parses "1.5GB" and subtracts the parsed
                        // "0.02GB", giving a target 0.02 GB below the given size; the random
                        // branch yields a value from 0 up to just under twice bytesPerGb.
                        SizeUtils.converter.parseSize(size) - SizeUtils.converter.parseSize("0.02GB")
                    } else {
                        (cs.bytesPerGb * 2 * Math.random()).toLong()
                    })
                    cs.targetSize = sizeCount
                    // Integer division: a target of 250 gives a stepSize of 2, and any target
                    // below 100 gives 0.
                    cs.stepSize = cs.targetSize / 100
                    cs.minProgressSize = cs.targetSize

                    // handler must already be set or !! throws; the messages are queued in exactly
                    // this order and the handler's looper takes them in that order.
                    cs.handler!!.sendEmptyMessage(17)
                    cs.handler!!.sendEmptyMessage(18)
                    cs.handler!!.sendEmptyMessage(20)
                    cs.handler!!.sendEmptyMessage(19)
                    cs.handler!!.sendEmptyMessage(22)
                    cs.handler!!.sendEmptyMessage(34)
                    cs.handler!!.sendEmptyMessage(38)
                }
            }
        }

        // Nothing is cleared on disconnect, so service keeps its last reference until onDestroy
        // sets it to null.
        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    /**
     * Posted through runOnUiThread so the view update happens on the main thread whichever thread
     * the service calls from.
     */
    override fun onScanningStateChanged(isFinish: Boolean) {
        runOnUiThread(CleanUpStateUpdater(isFinish, this))
    }

    override fun onScanStarted() {}
    
    /**
     * Applies each category status from the map after a 300 ms delay on the main thread,
     * refreshing only rows whose status actually changed.
     */
    override fun onScanStatus(scanStatus: MutableMap<String, Int>) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            for (entry in scanStatus) {
                val key = entry.key
                val value = entry.value
                
                // Each known key maps to its group and fixed row; otherGroup has no key, so its
                // status is never changed here, and unknown keys fall through to (null, -1).
                val (group, position) = when (key) {
                    "APP Cache" -> Pair(appCacheGroup, 1)
                    "Uninstall residuals" -> Pair(uninstallResidualsGroup, 2)
                    "Advertising Spam" -> Pair(advertisingSpamGroup, 3)
                    "Useless package" -> Pair(uselessPackageGroup, 4)
                    "System Cache" -> Pair(systemCacheGroup, 0)
                    else -> Pair(null, -1)
                }
                
                // Comparing first means a repeated, identical status map triggers no redraw.
                if (group != null && position != -1 && group.status != value) {
                    group.status = value
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }
    
    /**
     * Category results arrive with a child list and a display size; after 300 ms on the main
     * thread the matching child list is refilled, the group size set and its row refreshed.
     */
    override fun onSystemCacheSizeScan(systemGarbageTypeItemList: MutableList<BaseNode>, totalSize: String) {
        SizeUtils.converter.parseSize(totalSize)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            val activity = this@CleanUpActivity
            // Contents are replaced in place rather than the list being reassigned.
            activity.systemCacheItems.clear()
            activity.systemCacheItems.addAll(systemGarbageTypeItemList)

            val group = activity.systemCacheGroup
            group.size = totalSize
            // Row 0 is the system cache header, matching its first position in groups.
            activity.adapter?.notifyItemChanged(0)
        }
    }
    
    /**
     * Same steps as onSystemCacheSizeScan, refreshing row 1 for the app cache group.
     */
    override fun onAppCacheSizeScan(appGarbageTypeItemList: MutableList<BaseNode>, totalSize: String) {
        SizeUtils.converter.parseSize(totalSize)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            val activity = this@CleanUpActivity
            activity.appCacheItems.clear()
            activity.appCacheItems.addAll(appGarbageTypeItemList)

            val group = activity.appCacheGroup
            group.size = totalSize
            activity.adapter?.notifyItemChanged(1)
        }
    }
    
    /**
     * Same steps, refreshing row 2 for the uninstall residuals group.
     */
    override fun onUninstallResidualsScan(unInstallGarbageTypeItemList: MutableList<BaseNode>, totalSize: String) {
        SizeUtils.converter.parseSize(totalSize)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            val activity = this@CleanUpActivity
            activity.uninstallResidualItems.clear()
            activity.uninstallResidualItems.addAll(unInstallGarbageTypeItemList)

            val group = activity.uninstallResidualsGroup
            group.size = totalSize
            activity.adapter?.notifyItemChanged(2)
        }
    }
    
    /**
     * Same steps, refreshing row 3 for the advertising spam group.
     */
    override fun onAdvertisingSpamScan(advertisingGarbageTypeItemList: MutableList<BaseNode>, totalSize: String) {
        SizeUtils.converter.parseSize(totalSize)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            val activity = this@CleanUpActivity
            activity.advertisingSpamItems.clear()
            activity.advertisingSpamItems.addAll(advertisingGarbageTypeItemList)

            val group = activity.advertisingSpamGroup
            group.size = totalSize
            activity.adapter?.notifyItemChanged(3)
        }
    }
    
    /**
     * Same steps, refreshing row 4 for the useless package group.
     */
    override fun onUselessPackageScan(uselessPackageGarbageTypeItemList: MutableList<BaseNode>, totalSize: String) {
        SizeUtils.converter.parseSize(totalSize)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            val activity = this@CleanUpActivity
            activity.uselessPackageItems.clear()
            activity.uselessPackageItems.addAll(uselessPackageGarbageTypeItemList)

            val group = activity.uselessPackageGroup
            group.size = totalSize
            activity.adapter?.notifyItemChanged(4)
        }
    }
    
    /**
     * Each processed package name is shown through a runnable posted to the UI thread.
     */
    override fun onPackageProcessed(packageName: String) {
        runOnUiThread(PackageNameUpdater(this, packageName));
    }
    
    // Adds num + 1 placeholder entries to the list
    fun fillPlaceholderItems(num: Int, outList: MutableList<BaseNode>) {
        // The range 0..num is inclusive, so onCreate's num of 3 adds four items and num of 1 adds
        // two.
        for (i in 0..num) {
            val item = CleanAppItem(ContextCompat.getDrawable(this, R.drawable.icon_lock_app))
            outList.add(item)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour set below takes effect only with this flag, so the flag is added
        // first; both happen before super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.theme_color)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_up)
        tipView = findViewById(R.id.tv_tip)
        recyclerView = findViewById(R.id.recycler_view)
        currentGarbageSizeView = findViewById(R.id.text_view_current_garbage_size)
        scanningStatusView = findViewById(R.id.text_view_scanning_status)
        cleanButton = findViewById(R.id.btn_clean_garbage)
        cleanButton?.setOnClickListener(CleanUpOrBackClickListener(this, 0))


        // !! requires R.id.recycler_view to exist in activity_clean_up; a missing view throws
        // here.
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = OptimizeMultiProvider(this)

        // These placeholder children and fixed sizes such as "1G" stay on screen until the
        // matching scan callback replaces them.
        fillPlaceholderItems(3, systemCacheItems)
        systemCacheGroup.items = systemCacheItems
        systemCacheGroup.setTitle(resources.getString(R.string.text_system_cache))
        systemCacheGroup.setSize("1G")
        systemCacheGroup.setStatus(1)

        fillPlaceholderItems(2, appCacheItems)
        appCacheGroup.items = appCacheItems
        appCacheGroup.setTitle(resources.getString(R.string.text_app_cache))
        appCacheGroup.setSize("1G")
        appCacheGroup.setStatus(1)

        fillPlaceholderItems(3, uninstallResidualItems)
        uninstallResidualsGroup.items = uninstallResidualItems
        uninstallResidualsGroup.setTitle(resources.getString(R.string.text_uninstall_residuals))
        uninstallResidualsGroup.setSize("1G")
        uninstallResidualsGroup.setStatus(1)

        fillPlaceholderItems(3, advertisingSpamItems)
        advertisingSpamGroup.items = advertisingSpamItems
        advertisingSpamGroup.setTitle(resources.getString(R.string.text_advertising_spam))
        advertisingSpamGroup.setSize("2G")
        advertisingSpamGroup.setStatus(1)

        fillPlaceholderItems(3, uselessPackageItems)
        uselessPackageGroup.items = uselessPackageItems
        uselessPackageGroup.setTitle(resources.getString(R.string.text_useless_package))
        uselessPackageGroup.setSize("1G")
        uselessPackageGroup.setStatus(1)

        fillPlaceholderItems(1, otherItems)
        otherGroup.items = otherItems
        otherGroup.setTitle(getString(R.string.text_other_catch))
        otherGroup.setSize("0B")
        otherGroup.setStatus(1)

        // Every group starts collapsed so its children are not expanded into the flattened list.
        systemCacheGroup.isExpanded = false
        appCacheGroup.isExpanded = false
        uninstallResidualsGroup.isExpanded = false
        advertisingSpamGroup.isExpanded = false
        uselessPackageGroup.isExpanded = false
        otherGroup.isExpanded = false

        groups.add(systemCacheGroup)
        groups.add(appCacheGroup)
        groups.add(uninstallResidualsGroup)
        groups.add(advertisingSpamGroup)
        groups.add(uselessPackageGroup)
        groups.add(otherGroup)

        // Flatten the groups and replace the adapter's items with the result
        val groupAdapter = adapter!!
        val inputGroups = groups
        val newItems = groupAdapter.buildItems(inputGroups, null)

        val targetList = groupAdapter.data
        // When buildItems returns the adapter's own data list, clearing it first would also empty
        // newItems, so that case copies before clearing.
        if (newItems !== targetList) {
            targetList.clear()
            if (newItems.isNotEmpty()) targetList.addAll(newItems)
        } else if (newItems.isNotEmpty()) {
            val copy = ArrayList(newItems)
            targetList.clear(); targetList.addAll(copy)
        } else {
            targetList.clear()
        }
        // The adapter is notified before being attached, so the first layout already shows the six
        // groups.
        groupAdapter.notifyDataSetChanged()
        recyclerView!!.adapter = adapter
        recyclerView!!.scheduleLayoutAnimation()

        findViewById<ImageView>(R.id.back).setOnClickListener(CropDoneOrCloseClickListener(this, 0))
        // garbageSize is read only when autoClean is true; a missing extra leaves it null.
        if (intent?.getBooleanExtra("autoClean", false) == true) {
            this.garbageSize = intent.getStringExtra("garbageSize")
        }
        // BIND_AUTO_CREATE creates the service if needed; binding happens after the list and
        // adapter exist, so early callbacks find them ready.
        bindService(Intent(this, CleanerService::class.java), this.serviceConnection, BIND_AUTO_CREATE);
        AdManager.instance.loadCleanAd()
    }

    override fun onDestroy() {
        // The activity deregisters as listener before the connection is released.
        service?.removeScanStatus(this)

        val clazzName = this.serviceClassName;
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Checks up to 100 running services; unbinding is skipped when none matches, since
        // unbindService throws IllegalArgumentException for a connection that isn't bound.
        val isFound = manager.getRunningServices(100).any {
            clazzName == it.service.className
        }

        if(isFound) {
            unbindService(this.serviceConnection)
        }

        // Clearing the reference keeps later code from using a service after unbinding.
        service = null;
        super.onDestroy()
    }



    /**
     * These listener events change nothing on this screen.
     */
    override fun onScanCancelled() {}

    override fun onFileSaved(message: String) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDocumentReady(item: PageItem2, filename: String, password: String) {}

    override fun onScanPaused() {
    }

    /**
     * Each progress report is posted to the UI thread to update the current garbage size text; the
     * message argument is not passed on.
     */
    override fun onScanProgress(totalSizeProcessed: String?, message: String?) {
        runOnUiThread(GarbageSizeTextUpdater(totalSizeProcessed, this))
    }
}
