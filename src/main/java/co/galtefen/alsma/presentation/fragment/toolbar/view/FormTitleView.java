/*
 * Builds its row lazily: the first getView creates a horizontal LinearLayout, and every later call
 * returns that same layout whatever root is passed. The title, image, placeholder and styles are
 * taken from the Builder in the constructor and read only during that first build. Because the
 * view is assembled in code rather than inflated, getViewTypeId returns 0, and copyParameters
 * leaves the item unchanged.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Left item of a form field's toolbar: the field's image (loaded with Glide, the placeholder shown
 * until then) followed by its title, styled with the field's label styles.
 */
public class FormTitleView extends ToolbarView {

    private final CharSequence mTitle;
    private final ImageData mLeftImage;
    private final Drawable mPlaceholder;
    private final List<ILabelStyle> mStyles;
    private LinearLayout mRoot;

    /**
     * Builder.build calls this; the fields are final, so each value is fixed once the item exists.
     */
    FormTitleView(Builder builder) {
        mTitle = builder.title;
        mLeftImage = builder.leftImage;
        mPlaceholder = builder.placeholder;
        mStyles = builder.styles;
    }

    @Override
    public View getView(ViewGroup root) {
        // The view is built once; root only chooses the layout params type on that first call.
        if (mRoot == null) {
            Context context = root.getContext();
            mRoot = new LinearLayout(context);
            mRoot.setOrientation(LinearLayout.HORIZONTAL);
            mRoot.setGravity(Gravity.CENTER_VERTICAL);
            int w = ViewGroup.LayoutParams.WRAP_CONTENT, h = ViewGroup.LayoutParams.MATCH_PARENT;
            // A RelativeLayout root gets RelativeLayout params and any other root gets
            // MarginLayoutParams, in both cases wrapping the width and filling the height.
            mRoot.setLayoutParams(root instanceof RelativeLayout ? new RelativeLayout.LayoutParams(w, h) : new ViewGroup.MarginLayoutParams(w, h));

            // With no image, the row holds only the title; with no placeholder, Glide loads the
            // image with nothing shown in the meantime.
            if (mLeftImage != null) {
                // The icon is a 24dp square with an 8dp gap before the title.
                int size = DeviceUtils.convertDpToPixel(24, context);
                ImageView image = new ImageView(context);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
                imageParams.setMarginEnd(DeviceUtils.convertDpToPixel(8, context));
                mRoot.addView(image, imageParams);
                if (mPlaceholder != null) {
                    Glide.with(context).load(mLeftImage).placeholder(mPlaceholder).into(image);
                } else {
                    Glide.with(context).load(mLeftImage).into(image);
                }
            }

            AbsTextView title = new AbsTextView(context);
            // A long title stays on one line and is cut off with an ellipsis at the end.
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setTextColor(Color.DKGRAY);
            title.setText(mTitle);
            // Label styles run after the 13sp dark-gray defaults, in list order; a null list keeps
            // the defaults.
            if (mStyles != null) {
                for (ILabelStyle style : mStyles) {
                    StylesBinder.INSTANCE.bindLabelStyle(style, title);
                }
            }
            mRoot.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mRoot;
    }

    /**
     * Intentionally empty: this item keeps its own builder values and takes nothing from another
     * item.
     */
    @Override
    public void copyParameters(ToolbarView m) {
    }

    @Override
    public int getViewTypeId() {
        // 0 means the item has no layout resource.
        return 0;
    }

    /**
     * Every setter is optional: an unset image drops the icon, unset styles keep the defaults, and
     * an unset title shows an empty label.
     */
    public static final class Builder {
        CharSequence title;
        ImageData leftImage;
        Drawable placeholder;
        List<ILabelStyle> styles;

        public Builder() {
        }

        public Builder title(CharSequence val) {
            title = val;
            return this;
        }

        public Builder setLeftImage(ImageData val) {
            leftImage = val;
            return this;
        }

        public Builder setPlaceholder(Drawable val) {
            placeholder = val;
            return this;
        }

        public Builder styles(List<ILabelStyle> val) {
            styles = val;
            return this;
        }

        public FormTitleView build() {
            return new FormTitleView(this);
        }
    }
}
