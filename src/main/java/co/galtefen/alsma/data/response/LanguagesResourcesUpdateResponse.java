package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;

import java.util.List;

/**
 * Languages added to or removed from the data languages.
 */
public class LanguagesResourcesUpdateResponse extends BaseResponse {

    public List<LanguageResourceUpdatePackage> data_langs_update_package;
}
