/*
 * Holds four slot views plus an optional height and isNotAtView flag, with no logic of its own. A
 * model is filled either through setters on a no-argument instance or through the Builder, whose
 * build passes itself to the protected constructor, which copies each field. Getters return
 * exactly what was set, so any slot or value never given stays null.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class CustomToolbarModel implements IToolbarModel {

    private ToolbarView mLeftToolbarView;
    private ToolbarView mRightToolbarView;
    private ToolbarView mLangsSelectorView;
    private ToolbarView mCenterToolbarView;
    /**
     * Boxed types, so null stands for a value that was never given; getHeight and isNotAtView
     * return it unchanged.
     */
    private Integer mHeight;
    private Boolean mIsNotAtView;

    public CustomToolbarModel() {
    }

    /**
     * The four views are copied through the public setters, so a subclass that overrides a setter
     * also has its override run during construction.
     */
    protected CustomToolbarModel(CustomToolbarModel.Builder builder){
        setLeftToolbarView(builder.mLeftToolbarView);
        setRightToolbarView(builder.mRightToolbarView);
        setCenterToolbarView(builder.mCenterToolbarView);
        setLangsSelectorView(builder.mLangsSelectorView);
        mHeight = builder.mHeight;
        mIsNotAtView = builder.mIsNotAtView;
    }

    @Nullable
    @Override
    public Boolean isNotAtView() {
        return mIsNotAtView;
    }

    @Nullable
    @Override
    public Integer getHeight() {
        return mHeight;
    }

    public void setLeftToolbarView(ToolbarView toolbarView) {
        mLeftToolbarView = toolbarView;
    }

    public void setRightToolbarView(ToolbarView toolbarView) {
        mRightToolbarView = toolbarView;
    }

    /**
     * Takes a primitive int, so once a height is set this setter cannot put it back to null.
     */
    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * Like setHeight, takes a primitive, so the flag can be set true or false but not cleared to
     * null here.
     */
    public void setIsNotAtView(boolean isNotAtView) {
        mIsNotAtView = isNotAtView;
    }

    public void setCenterToolbarView(ToolbarView centerToolbarView) {
        mCenterToolbarView = centerToolbarView;
    }

    public void setLangsSelectorView(ToolbarView langsSelectorView){
        mLangsSelectorView=langsSelectorView;
    }

    @Override
    public ToolbarView getLeftView() {
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        return mCenterToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return mLangsSelectorView;
    }

    /**
     * Fluent builder whose fields all start null; each method sets one field and returns the same
     * builder for chaining.
     */
    public static final class Builder {
        ToolbarView mLeftToolbarView;
        ToolbarView mRightToolbarView;
        ToolbarView mCenterToolbarView;
        ToolbarView mLangsSelectorView;
        private Integer mHeight;
        private Boolean mIsNotAtView;

        public Builder() {
        }

        public Builder leftToolbarView(ToolbarView val) {
            mLeftToolbarView = val;
            return this;
        }

        public Builder rightToolbarView(ToolbarView val) {
            mRightToolbarView = val;
            return this;
        }

        public Builder centerToolbarView(ToolbarView val) {
            mCenterToolbarView = val;
            return this;
        }
        public Builder setLangsSelectorView(ToolbarView val) {
            mLangsSelectorView = val;
            return this;
        }
        public Builder setHeight(int height){
            mHeight = height;
            return this;
        }
        /**
         * Takes a boxed Boolean, so null may be passed to leave the flag unset, unlike the outer
         * setIsNotAtView.
         */
        public Builder isNotAtView(Boolean isNotAtView){
            mIsNotAtView = isNotAtView;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current fields, so one builder can
         * produce several models.
         */
        public CustomToolbarModel build() {
            return new CustomToolbarModel(this);
        }
    }
}
