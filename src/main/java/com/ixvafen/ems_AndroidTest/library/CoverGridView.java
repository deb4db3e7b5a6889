package com.ixvafen.ems_AndroidTest.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.configuration.SettingsService;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Orientation;
import com.ixvafen.ems_AndroidTest.model.PropertyChange;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.utils.AssetUtils;
import com.ixvafen.ems_AndroidTest.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists cover rows under two headers: an optional entitlement banner, then a top-spacing view.
 */
public class CoverGridView extends ListView {
    private Context _context;
    private AttributeSet _attrs;
    private float _dpiMultiplier;
    private CoverAdapter _adapter;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private Boolean _bannerAutoHide;
    private EntitlementBannerView _entitlementBanner;
    private boolean _bannerAvailable = false;

    @Inject DeviceUtils _deviceUtils;
    @Inject SettingsService _settingsService;
    @Inject LibraryModel _libraryModel;
    @Inject AssetUtils _assetUtils;

    /** Listen to changes on the library model in order to show/hide the entitlement banner*/
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
            for (PropertyChange<LibraryModel> change : changes) {
                if (change.getPropertyName().equals("isSignedIn")) {
                    // Acts only when the wanted state differs from the shown one. The visibility
                    // change is posted so it runs on the view's thread. It sets the state wanted
                    // when it runs, so two changes that arrive before it runs can't cancel out.
                    if (canShowEntitlementBanner() != isShowingEntitlementBanner()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!canShowEntitlementBanner()) {
                                    _entitlementBanner.setVisibility(View.GONE);
                                } else {
                                    _entitlementBanner.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Injection must run first, because processAttributes and the signal registration use the
     * injected fields.
     */
    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);

        _context = context;
        _attrs = attrs;

        // Needs the injected services and _context/_attrs set above. It also adds the header
        // views.
        processAttributes();

        // xdpi / 160 converts pixels to dp. For example, xdpi 320 gives 2, so a 1080 px width
        // reads as 540.
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / 160f;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    /**
     * Same setup as the two-argument constructor; keep the two in step.
     */
    public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);

        _context = context;
        _attrs = attrs;

        processAttributes();

        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / 160f;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    /**
     * The model outlives this view, so the handler is held only while the view is attached.
     * Removing first keeps the one that the constructor added from being added twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _libraryModel.getChangedSignal().remove(_changeHandler);
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        _libraryModel.getChangedSignal().remove(_changeHandler);
        super.onDetachedFromWindow();
    }

    private void processAttributes() {

        // May be null, which canShowEntitlementBanner treats the same as auto-hide being off.
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();

        TypedArray attrsArray = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);

        // Styleable indices 0 and 1 hold horizontal and vertical spacing, and default to 0 px when
        // unset.
        _horizontalSpacing = attrsArray.getDimensionPixelOffset(0, 0);

        _verticalSpacing = attrsArray.getDimensionPixelOffset(1, 0);

        // Must come after the vertical spacing is read, because the top-padding header takes its
        // height from it.
        addHeaders();

        // The TypedArray must not be used after recycle.
        attrsArray.recycle();
    }

    /**
     * Adapters other than CoverAdapter are ignored. The spacing is handed over before the list
     * starts using the adapter.
     */
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof CoverAdapter) {
            ((CoverAdapter)adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
            super.setAdapter(adapter);
            _adapter = (CoverAdapter)adapter;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width in dp. For example, 1080 px at a multiplier of 2 gives 540, which means 3
        // columns in portrait or 4 in landscape.
        float widthDp = getMeasuredWidth() / _dpiMultiplier;

        // No columns are chosen before an adapter is set. setNumColumns relayouts only when the
        // count changes, so repeated measures are cheap.
        if (_adapter != null) {
            //Adjust the number of columns based on the width
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
                if (widthDp < 300) {
                    _adapter.setNumColumns(1);
                }
                else if (widthDp < 512) {
                    _adapter.setNumColumns(2);
                }
                else if (widthDp < 1024) {
                    _adapter.setNumColumns(3);
                }
                else {
                    _adapter.setNumColumns(4);
                }
            } else {
                if (widthDp < 400) {
                    _adapter.setNumColumns(2);
                }
                else if (widthDp < 500) {
                    _adapter.setNumColumns(3);
                }
                else if (widthDp < 700) {
                    _adapter.setNumColumns(4);
                }
                else if (widthDp < 1024) {
                    _adapter.setNumColumns(5);
                }
                else {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }

    private void addHeaders() {
        // Add the entitlement banner
        addEntitlementBanner();

        // Add the top-spacing to the top of the list
        View topPaddingView = new View(getContext());
        // Height equals the vertical spacing, so this header is 0 px tall when the attribute is
        // unset.
        topPaddingView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, _verticalSpacing));
        this.addHeaderView(topPaddingView);
    }

    private void addEntitlementBanner() {
        // When the banner is not configured, _entitlementBanner stays null. Every other use of it
        // is guarded by entitlementBannerConfigured().
        if (entitlementBannerConfigured()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Entitlement banner layout
            View entitlementView = inflater.inflate(R.layout.entitlement_banner, null);
            _entitlementBanner = entitlementView.findViewById(R.id.entitlement_banner_layout);
            // Start the view as GONE
            _entitlementBanner.setVisibility(View.GONE);
            // Add it as a header
            this.addHeaderView(entitlementView);

            if (canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     *
     * @return true, if the entitlement banner is configured and the required library params indicate it should be shown
     */
    private boolean canShowEntitlementBanner() {
        // Hidden only for a signed-in user with auto-hide set to true. A null or false auto-hide
        // setting keeps the banner shown.
        return entitlementBannerConfigured() && ( !_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide.booleanValue() );
    }

    private boolean entitlementBannerConfigured() {
        return (_bannerAvailable && !_settingsService.isAdobeContentViewer());
    }

    /***
     *
     * @return true, if the entitlement banner is configured and visible
     */
    private boolean isShowingEntitlementBanner() {
        // The configured check short-circuits before _entitlementBanner is touched, because the
        // banner is null when not configured.
        return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE;
    }
}
