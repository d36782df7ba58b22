package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.router.INestedParent

class NestedChildrenDelegate(presenter: TableFormPresenter) :
    BaseFormPresenterDelegate(presenter) {
    private val children: MutableList<INestedChild> = mutableListOf()

    fun getNestedChildren(): List<INestedChild> {
        return children
    }

    fun notifyLanguageUpdate() {
        for (nestedChild in children) {
            nestedChild.languageId = presenter.currentLangEntity?.id
        }
    }

    fun connectChild(child: INestedChild) {
        // Throws ClassCastException unless the presenter's fragment implements INestedParent.
        child.parent = presenter.fragment as INestedParent
        // No duplicate check: connecting a child twice stores it twice, and disconnectChild
        // removes one occurrence per call.
        children.add(child)
    }

    fun disconnectChild(child: INestedChild) {
        children.remove(child)
    }

    fun dispatchAttach() {

    }

}
