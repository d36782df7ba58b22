// Stand-in for the Aruba Meridian SDK's MapFragment (indoor map renderer), which is not served here
// and is not rebuilt: it shows a plain placeholder naming the map key it was built for.
package com.arubanetworks.meridian.maps;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.arubanetworks.meridian.editor.EditorKey;

public class MapFragment extends Fragment {
    private static final String KEY_MAP = "meridian_map_key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setGravity(Gravity.CENTER);
        String key = getArguments() != null ? getArguments().getString(KEY_MAP) : null;
        placeholder.setText("Indoor map " + (key != null ? key : ""));
        return placeholder;
    }

    public static class Builder {
        private EditorKey mMapKey;

        public Builder setMapKey(EditorKey mapKey) {
            mMapKey = mapKey;
            return this;
        }

        public MapFragment build() {
            MapFragment fragment = new MapFragment();
            Bundle args = new Bundle();
            args.putString(KEY_MAP, mMapKey != null ? mMapKey.toString() : null);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
