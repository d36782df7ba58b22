/*
 * Shows the languages in a data-bound RecyclerView inside a focusable popup. Each row binds the
 * upper-cased short code and a checked flag computed by isCurrent. A row's click first closes the
 * popup and then, using the same isCurrent test, calls the listener only for a language other than
 * the current one.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.databinding.DialogSelectDataLanguageBinding;
import co.galtefen.databinding.ItemDataLanguageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down list of the data languages of a form, the current one checked. A pick closes it and
 * goes to the listener; picking the current language again changes nothing.
 */
public class DataLanguageSelectDialog extends PopupWindow {

    public interface OnLocaleSelectListener {
        void onLocaleSelect(LangsEntity entity);
    }

    private final LangsEntity mCurrent;
    private final List<LangsEntity> mLanguages;
    private final OnLocaleSelectListener mListener;

    public DataLanguageSelectDialog(Context context, LangsEntity current, List<LangsEntity> languages, OnLocaleSelectListener listener) {
        super(context);
        mCurrent = current;
        // A null list is replaced by an empty one so the adapter can call size and get without
        // checks; the popup then shows no rows.
        mLanguages = languages == null ? new ArrayList<>() : languages;
        mListener = listener;

        DialogSelectDataLanguageBinding binding = DialogSelectDataLanguageBinding.inflate(LayoutInflater.from(context));
        binding.setLayoutManager(new LinearLayoutManager(context));
        binding.setItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.setAdapter(new LanguagesAdapter());
        // Pushes the layout manager, divider and adapter into the views at once instead of waiting
        // for the next frame.
        binding.executePendingBindings();

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, the popup takes key input, so Back closes it; setOutsideTouchable lets
        // a touch outside close it too.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
    }

    /**
     * Compares languages by id, not by reference, so a current entity taken from another list
     * still matches. A null current or entity never matches: with no current language nothing is
     * checked and every pick is reported.
     */
    private boolean isCurrent(LangsEntity entity) {
        return mCurrent != null && entity != null && Long.valueOf(mCurrent.getId()).equals(Long.valueOf(entity.getId()));
    }

    private class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(ItemDataLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            LangsEntity entity = mLanguages.get(position);
            String code = entity.getShortCode();
            // Locale.US keeps the upper-casing independent of the device language, for instance of
            // the Turkish dotted and dotless i.
            holder.mBinding.setName(code == null ? null : code.toUpperCase(Locale.US));
            holder.mBinding.setChecked(isCurrent(entity));
            holder.mBinding.setClickListener(v -> {
                dismiss();
                if (!isCurrent(entity) && mListener != null) {
                    mListener.onLocaleSelect(entity);
                }
            });
            holder.mBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemDataLanguageBinding mBinding;

            Holder(ItemDataLanguageBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
