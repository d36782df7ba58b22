/*
 * Shows a form entity as a simple labeled button that hands the field model to an optional click
 * listener. The layout is inflated on the first getView call and reused after that.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

public class ButtonFormView extends FormView implements FormView.SingleView {

    private View mView;
    private OnFormViewClickListener mListener;

    public ButtonFormView(FormEntity model) {
        super(model);
        // Any change to access-field visibility calls updateView, whatever the shown flag is.
        model.setOnAccessFieldVisibilityListener(show -> updateView());
    }

    public void setOnFormViewClickListener(OnFormViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mView == null) {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_view_button, parent, false);
            mView.findViewById(R.id.activity_button).setOnClickListener(v -> {
                // Clicks are ignored while no listener is set. The listener is read at click time,
                // so it can be set after the view exists.
                if(mListener != null) mListener.onClick(getModel());
            });

            TextView textView = mView.findViewById(R.id.activity_button_text);
            textView.setText(getModel().getName());
        }
        return mView;
    }

    public interface OnFormViewClickListener {
        void onClick(IFormFieldModel model);
    }
}
