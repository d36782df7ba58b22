/*
 * Supplies table containers for table params, creating each with a layout creator backed by the
 * form view provider and reusing it afterwards.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.presentation.model.view.type.table.TableParam
import co.galtefen.alsma.presentation.model.view.type.table.prototype.ContainerPrototypeCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer

class FormTableContainerPrototypeCreator(
        private val formViewProvider: IFormViewProvider
) : ContainerPrototypeCreator(formViewProvider) {

    /**
     * Keyed by spObjectType; null is a valid key, so all params without a type share one
     * container.
     */
    private val containers: HashMap<String?, TableElementsContainer> = hashMapOf()

    override fun provideContainer(param: TableParam): TableElementsContainer? =
            containers[param.spObjectType] ?: let {
                TableElementsContainer(
                        param,
                        FormTableContainerLayoutCreator(FormTableElementViewProvider(formViewProvider))
                ).also {
                    containers[param.spObjectType] = it
                }
            }
}
