/*
 * Shows the header of a person card for a form field whose value is a person entity. The picture
 * comes from the field model. The name prefers the person's own name over the field's name, and
 * the field's brief is shown under it, with chat and info buttons. The binding is inflated on the
 * first getView and reused after that. installData fills the text and the button visibility both
 * then and whenever the entity's value is set, and does nothing before the view exists. Both
 * buttons look up the person id when clicked.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.person;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewPersonHeaderBinding;

import com.bumptech.glide.Glide;

/**
 * The header of a person's card: picture, name and the field's brief, with buttons to open the
 * person's details and to chat with them. The person is the field's value.
 */
public class PersonHeaderFormView extends FormView implements FormView.SingleView {

    /**
     * From this view, these callbacks are only called with a non-empty personId.
     */
    public interface OnActivityClickListener {
        void onInfoActivityClick(String personId, long selectionViewId);

        void onChatActivityClick(String personId);
    }

    private FormViewPersonHeaderBinding mBinding;
    @Nullable
    private OnActivityClickListener mOnActivityClickListener;

    public PersonHeaderFormView(FormEntity entity) {
        super(entity);
        // The value can arrive before or after the view is built. installData handles both cases
        // by returning early until the binding exists.
        entity.setOnDataSetListener(data -> installData());
    }

    public void setOnActivityClickListener(@Nullable OnActivityClickListener listener) {
        mOnActivityClickListener = listener;
    }

    @Override
    public View getView(ViewGroup root) {
        if (mBinding == null) {
            mBinding = FormViewPersonHeaderBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            // The image comes from the field model, not the person value, so it is loaded only
            // when the binding is first made and is not reloaded when the value changes.
            Glide.with(mBinding.userImage.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .bitmapTransform(new CircleStrokeTransformation(mBinding.userImage.getContext(), 0, 0))
                    .listener(new HideImageRequestListener<>(mBinding.userImage))
                    .into(mBinding.userImage);
            mBinding.onlineIndicator.setVisibility(View.GONE);
            // The listener is called only when one is set and a person id exists, so clicks before
            // a person is known do nothing.
            mBinding.chatActivity.setOnClickListener(v -> {
                String personId = getPersonId();
                if (mOnActivityClickListener != null && personId != null) {
                    mOnActivityClickListener.onChatActivityClick(personId);
                }
            });
            mBinding.actiivty.setOnClickListener(v -> {
                String personId = getPersonId();
                if (mOnActivityClickListener != null && personId != null) {
                    mOnActivityClickListener.onInfoActivityClick(personId, getSelectionViewId());
                }
            });
            // Fills in the current value right away, because any onDataSet that came before
            // inflation returned early.
            installData();
        }
        return mBinding.getRoot();
    }

    private void installData() {
        if (mBinding == null) {
            return;
        }
        EntityFormDataModel person = getPerson();
        // A person with an empty name falls back to the field's own name, just as a missing person
        // value does.
        String name = person != null && !TextUtils.isEmpty(person.getName()) ? person.getName() : getModel().getName();
        mBinding.boldLine.setText(name);
        String brief = getModel().getBrief();
        mBinding.subLine.setText(brief);
        mBinding.subLine.setVisibility(TextUtils.isEmpty(brief) ? View.GONE : View.VISIBLE);
        // Both actions need a person to act on.
        int actions = getPersonId() != null ? View.VISIBLE : View.GONE;
        mBinding.chatActivity.setVisibility(actions);
        mBinding.actiivty.setVisibility(actions);
        mBinding.activitiesBorder.setVisibility(actions);
    }

    @Nullable
    private EntityFormDataModel getPerson() {
        return getData() instanceof EntityFormDataModel ? (EntityFormDataModel) getData() : null;
    }

    @Nullable
    private String getPersonId() {
        EntityFormDataModel person = getPerson();
        // An empty id counts as no person, which hides both action buttons and blocks their
        // clicks.
        return person != null && !TextUtils.isEmpty(person.getId()) ? person.getId() : null;
    }

    /**
     * The view that shows the person; 0 when the field names none.
     */
    private long getSelectionViewId() {
        // For example, " 42 " gives 42, while "abc" or an empty value gives 0, so a bad id never
        // throws into the click handler.
        String viewId = getModel().getSelectionViewId();
        if (TextUtils.isEmpty(viewId)) {
            return 0;
        }
        try {
            return Long.parseLong(viewId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
