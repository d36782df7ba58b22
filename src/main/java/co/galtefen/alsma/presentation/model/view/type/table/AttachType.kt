/*
 * Sealed hierarchy with three cases: no element, one ITableLayoutElement, or a list of them.
 */
package co.galtefen.alsma.presentation.model.view.type.table

sealed class AttachType {
    class None: AttachType()
    class Direct(val element: ITableLayoutElement): AttachType()
    class Barrier(val elements: List<ITableLayoutElement>): AttachType()
}
