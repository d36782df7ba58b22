/*
 * Turns a row's raw JSON values, keyed by data name, into typed form data models and stores them
 * in the row's modelsMap for TableItemBinder. A key survives only if the field model provider
 * knows it and its type either names a model class or is the explore-data type; every other key is
 * dropped.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IFieldModelProvider

class TableItemsDataModelsParser {
    fun parse(tableItem: StructuredTableItem, fieldModelProvider:IFieldModelProvider) {
        val models = HashMap<String, IFormDataModel>()

        for ((key, value) in tableItem.dataMap) {
            val optionalFieldModel = fieldModelProvider.getModelByDataName(key)
            if (optionalFieldModel.isPresent) {
                var formDataModel: IFormDataModel? = null
                // A type with its own model class is read into that class; otherwise only
                // explore-data values are read, as a collection.
                if (optionalFieldModel.get().typeName.modelClass != null) {
                    formDataModel = AlsmSDK.getInstance().fromJson(value, optionalFieldModel.get().typeName.modelClass) as IFormDataModel
                } else if (optionalFieldModel.get().typeName == FormFieldModel.TypeName.EXPLORE_DATA) {
                    formDataModel = AlsmSDK.getInstance().fromJson(value, ExploreDataFormDataModelCollection::class.java) as IFormDataModel
                }
                if (formDataModel != null) {
                    models.put(key, formDataModel)
                }
            }
        }
        // The map is replaced, not merged, so models from any earlier parse of this row are gone.
        tableItem.modelsMap = models

    }
}
