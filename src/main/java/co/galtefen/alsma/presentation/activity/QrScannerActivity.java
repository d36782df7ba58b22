/*
 * Runs a camera QR scanner screen on a journeyapps DecoratedBarcodeView, launched from a fragment
 * in either single-result or continuous mode. The launch extras carry a caller bundle, a toolbar
 * colour and a mode flag. init reads them to colour the toolbar, get a BarcodeCallback from
 * QrActivityPresenter and start decoding. The presenter is given this activity, and its public
 * sound and dialog methods are there for it; those dialogs stop or keep decoding and restart it
 * with a fresh callback built from the same extras. The camera resumes only once the CAMERA
 * permission is granted in onResume, and it is paused in onPause.
 */
package co.galtefen.alsma.presentation.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity;
import co.galtefen.alsma.presentation.controllers.qr.QrActivityPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.QrToolbarModel;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.ActivityQrScannerBinding;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.jetbrains.annotations.NotNull;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

/**
 * Listens for torch changes from the scanner view and handles the toolbar's back and flash
 * buttons.
 */
public class QrScannerActivity extends GoogleServicesDependedActivity implements DecoratedBarcodeView.TorchListener,
                                                                                 QrToolbarModel.QrToolbarModelCallback {
    /**
     * Private key for the toolbar background colour int; init checks that the key is present
     * before applying it.
     */
    private static final String INNER_EXTRA_KEY_TOOLBAR_STYLE = "INNER_TOOLBAR STYLE";
    public static final String KEY_RESULT_EXTRA = "KEY_RESULT_QR";
    public static final String KEY_RESULT_BUNDLE_EXTRA = "KEY_RESULT_QR_EXTRA";
    public static final String INNER_EXTRA_KEY = "INNER_EXTRA";
    /**
     * Holds the boolean mode flag that init reads: true starts continuous decoding, false starts
     * single decoding.
     */
    public static final String KEY_PARENT_FIELD_ID = "PARENT_FIELD_ID";
    public static final String KEY_CONTINUOUS = "PARENT_FIELD_ID";
    public static final String KEY_ACTIVITY_NAME = "KEY_ACTIVITY_NAME";
    public static final String KEY_ITEM_ID = "KEY_ITEM_ID";
    public static final String KEY_VIEW_ID = "KEY_VIEW_ID";
    public static final String SUBMIT_CODE_FIELD = "SUBMIT_CODE_FIELD";
    public static final String SUBMIT_REQUEST_PARAMS = "SUBMIT_REQUEST_PARAMS";
    public static final String SUBMIT_RESPONSE_ID = "SUBMIT_RESPONSE_ID";
    /**
     * Request code used by the single-mode launcher; the calling fragment matches it in
     * onActivityResult.
     */
    public static final int QR_REQUEST_CODE = 9812;
    private QrToolbarModel mToolbarModel;

    /**
     * Single mode is started for a result, so the calling fragment receives the outcome under
     * QR_REQUEST_CODE. The caller's bundle is nested under INNER_EXTRA_KEY, and the presenter
     * later receives the whole extras bundle, nested bundle included.
     */
    public static void scanQr(@NonNull final Fragment fragment,
                              @NonNull final ToolbarLayoutManager.ToolbarStyle style,
                              final Bundle extras){
        // getContext() is null for a fragment that is not attached, so call this only from an
        // attached fragment.
        final Context context = fragment.getContext();
        final Intent intent = new Intent(context, QrScannerActivity.class);
        intent.putExtra(INNER_EXTRA_KEY, extras);
        // Only the colour int is passed; init rebuilds a ToolbarStyle from it.
        intent.putExtra(INNER_EXTRA_KEY_TOOLBAR_STYLE, style.getBackgroundColor());
        intent.putExtra(KEY_PARENT_FIELD_ID, false);
        fragment.startActivityForResult(intent, QR_REQUEST_CODE);
    }

    /**
     * Continuous mode is started with startActivity rather than for a result, so no result comes
     * back to the fragment through QR_REQUEST_CODE.
     */
    public static void scanQrContinuous(@NonNull final Fragment fragment,
                                          @NonNull final ToolbarLayoutManager.ToolbarStyle style,
                                          final Bundle extras){
        final Context context = fragment.getContext();
        final Intent intent = new Intent(context, QrScannerActivity.class);
        intent.putExtra(INNER_EXTRA_KEY, extras);
        intent.putExtra(INNER_EXTRA_KEY_TOOLBAR_STYLE, style.getBackgroundColor());
        intent.putExtra(KEY_PARENT_FIELD_ID, true);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        init();
    }

    private ActivityQrScannerBinding mBinding;
    private QrActivityPresenter mPresenter;
    private ToolbarHandler mToolbarHandler;
    /**
     * Order matters: the presenter and the content binding must exist before the callback and the
     * toolbar are wired, and the decode mode is chosen last, after the torch listener is attached.
     * getIntent().getExtras() is used without a null check; both launchers above always put
     * extras.
     */
    protected void init(){
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        // Allows up to five sounds to overlap. load returns the sound id that play needs and loads
        // in the background, so a play issued before loading finishes may be silent.
        mSoundPool = new SoundPool.Builder()
        .setAudioAttributes(audioAttributes)
        .setMaxStreams(5)
        .build();
        mBeepSound =  mSoundPool.load(QrScannerActivity.this, R.raw.qr_beep, 1);
        mErrorSound = mSoundPool.load(QrScannerActivity.this, R.raw.qr_error, 1);

        mPresenter = new QrActivityPresenter(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qr_scanner);
        // The callback is built from the full launch extras, so the presenter sees both the nested
        // caller bundle and the mode flag.
        BarcodeCallback callback = mPresenter.provideBarcodeCallback(getIntent().getExtras());
        mToolbarModel = new QrToolbarModel(this);
        mToolbarModel.setCallBack(this);
        // When no style was passed, the toolbar background is left as the layout
        // defines it.
        int toolbarBackground = getIntent().getExtras().getInt(INNER_EXTRA_KEY_TOOLBAR_STYLE, -1);
        if(getIntent().getExtras().containsKey(INNER_EXTRA_KEY_TOOLBAR_STYLE)){
            // The style is rebuilt from the colour int only to get its background drawable.
            ToolbarLayoutManager.ToolbarStyle style = new ToolbarLayoutManager.ToolbarStyle(toolbarBackground);
            mBinding.toolbarHolder.setBackgroundDrawable(style.getBackground());
        }

        mToolbarHandler = new ToolbarHandlerImpl();
        mToolbarHandler.installToolbarHolder(mBinding.toolbarHolder);
        mToolbarHandler.setToolbarModel(mToolbarModel);
        if(mToolbarHandler.hasToolbarHolder()){
            mToolbarHandler.updateToolbar(null);
        }
        mBinding.zxingBarcodeScanner.setTorchListener(this);
        // getBoolean defaults to false, so an intent without the flag scans once.
        if(getIntent().getExtras().getBoolean(KEY_PARENT_FIELD_ID)) {
            mBinding.zxingBarcodeScanner.decodeContinuous(callback);
        }else {
            mBinding.zxingBarcodeScanner.decodeSingle(callback);
        }
    }

    /**
     * Starts one-shot decoding again with the given callback; the dialogs call this when they run
     * in single mode.
     */
    public void restartSingle(BarcodeCallback callback){
        mBinding.zxingBarcodeScanner.decodeSingle(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission is asked on every resume, so a permission revoked while the screen was in
        // the background is caught on return. The camera starts only inside the grant callback.
        Nammu.askForPermission(this, Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                mBinding.qrHintText.setTextCompat(SR.qr_code_tip_text);
                mBinding.zxingBarcodeScanner.resume();
            }

            @Override
            public void permissionRefused() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again
        // after the permission check.
        mBinding.zxingBarcodeScanner.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds; the play methods must not run after this.
        mSoundPool.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees the key first; only keys it does not consume fall through to the
        // activity's default handling.
        return mBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public int getFragmentContainerId() {
        // Returns 0 instead of a container view id.
        return 0;
    }


    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Set only by onTorchOn and onTorchOff from the scanner view, so it follows the torch state
     * the view reports rather than the last request.
     */
    private boolean mIsTorchOn = false;
    /**
     * On devices without a camera flash the flash button does nothing. The flag is not flipped
     * here; it changes when the listener reports the new state.
     */
    private void switchTorch(){
        if(!hasFlash()){
            return;
        }
        if(mIsTorchOn){
            mBinding.zxingBarcodeScanner.setTorchOff();
        }else {
            mBinding.zxingBarcodeScanner.setTorchOn();
        }
    }

    @Override
    public void onTorchOn() {
        mIsTorchOn = true;
    }

    @Override
    public void onTorchOff() {
        mIsTorchOn = false;
    }

    @Override
    public void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onFlashClick() {
        switchTorch();
    }

    /**
     * Restarts continuous decoding on the inner BarcodeView with a freshly provided callback; the
     * dialogs call it when they are not in single mode.
     */
    private void resumeDecode(){
        mBinding.zxingBarcodeScanner
                       .getBarcodeView()
                       .decodeContinuous(mPresenter.provideBarcodeCallback(getIntent().getExtras()));
    }


    private SoundPool mSoundPool;
    private int mBeepSound = 0;
    private int mErrorSound = 0;
    public void playOkSound(){
        // Arguments are full left and right volume, priority 0, no loop and normal playback rate.
        mSoundPool.play(mBeepSound , 1 , 1 , 0 , 0 ,1);
    }

    public void playErrorSound(){
        mSoundPool.play(mErrorSound , 1 , 1 , 0 ,0 , 1);
    }

    /**
     * When restartSingleMode is false, decoding is stopped so no code is read while the dialog is
     * up. The close button then restarts decoding in the matching mode. For example, showError(x,
     * false) stops decoding, shows the message and calls resumeDecode on close.
     */
    public void showError(@NotNull  SR error, boolean restartSingleMode){
        if(!restartSingleMode) mBinding.zxingBarcodeScanner.getBarcodeView().stopDecoding();
        IStringResources strings = App.getApplication(this).getStringResources();
        final QrScannerActivity activity = this;
        new AlertDialog.Builder(QrScannerActivity.this)
                .setMessage(strings.getString(error))
                .setPositiveButton(strings.getString(SR.close_text),  (dialog, which) -> {
                    if(restartSingleMode) {
                        activity.restartSingle(activity.mPresenter
                                                       .provideBarcodeCallback(activity.getIntent()
                                                                                       .getExtras()));
                    } else {
                        activity.resumeDecode();
                    }
                    dialog.dismiss();

                })
                .show();
    }

    /**
     * Turns the SR into text and passes it to the CharSequence overload.
     */
    public void showAlert(@NonNull  SR error, boolean restartSingleMode){
        showAlert(App.getApplication(this).getStringResources().getString(error),restartSingleMode );
    }

    /**
     * Works like showError, stopping and restarting decoding the same way, but takes ready-made
     * text and shows an OK button.
     */
    public void showAlert(@NonNull  CharSequence  error, boolean restartSingleMode){
        if(!restartSingleMode) mBinding.zxingBarcodeScanner.getBarcodeView().stopDecoding();
        IStringResources strings = App.getApplication(this).getStringResources();
        final QrScannerActivity activity = this;
        new AlertDialog.Builder(QrScannerActivity.this)
                .setMessage(error)
                .setPositiveButton(strings.getString(SR.ok_btn_text),  (dialog, which) -> {
                    if(restartSingleMode) {
                        activity.restartSingle(activity.mPresenter.provideBarcodeCallback(getIntent().getExtras()));
                    } else {
                        activity.resumeDecode();
                    }
                    dialog.dismiss();

                })
                .show();
    }

    /**
     * Decoding is left as it is. OK dismisses the dialog and closes the screen; no result is set
     * here.
     */
    public void showSuccess(@NonNull SR message){
        IStringResources strings = App.getApplication(this).getStringResources();
        final QrScannerActivity activity = this;
        new AlertDialog.Builder(activity)
                .setMessage(strings.getString(message))
                .setPositiveButton(strings.getString(SR.ok_btn_text),  (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }

}
