package app.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared stateless instance; neither init completion nor an earned reward triggers work (the save
 * runs from the rewarded ad's content callback).
 */
public final class AdPlacements implements OnInitializationCompleteListener, OnUserEarnedRewardListener {

    public static final AdPlacements instance = new AdPlacements();

    @Override
    public final void a() {
    }

    @Override
    public final void a(Object rewardItem) {
    }
}
