/*
 * Shows one saved scan: it reads a serialized BaseCode from the launching intent, fills a date
 * label and a format label, and hosts a type-specific detail fragment. It also loads a native ad
 * unless ads are off or paid for. Back presses may be intercepted to show a rate-app dialog, and
 * the options menu deletes, shares or prints the code through the application's CodeRepository.
 * onCreate must run first, because it sets binding and repository, and every other handler depends
 * on them. The companion's populateNativeAd fills the ad view's asset slots from a loaded
 * NativeAd.
 */
package com.rensato.codemanager.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.dl.DriverLicenseCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import app.log.LogConfig
import app.ui.binding.ActionsBinding
import app.ui.binding.NativeAdHolder
import app.billing.PurchaseManager
import app.billing.PurchaseManager.PurchaseStatus
import app.barcode.CodeFormat
import app.code.repository.CodeRepository
import app.qrcode.CodePrinter
import app.ratedialog.RateAppHelper
import app.ratedialog.RateDialogCancelListener
import app.ratedialog.RateDialogKeyListener
import app.ratedialog.RateHateClickListener
import app.ratedialog.RateLoveClickListener
import app.share.ShareBitmap
import app.share.ShareText
import app.prefs.AppPreferences
import app.dialog.base.BaseActivity
import app.view.code.NativeAdLoadListener
import app.view.code.PlayVideoRunnable
import app.contacts.ui.ContactTypeFragment
import app.ui.email.EmailTypeFragment
import app.event.type.EventTypeFragment
import app.ui.type.generalbar.GeneralBarTypeFragment
import app.ui.type.generalqr.GeneralQrTypeFragment
import app.ui.type.geo.GeoTypeFragment
import app.ui.type.isbn.IsbnTypeFragment
import app.ui.drivelicense.DriverLicenseFragment
import app.ui.type.phone.PhoneTypeFragment
import app.ui.type.product.ProductTypeFragment
import e.a.a.f.f.sms.SmsTypeFragment
import e.a.a.f.f.vin.VinTypeFragment
import e.a.a.f.f.website.WebSiteTypeFragment
import app.ui.wifi.WifiTypeFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements RateAppHelper.Listener so the rate-app flow started in onBackPressed can report back
 * here; onDismissed closes the screen.
 */
class ViewCodeActivity : BaseActivity(), RateAppHelper.Listener {

    /**
     * Assigned in onCreate before any other use; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActionsBinding

    /**
     * Taken from CodeManagerApplication in onCreate and used by the delete menu action.
     */
    private lateinit var repository: CodeRepository
    /**
     * True when the activity is being recreated from saved state; in that case onBackPressed skips
     * the rate-dialog logic and goes straight back.
     */
    private var hasSavedState = false
    /**
     * Holds a loaded native ad so onDestroy can release it; it stays null while no ad is set, so
     * the destroy call is skipped.
     */
    var nativeAd: NativeAd? = null
    /**
     * The context passed to attachBaseContext, kept so the print action can build a CodePrinter
     * from it; it stays null until the framework attaches a context.
     */
    private var newBaseContext: Context? = null

    /**
     * The whole screen depends on the EXTRA_CODE extra: without it, the activity logs and finishes
     * without setting any content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded once here and read later in onBackPressed, so the rate dialog is only
        // considered on a fresh launch.
        hasSavedState = savedInstanceState != null
        repository = (application as CodeManagerApplication).repository

        // Inflated without a parent, so the views are looked up by hand below and wrapped into an
        // ActionsBinding.
        val root = layoutInflater.inflate(R.layout.activity_view_code, null, false)

        // Bind the layout's views; a missing one fails with its resource name.
        val adContainer = root.findViewById<LinearLayout>(R.id.adContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.adContainer)))
        // The ad view is cast to NativeAdView below, so the layout must declare it with that type
        // or a ClassCastException follows.
        val adView = root.findViewById<View>(R.id.adView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.adView)))
        val adAdvertiser = adView.findViewById<AppCompatTextView>(R.id.ad_advertiser)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_advertiser)))
        val adAppIcon = adView.findViewById<AppCompatImageView>(R.id.ad_app_icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_app_icon)))
        val adBody = adView.findViewById<AppCompatTextView>(R.id.ad_body)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_body)))
        val adCallToAction = adView.findViewById<Button>(R.id.ad_call_to_action)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_call_to_action)))
        val adHeadline = adView.findViewById<AppCompatTextView>(R.id.ad_headline)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_headline)))
        val adMedia = adView.findViewById<MediaView>(R.id.ad_media)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_media)))
        val adPrice = adView.findViewById<AppCompatTextView>(R.id.ad_price)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_price)))
        val adStars = adView.findViewById<AppCompatRatingBar>(R.id.ad_stars)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_stars)))
        val adStore = adView.findViewById<AppCompatTextView>(R.id.ad_store)
            ?: throw NullPointerException("Missing required view with ID: ".plus(adView.resources.getResourceName(R.id.ad_store)))
        // Groups the ad's asset views so they travel together inside the binding.
        val adHolder = NativeAdHolder(
            adView as NativeAdView,
            adAdvertiser,
            adAppIcon,
            adBody,
            adCallToAction,
            adHeadline,
            adMedia,
            adPrice,
            adStars,
            adStore
        )
        // The remaining lookups use root, not adView, because these views sit outside the ad card.
        val buttonContainer = root.findViewById<ConstraintLayout>(R.id.buttonContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.buttonContainer)))
        val codeFragmentContainer = root.findViewById<FrameLayout>(R.id.codeFragmentContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.codeFragmentContainer)))
        val dateButton = root.findViewById<AppCompatButton>(R.id.date)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.date)))
        val formatButton = root.findViewById<AppCompatButton>(R.id.format)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.format)))
        val viewCodeButton = root.findViewById<AppCompatButton>(R.id.viewCode)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.viewCode)))

        // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
        binding = ActionsBinding(
            root as ConstraintLayout,
            adContainer,
            adHolder,
            buttonContainer,
            codeFragmentContainer,
            dateButton,
            formatButton,
            viewCodeButton
        )

        // A missing extra and one that is not a BaseCode both become null through the safe cast,
        // and both take the finish branch at the end.
        val code = intent?.getSerializableExtra("EXTRA_CODE") as? BaseCode
        if (code != null) {
            // The content view is set only once a code is known, so a bad launch never shows an
            // empty layout.
            setContentView(binding.root)

            // The label has two lines, a day part and then the time in HH:mm. A code created today
            // at 14:05 shows the common_today string, a newline, then 14:05.
            if (DateUtils.isToday(code.created)) {
                val timeString = getString(R.string.common_today)
                binding.date.text = StringBuilder(timeString.plus("\n"))
                    .append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(code.created))
                    .toString()
            } else if (m.r.v.isYesterday(code.created)) {
                // Chosen when the m.r.v check on the creation time holds; same two-line layout,
                // with the common_yesterday string as the first line.
                val timeString = getString(R.string.common_yesterday)
                binding.date.text = StringBuilder(timeString.plus("\n"))
                    .append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(code.created))
                    .toString()
            } else {
                // Any other time shows the date as yyyy-MM-dd on the first line and HH:mm on the
                // second, both in the default locale.
                binding.date.text = StringBuilder(
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                        code.created
                    )
                        .plus("\n")
                )
                    .append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(code.created))
                    .toString()
            }

            // Unknown format names fall back to the raw format value.
            val codeFormat = try {
                // valueOf throws when code.format matches no CodeFormat constant name; the catch
                // turns that into null.
                CodeFormat.valueOf(code.format)
            } catch (e: Exception) {
                null
            }
            // Shows the enum's displayName when the format was recognised; otherwise it shows the
            // raw format string.
            binding.format.text = StringBuilder(getString(R.string.common_format).plus(":\n"))
                .append(codeFormat?.displayName ?: code.format).toString()

            // The binding's frame is the container that hosts the per-type detail fragment added
            // below.
            val frameId = binding.frame.id
            // Branches are tested top to bottom, and the first matching type wins. Each type
            // passes itself under its own argument key, which its fragment reads back. If no
            // branch matches, no fragment is added and the title stays unchanged.
            when (code) {
                is ContactCode ->
                {
                    val fragment = ContactTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_CONTACT", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.contact_type_title))
                }
                is EventCode ->
                {
                    val fragment = EventTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_EVENT", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.event_type_title))
                }
                is EmailCode ->
                {
                    val fragment = EmailTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_EMAIL", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.email_type_title))
                }
                is GeoCode ->
                {
                    val fragment = GeoTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_GEO", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.geo_type_title))
                }
                is WifiCode ->
                {
                    val fragment = WifiTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_WIFI", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.wifi_type_title))
                }
                is SmsCode ->
                {
                    val fragment = SmsTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SMS", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.sms_type_title))
                }
                is PhoneCode ->
                {
                    val fragment = PhoneTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_PHONE", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.phone_type_title))
                }
                is IsbnCode ->
                {
                    val fragment = IsbnTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_ISBN", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.isbn_type_title))
                }
                is VinCode ->
                {
                    val fragment = VinTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_VIN", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.vin_type_title))
                }
                is ProductCode ->
                {
                    val fragment = ProductTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_PRODUCT", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.product_type_title))
                }
                is WebSiteCode ->
                {
                    val fragment = WebSiteTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_WEB", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.website_type_title))
                }
                is GeneralQrCode ->
                {
                    // The two general types both use the EXTRA_CODE key instead of a type-specific
                    // one.
                    val fragment = GeneralQrTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_CODE", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.general_qr_type_title))
                }
                is GeneralBarCode ->
                {
                    val fragment = GeneralBarTypeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_CODE", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.general_bar_type_title))
                }
                is DriverLicenseCode ->
                {
                    val fragment = DriverLicenseFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_DL", code)
                    fragment.arguments = bundle
                    addFragment(frameId, fragment)
                    setTitle(getString(R.string.dl_type_title))
                }
            }
            // Only the codeId is passed to RawCodeActivity, not the serialized object, so that
            // screen has to look the code up by id.
            binding.viewCode.setOnClickListener {
                val rawIntent = Intent(this, RawCodeActivity::class.java)
                rawIntent.putExtra("EXTRA_CODE", code.codeId)
                startActivity(rawIntent)
            }

            // Ads are skipped when the purchase status is PURCHASED or the view.code.ads
            // preference is false. That preference defaults to true, so ads load when it was never
            // set.
            if (PurchaseManager.currentStatus() == PurchaseStatus.PURCHASED || !AppPreferences.prefs.getBoolean("view.code.ads", true)) {
                return
            }

            // The load callback goes to NativeAdLoadListener, which is given this activity; video
            // ads are requested to start muted.
            val adLoader = AdLoader.Builder(this, getString(R.string.view_code_banner))
                .forNativeAd(NativeAdLoadListener(this))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                        .build()
                )
                .build()
            // The request registers one test device id before it is sent.
            adLoader.loadAd(
                AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build()
            )

        } else {
            // This branch runs when there is no usable code; the activity closes at once.
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[ViewCodeActivity]]: Code not passed")
            }
            finish()
        }
    }

    /**
     * Supplies the delete, shareText, shareImage and print items that onOptionsItemSelected
     * handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_code_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad's resources when the screen is destroyed; the safe call skips this when
        // no ad was set.
        nativeAd?.destroy()
    }

    /**
     * Decides whether back leaves the screen or opens the rate dialog. handled becomes true only
     * when the dialog is shown, and then the back press is consumed. In every other path, and
     * always after a state restore, super.onBackPressed runs.
     */
    override fun onBackPressed() {
        val rater = RateAppHelper(this)
        if (!hasSavedState) {
            // Decide whether the rate dialog is shown instead of leaving the screen.
            val shownPrefs = rater.preferences
            // Missing preferences count as "not shown yet", so a preferences failure never blocks
            // the rest of the checks.
            val dialogShowed = if (shownPrefs != null) {
                shownPrefs.getBoolean("dialogShowed", false)
            } else {
                if (LogConfig.enabled) {
                    Log.w("WordSearch", "[[RateAppHelper]]: didShowDialog preferences not initialized")
                }
                false
            }
            val handled: Boolean
            // Once the dialog has been shown, it is never offered again from this screen.
            if (dialogShowed) {
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[RateAppHelper]]: showRateDialog, Already showed dialog")
                }
                handled = false
            } else {
                val doNotShowPrefs = rater.preferences
                // A stored do-not-show-again choice also lets the back press go through normally.
                val doNotShowAgain = if (doNotShowPrefs != null) {
                    doNotShowPrefs.getBoolean("doNotShowAgain", false)
                } else {
                    if (LogConfig.enabled) {
                        Log.w("WordSearch", "[[RateAppHelper]]: isDoNotShowAgainSelected preferences not initialized")
                    }
                    false
                }
                if (doNotShowAgain) {
                    if (LogConfig.enabled) {
                        Log.i("WordSearch", "[[RateAppHelper]]: showRateDialog, User already selected 'do not show again'")
                    }
                    handled = false
                } else {
                    // The first-open time is stored on the first pass through here; later passes
                    // read the stored value, which keeps the three-day window fixed.
                    var firstOpen = System.currentTimeMillis()
                    if (AppPreferences.prefs.contains("app.first.open")) {
                        firstOpen = AppPreferences.prefs.getLong("app.first.open", firstOpen)
                    } else {
                        AppPreferences.prefs.edit().putLong("app.first.open", firstOpen).apply()
                    }
                    val now = System.currentTimeMillis()
                    // toDays truncates the result: 2 days 23 hours gives 2, which is under 3, so
                    // the dialog still waits.
                    if (TimeUnit.MILLISECONDS.toDays(now - firstOpen) < 3) {
                        if (LogConfig.enabled) {
                            Log.i("WordSearch", "[[RateAppHelper]]: showRateDialog, not enough days passed")
                        }
                        // During the waiting period, each back press adds one to the helper's
                        // successful event count.
                        rater.setSuccessfulEventCount(rater.successfulEventCount + 1)
                        handled = false
                    } else if (rater.successfulEventCount > 0) {
                        // Reached after three days when the count is positive. dialogShowed is set
                        // to true before the dialog opens, so it is offered at most once even if
                        // the dialog is closed without a choice.
                        val updatePrefs = rater.preferences
                        if (updatePrefs != null) {
                            updatePrefs.edit().putBoolean("dialogShowed", true).apply()
                            if (LogConfig.enabled) {
                                Log.i("WordSearch", "[[RateAppHelper]]: setDidShowDialog Setting do not show again to true")
                            }
                        } else {
                            if (LogConfig.enabled) {
                                Log.w("WordSearch", "[[RateAppHelper]]: setDoNotShowAgainSelected preferences not initialized")
                            }
                        }
                        // The dialog uses the helper's own inflated layout as its content.
                        val dialog = AlertDialog.Builder(this)
                            .setView(rater.binding.root)
                            .create()
                        dialog.show()
                        // The transparent background is set after show(), when the dialog's window
                        // is available, so only the custom layout is visible.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Both buttons get the helper, the dialog and this activity, so their
                        // handlers can close the dialog and act on the choice.
                        rater.binding.loveAppRate.setOnClickListener(RateLoveClickListener(rater, dialog, this))
                        rater.binding.loveAppDoNotRate.setOnClickListener(RateHateClickListener(rater, dialog, this))
                        dialog.setOnKeyListener(RateDialogKeyListener(rater, dialog))
                        // Key presses and cancelling the dialog are also passed to the helper, so
                        // every way out of the dialog goes through it.
                        dialog.setOnCancelListener(RateDialogCancelListener(rater))
                        handled = true
                    } else {
                        if (LogConfig.enabled) {
                            Log.i("WordSearch", "[[RateAppHelper]]: showRateDialog, passed max stage - avoiding count")
                        }
                        // Reached after three days with a count of zero; the count is set to 1 so
                        // the next back press can show the dialog.
                        rater.setSuccessfulEventCount(1)
                        handled = false
                    }
                }
            }
            // Registering as the listener only when the dialog is shown lets its outcome reach
            // onRated or onDismissed instead of the normal back navigation.
            if (handled) {
                rater.listener = this
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Reads the code from the intent again instead of keeping it from onCreate; with no code,
     * every item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val code = intent?.getSerializableExtra("EXTRA_CODE") as? BaseCode
        if (code != null) {
            if (item.itemId == R.id.delete) {
                // The screen closes only from the delete callback, so it stays open until the
                // repository reports the delete is done.
                repository.deleteCodes(listOf(code.codeId)) {
                    finish()
                }
                return true
            }
            // Both share items fetch the code by id and pass it to a callback object, ShareText
            // for text and ShareBitmap for an image.
            if (item.itemId == R.id.shareText) {
                (applicationContext as CodeManagerApplication).repository.getCodeById(code.codeId, ShareText(this))
                return true
            }
            if (item.itemId == R.id.shareImage) {
                (applicationContext as CodeManagerApplication).repository.getCodeById(code.codeId, ShareBitmap(this))
                return true
            }
            // Printing uses the context stored in attachBaseContext; if that is null nothing
            // prints, but the item still counts as handled.
            if (item.itemId == R.id.print) {
                newBaseContext?.also { context ->
                    (context.applicationContext as CodeManagerApplication).repository.getCodeById(code.codeId, CodePrinter(context))
                }
                return true
            }
            // Any other item goes to the default handling.
            return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing happens here after a rating, so the screen stays open.
     */
    override fun onRated() {}

    /**
     * When the rate flow reports a dismissal, the screen closes, which completes the back press
     * the dialog consumed.
     */
    override fun onDismissed() {
        finish()
    }

    /**
     * Runs before onCreate, so newBaseContext is set before the menu can be used.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        newBaseContext = base
    }

    /**
     * A static entry point, so ad-loading code outside the activity can fill the ad view.
     */
    companion object {
        @JvmStatic
        fun populateNativeAd(activity: ViewCodeActivity, nativeAd: NativeAd, view: NativeAdView) {
            // Picks the layout direction from the first headline character: a character in the
            // Hebrew Unicode block gives right-to-left, and anything else gives left-to-right.
            if (Character.UnicodeBlock.of(nativeAd.headline!![0]) == Character.UnicodeBlock.HEBREW) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            } else {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            }
            // Each asset view is registered on the NativeAdView before being filled, so the ad
            // view knows which child shows which asset.
            view.mediaView = view.findViewById<MediaView>(R.id.ad_media)
            view.headlineView = view.findViewById(R.id.ad_headline)
            view.bodyView = view.findViewById(R.id.ad_body)
            view.callToActionView = view.findViewById(R.id.ad_call_to_action)
            view.iconView = view.findViewById(R.id.ad_app_icon)
            view.priceView = view.findViewById(R.id.ad_price)
            view.starRatingView = view.findViewById(R.id.ad_stars)
            view.storeView = view.findViewById(R.id.ad_store)
            view.advertiserView = view.findViewById(R.id.ad_advertiser)

            (view.headlineView as TextView).setText(nativeAd.headline)
            // The headline and media are set without null checks; the assets below are checked one
            // by one.
            view.mediaView.setMediaContent(nativeAd.mediaContent)

            // These assets aren't guaranteed to be in every NativeAd, so they are
            // checked before being displayed.
            if (nativeAd.body == null) {
                // Missing body, call to action, star rating and advertiser use INVISIBLE, which
                // keeps their space in the layout.
                view.bodyView.visibility = View.INVISIBLE
            } else {
                view.bodyView.visibility = View.VISIBLE
                (view.bodyView as TextView).setText(nativeAd.body)
            }
            if (nativeAd.callToAction == null) {
                view.callToActionView.visibility = View.INVISIBLE
            } else {
                view.callToActionView.visibility = View.VISIBLE
                (view.callToActionView as Button).setText(nativeAd.callToAction)
            }
            // Missing icon, price and store use GONE, which collapses their space in the layout.
            if (nativeAd.icon == null) {
                view.iconView.visibility = View.GONE
            } else {
                (view.iconView as ImageView).setImageDrawable(
                    nativeAd.icon.drawable
                )
                view.iconView.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                view.priceView.visibility = View.GONE
            } else {
                view.priceView.visibility = View.VISIBLE
                (view.priceView as TextView).setText(nativeAd.price)
            }
            if (nativeAd.store == null) {
                view.storeView.visibility = View.GONE
            } else {
                view.storeView.visibility = View.VISIBLE
                (view.storeView as TextView).setText(nativeAd.store)
            }
            // The star rating is converted to a Float, the type RatingBar.rating expects.
            if (nativeAd.starRating == null) {
                view.starRatingView.visibility = View.INVISIBLE
            } else {
                (view.starRatingView as RatingBar).rating = nativeAd.starRating!!
                        .toFloat()
                view.starRatingView.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                view.advertiserView.visibility = View.INVISIBLE
            } else {
                (view.advertiserView as TextView).text = nativeAd.advertiser
                view.advertiserView.visibility = View.VISIBLE
            }
            // Assign native ad object to the native view.
            view.nativeAd = nativeAd

            // Only ads whose media has video content queue a PlayVideoRunnable, which runs on the
            // main looper after this call returns.
            if (nativeAd.mediaContent.hasVideoContent()) {
                val handler = Handler(Looper.getMainLooper())
                handler.post(PlayVideoRunnable(nativeAd))
            }
        }
    }
}
