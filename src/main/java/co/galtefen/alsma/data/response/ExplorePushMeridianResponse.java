/*
 * Explore response whose items are dialog models, each with an id, an on-click view id, titles and
 * a view type. getItems substitutes an empty list when items is absent, while getRawData returns
 * the field as it is, including null. loadedAmount always reports 0.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.Collections;
import java.util.List;

public class ExplorePushMeridianResponse extends BaseExploreResponse<ExplorePushMeridianResponse.MeridianExploreDialogModel> {
    private List<MeridianExploreDialogModel> items;

    /**
     * Reads the first item through getItems, so it throws IndexOutOfBoundsException when items is
     * absent or empty.
     */
    public MeridianExploreDialogModel getModel() {
        return getItems().get(0);
    }

    @Override
    public List<MeridianExploreDialogModel> getItems() {
        return items == null ? Collections.emptyList() : items;
    }

    public @Nullable
    List<MeridianExploreDialogModel> getRawData() {
        return items;
    }

    @Override
    public int loadedAmount() {
        return 0;
    }

    public class MeridianExploreDialogModel {
        private String id;
        private String on_click_view_id;
        private List<String> titles;
        private String view_type_sn;

        public String getId() {
            return id;
        }

        public String getOn_click_view_id() {
            return on_click_view_id;
        }

        /**
         * Returns only the first title; titles must be present and non-empty.
         */
        public String getTitle() {
            return titles.get(0);
        }
    }
}
