/*
 * Turns a field's child entities into a radio group. Each child becomes a button titled with its
 * model name. getSubmitData sends every child's data name with a boolean that is true only for the
 * chosen index. mChecked holds that index: it is first read from the children's values and
 * recomputed whenever a child's value is set, until the user picks a different button. After that
 * pick, child updates are ignored. The view is built on the first getView, and installChecked
 * pushes mChecked and the edit state onto the buttons.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.FormViewRadioControlBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One choice among the field's children: each child is an option shown as a radio button, and
 * each is sent as a boolean under its own data name, true for the chosen one. The choice follows
 * the children's values (the first true one) until the user picks.
 */
public class RadioControlFormView extends FormView implements FormView.SingleView, FormView.HasMultipleSubmitData {

    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private FormViewRadioControlBinding mBinding;
    private RadioGroup mGroup;
    /**
     * Holds an index into the child list, or -1 for no choice. It matches the button order because
     * buttons are added in child order.
     */
    private int mChecked = -1;
    /**
     * Once true, this stays true for the life of the view, so later child values no longer move
     * the selection.
     */
    private boolean mUserPicked = false;

    public RadioControlFormView(FormEntity entity, ToolbarLayoutManager.ToolbarStyle toolbarStyle, FormViewProvider formViewProvider) {
        super(entity);
        mToolbarStyle = toolbarStyle;
        entity.setChildDataSetListener(child -> {
            if (mUserPicked) {
                return;
            }
            // Rescans all children, not just the one that changed, so the first child holding true
            // wins.
            mChecked = checkedFromData();
            installChecked();
        });
        mChecked = checkedFromData();
    }

    private List<FormEntity> getOptions() {
        return getFormEntity().getChildFormEntities();
    }

    private int checkedFromData() {
        List<FormEntity> options = getOptions();
        for (int i = 0; i < options.size(); i++) {
            IFormDataModel data = options.get(i).getData();
            // Only a BooleanFormDataModel holding true counts; null or other data types count as
            // unchecked. For example, the values false, true, true give index 1.
            if (data instanceof BooleanFormDataModel && ((BooleanFormDataModel) data).getValue()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(ViewGroup root) {
        if (mBinding == null) {
            mBinding = FormViewRadioControlBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            mBinding.setTitle(getModel().getName());
            mBinding.setHasTitle(!getModel().isLabelIsInvisible());
            mBinding.setTitleLeftImage(ImageData.ofImaginable(getModel()));
            mBinding.setToolbarStyle(mToolbarStyle);
            mBinding.setIsNotAtView(getState() != ViewState.VIEW);

            mGroup = new RadioGroup(root.getContext());
            List<FormEntity> options = getOptions();
            for (int i = 0; i < options.size(); i++) {
                RadioButton button = new RadioButton(root.getContext());
                // RadioGroup.check selects by view id, so each button needs a unique generated id.
                button.setId(View.generateViewId());
                button.setText(options.get(i).getModel().getName());
                final int index = i;
                button.setOnCheckedChangeListener((view, isChecked) -> {
                    if (isChecked) {
                        // Checking a button from installChecked also fires this listener. Because
                        // mChecked is already set to that index, the index matches and mUserPicked
                        // stays false. Unchecking via clearCheck passes isChecked false and is
                        // ignored.
                        if (index != mChecked) {
                            mUserPicked = true;
                        }
                        mChecked = index;
                    }
                });
                mGroup.addView(button);
            }
            mBinding.controlButtonsLayout.addView(mGroup);
            installChecked();
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    private void installChecked() {
        if (mGroup == null) {
            return;
        }
        // An index outside the button range clears the choice instead of failing.
        if (mChecked >= 0 && mChecked < mGroup.getChildCount()) {
            mGroup.check(mGroup.getChildAt(mChecked).getId());
        } else {
            mGroup.clearCheck();
        }
        // In VIEW state every button is disabled, so the choice can be seen but not changed.
        boolean editable = getState() != ViewState.VIEW;
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            mGroup.getChildAt(i).setEnabled(editable);
        }
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        if (mBinding != null) {
            mBinding.setIsNotAtView(state != ViewState.VIEW);
        }
        // This can run before the view exists; installChecked then returns at once.
        installChecked();
    }

    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        Map<String, IFormDataModel> data = new HashMap<>();
        List<FormEntity> options = getOptions();
        for (int i = 0; i < options.size(); i++) {
            // With no choice (-1), every option is sent as false. Data names that repeat keep only
            // the value of the last such option, because the HashMap overwrites earlier entries.
            data.put(options.get(i).getModel().getDataName(), new BooleanFormDataModel(i == mChecked));
        }
        return data;
    }
}
