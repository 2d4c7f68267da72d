/*
 * Draws time-synchronised lyrics as a vertically scrolling list that highlights the playing line.
 * The user can drag or fling through the list, long-press a line to pick it, or tap a pill to jump
 * back. Lyrics arrive through setLrc: they are parsed from a file off the main thread, then handed
 * to the main looper, where each line becomes a StaticLayout in lrcPosList. A single scrollOffset
 * translates the canvas, and the animator, the Scroller and the gesture callbacks all write it
 * before invalidating. mode switches between following playback (0), user-scrolled with a back
 * button (1) and editing a long-pressed line (2), and updateTime only auto-scrolls in mode 0 while
 * no finger is down.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.core.graphics.drawable.toBitmap

import com.baidu.netdisk.audio.R
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.utils.SizeUtils
import com.torsavio.kotlin.extension.Tag
import com.bralatec.themeskin.util.SkinResourcesUtils

import java.io.File

/**
 * 歌词控件, 支持编辑和滚动回退
 */
@Tag("LrcView")
class LrcView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0,
                               defStyleRes: Int = 0) : View(context, attr, defStyleAttr, defStyleRes) {

    /**
     * 文字大小
     */
    var textSize: Float = 0f

    /**
     * 当前行文字大小(可设置大一些)
     */
    var curTextSize: Float = 0f

    /**
     * 行距
     */
    var lineSpaceHeight: Int = 0

    /**
     * 文字颜色
     */
    var textColor: Int = SkinResourcesUtils.getColor(R.color.ui_color_gc1)

    /**
     * 当前行文字颜色
     */
    var curTextColor: Int = SkinResourcesUtils.getColor(R.color.ui_color_gc36)

    /**
     * 是否可动态修改歌词
     */
    var supportEdit = false

    /**
     * Shared background span that marks the line being edited; onDraw attaches it to that line's
     * SpannableString and removes it from every other line. It is built once in initView from
     * editBgColor, so later assignments to editBgColor leave it unchanged.
     */
    private var bgSpan: BackgroundColorSpan? = null

    /**
     * 动态修改歌词文字背景颜色
     */
    var editBgColor: Int = SkinResourcesUtils.getColor(R.color.color_3306A7FF)

    /**
     * 文字边距
     */
    var textPadding: Float = 0f

    /**
     * 对齐方式
     */
    var textGravity: Int = 0

    // 歌词图层画笔
    private val paint: TextPaint = TextPaint()
    // 编辑图层画笔
    private val editFloatPaint: android.graphics.Paint = android.graphics.Paint()
    private val editFloatTextPaint: TextPaint = TextPaint()

    // 是否有歌词
    private var hasLrc: Boolean = false
    // 歌词信息
    private var lrcInfo: LyricsData? = null
    // 歌词位置
    private val lrcPosList: MutableList<LineLayout> = ArrayList()

    // 上下滚动的距离
    private var scrollOffset: Float = 0.toFloat()
    // 当前行
    private var curLineNum: Int = 0

    // 手势
    private var gestureListener = LyricGestureListener()
    /**
     * Every touch event reaches this detector after onTouchEvent clears isTouching on up or
     * cancel; the inner listener holds the gesture logic.
     */
    private var gestureDetector = GestureDetector(context, gestureListener)
    // 触摸中
    private var isTouching: Boolean = false
    // 滚动器
    private var scroller = Scroller(context)
    // 是否飞速滚动
    private var isFling: Boolean = false

    // 一般模式(滚动歌词) / 回滚模式(紧急回到当前行) / 编辑模式(编辑当前行)
    private var mode: Int = 0

    /**
     * Animation that drives scrollOffset in scrollToLine; endAnimation finishes it before a new
     * one starts.
     */
    private var animator: ValueAnimator? = null
    /**
     * Index of the long-pressed line drawn with bgSpan, or -1 when there is none; onLongPress sets
     * it and exitEditMode clears it.
     */
    private var editLine = -1
    /**
     * Background parse started by setLrc(File); it is interrupted when a newer file is requested.
     */
    private var job: BackgroundTask? = null

    // 编辑浮动按钮
    private val editFloatWidth = SizeUtils.dp2px(78f).toFloat()
    private val editFloatHeight = SizeUtils.dp2px(28f).toFloat()
    private val editFloatRadius = SizeUtils.dp2px(14f).toFloat()
    private val editIconPadding = SizeUtils.dp2px(18f).toFloat()
    private val editTextPadding = SizeUtils.dp2px(36f).toFloat()
    private val editIcon = SkinResourcesUtils.getDrawable(R.drawable.audio_doc_edit).toBitmap(SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f), Bitmap.Config.ARGB_8888)
    private val editText = context.resources.getString(R.string.edit)
    private var editTextDescent = 0F
    /**
     * Long-press point in view coordinates; drawEditPopButton puts the tip of its triangle here.
     */
    private var editEventX = 0F
    private var editEventY = 0F

    // 编辑"选择"按钮
    private val editPopWidth = SizeUtils.dp2px(60f).toFloat()
    private val editPopHeight = SizeUtils.dp2px(32f).toFloat()
    private val editPopRadius = SizeUtils.dp2px(4f).toFloat()
    private val editPopTriWidth = SizeUtils.dp2px(10f).toFloat()
    private val editPopTriHeight = SizeUtils.dp2px(4f).toFloat()
    private val editPopTextPadding = SizeUtils.dp2px(12f).toFloat()
    private val editPopPaint = android.graphics.Paint()
    private val editPopTextPaint = android.graphics.Paint()
    private val editPopTriPath = Path()
    /**
     * Hit rectangles in view coordinates, filled in while drawing. An untouched RectF is all zero
     * and isInRect compares strictly, so a button that was never drawn can never be hit.
     */
    private val editPos = RectF()
    private val editPopPos = RectF()

    // 滚动回退模式按钮
    private val scrollBackPaint = TextPaint()
    private val scrollBackTextPaint = TextPaint()
    private var scrollBackText = context.resources.getString(R.string.audio_lrc_scroll_back)
    private val scrollBackOffsetRight = SizeUtils.dp2px(16f).toFloat()
    private val scrollBackOffsetBottom = SizeUtils.dp2px(30f).toFloat()
    private val scrollBackPaddingLeft = SizeUtils.dp2px(15f).toFloat()
    private val scrollBackPaddingTop = SizeUtils.dp2px(8f).toFloat()
    /**
     * Bounds of the scroll-back pill from the last draw, read by onSingleTapConfirmed.
     */
    private val scrollBackPos = RectF()
    /**
     * Single-line layout of scrollBackText, built in onLayout; until it exists the scroll-back
     * button is not drawn.
     */
    private var scrollLayout: StaticLayout? = null

    /**
     * Attributes must be read before initView, because initView copies textSize and the colours
     * into the paints.
     */
    init {
        initAttr(context, attr, defStyleAttr)
        initView()
    }

    private fun initAttr(context: Context, attr: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        // Without an attribute set no defaults are applied: textSize, curTextSize, lineSpaceHeight
        // and textPadding all stay 0.
        attr ?: return
        context.obtainStyledAttributes(attr, R.styleable.LrcView, defStyleAttr, defStyleRes).apply {
            // Both text sizes default to 16dp and the gap between lines to 36dp; the colours, the
            // edit flag and the gravity fall back to the property initialisers.
            textSize = getDimension(R.styleable.LrcView_lrcNormalTextSize, SizeUtils.dp2px(16f).toFloat())
            curTextSize = getDimension(R.styleable.LrcView_lrcCurrentTextSize, SizeUtils.dp2px(16f).toFloat())
            lineSpaceHeight = getDimensionPixelSize(
                    R.styleable.LrcView_lrcLineSpace, SizeUtils.dp2px(36f))
            textColor = getColor(R.styleable.LrcView_lrcNormalTextColor, textColor)
            curTextColor = getColor(R.styleable.LrcView_lrcCurrentTextColor, curTextColor)
            supportEdit = getBoolean(R.styleable.LrcView_lrcSupportEdit, supportEdit)
            editBgColor = getColor(R.styleable.LrcView_lrcEditTextBgColor, editBgColor)
            textPadding = getDimension(R.styleable.LrcView_lrcPadding, textPadding)
            textGravity = getInteger(R.styleable.LrcView_lrcTextGravity, textGravity)
            recycle()
        }
    }

    private fun initView() {
        paint.apply {
            isAntiAlias = true
            this.textSize = this@LrcView.textSize
            color = textColor
            this.bgColor = android.graphics.Color.TRANSPARENT
            style = android.graphics.Paint.Style.FILL
        }
        bgSpan = BackgroundColorSpan(editBgColor)
        editFloatPaint.apply {
            color = SkinResourcesUtils.getColor(R.color.ui_color_gc12)
            setShadowLayer(SizeUtils.dp2px(4f).toFloat(), 0f, SizeUtils.dp2px(1f).toFloat(), SkinResourcesUtils.getColor(R.color.black_10p_transparent))
            style = android.graphics.Paint.Style.FILL
        }
        editFloatTextPaint.apply {
            isAntiAlias = true
            this.textSize = SizeUtils.dp2px(12f).toFloat()
            color = SkinResourcesUtils.getColor(R.color.ui_color_gc56)
        }
        editTextDescent = editFloatTextPaint.fontMetrics.descent - SizeUtils.dp2px(2f).toFloat()
        editPopPaint.apply {
            style = android.graphics.Paint.Style.FILL
            color = SkinResourcesUtils.getColor(R.color.ui_color_gc22)
        }
        editPopTextPaint.apply {
            isAntiAlias = true
            textAlign = android.graphics.Paint.Align.CENTER
            color = SkinResourcesUtils.getColor(R.color.ui_color_gc4)
            this.textSize = SizeUtils.dp2px(14f).toFloat()
        }
        scrollBackPaint.apply {
            color = SkinResourcesUtils.getColor(R.color.ui_color_gc22)
            style = android.graphics.Paint.Style.FILL
        }
        scrollBackTextPaint.apply {
            isAntiAlias = true
            color = SkinResourcesUtils.getColor(R.color.ui_color_gc4)
            this.textSize = SizeUtils.dp2px(12f).toFloat()
        }
    }

    /**
     * True only when lyrics are set and contain at least one line. setLrc caches the result in the
     * hasLrc field, which the draw and gesture paths check.
     */
    fun hasLrc(): Boolean = lrcInfo != null && lrcInfo?.getLines()?.isNotEmpty() == true

    /**
     * 异步设置歌词
     *
     * @param file 歌词文件
     */
    fun setLrc(file: File) {
        // The previous parse is interrupted first; a task only publishes its result when parsing
        // returned data and isCancelled() is false.
        job?.interrupt()
        job = object : BackgroundTask("load_lrc") {
            override fun performExecute() {
                // Parsing runs on the background task; a null result leaves the current lyrics
                // untouched.
                val lyricInfo = LyricsParser().parse(file)
                if (lyricInfo != null && !isCancelled()) {
                    setLrc(lyricInfo)
                }
            }
        }.apply {
            start()
        }
    }

    /**
     * 设置歌词信息
     *
     * @param lrc 歌词信息
     */
    fun setLrc(lrc: LyricsData) {
        // Every state change is posted to the main looper, so this overload may be called from any
        // thread, including the parse task above.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            // reset clears lrcInfo too, so the new data must be assigned after it; refreshLrcPos
            // then needs lrcInfo to build one layout per line.
            reset()
            this.lrcInfo = lrc
            hasLrc = hasLrc()
            refreshLrcPos()
            postInvalidate()
        }
    }

    /**
     * @return the [lrcInfo]
     */
    fun getLrc(): LyricsData? = lrcInfo

    /**
     * 是否是编辑模式
     */
    fun isEditMode(): Boolean = mode == 2

    /**
     * 退出编辑模式, 仅在正在编辑时有效
     */
    fun exitEditMode() {
        if (mode != 2) {
            return
        }
        // Leaving edit mode moves to mode 1, not 0, so the view keeps the user's position and does
        // not follow playback until scrollBack runs.
        editLine = -1
        mode = 1
        postInvalidate()
    }

    /**
     * 是否是回退模式
     */
    fun isScrollMode(): Boolean = mode == 1

    /**
     * 退出回退模式
     */
    fun exitScrollMode() = scrollBack()

    /**
     * Rebuilds one StaticLayout per lyric line at the current width, each with an uncached offset
     * (Float.MIN_VALUE) so getOffset recomputes it. Before the view has a height it stops early
     * and leaves scrollOffset as it was; onLayout calls it again later.
     */
    private fun refreshLrcPos() {
        lrcPosList.clear()
        lrcInfo?.getLines()?.forEach {
            // 0: 居中, 2: 居尾, 其他: 居首
            val alignment = when (textGravity) {
                0 -> Layout.Alignment.ALIGN_CENTER
                2 -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            }
            // Line spacing multiplier is 1.3 with no extra spacing. All layouts share paint, so
            // the size and colour the paint holds at draw time decide how each line is drawn.
            var layout = StaticLayout(SpannableString(it.text), paint, getLrcWidth(), alignment,
                    1.3f, 0f, false)
            lrcPosList.add(LineLayout(layout, Float.MIN_VALUE))
        }
        if (height <= 0) {
            return
        }
        // lineSpaceHeight equals getOffset(0), so a fresh list starts with the first line one gap
        // below the top.
        scrollOffset = lineSpaceHeight.toFloat()
    }

    /**
     * Stops any fling and returns to an empty list at offset 0; mode, editLine and a running
     * animator are left as they are.
     */
    private fun reset() {
        scroller.forceFinished(true)
        isTouching = false
        isFling = false
        lrcInfo = null
        hasLrc = false
        scrollOffset = 0f
        curLineNum = 0
        lrcPosList.clear()
    }

    /**
     * Before layout the width is 0, so the result is kept at 0 or more until onLayout rebuilds.
     */
    private fun getLrcWidth(): Int = (width - textPadding.toInt() * 2).coerceAtLeast(0)

    /**
     * 获取指定行 offsetY
     *
     * @param line 指定行数
     * @return offsetY
     */
    private fun getOffset(line: Int): Float {
        // An out-of-range line returns 0 instead of throwing.
        if (lrcPosList.size <= line) {
            return 0f
        }
        // Offsets are cached in each LineLayout, with Float.MIN_VALUE marking one not yet
        // computed; the cache is only dropped when refreshLrcPos rebuilds the list.
        if (lrcPosList[line].offset == Float.MIN_VALUE) {
            var offset = lineSpaceHeight * 1f
            if (1 <= line) {
                for (i in 1..line) {
                    offset -= (lineSpaceHeight + lrcPosList[i - 1].height()).toFloat()
                }
            }
            lrcPosList[line].offset = offset
        }
        return lrcPosList[line].offset
    }

    /**
     * 根据时间跳转到指定行
     *
     * @param time 时间
     */
    fun updateTime(time: Long) {
        // Nothing happens without lyrics or when the line is unchanged, so repeated calls within
        // one line only cost the search.
        if (!hasLrc) {
            return
        }
        val line = findShowLine(time)
        if (line == curLineNum) {
            return
        }
        curLineNum = line
        // Only in follow mode with no finger down does the list animate; otherwise the redraw just
        // moves the highlight.
        if (isTouching || mode != 0) {
            // 手指拖动歌词时、回退模式、编辑模式，不滚动歌词
            postInvalidate()
        } else {
            scrollToLine(line, 400L)
        }
    }

    /**
     * 根据当前时间查找对应行数
     *
     * @param time 当前时间
     * @return 歌词下标; 没有匹配的行时为 0
     */
    private fun findShowLine(time: Long): Int {
        // Walks backward from the end. After previous() returns an element, nextIndex() is that
        // element's index, so the result is the highest index whose startTime is at most time.
        // With start times 0, 5000 and 9000 and a time of 6000, it returns 1.
        lrcInfo?.getLines()?.listIterator(lrcInfo?.getLines()?.size ?: 0)?.apply {
            while (hasPrevious()) {
                if (previous().startTime <= time) {
                    return nextIndex()
                }
            }
        }
        return 0
    }

    /**
     * 获取距离中间最近的行
     *
     * @return line
     */
    private fun getCenterLine(): Int {
        var result = 0
        var minDistance = Float.MAX_VALUE
        lrcInfo?.getLines()?.let {
            for (i in it.indices) {
                val distance = Math.abs(scrollOffset - getOffset(i))
                if (distance < minDistance) {
                    minDistance = distance
                    result = i
                }
            }
        }
        return result
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layouts depend on the width, so they are rebuilt only when the bounds changed.
        if (!changed) {
            return
        }
        // The scroll-back layout is exactly as wide as its measured text, which keeps it on one
        // line.
        val scrollBackWidth = scrollBackTextPaint.measureText(scrollBackText).toInt()
        scrollLayout = StaticLayout(scrollBackText, scrollBackTextPaint, scrollBackWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
        refreshLrcPos()
        if (hasLrc) {
            // Jumps without animation, so the current line is placed at once after a size change.
            scrollToLine(curLineNum, 0)
        }
    }

    /**
     * Returns to follow mode and animates to the playing line over 400 ms.
     */
    private fun scrollBack() {
        mode = 0
        scrollToLine(curLineNum, 400)
    }

    private fun scrollToLine(line: Int, duration: Long = 0) {
        // Lines past the end are ignored, which covers any line when the list is empty.
        if (line >= lrcPosList.size) return
        // 要移动的 offset
        val curOffset = getOffset(line) - lrcPosList[line].height() / 2f
        val offset = if (curOffset > -1 * height / 2f) {            // 首行无需移动到中间
            lineSpaceHeight.toFloat()
        } else {
            curOffset + height / 2f
        }

        // A zero or negative duration jumps immediately; onLayout relies on this.
        if (duration <= 0) {
            scrollOffset = offset
            postInvalidate()
            return
        }

        // Ending the previous animation sets scrollOffset to its target, so the new animation
        // starts from there.
        endAnimation()
        animator = ValueAnimator.ofFloat(scrollOffset, offset).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Falls back to 0 if the animated value is not a Float.
                scrollOffset = it.animatedValue as? Float ?: 0f
                invalidate()
            }
            start()
        }
    }

    private fun endAnimation() {
        if (animator != null && animator?.isRunning == true) {
            animator?.end()
        }
    }

    /**
     * 歌词图层绘制
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        if (!hasLrc) {
            return
        }
        val list = lrcInfo?.getLines() ?: return
        val posList = lrcPosList
        val space = lineSpaceHeight
        val num = curLineNum
        // Every index below is used in both lists, so their sizes must match.
        if (list.isEmpty() || posList.size != list.size) {
            return
        }

        canvas.save()
        // Everything up to restore is drawn in content coordinates. Line i sits at the running sum
        // of earlier heights plus gaps, and scrollOffset shifts it on screen.
        canvas.translate(0f, scrollOffset)

        var offsetY = 0f
        for (i in list.indices) {
            if (i > 0) {
                offsetY += (lrcPosList[i - 1].height() + space).toFloat()
            }
            when {
                // The edited line takes priority over the current line: it keeps the normal size,
                // gets the current colour only if it is also playing, and gets bgSpan. The current
                // line is larger, loses the span and carries the edit button. Other lines are
                // plain.
                i == editLine -> {
                    paint.apply {
                        textSize = this@LrcView.textSize
                        color = if (i == num) {
                            curTextColor
                        } else {
                            textColor
                        }
                    }
                    (lrcPosList[i].layout.text as? SpannableString)?.apply {
                        setSpan(bgSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                i == num -> {
                    paint.textSize = this@LrcView.curTextSize
                    paint.color = this@LrcView.curTextColor
                    (lrcPosList[i].layout.text as? SpannableString)?.apply {
                        bgSpan?.let {
                            removeSpan(bgSpan)
                        }
                    }
                    drawEditFloatButton(canvas, offsetY)
                }
                else -> {
                    paint.textSize = this@LrcView.textSize
                    paint.color = this@LrcView.textColor
                    (lrcPosList[i].layout.text as? SpannableString)?.apply {
                        bgSpan?.let {
                            removeSpan(bgSpan)
                        }
                    }
                }
            }
            // The shared paint was just set for this line, so its layout draws with that size and
            // colour.
            drawText(canvas, lrcPosList[i].layout, offsetY)
        }
        canvas.restore()
        // The overlay buttons are drawn after restore, in view coordinates, so they stay fixed
        // while the lyrics scroll.
        drawScrollBackButton(canvas)
        drawEditPopButton(canvas)
    }

    private fun drawText(canvas: Canvas, staticLayout: StaticLayout, y: Float) {
        canvas.save()
        canvas.translate(textPadding, y)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * 编辑图层浮动按钮绘制
     */
    private fun drawEditFloatButton(canvas: Canvas, y: Float) {
        // When editing is not supported the button is skipped, editPos stays empty and cannot be
        // tapped.
        if (!supportEdit) {
            return
        }
        // Centres the button in the gap above the current line: with a gap of 108 and a button 84
        // high, the top is y - 96 and the bottom y - 12.
        val top = y - (lineSpaceHeight - editFloatHeight) / 2 - editFloatHeight
        // The canvas is still translated, so the hit rectangle adds scrollOffset to get view
        // coordinates. Its right edge reaches past the canvas by the corner radius, which hides
        // the right-hand rounded corners.
        editPos.set(canvas.width - editFloatWidth, scrollOffset + top,
                canvas.width.toFloat() + editFloatRadius, top + editFloatHeight + scrollOffset)
        canvas.drawRoundRect(canvas.width - editFloatWidth, top, canvas.width.toFloat() + editFloatRadius,
                top + editFloatHeight, editFloatRadius, editFloatRadius, editFloatPaint)
        editIcon.apply {
            canvas.drawBitmap(this, (canvas.width - editFloatWidth + editIconPadding), top + editFloatHeight -
                    editFloatHeight / 2 - height / 2, editFloatPaint)
        }
        editFloatTextPaint.apply {
            canvas.drawText(editText, (canvas.width - editFloatWidth + editTextPadding), top +  editFloatHeight -
                    (editFloatHeight - textSize) / 2, this)
        }
    }

    /**
     * 编辑图层编辑按钮绘制
     */
    private fun drawEditPopButton(canvas: Canvas) {
        if (mode != 2) {
            return
        }
        editPopTriPath.reset()
        // A downward triangle whose tip is the long-press point, with the rounded label box
        // directly above it; editPopPos stores the box for tap tests.
        editPopTriPath.moveTo(editEventX, editEventY)
        editPopTriPath.lineTo(editEventX - editPopTriWidth / 2, editEventY - editPopTriHeight)
        editPopTriPath.lineTo(editEventX + editPopTriWidth / 2, editEventY - editPopTriHeight)
        canvas.drawPath(editPopTriPath, editPopPaint)
        editPopPos.set(editEventX - editPopWidth / 2, editEventY - editPopTriHeight  - editPopHeight,
                editEventX + editPopWidth / 2, editEventY - editPopTriHeight)
        canvas.drawRoundRect(editPopPos, editPopRadius, editPopRadius, editPopPaint)
        // The text is centred horizontally on the touch point because editPopTextPaint aligns to
        // centre.
        canvas.drawText(editText, editEventX , editEventY - editPopTriHeight - editPopTextPadding, editPopTextPaint)
    }

    /**
     * 回退图层按钮绘制
     */
    private fun drawScrollBackButton(canvas: Canvas) {
        if (mode != 1) {
            return
        }
        scrollLayout ?: return
        // The button appears only in mode 1 and only while the playing line is completely off
        // screen.
        if (isCurLineVisible()) {
            return
        }
        // Anchored to the bottom-right corner; the size is the text layout plus padding on each
        // side, and a radius of half the height makes it a pill.
        val right = canvas.width - scrollBackOffsetRight
        val bottom = canvas.height - scrollBackOffsetBottom
        scrollBackPos.set(right - scrollLayout!!.width - 2 * scrollBackPaddingLeft,
                bottom - scrollLayout!!.height - 2 * scrollBackPaddingTop, right, bottom)
        val radius = (scrollBackPos.bottom - scrollBackPos.top) / 2
        canvas.drawRoundRect(scrollBackPos, radius, radius, scrollBackPaint)
        // The baseline is approximated as the top padding plus the text size.
        canvas.drawText(scrollBackText, scrollBackPos.left + scrollBackPaddingLeft,
                scrollBackPos.top + scrollBackPaddingTop + scrollBackTextPaint.textSize, scrollBackTextPaint)
    }

    private fun isCurLineVisible(): Boolean {
        // getOffset minus the gap is the negated content y of the current line. The test therefore
        // asks whether any part of the line lies between view y 0 and the view height, so a partly
        // visible line counts as visible.
        val offset = getOffset(curLineNum) - lineSpaceHeight
        val lineHeight = lrcPosList[curLineNum].height()
        return offset - lineHeight < scrollOffset && offset > (scrollOffset - height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean =
            if (event != null) {
                // isTouching is cleared before the detector runs; onDown sets it again on the next
                // press.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    isTouching = false
                }
                // Returns the detector's answer. onDown returns false without lyrics, so the rest
                // of that gesture is not delivered.
                gestureDetector.onTouchEvent(event)
            } else {
                false
            }

    private fun isInRect(x: Float, y: Float, rect: RectF): Boolean =
            x > rect.left && x < rect.right && y > rect.top && y < rect.bottom
    
    override fun computeScroll() {
        // While a fling runs, the Scroller's y becomes the scroll offset; invalidate keeps
        // computeScroll being called until it stops.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.currY.toFloat()
            invalidate()
        }
        if (isFling && scroller.isFinished) {
            isFling = false
        }
    }

    /**
     * 获取点击行
     *
     * @param y y 轴坐标
     * @return -1-无效, positive-点击行
     */
    private fun getClickLine(y: Float): Int {
        // Converts view y to content space; content offsets are negated getOffset values plus the
        // leading gap.
        val offsetY = y - scrollOffset
        for (i in 0 until lrcPosList.size) {
            val beginOffset = -1 * getOffset(i) + lineSpaceHeight
            val endOffset = beginOffset + lrcPosList[i].height()
            if (offsetY > beginOffset && offsetY < endOffset) {
                return i
            }
        }
        return -1
    }

    /**
     * Gesture callbacks for dragging, flinging, tapping the drawn buttons and long-press editing;
     * drags and flings do nothing until lyrics are loaded.
     */
    inner class LyricGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var isTouchForStopFling: Boolean = false

        override fun onDown(e: MotionEvent?): Boolean =
                if (!hasLrc) {
                    false
                } else {
                    if (e != null) {
                        isTouching = true
                        // A press during a fling stops it immediately.
                        if (isFling) {
                            isTouchForStopFling = true
                            scroller.forceFinished(true)
                        } else {
                            isTouchForStopFling = false
                        }
                        true
                    } else {
                        false
                    }
                }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (!hasLrc) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            // In edit mode drags are consumed but do not move the lyrics.
            if (mode == 2) {
                return true
            }
            // Any drag leaves follow mode, so updateTime stops auto-scrolling until scrollBack.
            mode = 1
            // distanceY is the previous y minus the current y, so subtracting it moves the lyrics
            // with the finger.
            scrollOffset -= distanceY
            // 上下越界修复
            scrollOffset = scrollOffset.coerceAtMost(getOffset(0))
            scrollOffset = scrollOffset.coerceAtLeast(getOffset(lrcPosList.size - 1))
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            if (!hasLrc) {
                //歌词不存在，return
                return super.onFling(e1, e2, velocityX, velocityY)
            }
            isFling = true
            // Flings within the same bounds as onScroll; computeScroll applies the Scroller's
            // position on each frame.
            scroller.fling(0, scrollOffset.toInt(), 0, velocityY.toInt(),
                    0, 0, getOffset(lrcPosList.size - 1).toInt(), getOffset(0).toInt())
            invalidate()
            return true
        }

        override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
            if (event != null) {
                // Checks run in order: the edit button on the current line, then the edit label,
                // then scroll-back. A tap anywhere else while in edit mode cancels editing.
                if (isInRect(event.x, event.y, editPos)) {
                    editListener?.onLineSelected(curLineNum)
                } else if (isEditMode() && isInRect(event.x, event.y, editPopPos)) {
                    editListener?.onLineSelected(editLine)
                    // The listener is told before edit mode is left, while editLine still holds
                    // the chosen index.
                    exitEditMode()
                } else if (isInRect(event.x, event.y, scrollBackPos)) {
                    scrollBack()
                    editListener?.scrollBack()
                } else if (isEditMode()){
                    exitEditMode()
                }
                return true
            }
            return super.onSingleTapConfirmed(event)
        }

        override fun onLongPress(e: MotionEvent?) {
            super.onLongPress(e)
            if (e != null) {
                // A long press in a gap or past the last line does nothing.
                val line = getClickLine(e.y)
                if (line < 0) {
                    return
                }
                editLine = line
                editEventX = e.x
                editEventY = e.y
                // Enters edit mode even when supportEdit is false; the press point anchors the
                // label.
                mode = 2
                postInvalidate()
            }
        }
    }

    /**
     * LineLayout
     * @param layout [StaticLayout]
     * @param offset 偏移量
     */
    inner class LineLayout(val layout: StaticLayout, var offset: Float) {
        /**
         * Height of the wrapped line in pixels; getOffset, onDraw and getClickLine all step
         * through lines by this height plus lineSpaceHeight.
         */
        fun height(): Int = layout.height
    }

    /**
     * 配置编辑监听器
     */
    var editListener: OnEditListener? = null
}
