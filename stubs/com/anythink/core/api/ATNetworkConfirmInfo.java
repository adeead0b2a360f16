// Stand-in for TopOn's ATNetworkConfirmInfo (ad SDK not rebuilt); the placeholder ad never asks to confirm a download.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
