/*
 * An editable rating field that binds a RateFormDataModel to its layout, returns it for submission
 * and checks that a mandatory rating was given. When the entity has no data, a new model is
 * created with this field's id as its scale id. installData runs on every data set and once when
 * the layout is first inflated.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.FormViewRatingEditBinding;

import com.annimon.stream.Optional;

public class RatingsEditFormView extends FormView
        implements FormView.SingleView, FormView.HasSubmitData, IValidateFormVew {

    private FormViewRatingEditBinding mBinding;
    @Nullable
    private RateFormDataModel mRateDataModel;

    public RatingsEditFormView(FormEntity entity, ViewState viewState) {
        super(entity, viewState);
        entity.setOnDataSetListener(dataModel -> RatingsEditFormView.this.installData());
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding =
                    FormViewRatingEditBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent,
                            false);

            installData();

        }
        return mBinding.getRoot();
    }

    private void installData() {
        if (getData() == null) {
            // A fresh model is built on each call with null data, so an earlier unsaved user value
            // is replaced.
            mRateDataModel = new RateFormDataModel();
            mRateDataModel.setScaleId(String.valueOf(getModel().getId()));
        } else {
            mRateDataModel = getData();
        }

        // Before inflation only the model is prepared; it is bound when getView inflates the
        // layout.
        if (mBinding == null || mRateDataModel == null) return;
        mBinding.setData(mRateDataModel);
    }

    @Nullable
    @Override
    public RateFormDataModel getSubmitData() {
        // Fills a missing scale id so the submitted model is always tied to this field.
        if(mRateDataModel != null && TextUtils.isEmpty(mRateDataModel.getScale_id())) {
            mRateDataModel.setScaleId(String.valueOf(getModel().getId()));
        }
        return mRateDataModel;
    }

    @Nullable
    @Override
    protected RateFormDataModel getData() {
        return (RateFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean showMandatoryError) {
        // A user value of 0 counts as not rated. The error is raised only once the binding exists,
        // since its context is needed for the message, and only for a mandatory field when the
        // caller asks for mandatory errors.
        if(mRateDataModel != null && mBinding != null && mRateDataModel.getUserValue() == 0 && getModel().isMandatory() && showMandatoryError) {
            return Optional.of(App.getString(mBinding.getRoot().getContext(), SR.mandatory_field_text, getModel().getName()));
        }

        return Optional.empty();
    }
}
