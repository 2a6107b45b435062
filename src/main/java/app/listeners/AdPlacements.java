package app.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Shared stateless instance; an earned reward triggers no work (the save
 * runs from the rewarded ad's content callback).
 */
public final class AdPlacements implements OnUserEarnedRewardListener {

    public static final AdPlacements instance = new AdPlacements();

    @Override
    public final void onUserEarnedReward(Object rewardItem) {
    }
}
