/* Stand-in for the IronSource SDK (see README): only the members the ironsource bridge classes call. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** What is known of the ad a callback is about; the callers read nothing of it. */
public class AdInfo {
}
