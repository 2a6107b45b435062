// Stand-in for the ads SDK's initialization listener: onInitializationComplete reports that initialization completed.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
