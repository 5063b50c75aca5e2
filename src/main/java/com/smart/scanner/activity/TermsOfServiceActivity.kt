/*
 * Screen that shows a banner ad in its frame and loads a fixed web page into a WebView, with the
 * back icon handled by CleanUpOrBackClickListener, which is given 1 as its second argument.
 */
package com.smart.scanner.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.listeners.CleanUpOrBackClickListener
import com.tiny.cam.pdf.scanner.R
import model.PageItem2
import ads.AdManager

class TermsOfServiceActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_service)
        adContainer = findViewById(R.id.adView)
        AdManager.showBannerAd(adContainer, this)

        webView = findViewById(R.id.webView)

        findViewById<View>(R.id.iv_back).setOnClickListener(CleanUpOrBackClickListener(this, 1))

        val url = "https://www.docscan.example/terms_of_service.htm"
        webView.loadUrl(url)
    }

    /**
     * Callbacks from BaseActivity are left empty because this screen only displays a page and
     * never produces a document or saved file.
     */
    override fun onDocumentReady(bitmap: PageItem2, fileName: String, filePath: String) {

    }

    override fun onFileSaved(filePath: String) {

    }
}
