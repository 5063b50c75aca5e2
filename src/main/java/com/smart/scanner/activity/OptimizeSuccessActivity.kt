/*
 * Shows a result list with an entrance animation, an optional native ad header and an analytics
 * event. onCreate inflates the layout and calls initViews, which sets up the back button to finish
 * the screen and then calls setupRecyclerAndAd. That method asks the subclass for the rows through
 * loadData and feeds them to an OptimizeAdapter. If AdManager already holds a loaded native ad, it
 * binds that ad into an inflated NativeAdView, hands it to the adapter as its header, and then
 * requests another native ad. playEntranceAnimation swaps the completion animation and prompt for
 * the list using one combined slide and fade.
 */
package com.smart.scanner.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.listeners.FinishActivityClickListener
import app.editor.OptimizeAdapter
import model.DataItem
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.smart.scanner.GlobalApplication
import com.tiny.cam.pdf.scanner.R
import analytics.AnalyticsProvider
import java.util.TimeZone

abstract class OptimizeSuccessActivity : BaseActivity() {
    /**
     * All set during onCreate: the views in initViews, recycler and adapter in setupRecyclerAndAd,
     * and data by the subclass's loadData.
     */
    lateinit var optimizeSuccessAdapter: OptimizeAdapter
    lateinit var recycler: RecyclerView
    lateinit var data: ArrayList<DataItem>
    lateinit var backButton: ImageView
    lateinit var lottieOptimizeComplete: LottieAnimationView
    lateinit var optimizeSuccessPrompt: TextView

    /**
     * final, so subclasses customise through initViews, setupRecyclerAndAd and loadData; the fixed
     * order is layout, then views, then recycler and data.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optimize_success)
        initViews()
    }

    fun playEntranceAnimation() {
        // Start values come from the current translationY, so each view moves 1000 px up from
        // where it sits; a prompt at 40 ends at -960.
        val initialY = lottieOptimizeComplete.translationY
        val secondaryInitialY = optimizeSuccessPrompt.translationY
        val lottieSlideUp = PropertyValuesHolder.ofFloat(
            "translationY",
            initialY,
            initialY - 1000f
        )
        val promptSlideUp = PropertyValuesHolder.ofFloat(
            "translationY",
            secondaryInitialY,
            secondaryInitialY - 1000f
        )
        // One alpha holder feeds both fade-out animators; each ObjectAnimator applies it to its
        // own target.
        val fadeOut = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        // The recycler starts one screen height below its resting place and ends at 0; with a 2000
        // px screen it travels 2000 px in the same 500 ms.
        val recyclerSlideUp = PropertyValuesHolder.ofFloat(
            "translationY",
            GlobalApplication.instance.screenHeight.toFloat(),
            0f
        )
        val fadeIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val lottieFadeOut = ObjectAnimator.ofPropertyValuesHolder(
            lottieOptimizeComplete,
            lottieSlideUp,
            fadeOut
        )
        val promptFadeOut = ObjectAnimator.ofPropertyValuesHolder(
            optimizeSuccessPrompt,
            promptSlideUp,
            fadeOut
        )
        val recyclerFadeIn = ObjectAnimator.ofPropertyValuesHolder(
            recycler,
            recyclerSlideUp,
            fadeIn
        )
        // The recycler shows when its animation starts, after the 1000 ms start delay. The Lottie
        // view and the prompt are hidden only when it ends, so their slide-up and fade stay visible.
        recyclerFadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                recycler.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieOptimizeComplete.visibility = View.GONE
                optimizeSuccessPrompt.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val animatorSet = AnimatorSet()
        // All three run together. The set's 500 ms duration is applied to every child, and the
        // 1000 ms start delay postpones all of them.
        animatorSet.play(lottieFadeOut).with(promptFadeOut).with(recyclerFadeIn)
        animatorSet.duration = 500
        animatorSet.startDelay = 1000
        animatorSet.start()
    }

    abstract fun loadData()

    open fun setupRecyclerAndAd() {
        recycler = findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        // loadData must assign data before it returns, because the next line builds the adapter
        // from data and an unassigned lateinit throws there.
        loadData()
        optimizeSuccessAdapter = OptimizeAdapter(this, data)
        recycler!!.adapter = optimizeSuccessAdapter
        var headerView: NativeAdView? = null
        val adManager = AdManager
        val nativeAdHolder = adManager.nativeAd
        // The ad view is built only when both the holder and its ad exist; otherwise headerView
        // stays null and the adapter is not touched.
        if (nativeAdHolder != null && nativeAdHolder.nativeAd != null) {
            val nativeAdView: View = LayoutInflater.from(
                GlobalApplication.instance.getApplicationContext()
            ).inflate(R.layout.view_native_ad, null)
            val nativeAdView1: NativeAdView = nativeAdView as NativeAdView
            headerView = nativeAdView1
            // Each child is registered under its asset role before setNativeAd. The casts below
            // assume the layout's view types and throw ClassCastException if they differ.
            nativeAdView1.setHeadlineView(nativeAdView1.findViewById<View>(R.id.text_view_ads_title))
            nativeAdView1.setBodyView(nativeAdView1.findViewById<View>(R.id.text_view_ads_body))
            nativeAdView1.setCallToActionView(nativeAdView1.findViewById<View>(R.id.button_ads_call_to_action))
            nativeAdView1.setIconView(nativeAdView1.findViewById<View>(R.id.image_view_ads_icon))
            nativeAdView1.setMediaView(nativeAdView1.findViewById<View>(R.id.ads_media_view) as MediaView)
            (nativeAdView1.headlineView as TextView).text = nativeAdHolder.nativeAd?.headline
            if (nativeAdView1.advertiserView != null) {
                (nativeAdView1.advertiserView as TextView).text =
                    nativeAdHolder.nativeAd?.advertiser
            }
            (nativeAdView1.bodyView as TextView).text =
                nativeAdHolder.nativeAd?.body
            (nativeAdView1.callToActionView as TextView).text =
                nativeAdHolder.nativeAd?.callToAction
            // An ad without an icon hides the icon view instead of leaving an empty image.
            if (nativeAdHolder.nativeAd?.icon != null) {
                (nativeAdView1.iconView as ImageView).setImageDrawable(
                    nativeAdHolder.nativeAd?.icon?.drawable
                )
            } else {
                val iconView = nativeAdView1.iconView
                if (iconView != null) {
                    iconView.visibility = View.GONE
                }
            }
            // The ad is bound last, after every asset view is registered and filled.
            nativeAdView1.setNativeAd(nativeAdHolder.nativeAd!!)
        }
        if (headerView != null) {
            optimizeSuccessAdapter!!.headerView = headerView
            // DEFAULT_INDEX + 1 is 1, so only the item at position 1 is rebound to pick up the new
            // header.
            optimizeSuccessAdapter!!.notifyItemChanged(DEFAULT_INDEX + 1)
        }
        // Called on both paths, after any current ad has already been bound.
        adManager.loadNativeAd()
    }

    /**
     * open, but an override must still reach setupRecyclerAndAd, or recycler and the adapter stay
     * unassigned.
     */
    open fun initViews() {
        backButton = findViewById(R.id.back)
        val optimizeSuccessIcon = findViewById<TextView>(R.id.optimize_success_icon)
        lottieOptimizeComplete = findViewById(R.id.lottie_optimize_complete)
        optimizeSuccessPrompt = findViewById(R.id.optimize_success_prompt)
        backButton!!.setOnClickListener(FinishActivityClickListener(this))
        setupRecyclerAndAd()
    }

    /**
     * Logs on every resume, so returning to the screen records the event again; region carries the
     * default time-zone id, such as "America/New_York".
     */
    final override fun onResume() {
        super.onResume()
        val analytics = AnalyticsProvider.getAnalytics()
        val bundle = Bundle()
        bundle.putString("key-null", "value-null")
        bundle.putString("region", TimeZone.getDefault().id)
        analytics.logEvent("junk_clean_result", bundle)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
