/* Stand-in for the Metaps offer-wall SDK (net.metaps.sdk.FeaturedAppDialogListener): a plain base class with
 * nothing to override. */
package net.metaps.sdk;

public class FeaturedAppDialogListener {
}
