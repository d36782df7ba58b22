/*
 * Drives a card header from four bound values: title and subtitle strings set the text and hide
 * their views when null or zero-length, and two booleans choose between a top bar and a no-top-bar
 * header. Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings
 * later takes and clears the bits under the instance lock and writes only the views whose inputs
 * changed. Bit 0x20 means a full refresh and is part of every mask tested, so the constructor's
 * invalidateAll makes the first pass write every view.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemAdStructuredListBindingImpl extends ItemAdStructuredListBinding {

    /**
     * No included child layouts are mapped for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 6–13 of the bindings array; slots 0–5 are the views whose tags
        // the constructor clears. The constructor's casts read each slot by these numbers, so the
        // two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_top_bar_title_icon, 6);
        sViewsWithIds.put(R.id.card_root, 7);
        sViewsWithIds.put(R.id.content_root, 8);
        sViewsWithIds.put(R.id.title_icon, 9);
        sViewsWithIds.put(R.id.title_underline, 10);
        sViewsWithIds.put(R.id.scroll_container, 11);
        sViewsWithIds.put(R.id.list, 12);
        sViewsWithIds.put(R.id.fields_container, 13);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x20 at once.
     * Bits: 0x2 title, 0x4 subtitle, 0x8 isNoTopBarAndTitle, 0x10 isNoTopBar, 0x20 everything.
     */
    private long mDirtyFlags = -1L;

    public ItemAdStructuredListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 14 slots, one for each index 0–13 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemAdStructuredListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no observable fields of its own.
        super(bindingComponent, root, 0
                , (co.galtefen.alsma.presentation.view.StyleableCardView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.RelativeLayout) bindings[1]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (co.galtefen.alsma.presentation.view.scrollable_layout.CustomScrollView) bindings[11]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
                , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.RelativeLayout) bindings[3]
        );
        this.noTopBar.setTag(null);
        this.noTopBarTitle.setTag(null);
        // This is the inherited root field bound to slot 0, not the root parameter, which
        // setRootTag uses next.
        this.root.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views reflect the initial field values before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone already satisfies every mask tested in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x20 from a full refresh, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id so the caller can tell it was not consumed. Passing null for
     * id 122 or 7 throws NullPointerException on unboxing to boolean, and a value of the wrong
     * type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setListConfiguration((co.galtefen.alsma.presentation.fragment.list.ListConfiguration) variable);
        } else if (124 == variableId) {
            setTitleText((java.lang.String) variable);
        } else if (144 == variableId) {
            setSubtitleText((java.lang.String) variable);
        } else if (122 == variableId) {
            setIsNoTopBarAndTitle((boolean) variable);
        } else if (7 == variableId) {
            setIsNoTopBar((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfiguration) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // here does not read it.
        this.mListConfiguration = ListConfiguration;
    }

    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized (this) {
            // Marks only the title path (mask 0x22), so subtitle and bar visibility are not
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public void setSubtitleText(@Nullable java.lang.String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    public void setIsNoTopBarAndTitle(boolean IsNoTopBarAndTitle) {
        this.mIsNoTopBarAndTitle = IsNoTopBarAndTitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    public void setIsNoTopBar(boolean IsNoTopBar) {
        this.mIsNoTopBar = IsNoTopBar;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter running during the pass sets
        // bits on the cleared field and earns another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;
        java.lang.String subtitleText = mSubtitleText;
        boolean isNoTopBarAndTitle = mIsNoTopBarAndTitle;
        boolean isNoTopBar = mIsNoTopBar;

        int titleVisibility = 0;
        int noTopBarVisibility = 0;
        int topBarVisibility = 0;
        int subtitleVisibility = 0;
        boolean isNoTopBarBoolean = false;

        // 0x22 means the title changed or a full refresh is due. TextUtils.isEmpty treats null and
        // a zero-length title alike, so both hide the title views.
        if ((dirtyFlags & 0x22L) != 0) {
            // read TextUtils.isEmpty(titleText)
            boolean titleEmpty = TextUtils.isEmpty(titleText);
            if ((dirtyFlags & 0x22L) != 0) {
                if (titleEmpty) {
                    // This bit and 0x100, like the pairs set below, is set on the local copy only
                    // to record which branch was taken; of all of them only 0x20000 decides
                    // anything later.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE
            titleVisibility = titleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // read TextUtils.isEmpty(subtitleText)
            boolean subtitleEmpty = TextUtils.isEmpty(subtitleText);
            if ((dirtyFlags & 0x24L) != 0) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE
            subtitleVisibility = subtitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x38 means either boolean changed or a full refresh is due. A true isNoTopBar sets
        // 0x20000, which gates the negation below.
        if ((dirtyFlags & 0x38L) != 0) {

            if ((dirtyFlags & 0x38L) != 0) {
                if (isNoTopBar) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // Holds only when isNoTopBar is true (0x20000), the one branch that uses the negation;
        // otherwise isNoTopBarBoolean stays false.
        if (((dirtyFlags & 0x24000L) != 0) && ((dirtyFlags & 0x20000L) != 0)) {
            // read !(isNoTopBarAndTitle)
            isNoTopBarBoolean = !(isNoTopBarAndTitle);
        }
        // Worked cases: isNoTopBar true with isNoTopBarAndTitle false hides topBar and shows
        // noTopBar. With both true, both bars are hidden. With isNoTopBar false and
        // isNoTopBarAndTitle true, both bars are hidden. With both false, topBar shows and
        // noTopBar is hidden.
        if ((dirtyFlags & 0x38L) != 0) {
            // read isNoTopBar ? true : isNoTopBarAndTitle
            boolean hideTopBar = isNoTopBar ? true : isNoTopBarAndTitle;
            // read isNoTopBar ? !(isNoTopBarAndTitle) : false
            boolean showNoTopBar = isNoTopBar ? isNoTopBarBoolean : false;
            if ((dirtyFlags & 0x38L) != 0) {
                if (hideTopBar) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (showNoTopBar) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // topBar visibility
            topBarVisibility = hideTopBar ? android.view.View.GONE : android.view.View.VISIBLE;
            // noTopBar visibility
            noTopBarVisibility = showNoTopBar ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Both bars are written together because both values derive from the same two booleans.
        if ((dirtyFlags & 0x38L) != 0) {
            this.noTopBar.setVisibility(noTopBarVisibility);
            this.topBar.setVisibility(topBarVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The title text and visibility go to both header variants, so whichever bar is
            // showing already has them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noTopBarTitle, titleText);
            this.noTopBarTitle.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setVisibility(subtitleVisibility);
        }
    }

    /**
     * With no observed fields, nothing can report a change, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
