/*
 * Hides the recycler container when the animation ends, keeping its space in the layout.
 */
package app.view.code

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.rensato.codemanager.ui.view.RawCodeActivity

class HideRecyclerAnimatorListener(private val activity: RawCodeActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.recyclerContainer.visibility = View.INVISIBLE
    }
}
