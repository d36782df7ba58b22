/*
 * Orders table layout elements by column then row, or by row then column, and finds which earlier
 * elements sit directly above a given one. shouldAttachToPreviousElement uses getDirectTopElements
 * and isInHorizontalRange to choose no anchor, one direct anchor, or a barrier over several
 * anchors. Every method is stateless and takes the full element list on each call.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import co.galtefen.alsma.presentation.model.view.type.table.AttachType
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

object TableLayoutElementsHelper {

    fun sortTableLayoutElements(
        tableLayoutElementsList: List<ITableLayoutElement>,
    ): List<ITableLayoutElement> {
        // sortedWith is stable, so elements with the same start span and start row keep their
        // input order.
        return tableLayoutElementsList.sortedWith(
            compareBy(
                { it.startSpan() },
                { it.startRow() }
            ))
    }

    fun sortTableLayoutElementsByRowsFirst(
        tableLayoutElementsList: List<ITableLayoutElement>,
    ): List<ITableLayoutElement> {
        return tableLayoutElementsList.sortedWith(
            compareBy(
                { it.startRow() },
                { it.startSpan() },
            )
        )
    }

    fun isPreviousElementFlexible(
        element: ITableLayoutElement,
        elements: List<ITableLayoutElement>,
    ): Boolean {
        val previousRowOfElements = getPreviousRowOfElements(element, elements)
        // The isNotEmpty check is needed because all on an empty list returns true.
        return previousRowOfElements.isNotEmpty() && previousRowOfElements.all { it.isFlexible() }
    }

    fun shouldAttachToPreviousElement(
        element: ITableLayoutElement,
        elements: List<ITableLayoutElement>
    ): AttachType = getDirectTopElements(element, elements).filterNotNull()
        .filter { isInHorizontalRange(element, it) }.let {
            when {
                it.isEmpty() -> AttachType.None()
                it.size == 1 -> AttachType.Direct(it[0])
                else -> AttachType.Barrier(it)
            }
        }

    fun getDirectTopElements(
        element: ITableLayoutElement,
        elements: List<ITableLayoutElement>
    ): List<ITableLayoutElement?> {
        // Per start column, only the lowest element above this one is kept. The groups are never
        // empty, so maxByOrNull gives non-null values here.
        return elements.filter { it.startRow() < element.startRow() }
            .filter { isInHorizontalRange(element, it) }
            .groupBy { it.startSpan() }
            .map { group -> group.value.maxByOrNull { it.startRow() } }
    }

    fun getPreviousRowOfElements(
        element: ITableLayoutElement,
        elements: List<ITableLayoutElement>,
    ): List<ITableLayoutElement> {
        return elements.filter { it.startRow() == element.startRow() - 1 }
            .filter { it.startRow() + it.occupiedRows <= element.startRow() }
    }


    // Column ranges that only touch at an edge are not treated as overlapping.
    fun isInHorizontalRange(element: ITableLayoutElement, otherElement: ITableLayoutElement): Boolean {

        // Ranges are inclusive. For example, span 0 with width 2 gives 0..2, and span 2 with width
        // 1 gives 2..3; these share only 2, the edge case, so the result is false.
        val otherElementRange = (otherElement.startSpan()..(otherElement.startSpan() + otherElement.occupiedColumns))
        val elementRange = (element.startSpan()..(element.startSpan() + element.occupiedColumns))
        if (elementRange.first == otherElementRange.last ||
            otherElementRange.first == elementRange.last
        ) return false

        var result = false
        for (i in elementRange) {
            if (i in otherElementRange) {
                result = true
                break
            }
        }
        return result
    }


}
