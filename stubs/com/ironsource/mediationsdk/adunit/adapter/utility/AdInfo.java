// Stand-in for IronSource (an ad service, not rebuilt here); see IronSource.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Empty here, unlike IronSource's AdInfo, which carries ad details through getters.
 */
public class AdInfo {
}
