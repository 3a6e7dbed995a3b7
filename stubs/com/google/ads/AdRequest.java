/* Stand-in for the old AdMob SDK (com.google.ads.AdRequest): an empty ad request, no targeting. */
package com.google.ads;

public class AdRequest {
}
