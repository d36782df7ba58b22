/*
 * Shows a Meridian map inside a child container, chosen by a map key passed in the fragment
 * arguments. onSetupWithComponent must run before onViewCreated, because onViewCreated uses the
 * injected MeridianProvider. That provider supplies the MapFragment, which is swapped into the
 * placeholder. onViewCreated then reports the screen name if one was given and may ask the user to
 * turn on Bluetooth. Fine location permission is requested while the view is inflated. A refused
 * Bluetooth prompt is remembered for the life of this instance, so it is not shown again.
 */
package co.galtefen.alsma.presentation.fragment.map.meridian;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.databinding.FragmentMeridianMapContainerBinding;

import com.arubanetworks.meridian.maps.MapFragment;

public class MeridianMapFragment extends BaseFragment<IExplorableContainer> {

    /**
     * The request codes tell the Bluetooth prompt result apart from the permission request.
     */
    private static final int BT_REQUEST_CODE = 4342;
    private static final int REQUEST_CODE = 2322;
    private static final String KEY_MAP_KEY = "MAP_KEY";
    private static final String KEY_VIEW_SCREEN_NAME = "_SCREEN_MAP_NAME";

    private String mMapKey;
    private String mViewSymbolicName;
    private FragmentMeridianMapContainerBinding mBinding;
    private MeridianProvider mMeridian;
    private boolean mAlreadyAskedForBluetooth;

    /**
     * The map key and optional screen name are put in the arguments so they survive the framework
     * recreating the fragment.
     */
    public static MeridianMapFragment newInstance(@NonNull String mapKey, String viewSymbolicName) {
        Bundle b = new Bundle();
        b.putString(KEY_MAP_KEY, mapKey);
        b.putString(KEY_VIEW_SCREEN_NAME, viewSymbolicName);

        MeridianMapFragment fragment = new MeridianMapFragment();

        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentMeridianMapContainerBinding.inflate(inflater, container, false);
        // The permission is requested only when missing, and through the activity, so the result
        // goes to the activity rather than this fragment. The view is returned either way.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }

        return mBinding.getRoot();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent presentationComponent) {
        mMeridian = presentationComponent.getMeridianUtils();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null fragment from the provider leaves the placeholder empty.
        MapFragment mapFragment = mMeridian.provideMap(getMapKey());

        if (mapFragment != null) {
            putFragment(mapFragment);
        }

        // A screen name is reported only when one was passed, along with this class's simple name.
        if(getViewSymbolicName() != null)
            setCurrentScreenName(getViewSymbolicName(), getClass().getSimpleName());

        requestBluetooth();
    }

    private boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * Call this only after isBluetoothSupported, because getDefaultAdapter returns null on devices
     * without Bluetooth.
     */
    private boolean checkBluetooth() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * The prompt appears only when an app key is configured, the device has an adapter that is
     * switched off, and the user has not already refused.
     */
    private void requestBluetooth() {
        if (mMeridian.getAppKey() != null) {
            if (isBluetoothSupported() && !checkBluetooth() && !mAlreadyAskedForBluetooth) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, BT_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BT_REQUEST_CODE) {
            // Only a refused or cancelled prompt sets the flag. After acceptance, checkBluetooth
            // reports the adapter as enabled, so no flag is needed.
            if (resultCode != Activity.RESULT_OK) {
                mAlreadyAskedForBluetooth = true;
            }
        }
    }

    private void putFragment(Fragment fragment) {
        final FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.replace(R.id.meridian_map_placeholder, fragment);
        // commitAllowingStateLoss keeps the commit from throwing if the state has already been
        // saved.
        trans.commitAllowingStateLoss();
    }

    /**
     * Reads the argument once and caches it. A missing argument gives null, which is read again on
     * the next call.
     */
    private String getMapKey() {
        if (mMapKey != null) return mMapKey;

        mMapKey = getArguments().getString(KEY_MAP_KEY);
        return mMapKey;
    }

    private String getViewSymbolicName() {
        if(mViewSymbolicName != null) {
            return mViewSymbolicName;
        }

        mViewSymbolicName = getArguments().getString(KEY_VIEW_SCREEN_NAME);
        return mViewSymbolicName;
    }

    @Nullable
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }
}
