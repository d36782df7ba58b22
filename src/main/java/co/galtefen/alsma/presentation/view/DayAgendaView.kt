/*
 * Draws a 24-hour day timeline with hour labels and rules, a current-time marker when the shown
 * date is today, and the day's schedules as boxes. Overlapping schedules are placed side by side.
 * setSchedules, removeSchedule and updateSchedule rebuild the column assignment in
 * calcScheduleColumns and empty the pixel-rect cache. The next onDraw then has drawEvents rebuild
 * that cache from the columns and the current width, and onTouchEvent hit-tests the same cached
 * rects. setDate supplies the day that drawEvents clips schedules to, so it should be called
 * before schedules are drawn.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.utils.DateTimeUtils
import java.util.Calendar
import java.util.TimeZone
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.math.max

class DayAgendaView : View {

    private var dayAgendaListener: DayAgendaListener? = null

    /**
     * Scratch calendar shared by setDate and drawEvents; drawEvents resets it to currentTime
     * before it uses it for same-day checks.
     */
    private val tempCalendar = Calendar.getInstance()

    /**
     * Two scratch calendars let checkCandidatePeriod extend both compared items at once;
     * drawEvents also reuses the first one.
     */
    private val minTimeCalendar = Calendar.getInstance()
    private val minTimeCalendar2 = Calendar.getInstance()

    /**
     * One label per hour of the day, 24 in all, filled by the constructors; its size drives the
     * view height and the number of rules drawn.
     */
    private val hours = ArrayList<String>()
    /**
     * Backing list of schedules; it may hold duplicate ids, which calcScheduleColumns drops by
     * keeping the first of each.
     */
    private var schedules: MutableList<StructuredListItem>? = mutableListOf()
    /**
     * Column index to the non-overlapping rects in that column, each set ordered by schedule end
     * time.
     */
    private val columns = ArrayList<TreeSet<RectA>>()


    /**
     * Orders by duration, longest first, because rhs and lhs are swapped in the comparison.
     */
    internal val durationComparator =
        java.util.Comparator<StructuredListItem> { lhs, rhs ->
            compareValues(endTime(rhs) - startTime(rhs), endTime(lhs) - startTime(lhs))
        }

    private val timeComparator = Comparator<StructuredListItem> { lhs, rhs ->
        compareValues(startTime(lhs), startTime(rhs))
    }

    /**
     * Start time ascending, then shortest first on ties. For two 9:00 items of 30 min and 2 h, the
     * tie-breaker reverses the longest-first durationComparator, so the 30 min item sorts first.
     */
    internal val resultingComparator = timeComparator.thenComparator { lhs, rhs ->
        durationComparator.compare(rhs, lhs)
    }

    /**
     * Orders and de-duplicates a column's rects by their schedule's end time.
     */
    private val rectComapartor = compareBy<RectA, StructuredListItem>(
        Comparator { lhs, rhs -> compareValues(endTime(lhs), endTime(rhs)) }
    ) { it.schedule }


    private var hourCellHeight: Int = 0
    private var hourCellPadding: Int = 0
    private var topPadding: Int = 0
    private var hourTextSize: Int = 0
    private var linePadding: Int = 0
    private var currentTimeTextSize: Int = 0
    private var scheduleTextSize: Int = 0

    private var textColor: Int = 0
    private var scheduleTextColor: Int = 0
    private var currentTimeColor: Int = 0
    private var scheduleDefaultColor: Int = 0
    private var scheduleDefaultColorTransparent: Int = 0

    private lateinit var paint: Paint
    private lateinit var currentTimePaint: Paint
    private lateinit var schedulePaint: Paint

    /**
     * Hour and minute of the date passed to setDate, not of the current clock.
     */
    private var currentHour: Int = 0
    private var currentMinute: Int = 0

    private var currentTime: Long = 0L
    private var isCurrentDay: Boolean = false

    private var touchSlop: Int = 0
    /**
     * Time of the last accepted ACTION_UP; onTouchEvent ignores any other up within 1000 ms of it.
     */
    private var lastClick: Long = 0L

    private lateinit var displayMetrics: DisplayMetrics

    /**
     * Pixel offset of the current hour's cell from the first rule; it does not include top padding
     * or minutes.
     */
    val currentTimePosition: Int
        get() = currentHour * hourCellHeight

    /**
     * 24 hour cells plus one padding above and one below; onMeasure forces this height.
     */
    private val desiredHeight: Int
        get() {
            return hours.size * hourCellHeight + 2 * hourCellPadding
        }

    /**
     * Cached pixel layout built lazily by drawEvents and used by onTouchEvent; it is empty until
     * the first draw after calcScheduleColumns clears it.
     */
    private val calculatedRects = mutableListOf<RectA>()

    /**
     * Reads sizes and colors from resources, builds the three paints and the hour labels, and
     * stores the touch slop; the other two constructors repeat exactly this setup.
     */
    constructor(context: Context) : super(context) {
        val resources = this.resources
        displayMetrics = DisplayMetrics()
        displayMetrics.setToDefaults()

        // Formats offsets of 0 h through 23 h, passing "GMT" as the zone argument, in steps of
        // 3,600,000 ms.
        var i = 0L
        while (i < 24 * 60 * 60 * 1000) {
            hours.add(DateTimeUtils.formatInTimeZone(context, i, "GMT", DateUtils.FORMAT_SHOW_TIME))
            i += 60 * 60 * 1000
        }
        hourCellHeight = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_height)
        hourCellPadding = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_padding)
        // Space above the first hour label, twice the cell padding.
        topPadding = hourCellPadding * 2
        hourTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_text_size)
        // Puts each hour rule near the vertical middle of its label, whose baseline sits at
        // hourTextSize; for a text size of 24, the rule is at 16.
        linePadding = hourTextSize / 2 + 4
        currentTimeTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_current_time_text_size)
        scheduleTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_schedule_text_size)

        textColor = ContextCompat.getColor(context, R.color.text_gray)
        scheduleTextColor = ContextCompat.getColor(context, R.color.black)
        currentTimeColor = ContextCompat.getColor(context, R.color.day_agenda_current_time)
        scheduleDefaultColor = ContextCompat.getColor(context, R.color.schedule_temp_color)
        scheduleDefaultColorTransparent = ContextCompat.getColor(context, R.color.schedule_temp_color_transparent)

        paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = hourTextSize.toFloat()
        paint.color = textColor

        currentTimePaint = Paint()
        currentTimePaint.isAntiAlias = true
        currentTimePaint.textSize = currentTimeTextSize.toFloat()
        currentTimePaint.color = currentTimeColor

        schedulePaint = Paint()
        schedulePaint.isAntiAlias = true
        schedulePaint.textSize = scheduleTextSize.toFloat()

        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val resources = this.resources
        displayMetrics = DisplayMetrics()
        displayMetrics.setToDefaults()

        var i = 0L
        while (i < 24 * 60 * 60 * 1000) {
            hours.add(DateTimeUtils.formatInTimeZone(context, i, "GMT", DateUtils.FORMAT_SHOW_TIME))
            i += 60 * 60 * 1000
        }
        hourCellHeight = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_height)
        hourCellPadding = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_padding)
        topPadding = hourCellPadding * 2
        hourTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_text_size)
        linePadding = hourTextSize / 2 + 4
        currentTimeTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_current_time_text_size)
        scheduleTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_schedule_text_size)

        textColor = ContextCompat.getColor(context, R.color.text_gray)
        scheduleTextColor = ContextCompat.getColor(context, R.color.black)
        currentTimeColor = ContextCompat.getColor(context, R.color.day_agenda_current_time)
        scheduleDefaultColor = ContextCompat.getColor(context, R.color.schedule_temp_color)
        scheduleDefaultColorTransparent = ContextCompat.getColor(context, R.color.schedule_temp_color_transparent)

        paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = hourTextSize.toFloat()
        paint.color = textColor

        currentTimePaint = Paint()
        currentTimePaint.isAntiAlias = true
        currentTimePaint.textSize = currentTimeTextSize.toFloat()
        currentTimePaint.color = currentTimeColor

        schedulePaint = Paint()
        schedulePaint.isAntiAlias = true
        schedulePaint.textSize = scheduleTextSize.toFloat()

        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val resources = this.resources
        displayMetrics = DisplayMetrics()
        displayMetrics.setToDefaults()

        var i = 0L
        while (i < 24 * 60 * 60 * 1000) {
            hours.add(DateTimeUtils.formatInTimeZone(context, i, "GMT", DateUtils.FORMAT_SHOW_TIME))
            i += 60 * 60 * 1000
        }
        hourCellHeight = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_height)
        hourCellPadding = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_padding)
        topPadding = hourCellPadding * 2
        hourTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_text_size)
        linePadding = hourTextSize / 2 + 4
        currentTimeTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_current_time_text_size)
        scheduleTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_schedule_text_size)

        textColor = ContextCompat.getColor(context, R.color.text_gray)
        scheduleTextColor = ContextCompat.getColor(context, R.color.black)
        currentTimeColor = ContextCompat.getColor(context, R.color.day_agenda_current_time)
        scheduleDefaultColor = ContextCompat.getColor(context, R.color.schedule_temp_color)
        scheduleDefaultColorTransparent = ContextCompat.getColor(context, R.color.schedule_temp_color_transparent)

        paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = hourTextSize.toFloat()
        paint.color = textColor

        currentTimePaint = Paint()
        currentTimePaint.isAntiAlias = true
        currentTimePaint.textSize = currentTimeTextSize.toFloat()
        currentTimePaint.color = currentTimeColor

        schedulePaint = Paint()
        schedulePaint.isAntiAlias = true
        schedulePaint.textSize = scheduleTextSize.toFloat()

        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    fun setDayAgendaListener(mDayAgendaListener: DayAgendaListener) {
        dayAgendaListener = mDayAgendaListener
    }


    /**
     * Compares the date's year and day of year with today's in the default zone to decide whether
     * the current-time marker is drawn. It does not invalidate.
     */
    fun setDate(date: Long) {
        tempCalendar.timeInMillis = System.currentTimeMillis()

        val todayYear = tempCalendar.get(Calendar.YEAR)
        val todayDayOfYear = tempCalendar.get(Calendar.DAY_OF_YEAR)

        tempCalendar.timeInMillis = date

        currentTime = date
        currentHour = tempCalendar.get(Calendar.HOUR_OF_DAY)
        currentMinute = tempCalendar.get(Calendar.MINUTE)
        isCurrentDay = todayYear == tempCalendar.get(Calendar.YEAR) && todayDayOfYear == tempCalendar.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Replaces all schedules, recomputes columns and requests a redraw.
     */
    fun setSchedules(schedules: List<StructuredListItem>) {
        this.schedules!!.clear()
        this.schedules!!.addAll(schedules)
        calcScheduleColumns()
        invalidate()
    }

    /**
     * Removes by equality and recomputes columns; it does not invalidate, so the new layout
     * appears on the next draw.
     */
    fun removeSchedule(schedule: StructuredListItem): Boolean {
        if (schedules != null) {
            val result = schedules!!.remove(schedule)
            calcScheduleColumns()
            return result
        }
        return false
    }

    /**
     * Replaces the first schedule with the same id, or appends it when none matches, then
     * recomputes columns without invalidating.
     */
    fun updateSchedule(schedule: StructuredListItem) {
        if (schedules != null) {

            var added = false
            var i = 0
            val size = schedules!!.size
            while (i < size) {
                if (schedules!![i].id == schedule.id) {
                    schedules!![i] = schedule
                    added = true
                    break
                }
                i++
            }

            if (!added) {
                schedules!!.add(schedule)
            }

            calcScheduleColumns()
        }
    }

    /**
     * drawRules leaves the canvas 24 cells down, so the second translate moves it back to the
     * first hour rule. Events are therefore laid out with y = 0 at that rule.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(0f, topPadding.toFloat())
        drawRules(canvas)
        canvas.translate(0f, (-(hourCellHeight * hours.size) + linePadding).toFloat())
        drawEvents(canvas)
        canvas.restore()
    }

    /**
     * Each iteration draws at y = 0 and then shifts the canvas down one cell, so the labels and
     * rules stack without computing y offsets.
     */
    private fun drawRules(canvas: Canvas) {
        var i = 0
        val size = hours.size
        while (i < size) {
            val rule = hours[i]
            val measuredWidth = paint.measureText(rule)

            canvas.drawText(rule, hourCellPadding.toFloat(), hourTextSize.toFloat(), paint)
            canvas.drawLine(
                measuredWidth + hourCellPadding * 2,
                linePadding.toFloat(),
                width.toFloat(),
                linePadding.toFloat(),
                paint
            )

            // Marker is drawn only inside the current hour's cell and only when the date is today.
            if (isCurrentDay && i == currentHour) {
                // One minute maps to one density unit, the same scale drawEvents uses for schedule
                // minutes.
                val pos = (currentMinute.times(displayMetrics.density)).toInt()

                canvas.drawCircle(
                    hourCellPadding * 2 + measuredWidth,
                    (linePadding + pos).toFloat(),
                    6f,
                    currentTimePaint
                )
                canvas.drawLine(
                    measuredWidth + hourCellPadding * 2,
                    (linePadding + pos).toFloat(),
                    width.toFloat(),
                    (linePadding + pos).toFloat(),
                    currentTimePaint
                )
                // Shows the time text only clear of the hour labels; with a text size of 12 and a
                // cell height of 60, that is for 12 < pos < 54.
                if (pos > hourTextSize && pos < hourCellHeight - hourTextSize.div(2)) {
                    val curTime = DateTimeUtils.formatInTimeZone(context, currentTime, null as TimeZone?, DateUtils.FORMAT_SHOW_TIME)
                    canvas.drawText(
                        curTime,
                        (hourCellPadding * 1.5).toFloat(),
                        (currentTimeTextSize + pos).toFloat(),
                        currentTimePaint
                    )
                }
            }
            canvas.translate(0f, hourCellHeight.toFloat())
            i++
        }
    }

    /**
     * Holds one schedule's box. In calcScheduleColumns, left holds the column index, top the index
     * within the column and bottom the duration in hours; drawEvents creates new instances holding
     * pixel coordinates.
     */
    private inner class RectA(left: Float, top: Float, right: Float, bottom: Float) : RectF(left, top, right, bottom) {
        internal lateinit var schedule: StructuredListItem
        var column: Int = 0
        var calculatedWidth: Float = 0f
        private val sizes = hashSetOf<Int>()

        /**
         * The setter records a value and the getter returns the largest one recorded, or 1 if none
         * has been set.
         */
        internal var maxColCount: Int
            get() = sizes.maxOrNull() ?: 1
            set(size) {
                sizes.add(size)
            }

        internal val textLeft: Int
            get() = (left + 10).toInt()

        internal val widthForText: Float
            get() = width() - 16

        /**
         * Equality and hash follow the schedule alone, not the coordinates.
         */
        override fun hashCode(): Int = schedule.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as RectA

            if (schedule != other.schedule) return false

            return true
        }
    }


    /**
     * Lays out the events on the first call after the cache is cleared, then fills each box, draws
     * its left and top accent bars and wraps the title inside it. Schedule times are clipped to
     * the day of currentTime.
     */
    fun drawEvents(canvas: Canvas) {
        val firstHourTextWidth = paint.measureText(hours[0])
        tempCalendar.timeInMillis = currentTime
        // Events start 32 px right of where the first hour label ends, and the right margin is 8
        // density units.
        val startX = (hourCellPadding + firstHourTextWidth + 32f).toInt()
        val rightEdge = width - 8 * displayMetrics.density
        val advancedAgendaWidth = rightEdge - startX

        //Width and Left calculation init
        if (calculatedRects.isEmpty()) {
            // First pass: column by column, converts each rect's times into pixels, with a
            // starting width of the agenda width divided by the column count.
            columns.forEach { column ->
                column.forEach { rectA ->

                    val startTime = rectA.schedule.sublines[0].period!!.fromCalendar!!
                    val endTime = rectA.schedule.sublines[0].period!!.toCalendar!!

                    val itemWidth = advancedAgendaWidth / columns.size

                    var startHour = 0
                    var startMinute = 0
                    // Schedules that began on an earlier day start at the top, 00:00.
                    if (DateTimeUtils.isSameDate(startTime, tempCalendar)) {
                        startHour = startTime[Calendar.HOUR_OF_DAY]
                        startMinute = startTime[Calendar.MINUTE]
                    }

                    val calculatedLeft = startX + rectA.left * (advancedAgendaWidth / columns.size)
                    val top = (startHour * hourCellHeight + startMinute * displayMetrics.density).toInt()

                    // events running past this day end at 23:59
                    var endHour = 23
                    var endMinute = 59
                    // Ends on another day clip to 23:59; ends of 15 min or less after the start
                    // are stretched to start + 15 min.
                    if (DateTimeUtils.isSameDate(endTime, tempCalendar)) {
                        if (endTime.timeInMillis - startTime.timeInMillis > MIN_EVENT_TIME_MILIS) {
                            endHour = endTime[Calendar.HOUR_OF_DAY]
                            endMinute = endTime[Calendar.MINUTE]
                        } else {
                            minTimeCalendar.timeInMillis = startTime.timeInMillis
                            minTimeCalendar.add(Calendar.MILLISECOND, MIN_EVENT_TIME_MILIS.toInt())
                            endHour = minTimeCalendar[Calendar.HOUR_OF_DAY]
                            endMinute = minTimeCalendar[Calendar.MINUTE]
                        }
                    }
                    var bottom = (endHour * hourCellHeight + endMinute * displayMetrics.density).toInt()

                    // For example, a 23:50 start stretched to 00:05 gives a bottom above its top,
                    // so the box runs to the view's bottom.
                    if (bottom < top) {
                        bottom = height
                    }

                    val rect = RectA(
                        calculatedLeft,
                        top.toFloat(),
                        calculatedLeft + itemWidth,
                        bottom.toFloat()
                    )

                    rect.column = rectA.column


                    // Places the box right after the most recently built box that overlaps it
                    // vertically.
                    val lastRow = calculatedRects.asReversed().firstOrNull { isInSameRow(rect, it) }
                    if (lastRow != null) {
                        rect.left = lastRow.right
                        rect.right = rect.left + itemWidth
                    }
                    rect.schedule = rectA.schedule

                    calculatedRects.add(rect)
                }
            }

            // Second pass: widths are split among vertically overlapping boxes, in list order.
            calculatedRects.forEachIndexed { n, rectA ->

                val rowRects = calculatedRects.filter { isInSameRow(rectA, it) }

                // Counts the distinct columns among all boxes overlapping this one, itself
                // included.
                rectA.maxColCount = rowRects.distinctBy { it.column }.size
                val neighbors = calculatedRects.subList(0, n).reversed().filter { isInSameRow(rectA, it) }

                val itemWidth = advancedAgendaWidth / rectA.maxColCount

                rectA.calculatedWidth = itemWidth

                // Example with agenda width 300, startX 100, rightEdge 400 and three overlapping
                // boxes A, B and C. A gets 100..200. B gets (400 − 200) / (3 − 1) = 100 after A,
                // so 200..300. C gets (400 − 300) / 1 after B, which is the first widest neighbor,
                // so 300..400.
                if (neighbors.isNotEmpty()) {
                    val availableSpace = rightEdge - neighbors.first().right
                    val itemsCount = max(1, rectA.maxColCount - neighbors.size)

                    val itemWidthForNeighbors = availableSpace / itemsCount
                    val mostWide = neighbors.maxByOrNull { it.calculatedWidth }!!


                    rectA.left = mostWide.right
                    rectA.right = rectA.left + itemWidthForNeighbors

                } else {
                    rectA.left = startX.toFloat()
                    rectA.right = rectA.left + itemWidth
                }

            }
        }

        calculatedRects.forEach { item ->


            schedulePaint.color = scheduleDefaultColorTransparent
            schedulePaint.alpha = 255
            canvas.drawRect(item, schedulePaint)
            schedulePaint.color = scheduleDefaultColor
            // Accent bars 4 px wide along the left edge and 4 px tall along the top.
            canvas.drawRect(item.left, item.top, item.left + 4, item.bottom, schedulePaint)
            canvas.drawRect(item.left, item.top, item.right, item.top + 4, schedulePaint)


            schedulePaint.color = scheduleTextColor


            //Draw multi-line text
            val text = item.schedule.title
            var paintWidth: Float
            var start: Int
            var end: Int = 0

            var line = 0

            // A line is drawn while its baseline fits. With a height of 40 and a text size of 12,
            // baselines 12 and 28 fit, 44 does not, so two lines are drawn.
            while (scheduleTextSize + (scheduleTextSize + 4) * line < item.height()) {

                paintWidth = item.widthForText

                start = end
                val previous = text.substring(start)
                val count = schedulePaint.breakText(previous, true, paintWidth, null)
                end = end + count

                line++

                // the last line that fits gets an ellipsis when the title is cut
                val isLastLine = scheduleTextSize + (scheduleTextSize + 4) * line >= item.height()
                var lineText = previous.substring(0, count)
                if (isLastLine && end < text.length) {
                    val visible = max(0, count - 3)
                    if (visible > 0) {
                        lineText = previous.substring(0, visible) + "..."
                    }
                }

                canvas.drawText(lineText, item.textLeft.toFloat(), item.top + scheduleTextSize + (line - 1) * (scheduleTextSize + 4),
                    schedulePaint
                )
            }
        }
    }

    /**
     * Assigns each distinct schedule, in resultingComparator order, to the first column where it
     * overlaps nothing. It also clears the pixel cache so drawEvents rebuilds it.
     */
    private fun calcScheduleColumns() {
        calculatedRects.clear()
        columns.clear()

        schedules?.distinctBy { it.id }
            ?.sortedWith(resultingComparator)
            ?.forEach { item ->

                val durationHours = (endTime(item) - startTime(item)) / 3600000f

                // The duration in hours goes into bottom, 3,600,000 ms per hour;
                // addToAvailableColumn sets left and top.
                val rect = RectA(0f, 0f, 1f, durationHours)
                rect.schedule = item

                addToAvailableColumn(0, rect)
            }

        if (columns.isEmpty()) return
    }

    /**
     * First-fit placement: it tries column fromCol, otherwise recurses to the next one, creating a
     * new column once past the last. The recursion depth is at most the column count plus one.
     */
    private fun addToAvailableColumn(fromCol: Int, rect: RectA) {
        if (fromCol >= columns.size) {
            columns.add(sortedSetOf<RectA>(rectComapartor))
            columns.last().add(rect)
            rect.left = (columns.size - 1).toFloat()
            rect.column = columns.size - 1
            rect.top = 0f
            return
        }

        // Any existing rect in the column whose period overlaps the new one rules out that column.
        val candidate = columns[fromCol].firstOrNull { checkCandidatePeriod(it.schedule, rect.schedule) }
        if (candidate == null) {
            columns[fromCol].add(rect)
            rect.column = fromCol
            rect.left = (fromCol).toFloat()
            // Position of the rect within the column's end-time ordering.
            rect.top = columns[fromCol].indexOf(rect).toFloat()
        } else {
            addToAvailableColumn(fromCol + 1, rect)
        }
    }

    /**
     * True when current's top or bottom falls inside test, or when test's top falls inside
     * current, so a test lying strictly inside current also counts.
     */
    private fun isInSameRow(current: RectA, test: RectA): Boolean {
        // Edges that only touch do not count as the same row, since each test is strict on one
        // side.
        return (current.top >= test.top && current.top < test.bottom)
                || (current.bottom <= test.bottom && current.bottom > test.top)
                || (test.top >= current.top && test.top < current.bottom)
    }

    /**
     * Both items are stretched to at least 15 min before testing. Back-to-back items, such as
     * 9:00–10:00 and 10:00–11:00, do not overlap and can share a column.
     */
    private fun checkCandidatePeriod(planned: StructuredListItem, candidate: StructuredListItem): Boolean {

        val checkingStartTime = candidate.sublines[0].period!!.fromCalendar!!
        var checkingEndTime = candidate.sublines[0].period!!.toCalendar!!

        val plannedStartTime = planned.sublines[0].period!!.fromCalendar!!
        var plannedEndTime = planned.sublines[0].period!!.toCalendar!!

        if (checkingEndTime.timeInMillis - checkingStartTime.timeInMillis < MIN_EVENT_TIME_MILIS) {
            minTimeCalendar.timeInMillis = checkingStartTime.timeInMillis
            minTimeCalendar.add(Calendar.MILLISECOND, MIN_EVENT_TIME_MILIS.toInt())
            checkingEndTime = minTimeCalendar
        }


        if (plannedEndTime.timeInMillis - plannedStartTime.timeInMillis < MIN_EVENT_TIME_MILIS) {
            minTimeCalendar2.timeInMillis = plannedStartTime.timeInMillis
            minTimeCalendar2.add(Calendar.MILLISECOND, MIN_EVENT_TIME_MILIS.toInt())
            plannedEndTime = minTimeCalendar2
        }


        // Items arrive sorted by start, so a candidate never starts before a planned item. These
        // two tests then cover every overlap, including equal starts.
        if (
            (checkingStartTime >= plannedStartTime && checkingStartTime < plannedEndTime)
            || (checkingEndTime > plannedStartTime && checkingEndTime <= plannedEndTime)
        ) {
            return true
        }
        return false
    }

    /**
     * Returns true for every event so that the ACTION_UP following a DOWN is delivered. Only
     * ACTION_UP selects a schedule.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_UP) {
            // An up within 1000 ms of the last accepted one is swallowed; lastClick is updated
            // even when no box is hit.
            if (System.currentTimeMillis() - lastClick < 1000) {
                return true
            }
            lastClick = System.currentTimeMillis()
            calculatedRects.forEach {

                // Shifts y by the same offset onDraw applies, so touches match the drawn boxes;
                // the first box containing the point wins.
                if (it.contains(event.x, event.y - (topPadding + linePadding)) && dayAgendaListener != null) {
                    dayAgendaListener!!.onScheduleSelected(it.schedule)
                    return true
                }
            }
        }

        return true
    }

    /**
     * Width follows the parent's spec, while height is always desiredHeight exactly.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
    }

    /**
     * startTime and endTime read the first subline's period and require both it and its calendar
     * to be non-null.
     */
    private fun startTime(item: StructuredListItem): Long {
        val startCal = item.sublines[0].period!!.fromCalendar!!
        return startCal.timeInMillis
    }

    private fun endTime(item: StructuredListItem): Long {
        val endCal = item.sublines[0].period!!.toCalendar!!
        return endCal.timeInMillis
    }

    /**
     * Time of day from the hour, minute and second fields, without milliseconds; 9:30:15 gives
     * 34,215,000.
     */
    private fun startHour(item: StructuredListItem): Long {
        val startCal = item.sublines[0].period!!.fromCalendar!!
        return (
                TimeUnit.HOURS.toMillis(startCal[Calendar.HOUR_OF_DAY].toLong())
                        + TimeUnit.MINUTES.toMillis(startCal[Calendar.MINUTE].toLong())
                        + TimeUnit.SECONDS.toMillis(startCal[Calendar.SECOND].toLong())
                )
    }

    private fun endHour(item: StructuredListItem): Long {
        val endCal = item.sublines[0].period!!.toCalendar!!
        return (
                TimeUnit.HOURS.toMillis(endCal[Calendar.HOUR_OF_DAY].toLong())
                        + TimeUnit.MINUTES.toMillis(endCal[Calendar.MINUTE].toLong())
                        + TimeUnit.SECONDS.toMillis(endCal[Calendar.SECOND].toLong())
                )
    }


    /**
     * Receives the schedule whose box was tapped.
     */
    interface DayAgendaListener {
        fun onScheduleSelected(data: StructuredListItem)
    }

    /**
     * MIN_EVENT_TIME_MILIS is computed once from MIN_EVENT_TIME_MIN when the companion
     * initializes, giving 900,000 ms for 15 min.
     */
    companion object {
        var MIN_EVENT_TIME_MIN = 15L
            private set

        val MIN_EVENT_TIME_MILIS = TimeUnit.MINUTES.toMillis(MIN_EVENT_TIME_MIN)
    }

}
