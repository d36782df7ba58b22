/*
 * A StyleableCardView whose first child holds field rows; getFieldViews returns the first view
 * inside each row. With no children at all, both list builders return an empty list.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldsContainerLayout extends StyleableCardView {
    public FieldsContainerLayout(@NonNull Context context) {
        this(context, null);
    }

    public FieldsContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FieldsContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the first child's direct children in a new list, or the immutable
     * Collections.emptyList() when this view has no children.
     */
    private List<View> getContainers() {
        if (getChildCount() == 0) {
            return Collections.emptyList();
        }

        List<View> result = new ArrayList<>();
        ViewGroup container = (ViewGroup) getChildAt(0);

        for (int i = 0; i < container.getChildCount(); i++) {
            result.add(container.getChildAt(i));
        }

        return result;
    }

    public List<View> getFieldViews(){
        List<View> result = new ArrayList<>();
        if (getChildCount() == 0) {
            return result;
        }

        ViewGroup container = (ViewGroup) getChildAt(0);

        // For a LinearLayout every row must be a ViewGroup because each is cast; other containers
        // skip rows that are not ViewGroups.
        if (container instanceof LinearLayout) {
            for (int j = 0; j < container.getChildCount(); j++) {
                ViewGroup layout = (ViewGroup) container.getChildAt(j);
                // A row with no children adds null, since getChildAt(0) gives null then.
                result.add(layout.getChildAt(0));
            }
        } else {
            for (int j = 0; j < container.getChildCount(); j++) {
                View child = container.getChildAt(j);

                if (child instanceof ViewGroup) {
                    View inner = ((ViewGroup) container.getChildAt(j)).getChildAt(0);
                    result.add(inner);
                }
            }
        }

        return result;
    }
}
