// Stand-in for the ad SDK's listener: the answers the SDK gives.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
}
