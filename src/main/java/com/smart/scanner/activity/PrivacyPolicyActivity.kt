/*
 * Screen that shows a banner ad in its frame and loads a fixed web page into a WebView, with the
 * back icon handled by BackClickListener.
 */
package com.smart.scanner.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.listeners.BackClickListener
import com.tiny.cam.pdf.scanner.R
import model.PageItem2
import ads.AdManager

class PrivacyPolicyActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        adContainer = findViewById(R.id.adView)
        AdManager.showBannerAd(adContainer, this)

        webView = findViewById(R.id.webView)

        findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this))

        val url = "https://www.docscan.example/privacy_policy.html"
        webView.loadUrl(url)
    }

    /**
     * Callbacks from BaseActivity are left empty because this screen only displays a page and
     * never produces a document or file.
     */
    override fun onDocumentReady(bitmap: PageItem2, fileName: String, filePath: String) {

    }

    override fun onFileSaved(filePath: String) {

    }
}
