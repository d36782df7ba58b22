/*
 * Keeps a list of nested child screens for the table form presenter. Connecting a child sets its
 * parent to the presenter's fragment and adds it to the list, and a language change copies the
 * presenter's current language id to every child.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.router.INestedChild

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

    /**
     * A child connected twice is stored twice, and each disconnectChild call removes only one
     * entry.
     */
    fun connectChild(child: INestedChild) {
        child.parent = presenter.fragment
        children.add(child)
    }

    fun disconnectChild(child: INestedChild) {
        children.remove(child)
    }

    fun dispatchAttach() {

    }

}
