/*
 * Shows a chat-group entry with the field's name and image, and opens the chat when tapped if the
 * field's string value is non-empty. Visibility is recomputed after each update: the view is gone
 * when the base class forbids showing it or when the value is empty. A tap wraps the value in a
 * new activity named chat_group and passes it to the form events handler with no status.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.FormViewChatActivityBinding;

public class ChatGroupActivityFormView extends FormView implements FormView.SingleView {

    private final IFormEventsHandler mFormEventsHandler;
    private FormViewChatActivityBinding mBinding;

    public ChatGroupActivityFormView(FormEntity model, ViewState state, IFormEventsHandler eventsHandler) {
        super(model, state);
        mFormEventsHandler = eventsHandler;
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();

        // Before getView inflates the binding there is nothing to hide, so only later updates
        // change visibility.
        if(mBinding != null) {
            StringFormDataModel model = getData();
            String value = model == null ? null : model.getValue();
            mBinding.getRoot().setVisibility((!canVisible() || TextUtils.isEmpty(value)) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        if(mBinding == null) {
            IFormFieldModel model = getModel();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            mBinding = FormViewChatActivityBinding.inflate(inflater, parent, false);
            mBinding.setText(model.getName());
            mBinding.setImage(ImageData.ofImaginable(model));
            mBinding.setImagePlaceholder(new DrawablePlaceholder());

            mBinding.setClickListener(view -> {
                StringFormDataModel data = getData();
                // The value is read at tap time, so it reflects the latest data. A null or empty
                // value makes the tap do nothing.
                String value = data == null ? null : data.getValue();
                if(!TextUtils.isEmpty(value)) {
                    mFormEventsHandler.handleActivity(null, new AlsmaActivity("chat_group", new AlsmaActivityParams(value, true )));
                }
            });
        }

        return mBinding.getRoot();
    }

    @Nullable
    @Override
    protected StringFormDataModel getData() {
        // Narrows the base data to a string model. The cast throws if the entity holds data of
        // another type.
        return (StringFormDataModel) super.getData();
    }
}
