/*
 * A read-only rating field that shows the title, the rating, a score line and a review count
 * through data binding. Tapping it opens the model's selection view in EDIT mode for the item id
 * taken from the parent parameters. Rating data goes from the entity through installData into the
 * binding, both on each data set and once at inflation. Two static binding adapters format the
 * "yourScore" and "reviews" attributes.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.data.model.form.style.ratings.OnlyLink;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.FormViewRatingsDisplayBinding;

import java.util.Locale;

public class RatingsDisplayFormView extends FormView
        implements FormView.SingleView, ILoadableView {

    private final IFormEventsHandler mFormEventsHandler;
    private FormViewRatingsDisplayBinding mBinding;
    @Nullable
    private RateFormDataModel mStarRateData;
    private Parameters mParameters;

    public RatingsDisplayFormView(FormEntity entity,
                                  ViewState viewState,
                                  IFormEventsHandler eventsHandler) {
        super(entity, viewState);
        mFormEventsHandler = eventsHandler;

        // Data that arrives before getView is cached, and it is bound when the layout is inflated.
        entity.setOnDataSetListener(dataModel -> RatingsDisplayFormView.this.installData());
    }

    @Override
    public void setParentParameters(Parameters parameters,IViewType viewType) {
        // Only the parameters are kept; their item id is read when the field is tapped.
        mParameters = parameters;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding =
                    FormViewRatingsDisplayBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent,
                            false);
            mBinding.setTitle(getModel().getName());
            mBinding.setClickListener(
                    v -> {
                        // Taps do nothing until rating data has been loaded.
                        if (mStarRateData != null) {
                            mFormEventsHandler.showScreen(getModel(),
                                    mParameters.getItemId(),
                                    getModel().getSelectionViewId(),
                                    ViewState.EDIT);
                        }
                    });
            installData();

            // With OnlyLink, the ratings are hidden and the root shrinks to wrap its content,
            // leaving only the link.
            getModel().getStyle(OnlyLink.class).ifPresent(onlyLink -> {
                mBinding.setHideRatings(true);
                mBinding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            });

            // Applies the bound values now, so the returned view already shows them.
            mBinding.executePendingBindings();

        }
        return mBinding.getRoot();
    }

    @Nullable
    @Override
    protected RateFormDataModel getData() {
        return (RateFormDataModel) super.getData();
    }

    private void installData() {
        // Null data keeps the previously cached rating rather than clearing it.
        if (getData() == null) return;

        mStarRateData = getData();

        if (mBinding == null || mStarRateData == null) return;
        mBinding.setRating(mStarRateData);
    }

    @BindingAdapter("yourScore")
    public static void setScore(TextView tvScore, float score) {

        CharSequence yourScoreTemplate = App.getApplication(tvScore.getContext())
                .getStringResources()
                .getString(SR.your_score_text);

        String scoreStr = score % 1 > 0 ?
                String.format(Locale.US, "%.1f", score) : String.format(Locale.US, "%.0f", score);

        // A styled template stays spannable so its styling survives the appended score; otherwise
        // the two strings are simply joined with a space.
        if (yourScoreTemplate instanceof Spanned) {
            tvScore.setText(new SpannableStringBuilder(yourScoreTemplate).append(' ')
                    .append(scoreStr));
        } else {
            tvScore.setText(yourScoreTemplate.toString() + " " + scoreStr);
        }
    }

    @BindingAdapter("reviews")
    public static void setReviews(TextView tvReviews, @Nullable RateFormDataModel dataModel) {
        IStringResources stringResources = App.getApplication(tvReviews.getContext())
                .getStringResources();

        int count = dataModel != null && dataModel.getVotes() != null ? dataModel.getVotes() : 0;

        tvReviews.setText(dataModel == null ? null :
                String.format(Locale.US,
                        "%s %s",
                        count,
                        stringResources.getString(count > 1 ? SR.reviews_text : SR.review_text)));
    }
}
