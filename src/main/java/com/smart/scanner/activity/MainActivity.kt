/*
 * Runs the home screen of a document scanner: it binds the home views, lists saved document groups
 * from DocumentStore, and routes taps on shortcuts, tabs, the drawer, the overflow menu and
 * notifications to other screens. Most navigation goes through shared state: a handler writes a
 * screen name into AppState.pendingTarget, asks AdManager to show or open something, and
 * notificationReceiver later launches the screen that name selects and then clears it. Buttons
 * that need the camera or storage first request permissions with a request code from 1 to 4, and
 * onRequestPermissionsResult maps that code to its target. LoadGroupsTask refreshes groupList on
 * each onResume, sorting and capping it before it reaches GroupAdapter. The other AsyncTask
 * classes turn a group's page images into JPEG files, a PDF or share intents behind a blocking
 * progress dialog.
 */
package com.smart.scanner.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.smart.scanner.GlobalApplication
import model.PageItem2
import app.model.DrawerItem
import com.smart.scanner.view.FlowLayout
import com.smart.scanner.view.MarqueeTextView
import com.smart.scanner.view.RoundProgress
import com.tiny.cam.pdf.scanner.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

import app.task.DelayedAction

import app.editor.DrawerAdapter
import app.editor.GroupAdapter
import ads.AdManager
import analytics.AnalyticsProvider
import anim.ProgressUpdateListener
import callback.GroupActionListener
import common.AppState
import db.DocumentStore
import media.gallery.ImageItem
import imagepicker.ImagePicker
import app.notification.NotificationHelper
import prefs.AppPreferences
import app.listeners.AnimationEndFlagListener
import app.listeners.ConfirmPasswordToggleListener
import app.listeners.ConfirmPasswordClickListener
import app.listeners.DismissDialogClickListener
import app.listeners.DocumentActionClickListener
import listeners.HomeShortcutClickListener
import app.listeners.EmailDialogClickListener
import app.listeners.PasswordHideClickListener
import app.listeners.TogglePasswordVisibilityListener
import app.listeners.FileOperateClickListener
import app.listeners.MainActivityAnimatorListener
import app.listeners.MainSearchTextWatcher
import app.listeners.MoveFolderClickListener
import app.listeners.NoOpDialogClickListener
import app.listeners.OpenSettingsClickListener
import app.listeners.PasswordConfirmClickListener
import app.listeners.RenameGroupClickListener
import app.listeners.SaveAsPdfClickListener
import app.listeners.NoOpClickListener
import app.listeners.ShareOptionsClickListener
import app.listeners.SortOrSettingsClickListener
import app.listeners.TabSelectListener

/**
 * Implements four callbacks: View.OnClickListener for the home buttons,
 * PopupMenu.OnMenuItemClickListener for the overflow menu, GroupActionListener for the actions on
 * a listed group, and BaseActivity.PermissionResultListener, whose onGranted and onDenied are
 * defined below. Most view fields are nullable and are filled in onCreate, so code that runs
 * before onCreate sees null in them.
 */
class MainActivity : BaseActivity(), View.OnClickListener, PopupMenu.OnMenuItemClickListener,
    GroupActionListener, BaseActivity.PermissionResultListener {
    var scanNewDocButton: TextView?=null
    var scanCodeButton: ConstraintLayout?=null
    var generateCodeButton: ConstraintLayout?=null
    /**
     * The five category shortcuts each open TabMainActivity through openTabMain;
     * handleNotificationClick also triggers them with callOnClick.
     */
    var businessCardTab: MarqueeTextView?=null
    var idCardTab: MarqueeTextView?=null
    var academicDocsTab: MarqueeTextView?=null
    var personalTagsTab: MarqueeTextView?=null
    var allDocsTab: MarqueeTextView?=null
    /**
     * Five tabs are built in onCreate in a fixed order: index 0 All Docs, 1 Business Card, 2 ID
     * Card, 3 Academic Docs, 4 Personal Tag. handleNotificationClick, onResume and
     * onConfigurationChanged address them by these indices.
     */
    var tagTabs: TabLayout?=null
    /**
     * Recreated by setupDrawerMenu on every configuration change; the previous instance's drawer
     * listener is removed before the new one is added.
     */
    var drawerToggle: ActionBarDrawerToggle?=null
    var drawerList: ListView?=null
    var drawerLayout: DrawerLayout?=null
    var groupRecyclerView: RecyclerView?=null
    var emptyLayout: LinearLayout?=null
    /**
     * Chosen in LoadGroupsTask.onPostExecute: a two-column GridLayoutManager when viewMode is
     * Grid, otherwise a vertical list.
     */
    var layoutManager: LinearLayoutManager?=null
    /**
     * Rebuilt on each load and given at most ten groups; JvmField exposes it as a plain field to
     * Java callers.
     */
    @JvmField
    var documentAdapter: GroupAdapter?=null
    var searchEditText: EditText?=null
    @JvmField
    var clearTextIcon: ImageView?=null
    var searchIcon: ImageView?=null
    var searchBar: RelativeLayout?=null
    var searchHistoryLabel: TextView?=null
    /**
     * Holds one inflated chip per saved search term and is emptied and refilled each time search
     * mode opens.
     */
    var searchHistoryLayout: FlowLayout?=null
    var fun1Container: ConstraintLayout?=null
    var fun2Container: ConstraintLayout?=null
    var recentLabel: TextView?=null
    var recentContainer: RelativeLayout?=null
    var findYouDocLabel: TextView?=null
    var storageUsed: TextView?=null
    var storageProgress: RoundProgress?=null
    var subscribeButton: ImageView?=null
    /**
     * Tapping either cardArrow or cardArrowBg runs the same staggered slide animation in onClick.
     */
    var cardArrow: TextView?=null
    var cardArrowBg: TextView?=null
    /**
     * The storage and junk card; its layout height minus cardArrowBg's layout height gives
     * cardMoveDistance.
     */
    var storageJunkInfo: ConstraintLayout? = null

    /**
     * Bound in onCreate; because it is lateinit, any access before that throws.
     */
    lateinit var memberLogo : LottieAnimationView


    /**
     * True when the launching intent carried onGoing; handleNotificationClick acts only then, and
     * the result of request code 3 uses it to pick the QR scan ad call.
     */
    var isOngoing: Boolean = false
    /**
     * Stays -1 when the intent had no clickType; values 1 to 7 select a branch in
     * handleNotificationClick, and 5 also changes the QR scan ad call after permissions are
     * granted.
     */
    var clickType: Int = -1
    var cleanUpText: TextView? = null
    var junkFound: TextView? = null

    var emptyText: TextView? = null

    /**
     * A size text from 1.00 to 2.00 made in onCreate, stored under autoGarbageSize and later read
     * back by onGranted for CleanUpActivity.
     */
    var autoGarbageSize: String? = ""

    /**
     * Either Grid or List, read from the ViewMode preference (default List) each time groups load.
     */
    var viewMode: String? = null

    /**
     * The mypref file, which holds the ViewMode and sortBy entries.
     */
    @JvmField
    var preferences: SharedPreferences? = null
    /**
     * Assigned only by the grid and list menu handlers just before use; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var editor: SharedPreferences.Editor

    /**
     * True while the storage card sits at its starting place. The first arrow tap moves the home
     * sections up by cardMoveDistance and sets it false; the next tap moves them back down and
     * sets it true.
     */
    var isCardCollapsed = true
    /**
     * Blocks further arrow taps while the staggered animations run. onClick sets it and this class
     * never clears it, so it stays set until code that holds the activity, such as the listeners
     * attached to the last-starting animation set, resets it.
     */
    @JvmField
    var isAnimating = false

    /**
     * One of Ascending date, AppState.SORT_DESC_DATE, Ascending name or AppState.SORT_DESC_NAME,
     * read from the sortBy preference on each load; NameComparator and the sort dialog both branch
     * on it.
     */
    var sortBy: String? = null

    /**
     * Row preselected in the sort dialog, 0 to 3 in the order of its options; it keeps its
     * previous value when sortBy matches none of the four.
     */
    var sortIndex = 0

    /**
     * English category keys in tab order. These are the strings kept in AppState.currentTag and
     * compared in LoadGroupsTask, unlike the localized labels shown on the tabs.
     */
    @JvmField
    var tabTitles: Array<String>? = null

    /**
     * Terms split from the comma-separated searchHistoryKeys preference, rebuilt each time search
     * opens.
     */
    var searchHistoryList: ArrayList<String>? = null


    /**
     * Drawer entries; their list positions are the values onDrawerItemSelected switches on.
     */
    var menuItems = ArrayList<DrawerItem>()

    /**
     * Filled by LoadGroupsTask.doInBackground, replaced on each load and then sorted in place;
     * ShareAllTask iterates it, and when it holds ten items or fewer the adapter shares this same
     * list.
     */
    @JvmField
    var groupList = ArrayList<PageItem2>()

    /** All groups, listed as move targets by the move-to-folder dialog. */
    var groupListBackup = ArrayList<PageItem2>()

    /** The folder picked in the move-to-folder dialog; empty until one is picked. */
    @JvmField
    var sortOrderDefault: String = ""

    var searchGroupList = ArrayList<PageItem2>()

    var searchKeyword: String = ""

    /**
     * Created in onCreate and used by every task below; their double-bang reads assume onCreate
     * has already run.
     */
    @JvmField
    var database: DocumentStore? = null

    /**
     * Pixels each home section slides on an arrow tap. Example: a 300 px card and a 60 px arrow
     * background give 240.
     */
    var cardMoveDistance: Int = 0

    /**
     * Launches a screen when one of the seven broadcasts registered in onCreate arrives. The
     * choice comes from AppState.pendingTarget, not from the broadcast's action, so whatever code
     * last set pendingTarget decides which screen opens.
     */
    var notificationReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With no pending target there is nothing to open, and the value is left as it is.
            val pendingTarget = AppState.pendingTarget ?: return

            // Each name is a screen this class starts; a name outside this list returns through
            // the else branch without clearing it.
            when (pendingTarget) {
                "PrivacyPolicyActivity" -> {
                    startActivity(Intent(this@MainActivity, PrivacyPolicyActivity::class.java))
                }

                "QRGenerateActivity" -> {
                    startActivity(Intent(this@MainActivity, QRGenerateActivity::class.java))
                }

                "QRReaderActivity" -> {
                    startActivity(Intent(this@MainActivity, QRReaderActivity::class.java))
                }

                "ScannerActivity" -> {
                    // The extra fromCameraBtn is set true only on this route.
                    startActivity(Intent(this@MainActivity, ScannerActivity::class.java).apply {
                        putExtra("fromCameraBtn", true)
                    })
                }

                "PdfFilesActivity" -> {
                    startActivity(Intent(this@MainActivity, PdfFilesActivity::class.java))
                }

                "MainGalleryActivity" -> ImagePicker(this@MainActivity).start()

                "GroupDocumentActivity" -> {
                    startActivity(Intent(this@MainActivity, GroupDocumentActivity::class.java).apply {
                        // currentGroup holds the path that onFileSaved stored when a group in the
                        // list was tapped.
                        putExtra("current_group", AppState.currentGroup)
                    })
                }

                else -> return
            }
            // Cleared only after a launch, so a second broadcast cannot reopen the same screen;
            // unknown names return earlier and stay in place.
            AppState.pendingTarget = ""
        }
    }


    /**
     * Order matters here: views are bound and the receiver is registered before the tabs are
     * built, and the tabs exist before the notification intent is handled, because
     * handleNotificationClick selects tabs by index.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_main)
        this.getSharedPreferences(AppState.prefsName, MODE_PRIVATE)

        // Math.random() is in [0, 1), so the text runs from 1.00 to 2.00; for example 0.4567
        // becomes 1.46. String.format follows the default locale, so the decimal mark may be a
        // comma.
        this.autoGarbageSize = java.lang.String.format("%.2f", Math.random() + 1)

        // Creates the shared AppPreferences lazily, checking again under the class lock; the same
        // check is repeated before each later use of it in this class.
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        // Stored so onGranted can read it back and pass it to CleanUpActivity as garbageSize.
        AppPreferences.instance?.getPreferences()?.putString("autoGarbageSize", this.autoGarbageSize)

        // Published through the companion; LoadGroupsTask writes several of this activity's fields
        // through it.
        instance = this

        this.database = DocumentStore(this)

        // Not read anywhere in this class; the tab labels below come from string resources
        // instead.
        tabTitles = arrayOf(
            "All Docs",
            "Business Card",
            "ID Card",
            "Academic Docs",
            "Personal Tag"
        )

        this.preferences = this.getSharedPreferences("mypref", MODE_PRIVATE)

        // One receiver object is registered under seven actions, each formed as the package name
        // plus a screen class name; onDestroy removes it with a single unregister call.
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".PrivacyPolicyActivity"))
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".QRGenerateActivity"))
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".QRReaderActivity"))
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".ScannerActivity"))
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".GroupDocumentActivity"))
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".MainGalleryActivity"))
        registerReceiver(this.notificationReceiver, IntentFilter(this.packageName + ".PdfFilesActivity"))

        // region binding view

        searchHistoryLabel = findViewById(R.id.search_history)
        // Optional views are read with safe calls or null checks later, while the search, drawer
        // and tab views are used with double-bang reads.
        searchHistoryLayout = findViewById(R.id.flowLayout)
        fun1Container = findViewById(R.id.fun1_container)
        fun2Container = findViewById(R.id.fun2_container)
        recentContainer = findViewById<RelativeLayout?>(R.id.recent_container)
        findYouDocLabel = findViewById<TextView?>(R.id.find_you_doc_label)
        recentLabel = findViewById<TextView?>(R.id.recent_label)
        storageJunkInfo = findViewById<ConstraintLayout?>(R.id.storage_junk_info)
        cardArrow = findViewById<TextView?>(R.id.card_arrow)
        cardArrowBg = findViewById<TextView?>(R.id.card_arrow_bg)

        scanNewDocButton = findViewById(R.id.scan_new_doc)
        scanCodeButton = findViewById(R.id.scan_code)
        generateCodeButton = findViewById(R.id.generate_code)

        drawerLayout = findViewById(R.id.drawer_ly)
        drawerList = findViewById(R.id.lv_drawer)
        val drawerButton = findViewById<ImageView>(R.id.iv_drawer)
        searchIcon = findViewById(R.id.iv_search)
        searchBar = findViewById(R.id.rl_search_bar)
        val closeSearchIcon = findViewById<ImageView>(R.id.iv_close_search)
        searchEditText = findViewById(R.id.et_search)
        clearTextIcon = findViewById(R.id.iv_clear_txt)
        tagTabs = findViewById(R.id.tag_tabs)
        groupRecyclerView = findViewById(R.id.rv_group)
        emptyLayout = findViewById(R.id.ly_empty)
        emptyText = findViewById(R.id.tv_empty)
        val pieChart = findViewById<PieChart>(R.id.pie_chart)
        junkFound = findViewById<TextView?>(R.id.junk_found)
        cleanUpText = findViewById<TextView?>(R.id.tv_clean_up)
        subscribeButton = findViewById(R.id.iv_subscribe_btn)
        memberLogo = findViewById(R.id.member_logo)
        storageProgress = findViewById(R.id.progress)
        storageUsed = findViewById(R.id.storage_used)

        this.businessCardTab = findViewById(R.id.business_card)
        this.idCardTab = findViewById(R.id.id_card)
        this.academicDocsTab = findViewById(R.id.academic_docs)
        this.personalTagsTab = findViewById(R.id.personal_tags)
        this.allDocsTab = findViewById(R.id.all_docs)

        scanNewDocButton?.setOnClickListener(this)
        scanCodeButton?.setOnClickListener(this)
        generateCodeButton?.setOnClickListener(this)

        businessCardTab?.setOnClickListener(this)
        idCardTab?.setOnClickListener(this)
        academicDocsTab?.setOnClickListener(this)
        personalTagsTab?.setOnClickListener(this)
        allDocsTab?.setOnClickListener(this)
        cardArrow?.setOnClickListener(this)
        cardArrowBg?.setOnClickListener(this)

        this.subscribeButton?.setOnClickListener(this)

        this.cleanUpText?.setOnClickListener(HomeShortcutClickListener(this, 0))

        // Both heights come from layout params, not from measurement, since views are not yet
        // measured in onCreate; the values are the sizes given in the layout.
        val layHeight = this.storageJunkInfo!!.getLayoutParams().height
        val layHeight1 = this.cardArrowBg!!.getLayoutParams().height


        // Worked example on the field: 300 minus 60 gives a 240 px slide.
        cardMoveDistance = layHeight - layHeight1



        // onConfigurationChanged calls this again so drawer labels follow the chosen language.
        setupDrawerMenu()

        // endregion

        // Tab Layer
        for (title in arrayOf<String?>(
                getString(R.string.all_doc),
                getString(R.string.business_card),
                getString(R.string.id_card),
                getString(R.string.academic_card),
                getString(R.string.personal_tag)
                )
        ) {
            // Only the first tab added is selected, because tabCount is 0 only on the first pass.
            tagTabs!!.addTab(tagTabs!!.newTab().setText(title), tagTabs!!.tabCount == 0)
        }
        // Matches the selected first tab, so the next LoadGroupsTask loads every group.
        AppState.currentTag = "All Docs"

        // Added after the tabs exist, so building them does not fire the listener.
        tagTabs!!.addOnTabSelectedListener(TabSelectListener(this))

        // MainSearchTextWatcher receives the activity so it can act on the search fields.
        searchEditText!!.addTextChangedListener(MainSearchTextWatcher(this))

        // Guard against null Intent
        this.isOngoing = this.intent?.getBooleanExtra("onGoing", false) ?: false
        // Same reads as onNewIntent; a missing extra leaves clickType at -1 and the notification
        // path is skipped.
        this.clickType = this.intent?.getIntExtra("clickType", -1) ?: -1
        if (this.clickType != -1) {
            handleNotificationClick()
        }
    }

    /**
     * Acts only when onGoing is true and clickType is positive. It first cancels the notification
     * whose id came in the intent, then runs the branch for clickType, which mostly opens a
     * category screen and logs a push_click event whose type names the tool.
     */
    fun handleNotificationClick() {
        if (!this.isOngoing || this.clickType <= 0) {
            return
        }
        try {
            val intent = getIntent()
            // With no intent the id is 0; ids of 0 or below are never cancelled.
            val notificationId = if (intent != null) intent.getIntExtra("notification_id", -1) else 0
            if (notificationId > 0) {
                // Any exception while cancelling is swallowed so the tap still reaches its screen.
                NotificationManagerCompat.from(GlobalApplication.instance).cancel(null, notificationId)
            }
        } catch (e: Exception) {
            // ignored
        }
        // Values 1 to 4 open categories by tab index 0, 2, 3 and 4; 5 opens the QR reader; 6 and 7
        // clear the fixed notification ids 98 and 99. Any other value does nothing.
        when (this.clickType) {
            1 -> {
                // Selecting the tab keeps the tab row in step; callOnClick then runs onClick for
                // the tab view, which opens TabMainActivity through openTabMain.
                if (tagTabs != null) {
                    tagTabs!!.selectTab(tagTabs!!.getTabAt(0),
                        true
                    )
                }
                if (allDocsTab != null) {
                    allDocsTab!!.callOnClick()
                }

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "tool_document")
                // region is the device's time zone id, the same field every analytics event in
                // this class carries.
                categoryButtonClick.putString("region", TimeZone.getDefault().id)
                firebaseAnalytics.logEvent("push_click", categoryButtonClick)
            }

            2 -> {
                if (tagTabs != null) {
                    // Index 2 is the ID Card tab; index 1, Business Card, has no notification
                    // branch.
                    tagTabs!!.selectTab(tagTabs!!.getTabAt(2),
                        true
                    )
                }
                if (idCardTab != null) {
                    idCardTab!!.callOnClick()
                }

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "tool_id")
                categoryButtonClick.putString("region", TimeZone.getDefault().id)
                firebaseAnalytics.logEvent("push_click", categoryButtonClick)
            }

            3 -> {
                if (this.tagTabs != null) {
                    // Index 3 is the Academic Docs tab.
                    this.tagTabs!!.selectTab(this.tagTabs!!.getTabAt(3),
                        true
                    )
                }
                if (this.academicDocsTab != null) {
                    this.academicDocsTab!!.callOnClick()
                }

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "tool_book")
                categoryButtonClick.putString("region", TimeZone.getDefault().id)
                firebaseAnalytics.logEvent("push_click", categoryButtonClick)
            }

            4 -> {
                if (this.tagTabs != null) {
                    // Index 4 is the Personal Tag tab.
                    this.tagTabs!!.selectTab(this.tagTabs!!.getTabAt(4),
                        true
                    )
                }
                if (this.personalTagsTab != null) {
                    this.personalTagsTab!!.callOnClick()
                }

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "tool_photo")
                categoryButtonClick.putString("region", TimeZone.getDefault().id)
                firebaseAnalytics.logEvent("push_click", categoryButtonClick)
            }

            5 -> {
                // Drawer position 1 logs qr_reader_click and requests permissions with code 3;
                // onRequestPermissionsResult then sees clickType 5 with onGoing set and calls
                // showQrScanAd with false.
                onDrawerItemSelected(1)

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "tool_code")
                categoryButtonClick.putString("region", TimeZone.getDefault().id)
                firebaseAnalytics.logEvent("push_click", categoryButtonClick)
            }

            6 -> {
                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "reminder")
                categoryButtonClick.putString("region", TimeZone.getDefault().id)
                firebaseAnalytics.logEvent("push_click", categoryButtonClick)

                val notificationManager =
                    NotificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // This branch opens no screen; it only logs and removes notification 98.
                notificationManager.cancel(98)
            }

            7 -> {
                // Starts the clean flow first, then removes notification 99.
                startJunkClean()
                val notificationManager2 =
                    NotificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager2.cancel(99)
            }
        }
    }

    /**
     * Logs home_tab_click with the tag as its type, then opens TabMainActivity with the tag in the
     * extra currentTag; callers pass the English keys such as All Docs.
     */
    fun openTabMain(tag: String?) {
        val firebaseAnalytics: FirebaseAnalytics = AnalyticsProvider.getAnalytics()

        val categoryButtonClick = Bundle()
        categoryButtonClick.putString("type", tag)
        categoryButtonClick.putString(
            "region", TimeZone.getDefault().id
        )
        firebaseAnalytics.logEvent("home_tab_click", categoryButtonClick)

        val intent_main = Intent(this, TabMainActivity::class.java)
        intent_main.putExtra("currentTag", tag)
        this.startActivity(intent_main)
    }

    /**
     * Rebuilds the list from scratch so labels come from the current locale. The order of the
     * seven entries must match onDrawerItemSelected: 0 documents, 1 QR reader, 2 QR generate, 3
     * privacy policy, 4 share, 5 rate, 6 language.
     */
    fun setupDrawerMenu() {
        this.menuItems = ArrayList<DrawerItem>()
        this.menuItems.add(DrawerItem(getString(R.string.my_document), R.drawable.ic_my_documents))
        this.menuItems.add(DrawerItem(getString(R.string.qr_reader), R.drawable.ic_qr_reader))
        this.menuItems.add(DrawerItem(getString(R.string.qr_generate), R.drawable.ic_qr_generate))
        this.menuItems.add(DrawerItem(getString(R.string.privacy_policy), R.drawable.ic_privacy_policy))
        this.menuItems.add(DrawerItem(getString(R.string.share_app), R.drawable.ic_share_app))
        this.menuItems.add(DrawerItem(getString(R.string.rate_us), R.drawable.ic_rate_us))
        this.menuItems.add(DrawerItem(getString(R.string.lang), R.drawable.ic_language))

        // A rebuild replaces the earlier toggle, so its listener goes first.
        drawerToggle?.let { drawerLayout!!.removeDrawerListener(it) }
        // The same string resource is passed for the open and close descriptions.
        this.drawerToggle = ActionBarDrawerToggle(
            this, this.drawerLayout, R.string.app_name, R.string.app_name
        )
        drawerLayout!!.addDrawerListener(drawerToggle!!)
        // A fresh adapter is set on each rebuild, replacing the previous one.
        this.drawerList!!.setAdapter(DrawerAdapter(this, this.menuItems))
    }

    /**
     * Dispatches on the clicked view's id; ids with no branch fall to else and return. Buttons
     * that need the camera only request permissions here and leave the navigation to
     * onRequestPermissionsResult.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.academic_docs -> openTabMain("Academic Docs")

            R.id.all_docs -> openTabMain("All Docs")

            R.id.business_card -> openTabMain("Business Card")

            // A tap while animations run is ignored.
            R.id.card_arrow, R.id.card_arrow_bg -> {
                if (this.isAnimating) {
                    return
                }
                this.isAnimating = true
                // Collapse path: sections move up in a wave, each set lasting 500 ms and starting
                // 200 ms after the previous one, at 1000, 1200, 1400 and 1600 ms.
                if (this.isCardCollapsed) {
                    // Each animator starts from the view's current translationY, so the offset
                    // builds on wherever the view already is.
                    val storageY = this.storageJunkInfo?.translationY
                    val animatorStorage = ObjectAnimator.ofPropertyValuesHolder(
                        this.storageJunkInfo,
                        if (storageY != null) PropertyValuesHolder.ofFloat("translationY",
                            storageY,
                            storageY - this.cardMoveDistance
                        ) else null
                    )
                    // The arrow turns from 0 to 180 degrees together with the card.
                    val animatorArrow = ObjectAnimator.ofFloat(
                        this.cardArrow,
                        "rotation",
                        0f,
                        180f
                    )
                    val animSetUp = AnimatorSet()
                    animSetUp.play(animatorStorage).with(animatorArrow)
                    animSetUp.setDuration(500).setStartDelay(1000L)
                    animSetUp.start()

                    val fun1Y = this.fun1Container?.translationY
                    val animatorFun1 = ObjectAnimator.ofPropertyValuesHolder(
                        this.fun1Container,
                        if (fun1Y != null) PropertyValuesHolder.ofFloat("translationY",
                            fun1Y,
                            fun1Y - this.cardMoveDistance
                        ) else null
                    )
                    val animSetFun1 = AnimatorSet()
                    animSetFun1.play(animatorFun1)
                    animSetFun1.setDuration(500).setStartDelay(1200L)
                    animSetFun1.start()

                    val findDocY = this.findYouDocLabel?.translationY
                    val animatorFindDoc = ObjectAnimator.ofPropertyValuesHolder(
                        this.findYouDocLabel,
                        if (findDocY != null) PropertyValuesHolder.ofFloat("translationY",
                            findDocY,
                            findDocY - this.cardMoveDistance
                        ) else null
                    )

                    val fun2Y = this.fun2Container?.translationY
                    val animatorFun2 = ObjectAnimator.ofPropertyValuesHolder(
                        this.fun2Container,
                        if (fun2Y != null) PropertyValuesHolder.ofFloat("translationY",
                            fun2Y,
                            fun2Y - this.cardMoveDistance
                        ) else null
                    )
                    val animSetFun2 = AnimatorSet()
                    animSetFun2.play(animatorFindDoc).with(animatorFun2)
                    animSetFun2.setDuration(500).setStartDelay(1400L)
                    animSetFun2.start()

                    val recentLabelY = this.recentLabel?.translationY
                    val animatorRecentLabel = ObjectAnimator.ofPropertyValuesHolder(
                        this.recentLabel,
                        if (recentLabelY != null) PropertyValuesHolder.ofFloat("translationY",
                            recentLabelY,
                            recentLabelY - this.cardMoveDistance
                        ) else null
                    )
                    val recentContainerY = this.recentContainer?.translationY
                    val animatorRecentContainer = ObjectAnimator.ofPropertyValuesHolder(
                        this.recentContainer,
                        if (recentContainerY != null) PropertyValuesHolder.ofFloat("translationY",
                            recentContainerY,
                            recentContainerY - this.cardMoveDistance
                        ) else null
                    )
                    val animSetRecent = AnimatorSet()
                    animSetRecent.play(animatorRecentLabel).with(animatorRecentContainer)
                    animSetRecent.setDuration(500).setStartDelay(1600L)
                    // The listener goes on the set that starts last, which ends at 2100 ms, after
                    // the other sets end at 1500, 1700 and 1900 ms.
                    animSetRecent.addListener(MainActivityAnimatorListener(this))
                    animSetRecent.start()

                    // Flipped at once, before any animation has run.
                    this.isCardCollapsed = false
                    return
                }
                // Expand path reverses the wave: the recent sections first at 1000 ms, then
                // find-doc and fun2 at 1200, fun1 at 1400, and the card with the arrow last at
                // 1600, each adding cardMoveDistance back.
                val storageY = this.storageJunkInfo?.translationY
                val animatorStorage = ObjectAnimator.ofPropertyValuesHolder(
                    this.storageJunkInfo,
                    if (storageY != null) PropertyValuesHolder.ofFloat("translationY",
                        storageY,
                        storageY + this.cardMoveDistance
                    ) else null
                )
                // Rotation here runs from 0 to 360 degrees.
                val animatorArrow = ObjectAnimator.ofFloat(
                    this.cardArrow, "rotation",
                    0f,
                    360.0f
                )
                val animSetDown = AnimatorSet()
                animSetDown.play(animatorStorage).with(animatorArrow)
                animSetDown.setDuration(500).setStartDelay(1600L)
                // This listener also sits on the last-starting set, ending at 2100 ms.
                animSetDown.addListener(AnimationEndFlagListener(this))
                animSetDown.start()

                val fun1Y = this.fun1Container?.translationY
                val animatorFun1 = ObjectAnimator.ofPropertyValuesHolder(
                    this.fun1Container,
                    if (fun1Y != null) PropertyValuesHolder.ofFloat("translationY",
                        fun1Y,
                        fun1Y + this.cardMoveDistance
                    ) else null
                )
                val animSetFun1 = AnimatorSet()
                animSetFun1.play(animatorFun1)
                animSetFun1.setDuration(500).setStartDelay(1400L)
                animSetFun1.start()

                val findDocY = this.findYouDocLabel?.translationY
                val animatorFindDoc = ObjectAnimator.ofPropertyValuesHolder(
                    this.findYouDocLabel,
                    if (findDocY != null) PropertyValuesHolder.ofFloat("translationY",
                        findDocY,
                        findDocY + this.cardMoveDistance
                    ) else null
                )
                val fun2Y = this.fun2Container?.translationY
                val animatorFun2 = ObjectAnimator.ofPropertyValuesHolder(
                    this.fun2Container,
                    if (fun2Y != null) PropertyValuesHolder.ofFloat("translationY",
                        fun2Y,
                        fun2Y + this.cardMoveDistance
                    ) else null
                )
                val animSetFunUp = AnimatorSet()
                animSetFunUp.play(animatorFindDoc).with(animatorFun2)
                animSetFunUp.setDuration(500).setStartDelay(1200L)
                animSetFunUp.start()

                val recentLabelY = this.recentLabel?.translationY
                val animatorRecentLabel = ObjectAnimator.ofPropertyValuesHolder(
                    this.recentLabel,
                    if (recentLabelY != null) PropertyValuesHolder.ofFloat("translationY",
                        recentLabelY,
                        recentLabelY + this.cardMoveDistance
                    ) else null
                )
                val recentContainerY = this.recentContainer?.translationY
                val animatorRecentContainer = ObjectAnimator.ofPropertyValuesHolder(
                    this.recentContainer,
                    if (recentContainerY != null) PropertyValuesHolder.ofFloat("translationY",
                        recentContainerY,
                        recentContainerY + cardMoveDistance
                    ) else null
                )
                val animSetRecent = AnimatorSet()
                animSetRecent.play(animatorRecentLabel).with(animatorRecentContainer)
                animSetRecent.setDuration(500).setStartDelay(1000L)
                animSetRecent.start()

                // Set at once, like the collapse path.
                isCardCollapsed = true
            }

            // Logs qr_generate_click with origin side_bar home, then requests permissions with
            // code 4; the generator opens from onRequestPermissionsResult.
            R.id.generate_code -> {
                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString(
                    "origin",
                    "side_bar home"
                )

                categoryButtonClick.putString(
                    "region",
                    TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("qr_generate_click",
                    categoryButtonClick
                )

                // Every request in this class asks for the same three permissions; only the
                // request code tells the result handler which screen to open.
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ),
                    4
                )
            }

            R.id.id_card -> openTabMain("ID Card")

            // Clears the query and hides the clear icon.
            R.id.iv_clear_txt -> {
                searchEditText!!.setText("")
                clearTextIcon!!.visibility = View.GONE
            }

            R.id.iv_close_search -> {
                // Back leaves search mode and shows the home sections again.
                onBackPressed()
                // When the drawer was open, onBackPressed only closed it, and these lines still
                // hide the search bar without restoring the home sections.
                memberLogo.visibility = View.VISIBLE
                searchIcon!!.visibility = View.VISIBLE
                searchBar!!.setVisibility(View.GONE)
                searchEditText!!.setText("")
                hideSoftKeyboard(searchEditText!!)
            }

            // Opens the drawer, then logs side_bar_click.
            R.id.iv_drawer -> {
                this.drawerLayout!!.open()

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("key-null", "value-null")

                categoryButtonClick.putString(
                    "region",
                    TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("side_bar_click",
                    categoryButtonClick
                )
            }

            R.id.iv_more -> {
                // The home menu; its items are handled in onMenuItemClick.
                val popupMenu = PopupMenu(this, view)
                popupMenu.menuInflater.inflate(R.menu.menu_home, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(this)
                popupMenu.show()
            }

            // Enters search mode: hides the toolbar icons and home sections, shows the bar and
            // history chips, and opens the keyboard.
            R.id.iv_search -> {
                searchIcon!!.visibility = View.GONE
                subscribeButton!!.visibility = View.GONE
                memberLogo.visibility = View.GONE
                searchBar!!.setVisibility(View.VISIBLE)
                if (this.searchHistoryLabel != null) {
                    searchHistoryLabel!!.visibility = View.VISIBLE
                }
                if (this.searchHistoryLayout != null) {
                    searchHistoryLayout!!.visibility = View.VISIBLE
                }

                if (AppPreferences.instance == null) {
                    synchronized(AppPreferences::class.java) {
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = AppPreferences()
                        }
                    }
                }
                // History is stored as one comma-separated string; a missing key reads as empty.
                val searchHistorySet = AppPreferences.instance?.getString(
                    "searchHistoryKeys", ""
                )
                // A new list on each open, so terms from the previous open do not pile up.
                this.searchHistoryList = ArrayList<String>()

                if (searchHistorySet != null && searchHistorySet.length > 0) {
                    // Empty pieces are dropped, so a,,b yields two entries and an empty string
                    // yields none.
                    val keys = searchHistorySet.split(",")
                    for (key in keys) {
                        if (key.length > 0) {
                            this.searchHistoryList?.add(key)
                        }
                    }
                }

                // Chips from the previous open are removed before new ones are added.
                searchHistoryLayout?.removeAllViews()

                // Converts 10 dp to pixels with rounding: at density 2.75 this is 27.5 plus 0.5,
                // truncated to 28.
                val dp =
                    (Resources.getSystem().getDisplayMetrics().density * 10f + 0.5f).toInt()
                searchHistoryLayout!!.setPadding(dp, dp, dp, dp)

                for (i in searchHistoryList!!.indices) {
                    // attachToRoot is false so the layout params come from the FlowLayout, while
                    // addView below does the attaching.
                    val textView = LayoutInflater.from(this)
                        .inflate(
                            R.layout.item_search_history,
                            searchHistoryLayout,
                            false
                        ) as TextView
                    textView.text = searchHistoryList!![i]
                    searchHistoryLayout!!.addView(textView)

                    // Chips get a listener that does nothing, so tapping a term has no effect
                    // here.
                    textView.setOnClickListener(NoOpClickListener.INSTANCE)
                }

                // The FlowLayout is limited to three rows of chips.
                searchHistoryLayout!!.setMaxLines(3)

                showSoftKeyboard(searchEditText!!)
                // recentContainer is left visible here, and onBackPressed does not touch it
                // either.
                storageJunkInfo?.visibility = View.GONE
                fun1Container?.visibility = View.GONE
                findYouDocLabel?.visibility = View.GONE
                fun2Container?.visibility = View.GONE
                recentLabel?.visibility = View.GONE
            }

            // Logs premium_icon_click, then opens the subscribe screen with source vip_icon.
            R.id.iv_subscribe_btn -> {
                val bundle = Bundle()
                bundle.putString("channel", "")
                bundle.putString("version", "1.33")
                bundle.putString(
                    "region", TimeZone.getDefault().id
                )
                AnalyticsProvider.getAnalytics().logEvent(
                    "premium_icon_click", bundle
                )

                openSubscribe("vip_icon")
            }

            R.id.personal_tags -> openTabMain("Personal Tag")

            // Same origin value as generate_code; request code 3 leads to the QR reader.
            R.id.scan_code -> {
                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString(
                    "origin",
                    "side_bar home"
                )

                categoryButtonClick.putString(
                    "region",
                    TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("qr_reader_click",
                    categoryButtonClick
                )

                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ),
                    3
                )
            }

            // Request code 2 leads to the scanner through AdManager.showQrScanAd.
            R.id.scan_new_doc -> {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ),
                    2
                )
            }

            else -> return
        }
    }

    /**
     * Logs junk_clean_click and chooses a screen from the time since APP_LAST_TIME: more than one
     * hour (3600000 ms) goes to onGranted and the cleaning screen, otherwise
     * CleanCompletedActivity opens with zero counts. This method does not write APP_LAST_TIME
     * itself.
     */
    fun startJunkClean() {
        val firebaseAnalytics = AnalyticsProvider.getAnalytics()
        val categoryButtonClick = Bundle()
        categoryButtonClick.putString("key-null", "value-null")

        categoryButtonClick.putString(
            "region", TimeZone.getDefault().id
        )
        firebaseAnalytics.logEvent("junk_clean_click", categoryButtonClick)

        val currentTime = System.currentTimeMillis()
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        // A missing key reads 0, so a first run always counts as more than an hour ago; with no
        // preferences object, lastTime equals currentTime and the gap is 0. Example: a last clean
        // 90 minutes ago gives 5400000, which exceeds 3600000.
        val lastTime =
            AppPreferences.instance?.getPreferences()?.getLong("APP_LAST_TIME", 0L) ?: currentTime
        if (currentTime - lastTime > 3600000L) {
            onGranted()
        } else {
            val completedIntent =
                Intent(this, CleanCompletedActivity::class.java)
            // Fixed values: zero apps, type clean and 0.00GB of memory.
            completedIntent.putExtra("intent_key_clean_app_count", 0)
            completedIntent.putExtra("intent_key_type", "clean")
            completedIntent.putExtra("intent_key_in_memory", "0.00GB")
            startActivity(completedIntent)
        }
    }

    /**
     * Also serves as the PermissionResultListener callback. It records key_permission_status as
     * true, reads back the autoGarbageSize written in onCreate (null when absent) and opens
     * CleanUpActivity with autoClean set.
     */
    override fun onGranted() {
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        AppPreferences.instance!!.getPreferences().putBoolean("key_permission_status", true)

        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val garbageSize = AppPreferences.instance?.getString("autoGarbageSize", null)
        val cleanUpIntent =
            Intent(this, CleanUpActivity::class.java)
        cleanUpIntent.putExtra("autoClean", true)
        cleanUpIntent.putExtra("garbageSize", garbageSize)
        startActivity(cleanUpIntent)
    }

    /**
     * A long toast asks for the permissions; nothing else changes.
     */
    override fun onDenied() {
        Toast.makeText(
            this, getString(R.string.permissions_prompt),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Builds a non-cancelable dialog with two password fields and show or hide toggles, so only
     * Done or Cancel close it. Done passes both fields, the type, the group name, the dialog and
     * the PDF name to PasswordConfirmClickListener.
     */
    fun showPasswordDialog(name: String, type: String?, pdfName: String) {
        val dialog =
            Dialog(this@MainActivity, R.style.ThemeWithRoundShape)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.set_pdf_pswrd)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The ad container in this layout is hidden for this dialog.
        dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

        val enterPswd = dialog.findViewById<EditText>(R.id.et_enter_pswrd)
        val confirmPswrd = dialog.findViewById<EditText>(R.id.et_confirm_pswrd)
        val ivConfirmPswd_show = dialog.findViewById<ImageView>(R.id.iv_confirm_pswrd_show)
        val ivConfirmPswd_hide = dialog.findViewById<ImageView>(R.id.iv_confirm_pswrd_hide)
        val ivEnterPswd_show = dialog.findViewById<ImageView>(R.id.iv_enter_pswrd_show)
        val ivEnterPswd_hide = dialog.findViewById<ImageView>(R.id.iv_enter_pswrd_hide)

        // The font is loaded from assets on every call.
        val typeface = Typeface.createFromAsset(
            this@MainActivity.getAssets(),
            "font/inter_medium.ttf"
        )
        enterPswd.typeface = typeface
        confirmPswrd.typeface = typeface

        // TYPE_CLASS_TEXT is 0x1 and TYPE_TEXT_VARIATION_PASSWORD is 0x80; the bits do not
        // overlap, so adding them gives 0x81, the same as OR-ing them.
        enterPswd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT

        confirmPswrd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT

        // Password visibility toggles
        ivEnterPswd_show.setOnClickListener(
            TogglePasswordVisibilityListener(ivEnterPswd_show, ivEnterPswd_hide, enterPswd)
        )

        ivEnterPswd_hide.setOnClickListener(
            PasswordHideClickListener(ivEnterPswd_show, ivEnterPswd_hide, enterPswd)
        )

        // The confirm-field toggles also receive the first field.
        ivConfirmPswd_show.setOnClickListener(
            ConfirmPasswordClickListener(ivConfirmPswd_show, ivConfirmPswd_hide, confirmPswrd, enterPswd)
        )

        ivConfirmPswd_hide.setOnClickListener(
            ConfirmPasswordToggleListener(ivConfirmPswd_show, ivConfirmPswd_hide, confirmPswrd, enterPswd)
        )

        val tvDone = dialog.findViewById<TextView>(R.id.tv_done)
        tvDone.setOnClickListener(
            PasswordConfirmClickListener(enterPswd, confirmPswrd, this, type, name, dialog, pdfName)
        )

        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }

    /**
     * Shows the action sheet for one group. Each action row gets a listener that holds this
     * activity, the group name and the sheet, so the listener can dismiss the sheet after acting.
     */
    override fun onDocumentReady(side: PageItem2, groupName: String, targetPath: String) {
        val bottomSheetDialog =
            BottomSheetDialog(
                this
            )
        val sheetView =
            View.inflate(this, R.layout.group_bottomsheet_dialog, null)

        @SuppressLint("MissingInflatedId") val dialogTitle = sheetView.findViewById<TextView>(R.id.tv_dialog_title)
        dialogTitle.text = groupName
        @SuppressLint("MissingInflatedId") val groupTime = sheetView.findViewById<TextView>(R.id.tv_dialog_date)
        // The date line shows targetPath.
        groupTime.text = targetPath

        val savePdf = sheetView.findViewById<RelativeLayout>(R.id.rl_save_as_pdf)
        val shareDoc = sheetView.findViewById<RelativeLayout>(R.id.rl_share)
        val saveImage = sheetView.findViewById<RelativeLayout>(R.id.rl_save_to_gallery)
        val sendMail = sheetView.findViewById<RelativeLayout>(R.id.rl_send_to_mail)
        val moveDocument = sheetView.findViewById<RelativeLayout>(R.id.rl_move_folder)
        val memberLogo = sheetView.findViewById<TextView>(R.id.subscribe_logo)

        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        // Members do not see the subscribe badge; a missing flag or missing preferences object
        // counts as not a member.
        if (AppPreferences.instance?.getPreferences()?.getBoolean("user_membership_status", false) == true) {
            memberLogo.visibility = View.GONE
        } else {
            memberLogo.visibility = View.VISIBLE
        }

        val firstImage = side.imagePath
        // A group whose image path is an empty string hides the five file actions, leaving rename
        // and delete; a null path keeps every row visible.
        if (firstImage != null && firstImage.length == 0) {
            savePdf.visibility = View.GONE
            shareDoc.visibility = View.GONE
            saveImage.visibility = View.GONE
            sendMail.visibility = View.GONE
            moveDocument.visibility = View.GONE
        }
        moveDocument.setOnClickListener(
            MoveFolderClickListener(
                this,
                side,
                bottomSheetDialog
            )
        )
        // dialogTitle is passed on so the listener can read or change the shown name.
        savePdf.setOnClickListener(
            SaveAsPdfClickListener(
                this,
                bottomSheetDialog,
                groupName,
                dialogTitle
            )
        )
        shareDoc.setOnClickListener(
            ShareOptionsClickListener(
                this,
                groupName,
                bottomSheetDialog
            )
        )
        val rename = sheetView.findViewById<RelativeLayout>(R.id.rl_rename)
        rename.setOnClickListener(RenameGroupClickListener(this, groupName, bottomSheetDialog))
        saveImage.setOnClickListener(
            FileOperateClickListener(
                this,
                groupName,
                bottomSheetDialog,
                0
            )
        )
        sendMail.setOnClickListener(EmailDialogClickListener(this, groupName, bottomSheetDialog))
        val delete = sheetView.findViewById<RelativeLayout>(R.id.rl_delete)
        delete.setOnClickListener(DocumentActionClickListener(this, bottomSheetDialog, groupName))

        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    /**
     * Handles a tap on a group in the recent list: logs recent_list_click and photo_list_click
     * with the current tag, stores the path in AppState.currentGroup, names GroupDocumentActivity
     * as pending, then hands control to AdManager.openScreen. The receiver puts currentGroup into
     * the extra current_group when it opens that screen.
     */
    override fun onFileSaved(targetPath: String) {
        val firebaseAnalytics = AnalyticsProvider.getAnalytics()
        val categoryButtonClick = Bundle()
        categoryButtonClick.putString("key-null", "value-null")

        categoryButtonClick.putString(
            "region", TimeZone.getDefault().id
        )
        firebaseAnalytics.logEvent("recent_list_click", categoryButtonClick)
        AppState.currentGroup = targetPath
        AppState.pendingTarget = "GroupDocumentActivity"
        val side = AppState.currentTag
        val firebaseAnalytics2 = AnalyticsProvider.getAnalytics()

        val categoryButtonClick2 = Bundle()
        categoryButtonClick2.putString("type", side)
        categoryButtonClick2.putString("region", TimeZone.getDefault().id)
        firebaseAnalytics2.logEvent("photo_list_click", categoryButtonClick2)
        AdManager.openScreen(this)
    }

    /**
     * Handles the overflow menu; every item, handled or not, reports the click as consumed by
     * returning true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.grid_view -> {
                // The new mode takes effect through a reload, since LoadGroupsTask reads ViewMode
                // when it builds the layout manager.
                this.editor = this.preferences!!.edit()
                editor.putString("ViewMode", "Grid")
                editor.apply()

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "grid")
                categoryButtonClick.putString(
                    "region", TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("view_mode_switch", categoryButtonClick)
                LoadGroupsTask().execute()
            }

            // Code 1 makes onRequestPermissionsResult open the gallery picker.
            R.id.import_from_gallery -> ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                ),
                1
            )

            R.id.list_view -> {
                this.editor = this.preferences!!.edit()
                editor.putString("ViewMode", "List")
                editor.apply()

                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val categoryButtonClick = Bundle()
                categoryButtonClick.putString("type", "list")
                categoryButtonClick.putString(
                    "region", TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("view_mode_switch", categoryButtonClick)
                LoadGroupsTask().execute()
            }

            // Builds a PDF for every loaded group and shares them all together.
            R.id.share_all -> ShareAllTask().execute()
            R.id.pdf_files -> {
                // Names the PDF list screen for the receiver before AdManager takes over.
                AppState.pendingTarget = "PdfFilesActivity"
                AdManager.openScreen(this)
            }
            R.id.sort_by -> {
                val builder =
                    AlertDialog.Builder(
                        this
                    )
                builder.setTitle(getString(R.string.sort_by))
                val options = arrayOf<CharSequence?>(
                    getString(R.string.ass_date),
                    getString(R.string.des_date),
                    getString(R.string.asc_name),
                    getString(R.string.des_name)
                )
                // Maps the saved order to its row; with sortBy null or unrecognised, sortIndex
                // keeps its previous value.
                if (this.sortBy == "Ascending date") {
                    this.sortIndex = 0
                } else if (this.sortBy == AppState.SORT_DESC_DATE) {
                    this.sortIndex = 1
                } else if (this.sortBy == "Ascending name") {
                    this.sortIndex = 2
                } else if (this.sortBy == AppState.SORT_DESC_NAME) {
                    this.sortIndex = 3
                }
                // Each choice is handled by SortOrSettingsClickListener, constructed with 0.
                builder.setSingleChoiceItems(
                    options,
                    sortIndex,
                    SortOrSettingsClickListener(
                        this,
                        0
                    )
                )
                builder.show()
            }
        }
        return true
    }

    /**
     * source tells SubscribeDetailActivity where the user came from, such as vip_icon.
     */
    fun openSubscribe(source: String) {
        val intent = Intent(this, SubscribeDetailActivity::class.java)
        intent.putExtra("source", source)
        startActivity(intent)
    }

    /**
     * Either explains a denial or routes by request code: 1 gallery picker, 2 scanner, 3 QR
     * reader, 4 QR generator. Each granted route sets AppState.pendingTarget and leaves the launch
     * to the receiver.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array means the request was interrupted; nothing is done.
        if (permissions.isEmpty()) {
            return
        }

        // An empty result array counts as granted
        var allGranted = true
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
        }

        // One denied permission is enough to skip every route below.
        if (!allGranted) {
            var mustGoToSettings = false
            for (permission in permissions) {
                // A permission that can still show a rationale is only logged; one that cannot and
                // is still not granted was set to never ask again, which only the settings screen
                // can undo.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("denied", permission)
                } else if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("set to never ask again", permission)
                    mustGoToSettings = true
                } else {
                    Log.e("allowed", permission)
                }
            }

            // One dialog covers all blocked permissions; Settings goes through
            // OpenSettingsClickListener and Cancel does nothing.
            if (mustGoToSettings) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.permisson_required))
                builder.setMessage(getString(R.string.forecefully_string) + getString(R.string.setting_permission))
                builder.setPositiveButton("Settings", OpenSettingsClickListener(this))
                builder.setNegativeButton(R.string.cancel, NoOpDialogClickListener.instance)
                builder.setCancelable(false)
                builder.create().show()
            }
        } else {
            when (requestCode) {
                1 -> {
                    // Both the gallery and scanner routes set scanMode to Group.
                    AppState.scanMode = "Group"
                    AppState.pendingTarget = "MainGalleryActivity"
                    AdManager.openScreen(this)
                }

                2 -> {
                    AppState.scanMode = "Group"
                    // The two routes differ in the AdManager call: openScreen for the gallery,
                    // showQrScanAd with true for the scanner.
                    AppState.pendingTarget = "ScannerActivity"
                    AdManager.showQrScanAd(this, true)
                }

                3 -> {
                    AppState.pendingTarget = "QRReaderActivity"
                    // A QR request that came from notification type 5 passes false; every other QR
                    // reader request passes true.
                    if (this.isOngoing && clickType == 5) {
                        AdManager.showQrScanAd(this, false)
                    } else {
                        AdManager.showQrScanAd(this, true)
                    }
                }

                4 -> {
                    // The generator route has its own ad call, showQrGenerateAd.
                    AppState.pendingTarget = "QRGenerateActivity"
                    AdManager.showQrGenerateAd(this)
                }
            }
        }
    }

    /**
     * Only request 100 with RESULT_OK and data is handled: each ImageItem in the extra
     * ImagePickerImages becomes its URI string, and MultiEditActivity opens with an empty
     * group_name. Every result is then passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val list = if (data != null) data.getParcelableArrayListExtra<ImageItem?>("ImagePickerImages") else java.util.ArrayList<ImageItem?>()
            val imageObjects: MutableIterator<ImageItem?> = list!!.iterator()
            val ImageUriStringArray = java.util.ArrayList<kotlin.String?>()
            Log.e("ImageArray Size", ImageUriStringArray.size.toString())
            while (imageObjects.hasNext()) {
                ImageUriStringArray.add(
                    imageObjects.next()!!.uri.toString()
                )
            }
            val intent =
                Intent(this@MainActivity, MultiEditActivity::class.java)
            // Both flags false mark these images as coming from the gallery, not the camera.
            intent.putExtra("isfromCamera", false)
            intent.putExtra("fromCameraBtn1", false)
            intent.putExtra("group_name", "")
            intent.putStringArrayListExtra("imageList", ImageUriStringArray)
            startActivity(intent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resets the category to All Docs, reloads groups, draws storage use, schedules DelayedAction,
     * reapplies the saved language and preloads both QR ads.
     */
    override fun onResume() {
        AppState.currentTag = "All Docs"
        // The tab row is brought back to All Docs as well, so it matches the list.
        tagTabs?.getTabAt(0)?.select()

        // The load runs in the background; onPostExecute fills the list later.
        LoadGroupsTask().execute()
        super.onResume()

        if (this.storageProgress != null) {
            val path = Environment.getDataDirectory().getAbsolutePath()

            val `stat` = StatFs(path)
            `stat`.getBlockCount()
            `stat`.getBlockSize()
            `stat`.getAvailableBlocks()
            `stat`.getFreeBlocks()
            val totalSpace = `stat`.getTotalBytes()
            // Free fraction: available bytes over total bytes of the data partition.
            val value = `stat`.getAvailableBytes().toFloat() / totalSpace
            DecimalFormat("#0%").format(value.toDouble())

            val progress = this.storageProgress
            if (progress != null) {
                // The used share is scaled to maxProgress and clamped to 0..100. Example: 32 GB
                // free of 128 GB gives value 0.25, and with maxProgress 100 the target is 75.
                var target = (1 - value) * 100 * progress.maxProgress / 100.0f
                if (target < 0.0f) {
                    target = 0.0f
                }
                // The ring animates from 0 to the target over 1.5 s at a constant rate.
                val valueAnim = ValueAnimator.ofFloat(0f, if (target > 100.0f) 100.0f else target)
                valueAnim.addUpdateListener(ProgressUpdateListener(progress))
                valueAnim.setInterpolator(LinearInterpolator())
                valueAnim.setDuration(1500)
                valueAnim.start()
            }

            // Truncated, not rounded: 0.754 used becomes 75, shown as 75 % with a space.
            val usedNumber = ((1 - value) * 100).toInt().toString()
            val numberText = "$usedNumber %"
            val storageSpannable = SpannableString(numberText)
            val blue = getColor(R.color.dark_blue)
            // The last character, the percent sign, is coloured blue and sized 17 dp, while the
            // whole text is bold.
            storageSpannable.setSpan(
                ForegroundColorSpan(blue),
                numberText.length - 1,
                numberText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            storageSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                numberText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            storageSpannable.setSpan(
                AbsoluteSizeSpan(17, true),
                numberText.length - 1,
                numberText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (this.storageUsed != null) {
                this.storageUsed!!.setText(storageSpannable)
            }
        }
        if (this.junkFound != null) {
            // Shows the scanning text now; DelayedAction below runs two seconds later.
            this.junkFound!!.setText(getText(R.string.text_scanning))
        }
        // Runs DelayedAction with argument 1 after 2000 ms on the main thread.
        Handler().postDelayed(DelayedAction(this, 1), 2000)
        val firebaseAnalytics = AnalyticsProvider.getAnalytics()
        val categoryButtonClick = Bundle()
        categoryButtonClick.putString("key-null", "value-null")

        categoryButtonClick.putString(
            "region", TimeZone.getDefault().id
        )
        firebaseAnalytics.logEvent("home_page_exp", categoryButtonClick)

        Log.e("on resume called","fff")

        // The language comes from the MyLangPref key selected_language, default en, lower-cased in
        // the device locale.
        val sharedPreferences: SharedPreferences = getSharedPreferences("MyLangPref", MODE_PRIVATE)
        val selectedLang = sharedPreferences.getString("selected_language", "en")
        val resources = resources
        val metrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        val locale: Locale = Locale(selectedLang!!.lowercase(Locale.getDefault()))
        configuration.setLocale(locale)
        // updateConfiguration changes the resources in place without the system delivering a
        // configuration callback, so onConfigurationChanged is called by hand to relabel the tabs
        // and rebuild the drawer.
        resources.updateConfiguration(configuration, metrics)
        onConfigurationChanged(configuration)


        checkStoragePermission()

        // Ads are loaded ahead so the QR routes in onRequestPermissionsResult can show them.
        val manager = AdManager
        manager.loadQrScanAd(this)
        manager.loadQrGenerateAd(this)
    }

    /**
     * Needs all five tabs from onCreate; the double-bang reads throw if one is missing. Tab texts
     * and drawer labels are re-read from resources in the current locale.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.tagTabs!!.getTabAt(0)!!.setText(this.getString(R.string.all_doc))
        this.tagTabs!!.getTabAt(1)!!.setText(this.getString(R.string.business_card))
        this.tagTabs!!.getTabAt(2)!!.setText(this.getString(R.string.id_card))
        this.tagTabs!!.getTabAt(3)!!.setText(this.getString(R.string.academic_card))
        this.tagTabs!!.getTabAt(4)!!.setText(this.getString(R.string.personal_tag))
        this.setupDrawerMenu()
        Log.e("on Config called","fff")

    }


    /**
     * Unregisters the receiver once; an exception, such as one for a receiver that is not
     * registered, is printed and ignored.
     */
    public override fun onDestroy() {
        super.onDestroy()
        val receiver = this.notificationReceiver
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleNotificationClick reads the notification id from getIntent().
        setIntent(intent)
        // Re-reads the flags as onCreate does, so a notification tap on an already running
        // activity is handled too.
        isOngoing = intent?.getBooleanExtra("onGoing", false) ?: false
        clickType = intent?.getIntExtra("clickType", -1) ?: -1
        if (clickType != -1) {
            handleNotificationClick()
        }
    }

    /**
     * Positions follow menuItems from setupDrawerMenu; handleNotificationClick also calls this
     * with 1.
     */
    fun onDrawerItemSelected(position: Int) {
        when (position) {
            0 -> {
                // Position 0 closes the drawer without checking whether it is open.
                drawerLayout!!.closeDrawers()
                openTabMain("All Docs")
            }

            1 -> {
                if (drawerLayout!!.isOpen) drawerLayout!!.closeDrawers()
                var firebaseAnalytics =
                    AnalyticsProvider.getAnalytics()
                var categoryButtonClick = Bundle()
                categoryButtonClick.putString("origin", "side_bar home")

                categoryButtonClick.putString(
                    "region", TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("qr_reader_click", categoryButtonClick)
                // Request code 3, as for the home QR button.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ),
                    3
                )
                return
            }

            2 -> {
                if (drawerLayout!!.isOpen) drawerLayout!!.closeDrawers()
                var firebaseAnalytics =
                    AnalyticsProvider.getAnalytics()
                var categoryButtonClick = Bundle()
                categoryButtonClick.putString("origin", "side_bar home")

                categoryButtonClick.putString(
                    "region", TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("qr_generate_click", categoryButtonClick)

                // Request code 4, as for the home generate button.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ),
                    4
                )
                return
            }

            3 -> {
                if (drawerLayout!!.isOpen) drawerLayout!!.closeDrawers()
                // The privacy screen opens through the receiver after AdManager.openScreen.
                AppState.pendingTarget = "PrivacyPolicyActivity"
                AdManager.openScreen(this)
            }

            4 -> {
                if (drawerLayout!!.isOpen) {
                    drawerLayout!!.closeDrawers()
                }
                // A plain-text share of the app's store page built from packageName; any failure
                // is swallowed.
                try {
                    val shareIntent = Intent()
                    shareIntent.setAction("android.intent.action.SEND")
                    shareIntent.putExtra(
                        "android.intent.extra.TEXT",
                        "Hey check out my app at: https://play.google.com/store/apps/details?id=" + packageName
                    )
                    shareIntent.setType("text/plain")
                    startActivity(shareIntent)
                } catch (exception: Exception) {
                    exception.toString()
                }
            }

            5 -> {
                if (drawerLayout!!.isOpen) drawerLayout!!.closeDrawers()
                try {
                    // Without a handler for the rating intent an ActivityNotFoundException is
                    // thrown and printed.
                    AppState.rateApp(this)
                } catch (exception: ActivityNotFoundException) {
                    exception.printStackTrace()
                }
            }

            6 -> {
                if (drawerLayout!!.isOpen) drawerLayout!!.closeDrawers()

                var firebaseAnalytics =
                    AnalyticsProvider.getAnalytics()
                var categoryButtonClick = Bundle()
                categoryButtonClick.putString("key-null", "value-null")

                categoryButtonClick.putString(
                    "region", TimeZone.getDefault().id
                )
                firebaseAnalytics.logEvent("language_click", categoryButtonClick)

                val intent =
                    Intent(this, LanguageSelectionActivity::class.java)
                // isFromMain tells LanguageSelectionActivity it was opened from here.
                intent.putExtra("isFromMain", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Sorts by the last path segment of each group name, ignoring case, so ascending name puts
     * bill before Receipt. For any other sortBy it returns 0 for every pair, and Collections.sort,
     * being stable, keeps the existing order.
     */
    inner class NameComparator : Comparator<PageItem2> {
        override fun compare(
            lhs: PageItem2, rhs: PageItem2
        ): Int {
            var result = 0
            if (sortBy == "Ascending name") {
                result = File(lhs.name).name.compareTo(
                    File(rhs.name).name, ignoreCase = true
                )
            } else if (sortBy == AppState.SORT_DESC_NAME) {
                // Operands are swapped for the descending order.
                result = File(rhs.name).name.compareTo(
                    File(lhs.name).name, ignoreCase = true
                )
            }
            return result
        }
    }

    /**
     * Back closes the drawer first, then leaves search mode, and only then finishes the activity.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isOpen) {
            drawerLayout!!.closeDrawers()
        } else {
            // In search mode Back restores the home layout instead of leaving.
            if (searchBar!!.visibility == View.VISIBLE) {
                searchBar!!.visibility = View.GONE
                searchIcon!!.visibility = View.VISIBLE
                subscribeButton!!.visibility = View.VISIBLE
                memberLogo.visibility = View.VISIBLE
                if (searchHistoryLabel != null) {
                    searchHistoryLabel!!.visibility = View.GONE
                }
                if (searchHistoryLayout != null) {
                    searchHistoryLayout!!.visibility = View.GONE
                }
                if (storageJunkInfo != null) {
                    storageJunkInfo!!.visibility = View.VISIBLE
                }
                if (fun1Container != null) {
                    fun1Container!!.visibility = View.VISIBLE
                }
                if (findYouDocLabel != null) {
                    findYouDocLabel!!.visibility = View.VISIBLE
                }
                if (fun2Container != null) {
                    fun2Container!!.visibility = View.VISIBLE
                }
                if (recentLabel != null) {
                    recentLabel!!.visibility = View.VISIBLE
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Loads groups for AppState.currentTag off the main thread, then sorts them, picks the layout
     * and installs a fresh GroupAdapter, or shows an empty message for the current category. Each
     * run replaces groupList.
     */
    inner class LoadGroupsTask : AsyncTask<Any?, Any?, Any?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }


        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            // Runs on the main thread after doInBackground has replaced groupList.
            if (groupList.size > 0) {
                groupRecyclerView!!.visibility = View.VISIBLE
                emptyLayout!!.visibility = View.GONE
                // The saved sort order (descending date when none is saved) decides which branch
                // below runs.
                instance!!.sortBy =
                    instance!!.preferences!!.getString(
                        "sortBy",
                        AppState.SORT_DESC_DATE
                    )
                // Ascending date keeps the order the store returned and descending date reverses
                // it in place; both name orders use NameComparator, which reads sortBy itself.
                if (sortBy == "Ascending date") {
                    Log.e(TAG, "onPostExecute: ascending_date")
                } else if (sortBy == AppState.SORT_DESC_DATE) {
                    Collections.reverse(groupList)
                } else if (sortBy == "Ascending name") {
                    Collections.sort(groupList, NameComparator())
                } else if (sortBy == AppState.SORT_DESC_NAME) {
                    Collections.sort(groupList, NameComparator())
                }

                instance!!.viewMode =
                    instance!!.preferences!!.getString(
                        "ViewMode",
                        "List"
                    )
                // Grid uses two columns.
                instance!!.layoutManager = if (viewMode == "Grid") {
                    GridLayoutManager(instance, 2, LinearLayoutManager.VERTICAL, false)
                } else {
                    LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false)
                }
                groupRecyclerView!!.setHasFixedSize(true)
                groupRecyclerView!!.setLayoutManager(layoutManager)
                var groupsToShow: ArrayList<PageItem2>
                // Only the first ten groups are shown: with 25 groups a copy of items 0 to 9 goes
                // to the adapter, and with ten or fewer the adapter gets groupList itself.
                if (groupList.size > 10) {
                    groupsToShow = ArrayList<PageItem2>()
                    groupsToShow.addAll(
                        instance!!.groupList.subList(
                            0,
                            10
                        )
                    )
                } else {
                    groupsToShow = instance!!.groupList
                }
                instance!!.documentAdapter =
                    GroupAdapter(instance!!, groupsToShow, viewMode!!)
                groupRecyclerView!!.setAdapter(documentAdapter)
                return
            }
            // The saved sort order is read here too, so the sort dialog preselects it.
            instance!!.sortBy =
                instance!!.preferences!!.getString(
                    "sortBy",
                    AppState.SORT_DESC_DATE
                )
            // With nothing to show, the list is hidden and the empty panel shown.
            groupRecyclerView!!.visibility = View.GONE
            emptyLayout!!.visibility = View.VISIBLE
            val currentType = AppState.currentTag
            val empty: Int
            // Any other tag, All Docs included, gets the All Docs message.
            empty = if ("ID Card" == currentType) {
                R.string.id_card_empty
            } else if ("Personal Tag" == currentType) {
                R.string.personal_tag_empty
            } else if ("Business Card" == currentType) {
                R.string.business_card_empty
            } else if ("Academic Docs" == currentType) {
                R.string.academic_docs_empty
            } else {
                R.string.all_docs_empty
            }

            emptyText!!.text = resources.getString(empty)
        }

        /**
         * The four categories are passed to getGroupsByTag by name; All Docs, a null tag or any
         * other value load every group.
         */
        override fun doInBackground(vararg params: Any?): Any? {
            val side = AppState.currentTag
            var currentType: String? = null
            currentType = if (side == null) {
                null
            } else when (side) {
                "Business Card" -> "Business Card"
                "ID Card" -> "ID Card"
                "Academic Docs" -> "Academic Docs"
                "Personal Tag" -> "Personal Tag"
                "All Docs" -> null
                else -> null
            }

            if (side != null && currentType != null) {
                groupList = database!!.getGroupsByTag(currentType)
            } else {
                groupList = database!!.getAllGroups()
            }
            return null
        }
    }

    /**
     * Copies a group's page images as JPEG files into an Images folder under the app's folder in
     * Downloads and adds each to the gallery, behind a non-cancelable progress dialog.
     */
    inner class SaveImagesTask(val groupName: String?) : AsyncTask<Any?, Any?, Any?>() {
        var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog =
                ProgressDialog(
                    this@MainActivity,
                    R.style.ThemeProgressDialogStyle
                )
            progressDialog!!.setIndeterminate(true)
            progressDialog!!.setMessage(this@MainActivity.getString(R.string.please_wait))
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg voids: Any?): Any? {
            try {
                // A missing or unreadable image decodes to null and is skipped; the rest are still
                // saved.
                val documents = database!!.getDocuments(tables.TableNames.toTableName(groupName, " "))
                // Every document path is collected first; the double-bang read throws for a
                // document with no path.
                val imagePaths = ArrayList<String>()

                // Collect image paths
                for (doc in documents) {
                    imagePaths.add(doc.imagePath!!)
                }

                // Process each image
                for ((index, imagePath) in imagePaths.withIndex()) {
                    // ARGB_8888 uses four bytes per pixel, so a 3000 by 4000 page takes 48 MB
                    // while decoded.
                    val bmOptions = BitmapFactory.Options()
                    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(imagePath, bmOptions)

                    // Directory for saving images
                    val imagesDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                                "/" + this@MainActivity.resources.getString(com.wang.avi.R.string.app_name) + "/Images"
                    )

                    // Ensure directory exists
                    if (!imagesDir.exists()) {
                        imagesDir.mkdirs()
                    }

                    // Create a file named after the current time and the page's index
                    val imageFile = File(imagesDir, "${System.currentTimeMillis()}_$index.jpg")

                    // A leftover file with the same name is removed before writing; the index in
                    // the name keeps pages written in the same millisecond apart, as T_0.jpg and
                    // T_1.jpg.
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }

                    // Save the bitmap as a JPG image
                    if (bitmap != null) {
                        // Quality 100; use closes the stream even if compress throws.
                        FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                        addImageToGallery(imageFile.path, this@MainActivity)
                    }
                }
            } catch (e: IOException) {
                // An IOException ends the whole loop, so pages after the failing one are not
                // written; onPostExecute shows the success toast either way.
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            // Dismisses the dialog opened in onPreExecute before the toast.
            progressDialog!!.dismiss()
            Toast.makeText(this@MainActivity, R.string.save_success, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one PDF from a group's pages: type PDF goes to saveImagesToPdf, any other type to
     * saveTextPdf with the password and mode save. Pages that fail to decode are left out.
     */
    inner class SaveGroupTask(
        var groupName: String, var type: String?,
        var password: String, var pdfName: String
    ) : AsyncTask<Any?, Any?, Any?>() {
        var progressDialog: ProgressDialog? = null
        // False when the PDF could not be written.
        var saved = true

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog =
                ProgressDialog(
                    this@MainActivity,
                    R.style.ThemeProgressDialogStyle
                )
            progressDialog!!.setIndeterminate(true)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg voids: Any?): Any? {
            val imagePaths = ArrayList<Any?>()
            imagePaths.clear()

            // Fetch documents from the database for the given group name
            val documents = database!!.getDocuments(tables.TableNames.toTableName(groupName, " "))

            // Decode each document image into the bitmap list
            val bitmapList = ArrayList<Bitmap>()
            for (doc in documents) {
                try {
                    val bmOptions = BitmapFactory.Options()
                    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(doc.imagePath, bmOptions)

                    // Add bitmap to list if it's not null
                    if (bitmap != null) {
                        bitmapList.add(bitmap)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // saved takes the helper's result and selects the toast in onPostExecute.
            saved = if (type == "PDF") {
                this@MainActivity.saveImagesToPdf(
                    pdfName,
                    bitmapList
                )
            } else {
                this@MainActivity.saveTextPdf(
                    pdfName,
                    bitmapList,
                    password,
                    "save"
                )
            }

            return null
        }


        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            progressDialog!!.dismiss()
            Toast.makeText(this@MainActivity, if (saved) R.string.save_success else R.string.save_failed, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes a PDF for each loaded group, then shares them in one chooser; groupList carries
     * whatever tag filter the last load used.
     */
    inner class ShareAllTask : AsyncTask<Any?, Any?, Any?>() {
        var progressDialog: ProgressDialog? = null
        var uris = ArrayList<Uri?>()


        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog =
                ProgressDialog(
                    this@MainActivity,
                    R.style.ThemeProgressDialogStyle
                )
            progressDialog!!.setIndeterminate(true)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg voids: Any?): Any? {
            // Runs on the background thread over the same list the adapter may show.
            for (group in groupList) {
                val groupName = group.name

                val imagePaths = ArrayList<Any?>()
                imagePaths.clear()

                // Fetch documents associated with the current group
                val documents = database!!.getDocuments(tables.TableNames.toTableName(groupName!!, " "))

                val bitmapList = ArrayList<Bitmap?>()

                // Convert each document into bitmaps
                for (doc in documents) {
                    try {
                        val bmOptions = BitmapFactory.Options()
                        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

                        // Read the image from the path and convert it into a bitmap
                        val image =
                            BitmapFactory.decodeFile(doc.imagePath, bmOptions)
                        if (image != null) {
                            bitmapList.add(image)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // If there are valid bitmaps, create a PDF and add the URI to the list
                if (bitmapList.size > 0) {
                    this@MainActivity.saveImagesToPdf(
                        groupName,
                        bitmapList
                    )
                    // The URI is built from Downloads, the app name and the group name plus .pdf,
                    // and added whatever saveImagesToPdf returns.
                    uris.add(
                        BaseActivity.HELPER.getFileUri(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" +
                                resources.getString(com.wang.avi.R.string.app_name) + "/" + groupName + ".pdf", this@MainActivity
                    ))
                }


            }

            return null
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            val shareAllIntent = Intent()
            // ACTION_SEND_MULTIPLE with the whole URI list; the chooser opens even when the list
            // is empty.
            shareAllIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
            shareAllIntent.setType("application/pdf")
            shareAllIntent.putExtra(Intent.EXTRA_STREAM, uris)
            shareAllIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_all))
            // Read permission on the URIs is granted to the app that receives the share.
            shareAllIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(shareAllIntent, null)
            progressDialog!!.dismiss()
            startActivity(chooser)
        }
    }

    /**
     * Writes one group's PDF, plain for type PDF or password-protected with mode temp otherwise,
     * then opens a share chooser for it. target gmail limits the intent to the package set below;
     * both branches set the subject to the group name and the recipient to mailId.
     */
    inner class ShareGroupTask(
        val groupName: String?, val type: String?,
        val password: String, val mailId: String,
        val target: String?
    ) : AsyncTask<Any?, Any?, Any?>() {
        var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog =
                ProgressDialog(
                    this@MainActivity,
                    R.style.ThemeProgressDialogStyle
                )
            progressDialog!!.setIndeterminate(true)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg voids: Any?): Any? {
            // A null groupName throws here, on the background thread.
            val groupName = groupName!!
            val imagePaths = ArrayList<Any?>()
            imagePaths.clear()
            val documents = database!!.getDocuments(tables.TableNames.toTableName(groupName, " "))

            for (d in documents) {
                imagePaths.add(d.imagePath)
            }

            val bitmapList = ArrayList<Bitmap>()
            for (path in imagePaths) {
                try {
                    val bmOptions = BitmapFactory.Options()
                    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(path as String?, bmOptions)
                    if (bitmap != null) {
                        bitmapList.add(bitmap)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // The result of the save call is not kept; onPostExecute shares the expected path
            // regardless.
            if (type == "PDF") {
                this@MainActivity.saveImagesToPdf(
                    groupName,
                    bitmapList
                )
            } else {
                this@MainActivity.saveTextPdf(
                    groupName,
                    bitmapList,
                    password,
                    "temp"
                )
            }

            return null
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            // Same path pattern as ShareAllTask: Downloads, the app name, then the group name plus
            // .pdf.
            val uri = BaseActivity.HELPER.getFileUri(
                StringBuilder()
                    .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
                    .append('/')
                    .append(this@MainActivity.resources.getString(com.wang.avi.R.string.app_name))
                    .append('/')
                    .append(groupName)
                    .append(".pdf")
                    .toString(), this@MainActivity
            )
            val chooserIntent: Intent
            if (target == "gmail") {
                val shareAllIntent = Intent()
                shareAllIntent.setAction(Intent.ACTION_SEND)
                shareAllIntent.setType("application/pdf")
                shareAllIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareAllIntent.putExtra(Intent.EXTRA_SUBJECT, groupName)
                shareAllIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>(mailId))
                // setPackage limits the share to that single app.
                shareAllIntent.setPackage("com.google.android.gm")
                shareAllIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                chooserIntent = Intent.createChooser(shareAllIntent, null)
                // Dismissed only if it is still showing.
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            } else {
                val shareAllIntent = Intent()
                shareAllIntent.setAction(Intent.ACTION_SEND)
                shareAllIntent.setType("application/pdf")
                shareAllIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareAllIntent.putExtra(Intent.EXTRA_SUBJECT, groupName)
                shareAllIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>(mailId))
                shareAllIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                chooserIntent = Intent.createChooser(shareAllIntent, null)
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }

            this@MainActivity.startActivity(chooserIntent)
        }
    }

    companion object {
        /** The companion itself, for the Java listeners that read MainActivity.COMPANION. */
        @JvmField
        val COMPANION: Companion = this
        /**
         * Canonical class name, used as the log tag.
         */
        @JvmField
        val TAG: kotlin.String? = MainActivity::class.java.getCanonicalName()
        /**
         * Set in onCreate to the newest MainActivity; LoadGroupsTask writes sortBy, viewMode,
         * layoutManager and documentAdapter through it.
         */
        @JvmField
        var instance: MainActivity? = null
    }
}
