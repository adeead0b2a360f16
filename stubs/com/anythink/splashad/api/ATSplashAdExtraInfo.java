// Stand-in for TopOn's ATSplashAdExtraInfo (ad SDK not rebuilt); the code only passes it on.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
