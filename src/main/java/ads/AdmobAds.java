/*
 * Sets up the Google Mobile Ads SDK and drives one interstitial ad. The constructor starts SDK
 * initialization without waiting for it, registers test device IDs in the global request
 * configuration, and creates the interstitial with the ad unit ID from string resources.
 * interstitialLoad() requests an ad. interstitialshow() shows the ad if one has loaded; otherwise
 * it starts a load so that a later call can show it.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ixtebex.game.ninjanano.R;

import java.util.ArrayList;
import java.util.List;

public class AdmobAds {

    private final PublisherInterstitialAd mPublisherInterstitialAd;
    List<String> testDevices = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs this object, so that thread needs a
     * looper; new Handler() throws on a thread without one.
     */
    private Handler handler = new Handler();

    public AdmobAds(Activity act)
    {
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDevices.add("4427f38c-2f74-4b96-af8a-f404b7e2e94e");

        // The completion listener is empty, so nothing here waits for initialization before ads
        // are requested.
        MobileAds.initialize(act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);



        mPublisherInterstitialAd = new PublisherInterstitialAd(act);
        mPublisherInterstitialAd.setAdUnitId(act.getString(R.string.admob_interstitial_id));
    }


    public void interstitialLoad()
    {
        if(mPublisherInterstitialAd!=null) {
            // Each request carries its own test device list in addition to the global
            // configuration set in the constructor.
            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            builder.addTestDevice("649C5DA48DFB0B8AF2C20E102B2B53AF");
            builder.addTestDevice("BE0C774CC2D604EA3F0BAC89AA918E9E");
            builder.addTestDevice("4D2FA4FA118BF22042995000B5B57EB2");
            builder.addTestDevice("4427f38c-2f74-4b96-af8a-f404b7e2e94e");
            builder.addTestDevice("4427f38c-2f74-4b96-af8a-f404b7e2e94e");
            mPublisherInterstitialAd.loadAd(builder.build());
        }
    }

    public void interstitialshow()
    {
        // Posted so that show() runs on the handler's thread, whichever thread calls this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPublisherInterstitialAd != null) {
                    if (mPublisherInterstitialAd.isLoaded()) {
                        mPublisherInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        interstitialLoad();
                    }
                }
            }
        });
    }

    public void bannershow()
    {

    }

    public void bannerhide()
    {

    }

}
