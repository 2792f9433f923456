// Stand-in for the ads SDK's ad request (no registry here serves the SDK).
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
