package co.galtefen.alsma.data.model.form.data.model;

import com.google.gson.annotations.JsonAdapter;

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection.ExploreDataFormDataModel;

/**
 * One explored item inside an explore-data field. Gson reads it as an ExploreDataFormDataModel,
 * which keeps the item's whole JSON object.
 */
@JsonAdapter(ExploreDataFormDataModel.Adapter.class)
public interface IFormDataModel {

    String getId();
}
