/*
 * Supplies a toolbar for a QR code screen: a back text with an arrow on the left, a flash toggle
 * image on the right and a fixed title in the center. All three views are built lazily on first
 * request and cached. The tint for the flash icon is resolved once in the constructor. Flash state
 * lives only in this model: each tap first notifies the callback and then flips the state and
 * swaps the icon, starting from off.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.content.Context;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class QrToolbarModel implements IToolbarModel {

    private QrToolbarModelCallback mCallBack;
    private TextToolbarView mLeftToolbarView;
    private ImageToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private boolean mContainsFlash;
    /**
     * Starts false and is flipped once per tap on the flash button; it is never read from the
     * callback or the camera.
     */
    private boolean mIsFlashOn;
    /**
     * Resolved once from the app's color resources at construction and reused for every icon
     * change.
     */
    private int mOverlayColor;

    public interface QrToolbarModelCallback {
        void onBackClick();
        void onFlashClick();
    }

    public void setCallBack(QrToolbarModelCallback callBack) {
        mCallBack = callBack;
    }

    public QrToolbarModel(Context context) {
        mOverlayColor = App.getApplication(context).getColorResources().getColorInt(CR.toolbar_content_color);
    }

    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.back_text);
            mLeftToolbarView.setDrawable(R.drawable.ic_back_arrow);
            // Checked when the view is built, so a callback set after the first getLeftView is
            // never attached.
            if(mCallBack!=null){
                mLeftToolbarView.setOnClickListener(v -> mCallBack.onBackClick());
            }
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView(){
        if (mRightToolbarView == null) {
            mRightToolbarView = new ImageToolbarView();
            mRightToolbarView.setClearBackground(true);
            mRightToolbarView.setImage(R.drawable.ic_flash_on);
            mRightToolbarView.setOverlayColor(mOverlayColor);
            // Unlike the back button, the callback is read when the tap happens, not when the view
            // is built.
            mRightToolbarView.setOnClickListener( v -> {
                // The callback runs before the local flash state flips.
                mCallBack.onFlashClick();
                updateFlashView();
            });
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(SR.qr_code_title_text);
        }
        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }

    @Nullable
    @Override
    public Integer getHeight() {
        return null;
    }


    @Nullable
    @Override
    public Boolean isNotAtView() {
        return null;
    }


    /**
     * Tracing from the initial false: the first tap sets true and shows ic_flash_off, the second
     * sets false and shows ic_flash_on. The overlay color is applied again together with each new
     * image.
     */
    private void updateFlashView(){
        mIsFlashOn = !mIsFlashOn;
        if (mRightToolbarView != null) {
            mRightToolbarView.setImage(mIsFlashOn ? R.drawable.ic_flash_off : R.drawable.ic_flash_on);
            mRightToolbarView.setOverlayColor(mOverlayColor);
        }
    }
}
