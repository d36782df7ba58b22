/*
 * Named TypeToken subclass capturing List<LangsEntity>, so fillDatabase can have Gson parse the
 * bundled languages array.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LangsListTypeToken extends TypeToken<List<LangsEntity>> {

    final AlsmaRegisterFlow flow;

    LangsListTypeToken(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

}
