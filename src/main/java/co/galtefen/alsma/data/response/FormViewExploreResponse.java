package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;

import java.util.List;
import java.util.Map;

/**
 * A form's item: each value parsed into the model of its field type, keyed by data name.
 */
public class FormViewExploreResponse extends BaseMapExploreResponse<IFormDataModel> {

    public FormViewExploreResponse(Map<String, IFormDataModel> mapItems, List<IAdIdea> adIdeas,
                                   ExploreAccessItem accessItem, List<Long> languages) {
        super(mapItems, adIdeas, accessItem, languages);
    }
}
