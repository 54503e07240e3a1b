/* Stand-in for the ad SDK, which no registry here serves: only what this module calls, no network. */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
