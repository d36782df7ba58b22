/*
 * Lets the user pinch-zoom and drag the first child while the container is active. Both gesture
 * listeners fold each step into currMatrix. applyMatrixToChild clamps that matrix and copies its
 * scale and translation onto the child's view properties. onDraw clamps it again and sets it on
 * the canvas. setActive must be true before any gesture is handled, and it also asks the parent to
 * stop intercepting touches.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import kotlin.math.abs

class ZoomableContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_MAX_ZOOM = 10f // Maximum scaling
        private const val DEFAULT_MIN_ZOOM = 1f // Minimum scaling
    }

    /**
     * Gates all gesture handling; while false, touches go to children and to plain FrameLayout
     * handling.
     */
    private var active: Boolean = false

    /**
     * Accumulated scale and pan; it is clamped by constrainMatrix before each use.
     */
    private val currMatrix = Matrix()
    /**
     * Focal point of the previous scale event, so each onScale step also pans by how far the focus
     * moved.
     */
    private var lastFocusX = 0f
    private var lastFocusY = 0f
    /**
     * True between onScaleBegin and onScaleEnd; onInterceptTouchEvent uses it to take over a
     * pinch.
     */
    private var isScaling: Boolean = false

    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                lastFocusX = detector.focusX
                lastFocusY = detector.focusY
                isScaling = true

                return true
            }

            // E.g. with factor 1.1 and the focus moving from (100,100) to (110,105), this step
            // scales by 1.1 about the origin and then shifts by (10,5).
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scaleMatrix = Matrix()

                val focusX = detector.focusX
                val focusY = detector.focusY

                // Scale around origin
                scaleMatrix.postScale(detector.scaleFactor, detector.scaleFactor)

                // Avoid jump when changing focal point.
                scaleMatrix.postTranslate(
                    focusX - lastFocusX,
                    focusY - lastFocusY
                )

                // postConcat applies the step after the existing transform, so scale steps
                // multiply: two steps of 1.1 give about 1.21 before clamping.
                currMatrix.postConcat(scaleMatrix)

                lastFocusX = focusX
                lastFocusY = focusY
                
                applyMatrixToChild()

                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)

                isScaling = false
            }
        }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // GestureDetector reports distance as previous position minus current position, so
                // it is negated to move the content with the finger.
                currMatrix.postTranslate(-distanceX, -distanceY)
                applyMatrixToChild()
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Flings are not handled, so panning stops when the finger lifts.
                return false
            }
        }

    private val scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
    private val gestureDetector = GestureDetector(context, gestureListener)

    fun isActive() = active

    /**
     * Passing the value on lets an enclosing scroller intercept again once zoom is switched off.
     */
    fun setActive(value: Boolean){
        active = value

        parent?.requestDisallowInterceptTouchEvent(value)
    }

    /**
     * Scale X is clamped to 1..10 and copied to Y. Pan is then limited to half the extra size:
     * width 400 at scale 2 gives |400-800|/2 = 200, so translateX stays in -200..200. At scale 1
     * the limit is 0, so no pan remains.
     */
    private fun constrainMatrix() {
        val matrixValues = FloatArray(9)
        currMatrix.getValues(matrixValues)

        // Limit scaling
        val scale = matrixValues[Matrix.MSCALE_X].coerceIn(DEFAULT_MIN_ZOOM, DEFAULT_MAX_ZOOM)
        matrixValues[Matrix.MSCALE_X] = scale
        matrixValues[Matrix.MSCALE_Y] = scale

        // Limit translation
        var translateX = matrixValues[Matrix.MTRANS_X]
        var translateY = matrixValues[Matrix.MTRANS_Y]

        val maxOffsetX = abs((width - (width * scale)) / 2)
        val maxOffsetY = abs((height - (height * scale)) / 2)

        translateX = translateX.coerceIn(-maxOffsetX, maxOffsetX)
        translateY = translateY.coerceIn(-maxOffsetY, maxOffsetY)

        matrixValues[Matrix.MTRANS_X] = translateX
        matrixValues[Matrix.MTRANS_Y] = translateY

        currMatrix.setValues(matrixValues)
    }

    /**
     * While active, both detectors see every event. Touches are intercepted once onScroll reports
     * a drag or a pinch is in progress, and after that they arrive in onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Transmit events to scale and fling handlers
        if (!active){
            return false
        }

        scaleGestureDetector.onTouchEvent(ev)
        // Read after the scale detector has processed this event, so a pinch that starts on this
        // event already counts.
        val isScaling = this.isScaling

        val touchResult =  gestureDetector.onTouchEvent(ev) || isScaling

        val result =  touchResult || super.onInterceptTouchEvent(ev)

        // active is true at this point, so the parent is always asked not to intercept.
        parent?.requestDisallowInterceptTouchEvent(result || active)

        return result
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!active){
            return super.onTouchEvent(event)
        }

        // Transmit events to scale and fling handlers
        parent?.requestDisallowInterceptTouchEvent(true)

        scaleGestureDetector.onTouchEvent(event)

        // Scroll input is fed only while no pinch is running, so a pinch does not also pan.
        if(!scaleGestureDetector.isInProgress){
            gestureDetector.onTouchEvent(event)
        }

        // While active, always consumes the event, so this view keeps receiving the rest of the gesture.
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        // Clamps the matrix, then replaces the canvas's whole matrix with currMatrix before the
        // normal draw.
        constrainMatrix()

        canvas?.matrix = currMatrix

        super.onDraw(canvas)
    }

    private fun applyMatrixToChild() {
        // Only child 0 is transformed; with no children there is nothing to update.
        if (childCount == 0){
            return
        }

        constrainMatrix()

        val child = getChildAt(0)

        // constrainMatrix keeps both scales equal, so the X value serves both axes.
        child.scaleX = getScale(currMatrix)
        child.scaleY = getScale(currMatrix)

        child.translationX = getTranslationX(currMatrix)
        child.translationY = getTranslationY(currMatrix)
    }

    private fun getScale(matrix: Matrix): Float {
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        return matrixValues[Matrix.MSCALE_X]
    }

    private fun getTranslationX(matrix: Matrix): Float{
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        return matrixValues[Matrix.MTRANS_X]
    }

    private fun getTranslationY(matrix: Matrix): Float{
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        return matrixValues[Matrix.MTRANS_Y]
    }

    /**
     * Ratio of realSize's width to the measured width, or to defaultWidth before measurement; e.g.
     * 2000 against 500 gives 4.0. With no measurement and a defaultWidth of 0, the float division
     * gives Infinity, or NaN when the width is also 0.
     */
    fun getRealSizeAndMinZoomCoefficient(realSize: Size, defaultWidth: Int): Float{
        val imageSizeRef = if (measuredWidth != 0){
            measuredWidth
        }
        else{
            defaultWidth
        }

        return realSize.width.toFloat() / imageSizeRef
    }
}
