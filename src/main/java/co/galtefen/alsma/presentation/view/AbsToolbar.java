package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar: an AppCompat Toolbar whose content starts at its edge, without the default
 * inset, so screens lay their own title views out.
 */
public class AbsToolbar extends Toolbar {

    public AbsToolbar(@NonNull Context context) {
        this(context, null);
    }

    public AbsToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public AbsToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsRelative(0, 0);
    }
}
