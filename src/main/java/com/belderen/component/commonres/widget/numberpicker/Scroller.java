/*
 * Produces scroll positions over time in two modes: a fixed-length scroll eased by viscousFluid or
 * a supplied Interpolator, and a fling whose duration and distance both follow from the start
 * velocity. startScroll or fling records the start time and targets, and the caller then polls
 * computeScrollOffset each frame. Each poll sets currX and currY from the elapsed animation time,
 * clamps fling positions to the stored bounds, and sets finished once time runs out. The static
 * initializer fills splinePositions once for all instances; it holds the fraction of fling
 * distance covered at each hundredth of the duration. With flywheel on, a fling started during a
 * running one adds the old velocity when both axes keep their direction.
 */
package com.belderen.component.commonres.widget.numberpicker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class Scroller {
    /**
     * 0 after startScroll and 1 after fling; selects the branch in computeScrollOffset.
     */
    private int mode;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    /**
     * Set by startScroll to 1 / duration and read only in mode 0.
     */
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    private boolean finished;
    private Interpolator interpolator;
    /**
     * Screen pixels per inch (density times 160); used only to scale the deceleration.
     */
    private final float ppi;
    /**
     * Set once in the constructor from the system scroll friction; getCurrVelocity subtracts it in
     * proportion to elapsed time.
     */
    private float deceleration;
    /**
     * Combined start speed of the last fling over both axes; only fling sets it.
     */
    private float currVelocity;
    private static float decelerationExponent = (float)(Math.log(0.75) / Math.log(0.9));
    private static float inflexionVelocity = 800.0F;
    private static float inflexion = 0.4F;
    private static float inflexionComplement;
    /**
     * 101 entries, one per hundredth of fling time, each giving the fraction of the total distance
     * covered by then; the last entry is 1.
     */
    private static final float[] splinePositions;
    private static float viscousScale;
    private static float viscousNormalize;
    private boolean flywheel;

    /**
     * Scales the friction by the screen's pixels per inch, so the same friction removes more
     * pixels per second on a denser screen.
     */
    private float computeDeceleration(float friction) {
        return ppi * 386.0878F * friction;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final int getCurrY() {
        return currY;
    }

    /**
     * The fling's start speed minus deceleration times elapsed seconds over two; elapsed time
     * comes from timePassed, so the value keeps falling until the next fling or scroll resets
     * startTime.
     */
    public float getCurrVelocity() {
        return currVelocity - deceleration * (float)timePassed() / 2000.0F;
    }

    public final int getStartY() {
        return startY;
    }

    public final int getFinalY() {
        return finalY;
    }

    /**
     * Returns false only once finished is already set; otherwise it updates the position and
     * returns true, even on the call that sets finished, so the caller draws the final position
     * once more.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }

        int timePassed = (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
        // Once elapsed time reaches duration, the else branch snaps to the targets; a duration of
        // 0 snaps on the first poll.
        if (timePassed < duration) {
            switch (mode) {
                case 0: {
                    float sc = (float)timePassed * durationReciprocal;
                    if (interpolator == null) {
                        sc = viscousFluid(sc);
                    } else {
                        sc = interpolator.getInterpolation(sc);
                    }

                    // The eased fraction scales the whole delta, e.g. start 50, delta 200 and sc
                    // 0.5 give 150; this mode applies no bounds.
                    currX = startX + Math.round(sc * deltaX);
                    currY = startY + Math.round(sc * deltaY);
                    break;
                }
                case 1: {
                    // 在样条表中对相邻两点做线性插值
                    float t = (float)timePassed / (float)duration;
                    // t stays below 1 here, so index is at most 99 and index + 1 stays inside the
                    // table; e.g. t = 0.257 gives index 25 and a value 70% of the way from entry
                    // 25 to entry 26.
                    int index = (int)(100.0F * t);
                    float t_inf = (float)index / 100.0F;
                    float t_sup = (float)(index + 1) / 100.0F;
                    float d_inf = splinePositions[index];
                    float d_sup = splinePositions[index + 1];
                    float distanceCoef = d_inf + (t - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);

                    // Both axes share one coefficient and are then clamped to the bounds given to
                    // fling.
                    currX = startX + Math.round(distanceCoef * (float)(finalX - startX));
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);
                    currY = startY + Math.round(distanceCoef * (float)(finalY - startY));
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);
                    // Lets a fling finish before its duration once rounding already puts both
                    // coordinates on their targets.
                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }
                }
            }
        } else {
            currX = finalX;
            currY = finalY;
            finished = true;
        }

        return true;
    }

    /**
     * Starts mode 0 at the current animation time; dx and dy are offsets, so startX 50 with dx -30
     * ends at 20.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = (float)dx;
        deltaY = (float)dy;
        durationReciprocal = 1.0F / (float)this.duration;
    }

    /**
     * Starts mode 1: l, the log of inflexion times speed over inflexionVelocity, sets both
     * duration and distance; the distance is split by each axis's share of the speed, and the
     * target is clamped to the bounds.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // 正在滚动时，同方向的新速度叠加到当前速度上
        if (flywheel && !finished) {
            // Projects the running fling's current speed onto its direction of travel, start to
            // target.
            float oldVel = getCurrVelocity();
            float dx = (float)(finalX - this.startX);
            float dy = (float)(finalY - this.startY);
            float hyp = (float)Math.sqrt((double)(dx * dx + dy * dy));
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            // Adds the old velocity only when both axes keep their sign; a zero component matches
            // only a zero old component.
            if (Math.signum((float)velocityX) == Math.signum(oldVelocityX) && Math.signum((float)velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int)((float)velocityX + oldVelocityX);
                velocityY = (int)((float)velocityY + oldVelocityY);
            }
        }

        mode = 1;
        finished = false;
        // E.g. velocityX 3000 and velocityY 4000 give 5000.
        float velocity = (float)Math.sqrt((double)(velocityX * velocityX + velocityY * velocityY));
        currVelocity = velocity;
        double l = Math.log((double)(inflexion * velocity / inflexionVelocity));
        double exponent = (double)decelerationExponent;
        // A speed of 0 gives l of negative infinity and so a duration of 0, which the next poll
        // turns into an immediate finish at the start position.
        duration = (int)(1000.0 * Math.exp(l / (exponent - 1.0)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // At zero speed the coefficients are 1, but the distance is also 0, so the target equals
        // the start.
        float coeffX = velocity == 0.0F ? 1.0F : (float)velocityX / velocity;
        float coeffY = velocity == 0.0F ? 1.0F : (float)velocityY / velocity;
        double splineDistance = (double)inflexionVelocity
                * Math.exp((double)decelerationExponent / ((double)decelerationExponent - 1.0) * l);
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // Truncated to whole pixels before it is split across the axes.
        float totalDistance = (int)splineDistance;
        finalX = startX + Math.round(totalDistance * coeffX);
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        finalY = startY + Math.round(totalDistance * coeffY);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    /**
     * Eases x from 0 to 1 with two curve pieces joined at viscousScale * x = 1; multiplying by
     * viscousNormalize makes an input of 1 return exactly 1.
     */
    static float viscousFluid(float x) {
        float vs = viscousScale * x;
        float y;
        if (vs < 1.0F) {
            y = vs - (1.0F - (float)Math.exp((double)(-vs)));
        } else {
            y = 0.36787945F + (1.0F - (float)Math.exp((double)(1.0F - vs))) * 0.63212055F;
        }

        return y * viscousNormalize;
    }

    /**
     * Milliseconds since the last startScroll or fling, read from the same animation clock that
     * computeScrollOffset uses.
     */
    public int timePassed() {
        return (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    public Scroller(Context context) {
        this(context, null);
    }

    /**
     * Flywheel defaults to on.
     */
    public Scroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public Scroller(Context context, Interpolator interpolator, boolean flywheel) {
        // Starts finished, so computeScrollOffset returns false until a scroll or fling begins.
        finished = true;
        this.interpolator = interpolator;
        ppi = context.getResources().getDisplayMetrics().density * 160.0F;
        deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    static {
        inflexionComplement = 1.0F - inflexion;
        splinePositions = new float[101];
        // 用二分法预先计算fling所用的样条位置表
        float x_min = 0.0F;
        for(int i = 0; i <= 100; ++i) {
            float x = (float)i / 100.0F;
            // The upper bound resets to 1 for every entry.
            float x_max = 1.0F;

            while(true) {
                float alpha = (x_max - x_min) / 2.0F + x_min;
                float coef = 3.0F * alpha * (1.0F - alpha);
                float tx = coef * ((1.0F - alpha) * inflexion + alpha * inflexionComplement) + alpha * alpha * alpha;
                // Bisects alpha until the curve's time coordinate tx is within 1e-5 of the target
                // i/100.
                if ((double)Math.abs(tx - x) < 1.0E-5D) {
                    // Stores the curve's distance coordinate at the alpha found.
                    splinePositions[i] = coef + alpha * alpha * alpha;
                    break;
                }

                if (tx > x) {
                    x_max = alpha;
                } else {
                    x_min = alpha;
                }
            }
        }

        // Overwrites the last computed entry with exactly 1, so the final hundredth of a fling
        // ends at the full distance.
        splinePositions[100] = 1.0F;
        viscousScale = 8.0F;
        viscousNormalize = 1.0F;
        // Runs after viscousScale is set and while viscousNormalize is 1, so the unscaled value at
        // 1 is measured and then divided out.
        viscousNormalize = 1.0F / viscousFluid(1.0F);
    }
}
