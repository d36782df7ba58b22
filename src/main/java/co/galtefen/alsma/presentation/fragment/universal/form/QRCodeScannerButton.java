/*
 * A form button that launches a QR scan through the events handler, passing the model's parent
 * field id in a bundle. The binding is inflated on the first getView and reused after that. Data
 * set on the entity only re-runs the visibility check.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.LayoutQrCodeButtonFormViewBinding;

public class QRCodeScannerButton extends FormView implements FormView.SingleView {

    private LayoutQrCodeButtonFormViewBinding mBinding;

    final IFormEventsHandler mEventsHandler;

    public QRCodeScannerButton(FormEntity entity, IFormEventsHandler eventsHandler) {
        super(entity);
        mEventsHandler = eventsHandler;
        entity.setOnDataSetListener(dataModel -> QRCodeScannerButton.this.checkVisibility());
    }

    @Override
    public View getView(ViewGroup viewGroup) {
        // Later calls return the same root, even when given a different parent.
        if (mBinding == null) {
            mBinding = LayoutQrCodeButtonFormViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup,
                    false);
            mBinding.setText(getModel().getName());
            mBinding.setClickListener(v -> {
                        Bundle bundle = new Bundle();
                        // The scan screen receives the parent field id under this key.
                        bundle.putLong("PARENT_FIELD_ID", getModel().getParentFieldId());
                        mEventsHandler.launchQrScan(bundle, false);
            });
        }
        return mBinding.getRoot();
    }
}
