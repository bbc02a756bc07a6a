/*
 * Lets the user resize a preview rectangle by dragging a handle image. A gesture is taken only if
 * it starts inside the handle. The preview is then shown half-transparent, and each move changes
 * its width and height symmetrically within exclusive min/max bounds. Lifting or cancelling hides
 * the preview and, if any move was applied, reports the final layout size to listener. With all
 * four bounds left at zero no size passes the checks, so the owner must set them first.
 */
package com.rensato.codemanager.ui.main.scan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.rensato.codemanager.R

import app.ui.binding.ViewPairImage

class ScanFocusChanger(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val binding: ViewPairImage

    /**
     * Fails fast with a NullPointerException naming the resource if the preview or the handle is
     * missing from the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_fragment_scan_barcode_focus_rect, this)
        val previewView = findViewById<View>(R.id.previewView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.previewView))
        val resizeView = findViewById<AppCompatImageView>(R.id.resizeView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.resizeView))
        binding = ViewPairImage(this, previewView, resizeView)
    }

    /**
     * These bounds are exclusive, so a size equal to a bound is rejected.
     */
    internal var maxWidth = 0f
    internal var maxHeight = 0f
    internal var minWidth = 0f
    internal var minHeight = 0f

    private var startX = 0f
    private var startY = 0f

    private var hitRect = Rect()
    /**
     * Set by the first applied move of a gesture and cleared on each down.
     */
    private var resized = false

    interface ResizeListener { fun onResize(width: Int, height: Int) }

    var listener: ResizeListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {
            when (event.actionMasked) {

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    performClick()
                    binding.previewView.alpha = 0f

                    if (resized) listener?.onResize(binding.previewView.layoutParams.width, binding.previewView.layoutParams.height)
                }

                // Example: width 200, startX 100 and the finger at 110 give newWidth 220. Inside
                // the bounds it is applied and startX becomes 110; otherwise startX stays, so the
                // delta keeps growing until the finger comes back into range.
                MotionEvent.ACTION_MOVE -> {
                    var managed = false

                    // The preview grows on both sides, so the finger's delta counts twice.
                    val deltaX = event.x - startX
                    val newWidth = binding.previewView.width + (2 * deltaX)

                    if (newWidth < maxWidth && newWidth > minWidth) {
                        managed = true
                        startX = event.x
                    }

                    val deltaY = event.y - startY
                    val newHeight = binding.previewView.height + (2 * deltaY)

                    if (newHeight < maxHeight && newHeight > minHeight) {
                        managed = true
                        startY = event.y
                    }

                    if (managed) {
                        if (!resized) resized = true

                        // Only an axis that passed its check is written.
                        if (newWidth < maxWidth && newWidth > minWidth) {
                            binding.previewView.layoutParams.width = newWidth.toInt()
                        }
                        if (newHeight < maxHeight && newHeight > minHeight) {
                            binding.previewView.layoutParams.height = newHeight.toInt()
                        }

                        binding.previewView.requestLayout()
                    }
                }

                // Returning false outside the handle means no further events of that gesture reach
                // this view.
                MotionEvent.ACTION_DOWN -> {
                    resized = false

                    binding.resizeView.getHitRect(hitRect)
                    if (hitRect.contains(event.x.toInt(), event.y.toInt())) {
                        startX = event.x
                        startY = event.y

                        binding.previewView.alpha = 0.5f
                        return true
                    }
                    return false
                }
            }
        }

        return super.onTouchEvent(event)
    }
}
