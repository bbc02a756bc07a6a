/*
 * Shows one stored code as a rendered image and lets the user share, print or recolor it. onCreate
 * reads an Int id from the "EXTRA_CODE" extra and asks the repository to load that code through a
 * chain of callback objects. Menu items fetch the code again by id and pass it to share or print
 * handlers. Tapping the foreground or background container sets foregroundMode and then fades in a
 * horizontal color list over both containers. A picked color paints its swatch at once and sends
 * an update for the code's id to the repository; baseCode must be set before any menu item or
 * color is chosen.
 */
package com.rensato.codemanager.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CodeDetailBinding
import app.barcode.CodeBitmapRenderer
import app.code.repository.CodeRepository
import app.qrcode.CodePrinter
import app.share.ShareBitmap
import app.share.ShareText
import app.dialog.base.BaseActivity
import app.view.code.BaseCodeLoadedCallback
import app.view.code.ColorAdapter
import app.view.code.EntityToBaseCodeCallback
import app.view.code.HideColorAnimatorListener
import app.view.code.HideRecyclerAnimatorListener
import app.view.code.SetBackgroundColorCallback
import app.view.code.SetColorCallback
import app.view.code.UpdateEntityBackgroundColorCallback
import app.view.code.UpdateEntityColorCallback
import app.lib.core.ui.widget.ColorItemDecoration
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode

class RawCodeActivity : BaseActivity(), ColorAdapter.OnColorSelectedListener {

    /**
     * Read by the menu handler, the color handler and loadCodeImage; reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var baseCode: BaseCode
    lateinit var repository: CodeRepository
    lateinit var binding: CodeDetailBinding
    /**
     * Kept from attachBaseContext so the print action has a context; it stays null until that call
     * supplies one.
     */
    var attachedContext: Context? =null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repository = (application as CodeManagerApplication).repository
        binding = CodeDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.colorRecycler.addItemDecoration(ColorItemDecoration(this))

        binding.colorContainer.setOnClickListener(this::showForegroundColors)
        binding.backgroundColorContainer.setOnClickListener(this::showBackgroundColors)
        binding.closeRecycler.setOnClickListener(this::showCodePreview)

        (intent?.getSerializableExtra("EXTRA_CODE") as? Int).let {
            // A missing extra, or one that is not an Int, goes to the same loaded callback with
            // null, and the repository is not queried.
            if (it == null) {
                BaseCodeLoadedCallback(this).invoke(null)
                return
            }
            // The repository result passes through EntityToBaseCodeCallback before it reaches
            // BaseCodeLoadedCallback.
            repository.getCodeById(it, EntityToBaseCodeCallback(BaseCodeLoadedCallback(this)))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_raw_code_menu, menu)
        return true
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        attachedContext = newBase
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Taken once, so every branch uses the same code id.
        val code = baseCode
        when (item.itemId) {
            R.id.shareText -> {
                (applicationContext as CodeManagerApplication).repository.getCodeById(
                    code.codeId,
                    ShareText(this)
                )
                return true
            }
            R.id.shareImage -> {
                (applicationContext as CodeManagerApplication).repository.getCodeById(
                    code.codeId,
                    ShareBitmap(this)
                )
                return true
            }
            R.id.print -> {
                // With no attached context the print request is skipped, but the item still counts
                // as handled.
                val context = attachedContext
                if (context != null) {
                (context.applicationContext as CodeManagerApplication).repository.getCodeById(
                    code.codeId,
                    CodePrinter(context)
                )
                }
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    // true while the color picker edits the foreground color, false for the background color
    private var foregroundMode = false

    /**
     * Reverses showColorPicker: both containers are made visible before their alpha climbs back to
     * 1, and the recycler container fades from 1 to 0.
     */
    private fun showCodePreview(v: View) {
        binding.colorContainer.visibility = View.VISIBLE
        binding.backgroundColorContainer.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(binding.colorContainer, View.ALPHA, 1.0f).start()
        ObjectAnimator.ofFloat(binding.backgroundColorContainer, View.ALPHA, 1.0f).start()

        val objectAnimator = ObjectAnimator.ofFloat(
            binding.recyclerContainer,
            View.ALPHA,
            1.0f,
            0.0f
        )
        objectAnimator.addListener(HideRecyclerAnimatorListener(this))
        objectAnimator.start()
    }

    /**
     * foregroundMode must be set before showColorPicker runs, because the picker and
     * onColorSelected both read it.
     */
    private fun showBackgroundColors(v: View) {
        foregroundMode = false
        showColorPicker(this)
    }

    private fun showForegroundColors(v: View) {
        foregroundMode = true
        showColorPicker(this)
    }

    override fun onColorSelected(color: String) {
        // The "#" is stripped before storage, so "#FF0000" is saved as "FF0000"; the swatch
        // methods add it back before parsing.
        val colorCode = color.replace("#", "")
        // The mode set by the last container tap decides whether the foreground or background
        // field is updated.
        if (foregroundMode) {
            setForegroundSwatch(colorCode)
            repository.updateCode(
                baseCode.codeId,
                UpdateEntityColorCallback(colorCode),
                SetColorCallback(this, colorCode)
            )
        } else {
            setBackgroundSwatch(colorCode)
            repository.updateCode(
                baseCode.codeId,
                UpdateEntityBackgroundColorCallback(colorCode),
                SetBackgroundColorCallback(this, colorCode)
            )
        }
    }

    internal fun setForegroundSwatch(codeColor: String) {
        // Converts half a density-independent pixel to whole pixels by truncation: density 3.0
        // gives 1.5, stored as 1 px, and any density below 2.0 gives 0.
        val strokeWidth = (0.5f * Resources.getSystem().displayMetrics.density).toInt()
        val drawable = GradientDrawable()
        drawable.setStroke(strokeWidth, getColor(R.color.main_mode_negative_color))
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any text it rejects
        // throws, and the swatch falls back to black.
        try {
            drawable.setColor(
                if (codeColor.startsWith("#"))
                    Color.parseColor(codeColor)
                else
                    Color.parseColor("#${codeColor}")
            )
        } catch (e: Exception) {
            drawable.setColor(
                Color.BLACK
            )
        }
        val view = binding.foregroundColor
        // Half the height as the radius rounds the ends fully; a view not yet laid out has height
        // 0 and keeps square corners.
        drawable.cornerRadius = view.height.toFloat() / 2
        view.background = drawable
    }

    /**
     * Same steps as setForegroundSwatch, applied to the background swatch view.
     */
    internal fun setBackgroundSwatch(codeColor: String) {
        val strokeWidth = (0.5f * Resources.getSystem().displayMetrics.density).toInt()
        val drawable = GradientDrawable()
        drawable.setStroke(strokeWidth, getColor(R.color.main_mode_negative_color))
        try {
            drawable.setColor(
                if (codeColor.startsWith("#"))
                    Color.parseColor(codeColor)
                else
                    Color.parseColor("#${codeColor}")
            )
        } catch (e: Exception) {
            drawable.setColor(
                Color.BLACK
            )
        }
        val view = binding.backgroundColor
        drawable.cornerRadius = view.height.toFloat() / 2
        view.background = drawable
    }

    /**
     * These helpers take the activity as an argument, and as companion members they can read its
     * private foregroundMode.
     */
    companion object {
        fun getBaseCode(activity: RawCodeActivity): BaseCode {
            return activity.baseCode
        }

        fun getBinding(activity: RawCodeActivity): CodeDetailBinding {
            return activity.binding
        }

        /**
         * Renders baseCode to a bitmap and shows it in the image view, so baseCode has to be set
         * first.
         */
        fun loadCodeImage(activity: RawCodeActivity) {
            activity.binding.viewRawCodeImage.setImageBitmap(
                CodeBitmapRenderer.render(
                    activity.baseCode
                )
            )
        }

        /**
         * The color list comes from one of two string arrays, chosen by foregroundMode.
         */
        fun showColorPicker(activity: RawCodeActivity) {
            val adapter = ColorAdapter()
            if (activity.foregroundMode)
                adapter.colors = activity.resources.getStringArray(R.array.foreground_code_colors)
            else
                adapter.colors = activity.resources.getStringArray(R.array.background_code_colors)
            activity.binding.colorRecycler.setHasFixedSize(true)
            activity.binding.colorRecycler.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            activity.binding.colorRecycler.adapter = adapter
            adapter.listener = activity
            // The container is made visible before its alpha animates from 0 to 1, so the fade-in
            // can be seen.
            activity.binding.recyclerContainer.visibility = View.VISIBLE
            // Both color containers fade from their current alpha to 0 but keep their visibility.
            ObjectAnimator.ofFloat(
                activity.binding.colorContainer,
                View.ALPHA,
                0.0f
            ).start()
            ObjectAnimator.ofFloat(
                activity.binding.backgroundColorContainer,
                View.ALPHA,
                0.0f
            ).start()
            val objectAnimator = ObjectAnimator.ofFloat(
                activity.binding.recyclerContainer,
                View.ALPHA,
                0.0f,
                1.0f
            )
            objectAnimator.addListener(HideColorAnimatorListener(activity))
            objectAnimator.start()
        }
    }
}
