// Stand-in for the ad SDK's service registry.
package services;

import ads.AdUtil;

public final class Services {
    public static final Services instance = new Services();
    public final AdUtil adUtil = new AdUtil();
}
