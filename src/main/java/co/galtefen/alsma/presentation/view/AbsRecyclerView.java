package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view: a RecyclerView that lays its items out in a vertical list unless a layout
 * manager is given.
 */
public class AbsRecyclerView extends RecyclerView {

    public AbsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AbsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
