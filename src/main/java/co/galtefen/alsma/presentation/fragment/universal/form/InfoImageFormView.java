/*
 * Shows a read-only image form field. Its view is inflated once in the constructor through the
 * shared app context, so getView ignores its parent and always returns the same view. Data set on
 * the model either loads the image through Glide or clears and hides it, and state changes affect
 * only the base class.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;

import com.bumptech.glide.Glide;

public class InfoImageFormView extends FormView implements FormView.HasSubmitData, FormView.SingleView {

    private View mView;
    private ImageView mImageView;

    public InfoImageFormView(FormEntity model) {
        super(model);
        // The layout is inflated with a null root, so the attributes on its root that depend on a
        // parent are not applied until the view is added somewhere.
        LayoutInflater li = (LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = li.inflate(R.layout.info_form_view_image, null);
        mImageView = (ImageView) mView.findViewById(R.id.image);

        // Shows the image when data arrives and hides it when the data is cleared.
        model.setOnDataSetListener(data -> {
            ImageFormDataModel imageData = (ImageFormDataModel) data;
            if(imageData != null && imageData.hasData()) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(mImageView.getContext()).load(ImageData.ofImaginable(imageData)).into(mImageView);
            } else {
                mImageView.setImageDrawable(null);
                mImageView.setVisibility(View.GONE);
            }
            updateView();
        });
    }

    @Override
    public ImageFormDataModel getSubmitData() {
        // May return null when no data is set, unlike ImageFormView, which falls back to an empty
        // model.
        return getData();
    }

    @Override
    protected ImageFormDataModel getData() {
        return (ImageFormDataModel) super.getData();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        // Every case only breaks, so the visibility depends on the data alone and not on the
        // state.
        switch (state){
            case EDIT:
            case ADD:
                break;
            case VIEW:
                break;
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        return mView;
    }

}
