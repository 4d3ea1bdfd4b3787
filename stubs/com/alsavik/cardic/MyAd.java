// Part of the ad stand-in: the app's ad holder, kept only as the type of the screens' fields.
package com.alsavik.cardic;

public class MyAd {
}
