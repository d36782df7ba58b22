package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import java.util.List;

/**
 * UI texts of every language to store.
 */
public class TextResourcesUpdateResponse extends BaseResponse {

    public List<StringResource> ui_texts_update_package;
}
