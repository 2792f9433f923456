// Stand-in for the ads SDK's banner size (no registry here serves the SDK).
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
