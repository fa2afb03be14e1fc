/*
 * Plays a timed lottery egg animation when the fragment's view is created and reports its end
 * through AnimListener. startAnim drops the egg from above the screen. When that fall ends, the
 * egg switches to a countdown image, shrinks slowly, and startTimer begins. The timer counts the
 * label down once per second. On its third tick it swaps the egg for a burst image, whose
 * animation ends by hiding it and calling onAnimDismiss. The timer and the three animators are
 * held in fields so destroy(), run from onDestroyView, can stop whichever stage is running.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.livecore.utils.DisplayUtils
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.dp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LotteryAnimFragment: BasePadFragment() {
  private var timerDispose: Disposable? = null
  private var scaleAnimSet: AnimatorSet? = null
  private var boomAnimSet: AnimatorSet? = null
  private var fallAnim: ObjectAnimator? = null
  /**
   * Receives the end callback; while it is null the burst still plays and hides itself but reports
   * nothing.
   */
  private var listener: AnimListener? = null
  interface AnimListener {
    /**
     * 动画结束
     */
    fun onAnimDismiss()
  }

  @SuppressLint("CheckResult", "ClickableViewAccessibility")
  private fun startAnim() {
      requireView().findViewById<ImageView>(R.id.ivEgg).visibility = View.VISIBLE
      requireView().findViewById<ImageView>(R.id.ivEgg).setImageResource(R.drawable.bjy_ic_egg_fall)
      val eggFallLp = requireView().findViewById<ImageView>(R.id.ivEgg).layoutParams as ConstraintLayout.LayoutParams
      val tranY:Float
      // Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts as landscape; any other value,
      // or a null activity, takes the portrait branch. Landscape starts the egg a full screen
      // height above its resting place with a 14dp bottom margin. Portrait starts it half a screen
      // height up, for example 960px on a 1920px screen, with a 160dp margin.
      if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
          eggFallLp.bottomMargin = 14f.dp.toInt()
          tranY = DisplayUtils.getScreenHeightPixels(context).toFloat()
      } else {
          eggFallLp.bottomMargin = 160f.dp.toInt()
          tranY = DisplayUtils.getScreenHeightPixels(context) / 2f
      }
      // Animates from -tranY to 0, so the egg ends at its laid-out position, decelerating over 400
      // ms.
      fallAnim = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "translationY", -tranY, 0f).apply {
          interpolator = DecelerateInterpolator()
          duration = 400
          start()
          addListener(object : AnimatorListenerAdapter() {
              // The countdown shows 3 first, and any earlier timer is disposed so only one
              // countdown runs. The egg then shrinks to 80% over 2 s while the timer starts.
              override fun onAnimationEnd(animation: Animator) {
                  requireView().findViewById<ImageView>(R.id.ivEgg).setImageResource(R.drawable.bjy_ic_egg_countdown)
                  requireView().findViewById<TextView>(R.id.tvCountDown).visibility = View.VISIBLE
                  requireView().findViewById<TextView>(R.id.tvCountDown).text = "3"
                  LPRxUtils.dispose(timerDispose)
                  val egg2BigScaleX = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleX", 1f, 0.8f)
                  val egg2BigScaleY = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleY", 1f, 0.8f)
                  scaleAnimSet = AnimatorSet().apply {
                      playTogether(egg2BigScaleX, egg2BigScaleY)
                      duration = 2000
                      interpolator = LinearInterpolator()
                      start()
                  }
                  startTimer()
              }
          })
      }
  }

    private fun startTimer() {
        // interval emits 0, 1, 2 after 1, 2 and 3 seconds, and 2 - it turns these into 2, 1, 0.
        // With the initial 3, the label reads 3, 2, 1, 0 a second apart. Ticks are observed on the
        // main thread because they change views.
        timerDispose = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requireView().findViewById<TextView>(R.id.tvCountDown).text =
                    (2 - it).toString()
                // On the third tick the countdown stops and the burst plays: the burst image grows
                // from 90% to full size while fading to 30% over 300 ms. The countdown and egg are
                // hidden, and the egg's scale set is cancelled.
                if (it == 2L) {
                    LPRxUtils.dispose(timerDispose)

                    val egg2BigScaleX =
                        ObjectAnimator.ofFloat(
                            requireView().findViewById<ImageView>(R.id.ivEggBoom),
                            "scaleX",
                            0.9f,
                            1.0f
                        )
                    val egg2BigScaleY =
                        ObjectAnimator.ofFloat(
                            requireView().findViewById<ImageView>(R.id.ivEggBoom),
                            "scaleY",
                            0.9f,
                            1.0f
                        )
                    val egg2BigAlpha =
                        ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "alpha", 1f, 0.3f)
                    boomAnimSet = AnimatorSet().apply {
                        playTogether(egg2BigScaleX, egg2BigScaleY, egg2BigAlpha)
                        duration = 300
                        interpolator = LinearInterpolator()
                        start()
                    }
                    requireView().findViewById<ImageView>(R.id.ivEggBoom).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvCountDown).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.ivEgg).visibility = View.INVISIBLE
                    scaleAnimSet?.cancel()
                    // The listener is added just after start(), but the 300 ms animation cannot
                    // end before it is attached, so its end still hides the burst and calls
                    // onAnimDismiss.
                    boomAnimSet?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            requireView().findViewById<ImageView>(R.id.ivEggBoom).visibility = View.GONE
                            listener?.onAnimDismiss()
                        }

                        // Cancelling the burst, for example from destroy(), is followed by
                        // onAnimationEnd: the burst is hidden and the listener is notified once.
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                        }
                    })
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_lottery_view
    }

    /**
     * Works from any stage; each field is null if its stage never began, and the safe calls skip
     * it.
     */
    fun destroy() {
      LPRxUtils.dispose(timerDispose)
        fallAnim?.let {
          // Listeners are removed before cancel because cancelling triggers onAnimationEnd, which
          // would otherwise swap the images and start the scale set and the timer.
          it.removeAllListeners()
          it.cancel()
      }
      scaleAnimSet?.cancel()
      boomAnimSet?.let {
        // Here cancel comes before the listeners are removed, so the burst's end callback still
        // runs.
        it.cancel()
        it.removeAllListeners()
      }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ties the cleanup to the view's lifetime, since every stage looks up its views through
        // requireView().
        destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation is started on each view creation, so a recreated view replays it from the
        // fall.
        startAnim()
    }

    /**
     * The listener is kept until it is replaced and is only read when the burst ends.
     */
    fun setAnimListener(listener: AnimListener) {
      this.listener = listener
    }
}
